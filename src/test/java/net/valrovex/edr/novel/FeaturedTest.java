/*
 * Drives the featured tab and a module's "more" list under Robolectric against the test server,
 * and checks each screen against the JSON the server returns for the same request. The expected
 * data comes from serverGet or serverJson. Views are found by their text through the TabViews
 * helpers, then tapped, and the Intent of the screen that opened is read. Before each checked tap,
 * forgetStarted clears the screens already started and pause lets the tap through. The adapter
 * test binds one row to two positions in turn to catch tags or spacing left over from the earlier
 * bind.
 */
package net.valrovex.edr.novel;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.adapter.CarefullyMoreAdapter;
import net.valrovex.edr.mvp.mode.bean.CarefullyMoreBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.ui.CarefullyMoreActivity;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.carefullychose.FiveModelAdapter;
import net.valrovex.edr.ui.adapter.carefullychose.ModelAdapter;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The featured tab (every module type the server sends) and a module's "more" list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class FeaturedTest {

    /**
     * Returns the first module with this css_type. If there is none, it fails the test with a
     * message naming the type instead of returning null.
     */
    private static JsonObject module(JsonArray modules, int cssType) {
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getAsJsonObject().get("css_type").getAsInt() == cssType) {
                return modules.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no module of css_type " + cssType);
    }

    /**
     * Reads booklist[index].bookname; an index past the list's end throws from JsonArray.get.
     */
    private static String bookName(JsonObject module, int index) {
        return module.getAsJsonArray("booklist").get(index).getAsJsonObject().get("bookname").getAsString();
    }

    private static int bookId(JsonObject module, int index) {
        return module.getAsJsonArray("booklist").get(index).getAsJsonObject().get("bookid").getAsInt();
    }

    /**
     * Opens the "more" list directly with the same extras, modelId and modelTitle, that the home
     * screen's more button is checked to send in the first test.
     */
    private static CarefullyMoreActivity more(int moduleId, String title) {
        server();
        freshClicks();
        Intent intent = new Intent(app(), CarefullyMoreActivity.class);
        intent.putExtra("modelId", moduleId);
        intent.putExtra("modelTitle", title);
        return start(intent);
    }

    @Test
    public void everyModuleTypeIsShown_booksOpenDetailsOrReader_moreOpensTheModuleList() {
        MainActivity home = firstStartToHome();
        freshClicks();
        View root = home.getWindow().getDecorView();
        // The expected modules are parsed straight from the server's appIndex answer.
        JsonArray modules = JsonParser.parseString(serverGet("index.php/cms/app/appIndex")).getAsJsonArray();
        // Covers css_type 3 to 8 inclusive, six types; module() fails if the server's answer lacks
        // any of them.
        for (int css = 3; css <= 8; css++) {
            JsonObject m = module(modules, css);
            // The single-book row (css_type 5) shows the module's reason instead of its name.
            View title = awaitText(root, m.get(css == 5 ? "reason" : "name").getAsString());
            // The list row (css_type 8) shows each book by its recommendation line.
            String first = css == 8 ? m.getAsJsonArray("booklist").get(0).getAsJsonObject().get("bookrecomm").getAsString()
                    : bookName(m, 0);
            // The book is searched only inside row(title), so it must sit in the same list row as
            // the module's heading, not just somewhere on screen.
            assertNotNull("css_type " + css, withText(row(title), first));
        }
        // Drains the screens started so far so that nextScreen(home) returns the one opened by the
        // next tap.
        forgetStarted(home);

        JsonObject recommended = module(modules, 4);
        // The nesting finds the css_type 4 module's row by its name, then book 1 inside it, then
        // that book's row in the inner list. Using index 1 rather than 0 checks that the tapped
        // position maps to the right book.
        click(row(withText(row(withText(root, recommended.get("name").getAsString())), bookName(recommended, 1))));
        Intent details = nextScreen(home);
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of 0 makes the check fail if the extra is missing, unless the book's id is
        // itself 0.
        assertEquals(bookId(recommended, 1), details.getIntExtra("bookId", 0));

        pause();
        JsonObject single = module(modules, 5);
        // The read button of the single-book row must open the reader directly, carrying the
        // book's id, its name and a NewCollBookBean with the same id.
        click(row(withText(root, single.get("reason").getAsString())).findViewById(R.id.item_two_model_read_btn));
        Intent read = nextScreen(home);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(bookId(single, 0), read.getIntExtra("bookId", 0));
        assertEquals(bookName(single, 0), read.getStringExtra("bookName"));
        assertEquals(bookId(single, 0), ((NewCollBookBean) read.getSerializableExtra("newCollectBean")).getBookId());

        pause();
        JsonObject random = module(modules, 7);
        // The more button is looked up inside the css_type 7 module's row, so it belongs to that
        // module.
        click(row(withText(root, random.get("name").getAsString())).findViewById(R.id.item_five_model_more));
        Intent more = nextScreen(home);
        assertEquals(CarefullyMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(random.get("id").getAsInt(), more.getIntExtra("modelId", 0));
        assertEquals(random.get("name").getAsString(), more.getStringExtra("modelTitle"));
    }

    @Test
    public void moreListPagesToTheEnd_refreshes_opensDetails() {
        // Fetches module 5's whole list with limit=100. The test expects one load-more to reach
        // its end, so the list must fit in two pages.
        JsonArray books = serverJson("index.php/cms/app/moreIndex?moduleid=5&offset=0&limit=100").getAsJsonObject("data")
                .getAsJsonArray("booklist");
        CarefullyMoreActivity more = more(5, "猜你喜欢");
        View root = more.getWindow().getDecorView();
        assertNotNull(withText(root, "猜你喜欢"));
        String first = books.get(0).getAsJsonObject().get("bookname").getAsString();
        awaitText(root, first);
        // The first page holds 12 rows.
        assertEquals(12, count(more, R.id.activity_carefully_more_rv));

        SmartRefreshLayout srl = more.findViewById(R.id.activity_carefully_more_srl);
        // Registered before the load-more, so only rows reported through onItemRangeInserted
        // afterwards are counted; a plain notifyDataSetChanged would leave the count at 0.
        int[] inserted = insertions(((RecyclerView) more.findViewById(R.id.activity_carefully_more_rv)).getAdapter());
        srl.autoLoadmore();
        waitUntil("the second page", () -> count(more, R.id.activity_carefully_more_rv) == books.size());
        // For example, with 20 books the first load-more must report exactly 20 - 12 = 8 rows
        // inserted.
        assertEquals(books.size() - 12, inserted[0]);
        // A load-more past the end must not append anything; settle waits 1.5 s so that a late
        // answer would show up in the count.
        srl.autoLoadmore();
        settle();
        assertEquals(books.size(), count(more, R.id.activity_carefully_more_rv));
        // A refresh replaces the list with the first page, so the count falls back to 12.
        srl.autoRefresh();
        waitUntil("the refreshed first page", () -> count(more, R.id.activity_carefully_more_rv) == 12);

        forgetStarted(more);
        click(row(awaitText(root, first)));
        Intent details = nextScreen(more);
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(books.get(0).getAsJsonObject().get("bookid").getAsInt(), details.getIntExtra("bookId", 0));
    }

    @Test
    public void reboundRowsShowOnlyTheirOwnBooksTags_sectionGridsGetTheirSpacingOnce() {
        CarefullyMoreAdapter more = new CarefullyMoreAdapter(app());
        // The second bean's only tag is an empty string. Binding one holder to position 0 and then
        // 1 must leave no tags, so 玄幻 may not carry over and the blank tag may not show.
        more.setBeen(beans("[{booklabel:['玄幻']},{booklabel:['']}]", CarefullyMoreBean.DataBean.BooklistBean.class));
        assertEquals(0, tags(rebound(more, 0, 1).itemView, R.id.tag_rv));

        FiveModelAdapter five = new FiveModelAdapter(app());
        // The second book has no booklabel field at all.
        five.setDatas(beans("[{booklabel:['玄幻']},{}]", CarefullyChoseBean.BooksBean.class));
        five.setBitmapList(List.of(R.drawable.bg_suiji_one, R.drawable.bg_suiji_two));
        five.setShowNums(2);
        assertEquals(0, tags(rebound(five, 0, 1).itemView, R.id.tag_rv));

        ModelAdapter home = new ModelAdapter(app());
        // Three home modules: a css_type 7 module, then two css_type 3 modules, only the first of
        // which has a tagged book.
        home.setBeen(beans("[{css_type:7,booklist:[{}]},{css_type:3,booklist:[{booklabel:['玄幻']},{}]},"
                + "{css_type:3,booklist:[{},{}]}]", CarefullyChoseBean.class));
        // The same holder is bound to position 0 twice; the spacing decoration must be added once,
        // not once per bind.
        View random = rebound(home, 0, 0).itemView;
        assertEquals(1, ((RecyclerView) random.findViewById(R.id.item_five_model_rv)).getItemDecorationCount());
        // The css_type 3 row is bound to positions 1 and then 2. Its grid keeps one decoration,
        // and the flow tags from position 1's first book must be cleared.
        View today = rebound(home, 1, 2).itemView;
        assertEquals(1, ((RecyclerView) today.findViewById(R.id.jrbd_rv)).getItemDecorationCount());
        assertEquals(0, tags(today, R.id.flow_rv));
    }

    @Test
    public void moreListOfAnUnknownModule_showsTheEmptyState() {
        // Module id 999 is not in the server's data, so the screen must show its error layout and
        // an empty list.
        CarefullyMoreActivity more = more(999, "");
        waitUntil("the empty state", () -> more.findViewById(R.id.activity_carefully_more_error_rl).getVisibility() == View.VISIBLE);
        // count is 0 both for an empty adapter and for none set.
        assertEquals(0, count(more, R.id.activity_carefully_more_rv));
    }
}
