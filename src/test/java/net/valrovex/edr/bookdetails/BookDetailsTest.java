/*
 * Robolectric tests drive the book details screen and the screens it opens (catalog, comments,
 * comment threads, gift dialog and gift list, reader, download service). Each test compares what
 * the screen shows with JSON it reads straight from the test server, or checks the server's state
 * after a UI action (bookcase, comments, likes, rewards, balance). setUp calls server() and
 * freshClicks() before every test, so each test starts its own activities after that. Small
 * helpers cover the shared steps: opening a details page and waiting for it to load, tapping by
 * id, and catching the next started activity. Several tests call failNext to make one request
 * fail, check the toast, then retry and expect success.
 */
package net.valrovex.edr.bookdetails;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.RxBus;
import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.event.DownUserInfoEvent;
import net.valrovex.edr.mvp.ui.GiftListActivity;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.service.DownService;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.activity.bookdetails.CatalogActivity;
import net.valrovex.edr.ui.activity.bookdetails.CommentActivity;
import net.valrovex.edr.ui.activity.bookdetails.CommentDetailsActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.weight.dialog.CommentDialog;
import net.valrovex.edr.weight.dialog.GiftDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.Disposable;

/** Book details and its sub-screens (catalog, comments, comment threads, gifts) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsTest {

    @Before
    public void setUp() throws Exception {
        server();
        freshClicks();
    }

    // ---- helpers ----

    private static BookdetailsActivity details(int bookId) {
        // The book id goes in as an int extra under "bookId", the key the featured-books test
        // later reads from the next details page.
        BookdetailsActivity d = start(new Intent(app(), BookdetailsActivity.class).putExtra("bookId", bookId));
        // The page counts as loaded only when the name view exists and holds text, so callers
        // never read fields from a blank layout.
        waitUntil("the book's details", () -> d.findViewById(R.id.activity_book_details_name) != null
                && ((TextView) d.findViewById(R.id.activity_book_details_name)).getText().length() > 0);
        return d;
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both give false; an id missing from the
     * layout throws instead.
     */
    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tap(Activity a, int id) {
        // Every click in these tests, here and inline, comes after advance(600).
        advance(600);
        click(a.findViewById(id));
    }

    private static Intent nextActivity(Activity a) {
        // A one-element array lets the lambda hand back the intent it found. Robolectric's
        // getNextStartedActivity removes that intent from its queue, so repeated calls return
        // successive launches.
        Intent[] next = new Intent[1];
        waitUntil("another screen", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String toast() {
        // An empty string stands in for "no toast yet", so the equals checks inside waits never
        // meet null.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    private static int count(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        // This counts adapter items, not rows laid out on screen, and gives 0 before an adapter is
        // set.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view showing the text, or its nearest ancestor that takes clicks. */
    private static View clickableWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The first match is taken; if several views show the same text, whichever comes first in
        // the traversal wins.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.isEmpty() ? null : found.get(0);
        // Walks up through the parents until one has a click listener; gives null when the text is
        // absent or no ancestor is clickable, which the waits read as "not ready yet".
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static String twiceEncoded(String text) {
        // URL-encodes twice, so a space becomes "+" and then "%2B", and a Chinese character's
        // "%E7" bytes become "%25E7".
        return URLEncoder.encode(URLEncoder.encode(text, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    private static JsonArray comments(int bookId) {
        // Asks the server for up to 100 comments from offset 0. The tests read element 0 as the
        // comment that was just posted.
        return serverJson("index.php/cms/app/getBookComment?id=" + bookId + "&offset=0&limit=100").getAsJsonArray("data");
    }

    // ---- jobs ----

    @Test
    public void detailsFromFeatured_showServerBook_expandIntro_openAuthorsOtherBook() {
        // The home screen is reached fresh for this test before the featured list is read.
        MainActivity home = firstStartToHome();
        // appIndex returns an array of sections, each with a "booklist". The test uses the first
        // book of the first section.
        JsonObject first = JsonParser.parseString(serverGet("index.php/cms/app/appIndex")).getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonArray("booklist").get(0).getAsJsonObject();
        String name = first.get("bookname").getAsString();
        View root = home.getWindow().getDecorView();
        // Waits for the featured list to show this name and for a clickable ancestor to exist,
        // then taps that ancestor.
        waitUntil("the featured books", () -> clickableWithText(root, name) != null);
        advance(600);
        click(clickableWithText(root, name));
        BookdetailsActivity d = follow(home, BookdetailsActivity.class);
        waitUntil("the book's details", () -> text(d, R.id.activity_book_details_name).equals(name));

        // Fetches the full record by the "bookid" from the index entry. This is the source for
        // every field checked below.
        JsonObject book = serverJson("index.php/cms/Api2/articleinfo?id=" + first.get("bookid").getAsInt());
        assertEquals(book.get("author").getAsString(), text(d, R.id.activity_book_details_author));
        assertEquals(book.get("lable").getAsString(), text(d, R.id.activity_book_details_tag_one_tv));
        assertEquals(book.get("intro").getAsString(), text(d, R.id.activity_book_details_introduce));
        // A fullflag of 1 must show 已完结. Any other value must show 连载中.
        assertEquals(book.get("fullflag").getAsInt() == 1 ? "已完结" : "连载中", text(d, R.id.activity_book_details_is_end));
        // The size and a label share one view across two lines, so a size of "12万" must read
        // "12万\n字数".
        assertEquals(book.get("size").getAsString() + "\n字数", text(d, R.id.activity_book_details_book_num));
        assertEquals(book.get("goodnum").getAsInt() + "\n收藏", text(d, R.id.activity_book_details_collection_num));
        // The click count's number is not checked, only its suffix.
        assertTrue(text(d, R.id.activity_book_details_click_num).endsWith("点击"));
        // A price of 5 must read "付费章节 5书币/章".
        assertEquals("付费章节 " + book.get("price").getAsInt() + "书币/章", text(d, R.id.activity_book_details_vip));
        assertTrue(text(d, R.id.activity_book_details_catalog_time)
                .startsWith("更新至" + book.get("lastChapter").getAsString()));

        // Tapping the expand label must switch it to 收起 and lift the intro's line limit to
        // Integer.MAX_VALUE.
        tap(d, R.id.activity_book_details_zk);
        assertEquals("收起", text(d, R.id.activity_book_details_zk));
        assertEquals(Integer.MAX_VALUE, ((TextView) d.findViewById(R.id.activity_book_details_introduce)).getMaxLines());

        // The entries in "authorarr" use camel-case keys (bookName, bookId), unlike the lower-case
        // ones in appIndex.
        JsonObject other = book.getAsJsonArray("authorarr").get(0).getAsJsonObject();
        View others = d.findViewById(R.id.activity_book_details_other_book_rv);
        waitUntil("the author's other books", () -> clickableWithText(others, other.get("bookName").getAsString()) != null);
        // The child count must equal the array size, so every other book is laid out at once
        // rather than recycled off screen.
        assertEquals("the other books side by side", book.getAsJsonArray("authorarr").size(),
                ((RecyclerView) others).getChildCount());
        advance(600);
        click(clickableWithText(others, other.get("bookName").getAsString()));
        BookdetailsActivity next = follow(d, BookdetailsActivity.class);
        // The new details page must have been started with the other book's id, not the current
        // one.
        assertEquals(other.get("bookId").getAsInt(), next.getIntent().getIntExtra("bookId", 0));
    }

    @Test
    public void shelfAddAndRemove_buttonFollowsServer() {
        // A newly signed-in user has an empty bookcase, so its first entry after the tap must be
        // the added book.
        JsonObject user = signInNewUser();
        String bookcase = "index.php/cms/app/bookcase?uid=" + user.get("id").getAsInt() + "&offset=0&limit=10";
        BookdetailsActivity d = details(3);
        assertTrue(visible(d, R.id.add_shelf_one));

        tap(d, R.id.activity_book_details_add_shelf_bottom_rl);
        waitUntil("已在书架", () -> visible(d, R.id.add_shelf_two) && !visible(d, R.id.add_shelf_one));
        assertEquals(3, serverJson(bookcase).getAsJsonArray("books").get(0).getAsJsonObject().get("bookId").getAsInt());
        // A second details page for the same book starts from scratch, so its "already on shelf"
        // state has to come from the server.
        assertTrue("a new page shows the server's state", visible(details(3), R.id.add_shelf_two));

        // The tap goes to the first page again; removing the book must empty the server's
        // bookcase.
        tap(d, R.id.activity_book_details_add_shelf_bottom_rl);
        waitUntil("加入书架", () -> visible(d, R.id.add_shelf_one));
        assertEquals(0, serverJson(bookcase).getAsJsonArray("books").size());
    }

    @Test
    public void readOpensReaderWithTheBook() {
        BookdetailsActivity d = details(1);
        JsonObject book = serverJson("index.php/cms/Api2/articleinfo?id=1");
        // No sign-in is needed here; reading opens the reader directly.
        tap(d, R.id.activity_book_details_read_rl);
        Intent read = nextActivity(d);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("bookId", 0));
        // The reader receives the name from "articlename" and the cover from "image", along with a
        // NewCollBookBean for the same book.
        assertEquals(book.get("articlename").getAsString(), read.getStringExtra("bookName"));
        assertEquals(book.get("image").getAsString(), read.getStringExtra("bookImg"));
        assertEquals(1, ((NewCollBookBean) read.getSerializableExtra("newCollectBean")).getBookId());
    }

    @Test
    public void catalogShowsRangesAndAll_chapterOpensReader() {
        BookdetailsActivity d = details(1);
        // rl_four is the entry on the details page that opens the catalog.
        tap(d, R.id.rl_four);
        CatalogActivity c = follow(d, CatalogActivity.class);
        JsonArray chapters = serverJson("index.php/cms/app/getChapter?id=1").getAsJsonArray("data");
        View root = c.getWindow().getDecorView();
        // The test waits for the second chapter's title, then checks for a range label like "1-30"
        // for a 30-chapter book, plus 查看全部.
        waitUntil("the chapters", () -> shownTexts(root).contains(chapters.get(1).getAsJsonObject().get("title").getAsString()));
        assertTrue(shownTexts(root).containsAll(List.of("1-" + chapters.size(), "查看全部")));

        advance(600);
        click(clickableWithText(root, chapters.get(1).getAsJsonObject().get("title").getAsString()));
        Intent read = nextActivity(c);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // The reader gets the chosen chapter's server id as "catalogChapterId", and the catalog
        // must finish itself after launching it.
        assertEquals(chapters.get(1).getAsJsonObject().get("id").getAsInt(), read.getIntExtra("catalogChapterId", 0));
        assertEquals(1, read.getIntExtra("bookId", 0));
        assertTrue(c.isFinishing());
    }

    @Test
    public void comments_listLoadMoreRefresh_postWithLengthCheck_like() {
        // Another user posts 11 comments first, so the list is long enough to page: 10 rows on the
        // first page and 11 after one load-more.
        JsonObject other = signInNewUser();
        for (int i = 1; i <= 11; i++) {
            serverGet("index.php/cms/app/sendcomment?bookId=4&uid=" + other.get("id").getAsInt() + "&token="
                    + other.get("token").getAsString() + "&content=" + twiceEncoded("第" + i + "条书评"));
        }
        JsonObject user = signInNewUser();
        BookdetailsActivity d = details(4);
        // The details page shows 3 comments out of the 11.
        waitUntil("the best comments", () -> count(d, R.id.activity_book_details_comment_rv) == 3);
        tap(d, R.id.rl_five);
        CommentActivity c = follow(d, CommentActivity.class);
        waitUntil("the first page", () -> count(c, R.id.activity_comment_rv) == 10);
        SmartRefreshLayout srl = c.findViewById(R.id.activity_comment_srl);
        // The next comment fetch fails, so the first load-more must say 加载失败. The retry that
        // follows must add the 11th row.
        server().failNext("app/getbookcomment");
        srl.autoLoadmore();
        waitUntil("the failed load-more", () -> toast().equals("加载失败"));
        srl.autoLoadmore();
        waitUntil("the next page", () -> count(c, R.id.activity_comment_rv) == 11);
        srl.autoRefresh();
        // A refresh goes back to a single page of 10.
        waitUntil("the refreshed first page", () -> count(c, R.id.activity_comment_rv) == 10);

        EditText edit = c.findViewById(R.id.activity_comment_send_edit);
        edit.setText("好书");
        tap(c, R.id.activity_comment_send);
        // The check is synchronous: "好书" is refused and the toast exists right after the tap, with
        // no wait.
        assertEquals("评论太少啦，再多说一点吧", toast());
        String said = "写得真好 值得一读!";
        edit.setText(said);
        tap(c, R.id.activity_comment_send);
        // With 12 comments on the server, a reloaded first page would hold 10 rows, so reaching 11
        // shows the new post was added to the rows already on screen.
        waitUntil("the posted comment", () -> count(c, R.id.activity_comment_rv) == 11);
        JsonObject posted = comments(4).get(0).getAsJsonObject();
        assertEquals(said, posted.get("posttext").getAsString());
        // The poster must be the second user, the one signed in when the comment is sent.
        assertEquals(user.get("nickname").getAsString(), posted.get("poster").getAsString());

        RecyclerView rv = c.findViewById(R.id.activity_comment_rv);
        waitUntil("the rows", () -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(said, ((TextView) row.findViewById(R.id.item_comment_content)).getText().toString());
        advance(600);
        // One tap on the like button must raise the server's count to 1 and update the row's own
        // count text.
        click(row.findViewById(R.id.item_comment_zan));
        waitUntil("the like", () -> comments(4).get(0).getAsJsonObject().get("likes").getAsInt() == 1);
        waitUntil("the like count", () -> ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_comment_zan_num)).getText().toString().equals("1"));
    }

    @Test
    public void commentPostedAfterAFailedFirstLoadIsShown() {
        JsonObject user = signInNewUser();
        // The first comment fetch fails, so the screen opens with 获取评论失败 and no rows. A post sent
        // afterwards must still be listed as the single row.
        server().failNext("app/getbookcomment");
        CommentActivity c = start(new Intent(app(), CommentActivity.class)
                .putExtra("userId", user.get("id").getAsInt()).putExtra("bookId", 8));
        waitUntil("the failed load", () -> toast().equals("获取评论失败"));
        ((EditText) c.findViewById(R.id.activity_comment_send_edit)).setText("加载失败后的书评");
        tap(c, R.id.activity_comment_send);
        waitUntil("the posted comment", () -> count(c, R.id.activity_comment_rv) == 1);
    }

    @Test
    public void commentThread_replyAndReplyToReply_listRefreshes_failedSendsSaidAndKept() {
        JsonObject user = signInNewUser();
        // The comment is seeded on the server as this user, so the thread belongs to the signed-in
        // user.
        serverGet("index.php/cms/app/sendcomment?bookId=6&uid=" + user.get("id").getAsInt() + "&token="
                + user.get("token").getAsString() + "&content=" + twiceEncoded("这本书的结尾很动人"));
        CommentActivity c = start(new Intent(app(), CommentActivity.class)
                .putExtra("userId", user.get("id").getAsInt()).putExtra("bookId", 6));
        RecyclerView rv = c.findViewById(R.id.activity_comment_rv);
        waitUntil("the comment", () -> rv.findViewHolderForAdapterPosition(0) != null);
        advance(600);
        // Tapping the comment row opens its thread page.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        CommentDetailsActivity t = follow(c, CommentDetailsActivity.class);

        ((EditText) t.findViewById(R.id.activity_comment_send_edit)).setText("同感，我也哭了");
        // The first reply send fails. The test waits until the error toast appears and the latest
        // dialog is no longer showing, then sends again with the text still in the box.
        server().failNext("app/sendcomment");
        tap(t, R.id.activity_comment_send);
        waitUntil("the failed reply said", () -> toast().equals("网络异常，请稍后重试") && !latestDialog().isShowing());
        tap(t, R.id.activity_comment_send);
        waitUntil("the reply", () -> comments(6).get(0).getAsJsonObject().getAsJsonArray("replies").size() == 1);
        // After the reply, the comments list behind the thread must reload, showing the new reply
        // count.
        waitUntil("the comments list to reload", () -> shownTexts(rv).contains("共1条评论"));

        RecyclerView replies = t.findViewById(R.id.activity_comment_details_rv);
        waitUntil("the reply row", () -> replies.findViewHolderForAdapterPosition(0) != null);
        advance(600);
        // Tapping a reply row opens a CommentDialog for replying to that reply.
        click(replies.findViewHolderForAdapterPosition(0).itemView);
        CommentDialog reply = (CommentDialog) latestDialog();
        assertTrue(reply.isShowing());
        ((EditText) reply.findViewById(R.id.dialog_comment_send_edit)).setText("谢谢");
        server().failNext("app/sendcomment");
        click(reply.findViewById(R.id.dialog_comment_send));
        // Here latestDialog() is a different dialog from the reply box, because the reply box must
        // stay open after the failure so that the same click can resend "谢谢".
        waitUntil("the failed reply to the reply said", () -> toast().equals("网络异常，请稍后重试") && !latestDialog().isShowing());
        assertTrue(reply.isShowing());
        click(reply.findViewById(R.id.dialog_comment_send));
        waitUntil("the reply to the reply", () -> comments(6).get(0).getAsJsonObject().getAsJsonArray("replies").size() == 2);
        JsonObject second = comments(6).get(0).getAsJsonObject().getAsJsonArray("replies").get(1).getAsJsonObject();
        assertEquals("谢谢", second.get("posttext").getAsString());
        // The second reply must carry the user's nickname as "reposter", and the thread page must
        // then list both replies.
        assertEquals(user.get("nickname").getAsString(), second.get("reposter").getAsString());
        waitUntil("the reply to the reply listed", () -> count(t, R.id.activity_comment_details_rv) == 2);
    }

    @Test
    public void commentThread_replyDialogNamesEachTappedFloor() {
        JsonObject other = signInNewUser();
        JsonObject user = signInNewUser();
        // The id from the sendcomment response becomes the parent for the floor replies below.
        int top = serverJson("index.php/cms/app/sendcomment?bookId=7&uid=" + user.get("id").getAsInt() + "&token="
                + user.get("token").getAsString() + "&content=" + twiceEncoded("开头很好")).get("id").getAsInt();
        for (JsonObject u : new JsonObject[] {other, user}) {
            // Floor replies are posted with floortype=2 under the parent comment, first by the
            // other user and then by this user.
            serverGet("index.php/cms/app/sendcomment?bookId=7&floortype=2&flooroneid=" + top + "&uid="
                    + u.get("id").getAsInt() + "&token=" + u.get("token").getAsString() + "&content=" + twiceEncoded("同意"));
        }
        CommentActivity c = start(new Intent(app(), CommentActivity.class)
                .putExtra("userId", user.get("id").getAsInt()).putExtra("bookId", 7));
        RecyclerView rv = c.findViewById(R.id.activity_comment_rv);
        waitUntil("the comment", () -> rv.findViewHolderForAdapterPosition(0) != null);
        advance(600);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        CommentDetailsActivity t = follow(c, CommentDetailsActivity.class);
        RecyclerView replies = t.findViewById(R.id.activity_comment_details_rv);
        // Rows follow posting order, so row 0 must name the other user and row 1 this user, in the
        // form "回复<nickname>:". The dialog is dismissed before the next tap.
        for (int i = 0; i < 2; i++) {
            advance(600);
            click(replies.findViewHolderForAdapterPosition(i).itemView);
            assertEquals("回复" + (i == 0 ? other : user).get("nickname").getAsString() + ":",
                    ((TextView) latestDialog().findViewById(R.id.dialog_comment_send_name)).getText().toString());
            latestDialog().dismiss();
        }
    }

    @Test
    public void giftBuy_coinsDrop_giftListed_notEnoughCoinsRefused() {
        JsonObject user = signInNewUser();
        // The new user's starting "money" is the expected balance before any gift.
        int coins = user.get("money").getAsInt();
        BookdetailsActivity d = details(5);
        waitUntil("the balance", () -> text(d, R.id.activity_book_details_spare).equals("余额：" + coins + "书币"));
        waitUntil("no gifts yet", () -> visible(d, R.id.no_gift_ll));

        // rl opens the gift dialog. cy_btn picks a gift that must cost 100, so a balance of 500
        // must drop to 400.
        tap(d, R.id.rl);
        GiftDialog gift = (GiftDialog) latestDialog();
        click(gift.findViewById(R.id.cy_btn));
        click(gift.findViewById(R.id.dialog_gift_btn));
        waitUntil("the lower balance", () -> text(d, R.id.activity_book_details_spare).equals("余额：" + (coins - 100) + "书币"));
        waitUntil("the gift on the page", () -> count(d, R.id.activity_book_details_gift_rv) == 1);
        assertEquals("1人打赏", text(d, R.id.activity_book_details_gift_size));
        // A successful gift must also close the dialog and show "1人打赏".
        assertFalse(gift.isShowing());

        tap(d, R.id.rl);
        // The same dialog object is shown again. The jz_btn gift must cost more than what is left,
        // so the server's balance and the single reward must stay unchanged.
        click(gift.findViewById(R.id.jz_btn));
        click(gift.findViewById(R.id.dialog_gift_btn));
        waitUntil("the refusal", () -> toast().equals("书币不足，请充值"));
        assertEquals(coins - 100, serverJson("index.php/cms/Api2/getuser?uid=" + user.get("id").getAsInt()).get("money").getAsInt());
        assertEquals(1, serverJson("index.php/cms/app/getReward?id=5").getAsJsonArray("data").size());

        tap(d, R.id.activity_book_details_gift_details_ll);
        GiftListActivity list = follow(d, GiftListActivity.class);
        waitUntil("the gift list", () -> shownTexts(list.getWindow().getDecorView()).contains(user.get("nickname").getAsString()));
    }

    @Test
    public void downloadHandsTheBookToDownService_lockedChaptersRefused() {
        JsonObject user = signInNewUser();
        List<Object> posted = new ArrayList<>();
        // Subscribes to the RxBus post types that the details page sends toward the download
        // service. The finally block disposes both subscriptions, even when an assertion fails.
        Disposable tasks = RxBus.getInstance().toObservable(DownloadTaskBean.class).subscribe(posted::add);
        Disposable users = RxBus.getInstance().toObservable(DownUserInfoEvent.class).subscribe(posted::add);
        try {
            BookdetailsActivity d = details(2);
            // Opening the details page must already have started DownService, before any tap.
            Intent service = shadowOf(app()).getNextStartedService();
            assertEquals(DownService.class.getName(), service.getComponent().getClassName());
            tap(d, R.id.activity_book_details_down_rl);
            // A download must post exactly two events: the user info (with the token) first, then
            // the task.
            waitUntil("the download task", () -> posted.size() == 2);
            assertEquals(user.get("token").getAsString(), ((DownUserInfoEvent) posted.get(0)).getToken());
            DownloadTaskBean task = (DownloadTaskBean) posted.get(1);
            JsonArray chapters = serverJson("index.php/cms/app/getChapter?id=2").getAsJsonArray("data");
            assertEquals(2, task.getBookId());
            assertEquals(user.get("id").getAsInt(), task.getUid());
            assertEquals(chapters.size(), task.getCatalogBeen().size());
            // The task's catalog must match the server's chapters in size, and in the first
            // chapter's id.
            assertEquals(chapters.get(0).getAsJsonObject().get("id").getAsInt(), task.getCatalogBeen().get(0).getChapterId());

            BookdetailsActivity paid = details(1);
            tap(paid, R.id.activity_book_details_down_rl);
            String why = serverJson("index.php/cms/app/canBookDownload?bookId=1&uid=" + user.get("id").getAsInt()
                    + "&token=" + user.get("token").getAsString()).get("msg").getAsString();
            // Book 1 must be refused with the server's own canBookDownload message, and the count
            // staying at 2 shows that nothing was posted.
            waitUntil("the refusal", () -> toast().equals(why));
            assertEquals(2, posted.size());
        } finally {
            tasks.dispose();
            users.dispose();
        }
    }

    // ---- rules ----

    @Test
    public void signedOut_shelfGiftDownloadAskForLogin_emptyListsShown() {
        // Book 24 starts with no comments and no gifts, and a signed-out page shows 登录后可打赏 instead
        // of a balance.
        BookdetailsActivity d = details(24);
        waitUntil("the empty lists", () -> visible(d, R.id.activity_book_details_no_comment) && visible(d, R.id.no_gift_ll));
        assertEquals("登录后可打赏", text(d, R.id.activity_book_details_spare));
        for (int id : new int[]{R.id.activity_book_details_add_shelf_bottom_rl, R.id.rl, R.id.activity_book_details_down_rl}) {
            tap(d, id);
            // Each of the shelf, gift and download taps must start LoginActivity. nextActivity
            // pops each launch, so one check per tap is needed.
            assertEquals(LoginActivity.class.getName(), nextActivity(d).getComponent().getClassName());
        }
    }

    @Test
    public void openedFromSplash_backGoesHome_otherwiseJustCloses() {
        // With "isWelcome" set, back must start MainActivity and close the page. Without it, back
        // only closes the page and starts nothing.
        BookdetailsActivity fromSplash = start(new Intent(app(), BookdetailsActivity.class)
                .putExtra("bookId", 2).putExtra("isWelcome", true));
        tap(fromSplash, R.id.activity_book_details_back);
        assertEquals(MainActivity.class.getName(), nextActivity(fromSplash).getComponent().getClassName());
        assertTrue(fromSplash.isFinishing());

        BookdetailsActivity plain = details(2);
        tap(plain, R.id.activity_book_details_back);
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
