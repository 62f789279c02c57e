/*
 * Robolectric tests of the main screen's shelf tab. Page 0 is the reading history, built from
 * records saved through BookRepository; page 1 is the bookcase, loaded from the test server and
 * checked against that server's bookcase endpoint. Each screen test seeds its data, opens the tab
 * through shelfTab and then drives taps, long presses and delete dialogs. It asserts on the Intent
 * that gets started, the repository or server contents, and which views are visible. The last test
 * calls both adapters directly to check that a recycled row's checkbox shows the selection of the
 * book bound to it.
 */
package net.valrovex.edr.shelf;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.SearchActivity;
import net.valrovex.edr.ui.adapter.histroy.CollectionAdapter;
import net.valrovex.edr.ui.adapter.histroy.HistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf tab: the reading history from the local database and the bookcase on the server. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    /**
     * Calls server() first, then starts MainActivity, taps the shelf button and jumps the pager to
     * the page without animation; advance(100) then lets that page load before the caller looks
     * for rows.
     */
    private static MainActivity shelfTab(int page) {
        server();
        freshClicks();
        MainActivity home = start(new Intent(app(), MainActivity.class));
        click(home.findViewById(R.id.rb_home_book_shelf));
        ((ViewPager) home.findViewById(R.id.fragment_shelf_vp)).setCurrentItem(page, false);
        advance(100);
        return home;
    }

    /**
     * Asks the server for up to 100 books with offset 0, ordered by add time, so the result holds
     * the whole bookcase of these tests. Index 0 is the book the tests expect in the first row.
     */
    private static JsonArray bookcase(JsonObject user) {
        return serverJson("index.php/cms/app/bookcase?uid=" + user.get("id").getAsInt() + "&offset=0&limit=100&orderby=addtime")
                .getAsJsonArray("books");
    }

    /**
     * Saves one local history record for the user, with its cover URL on the test server under
     * img/cover/<bookId>.png.
     */
    private static void history(int uid, int bookId, String name) {
        NewCollBookBean bean = new NewCollBookBean();
        bean.setUid(uid);
        bean.setBookId(bookId);
        bean.setBookName(name);
        bean.setBookImg(server().baseUrl() + "img/cover/" + bookId + ".png");
        BookRepository.getInstance().saveNewCollBook(bean);
    }

    @Test
    public void historyGridContinuesReadingAndDeletesOneOrSeveral_emptyHistoryOpensSearch() {
        int uid = signInNewUser().get("id").getAsInt();
        history(uid, 3, "星火炼天");
        history(uid, 4, "灵溪小镇");
        history(uid, 5, "晚灯下的书店");
        MainActivity home = shelfTab(0);
        View root = home.getWindow().getDecorView();
        // Called before each tap whose started screen is then read with nextScreen.
        forgetStarted(home);

        // Tapping the cover of book 4 must open ReadActivity carrying that id and name, and the
        // saved record as the "newCollectBean" extra.
        click(row(awaitText(root, "灵溪小镇")).findViewById(R.id.book_img));
        Intent read = nextScreen(home);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(4, read.getIntExtra("bookId", 0));
        assertEquals("灵溪小镇", read.getStringExtra("bookName"));
        assertEquals(4, ((NewCollBookBean) read.getSerializableExtra("newCollectBean")).getBookId());

        // Long-press plus confirm deletes one record: its row disappears and the repository drops
        // from 3 records to 2.
        longClick(row(withText(root, "星火炼天")));
        click(latestDialog().findViewById(R.id.dialog_shelf_del_know_rl));
        assertNull(withText(root, "星火炼天"));
        assertEquals(2, BookRepository.getInstance().getNewCollBeen(uid).size());

        // In manage mode the two remaining rows are ticked and deleted together. That empties the
        // repository, and the grid is replaced by its empty-state text.
        click(home.findViewById(R.id.history_manage_tv));
        click(row(withText(root, "灵溪小镇")).findViewById(R.id.del_cb));
        click(row(withText(root, "晚灯下的书店")).findViewById(R.id.del_cb));
        click(home.findViewById(R.id.history_del_tv));
        click(latestDialog().findViewById(R.id.dialog_shelf_del_know_rl));
        assertTrue(BookRepository.getInstance().getNewCollBeen(uid).isEmpty());
        assertNotNull(awaitText(root, "暂无阅读记录"));

        pause();
        forgetStarted(home);
        // Tapping the empty-state area must open SearchActivity.
        click(home.findViewById(R.id.no_content_rl));
        assertEquals(SearchActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void bookcasePagesRefreshesOpensReaderAndDeletesOnTheServer() {
        JsonObject user = signInNewUser();
        // 14 books make two pages: the first shows 12 rows, as asserted below, and the second the
        // other 2.
        for (int id = 1; id <= 14; id++) {
            addToShelf(user, id);
        }
        JsonArray server = bookcase(user);
        MainActivity home = shelfTab(1);
        View root = home.getWindow().getDecorView();
        String first = server.get(0).getAsJsonObject().get("bookName").getAsString();
        awaitText(root, first);
        assertEquals(12, count(home, R.id.fragment_collection_rv));

        SmartRefreshLayout srl = home.findViewById(R.id.fragment_collection_srl);
        // inserted[0] is checked to be 2 once the second page arrives, matching the 14 − 12 books
        // that page adds.
        int[] inserted = insertions(((RecyclerView) home.findViewById(R.id.fragment_collection_rv)).getAdapter());
        srl.autoLoadmore();
        waitUntil("the second page", () -> count(home, R.id.fragment_collection_rv) == 14);
        assertEquals(2, inserted[0]);
        // A further load-more has nothing left, so the count must stay at 14. settle() is used
        // because there is no change to wait for.
        srl.autoLoadmore();
        settle();
        assertEquals(14, count(home, R.id.fragment_collection_rv));
        // Refresh goes back to the first page only, so the count returns to 12.
        srl.autoRefresh();
        waitUntil("the refreshed first page", () -> count(home, R.id.fragment_collection_rv) == 12);

        forgetStarted(home);
        pause();
        click(row(awaitText(root, first)).findViewById(R.id.book_img));
        Intent read = nextScreen(home);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        int firstId = server.get(0).getAsJsonObject().get("bookId").getAsInt();
        assertEquals(firstId, read.getIntExtra("bookId", 0));
        assertEquals(first, read.getStringExtra("bookName"));

        // Long-press delete must remove the book on the server (14 → 13). The shelf must then drop
        // its row and show the new first book.
        longClick(row(withText(root, first)));
        click(latestDialog().findViewById(R.id.dialog_shelf_del_know_rl));
        waitUntil("the book to leave the bookcase", () -> bookcase(user).size() == 13);
        waitUntil("the shelf to show it gone", () -> withText(root, first) == null && withText(root,
                bookcase(user).get(0).getAsJsonObject().get("bookName").getAsString()) != null);

        click(home.findViewById(R.id.collection_manage_tv));
        // Read after the delete, so index 0 and index 1 are the two books now at the head of the
        // bookcase.
        String second = bookcase(user).get(0).getAsJsonObject().get("bookName").getAsString();
        String third = bookcase(user).get(1).getAsJsonObject().get("bookName").getAsString();
        click(row(withText(root, second)).findViewById(R.id.del_cb));
        click(row(withText(root, third)).findViewById(R.id.del_cb));
        click(home.findViewById(R.id.collection_del_tv));
        // The confirm dialog's text must mention the number of ticked books, here 2.
        assertTrue(((android.widget.TextView) latestDialog().findViewById(R.id.dialog_shelf_del_content))
                .getText().toString().contains("2"));
        click(latestDialog().findViewById(R.id.dialog_shelf_del_know_rl));
        // 13 − 2 = 11 books remain, and they all fit on one page of 12, so the rows must number 11
        // too.
        waitUntil("both to leave the bookcase", () -> bookcase(user).size() == 11);
        waitUntil("the shelf to show them gone", () -> count(home, R.id.fragment_collection_rv) == 11
                && withText(root, second) == null && withText(root, third) == null);
        // After the delete the remaining rows hide their checkboxes, which shows that manage mode
        // was left.
        assertFalse(((CheckBox) row(withText(root, bookcase(user).get(0).getAsJsonObject().get("bookName").getAsString()))
                .findViewById(R.id.del_cb)).isShown());
    }

    @Test
    public void emptyBookcaseSignedInOrOut_showsTheEmptyState() {
        // No user is signed in yet: the empty bookcase view is visible and the manage button is
        // GONE.
        MainActivity signedOut = shelfTab(1);
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.fragment_collection_no_content_rl).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.collection_manage_tv).getVisibility());

        signInNewUser();
        // A freshly signed-in user has an empty bookcase, so the loaded page must also show the
        // empty view and no rows.
        MainActivity signedIn = shelfTab(1);
        waitUntil("the empty bookcase", () -> signedIn.findViewById(R.id.fragment_collection_no_content_rl)
                .getVisibility() == View.VISIBLE);
        assertEquals(0, count(signedIn, R.id.fragment_collection_rv));
    }

    /** Ticks a row's box, binds the row to another book and back: the box follows each book's selection. */
    private static <VH extends RecyclerView.ViewHolder> void boxFollowsTheBook(RecyclerView.Adapter<VH> adapter) {
        VH row = rebound(adapter, 0);
        CheckBox box = row.itemView.findViewById(R.id.del_cb);
        click(box);
        // Binds book 1 into the same holder. A box that kept the tick from book 0 would fail here,
        // and it must show book 0's tick again once rebound to it.
        adapter.onBindViewHolder(row, 1);
        assertFalse(box.isChecked());
        adapter.onBindViewHolder(row, 0);
        assertTrue(box.isChecked());
    }

    @Test
    public void inSelectionModeAReboundRowsBoxShowsItsOwnBooksSelection() {
        CollectionAdapter collection = new CollectionAdapter(app());
        collection.setBeen(beans("[{bookName:'a'},{bookName:'b'}]", CollectionBean.BooksBean.class));
        // The same two-book check runs on the bookcase adapter and on the history adapter, each
        // after setVisible(1); the test's name calls this selection mode.
        collection.setVisible(1);
        boxFollowsTheBook(collection);
        HistoryAdapter history = new HistoryAdapter(app());
        history.setBeen(beans("[{bookName:'a'},{bookName:'b'}]", NewCollBookBean.class));
        history.setVisible(1);
        boxFollowsTheBook(history);
    }
}
