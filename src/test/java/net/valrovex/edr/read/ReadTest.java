/*
 * Robolectric tests of the book reader, run against the test server from AppDriver. The helpers
 * build the reader's launch intent and fetch each chapter's expected title and text as server
 * JSON. They flatten the shown page into a string and send synthetic gestures to the PageView.
 * Each test opens screens, waits with waitUntil for the asynchronous loads to land, then checks
 * the page, its menus or the server's record. Texts are compared only after plain(), so the line
 * breaks added by pagination and the indent spaces do not matter.
 */
package net.valrovex.edr.read;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.TxtPage;
import net.valrovex.edr.mvp.mode.bean.BookHistoryBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.bean.TxtChapter;
import net.valrovex.edr.mvp.presenter.ReadPresenter;
import net.valrovex.edr.mvp.ui.MoneyRechargeActivity;
import net.valrovex.edr.mvp.ui.VipRechargeActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.read.page.PageView;
import net.valrovex.edr.read.page.ReadPageStyle;
import net.valrovex.edr.service.DownActivity;
import net.valrovex.edr.service.DownService;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.activity.bookdetails.CatalogActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.utils.BookManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader: chapters page by page, its menu, locked chapters, the shelf, history and downloads. The system's text
 * is large, so a chapter takes several pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(fontScale = 2f)
public class ReadTest {

    /**
     * The NewCollBookBean carries the same id and name as the plain extras. catalogChapterId is
     * added only for a positive id, so read(4, 0) leaves the start chapter to the reader; the menu
     * test then expects the book's first chapter, 4001.
     */
    private static Intent readIntent(int bookId, int chapterId) {
        NewCollBookBean bean = new NewCollBookBean();
        bean.setBookId(bookId);
        bean.setBookName("书" + bookId);
        Intent intent = new Intent(app(), ReadActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookImg", server().baseUrl() + "img/cover/" + bookId + ".png");
        intent.putExtra("bookName", "书" + bookId);
        intent.putExtra("newCollectBean", bean);
        if (chapterId > 0) {
            intent.putExtra("catalogChapterId", chapterId);
        }
        return intent;
    }

    /**
     * server() runs before the intent is built, because readIntent puts the server's base URL into
     * the cover extra.
     */
    private static ReadActivity read(int bookId, int chapterId) {
        server();
        freshClicks();
        return start(readIntent(bookId, chapterId));
    }

    /** The chapter's text as the server gives it to a reader who may read it. */
    private static String chapterText(int chapterId) {
        // uid=0 asks as nobody, so this is the unlocked text that the tests compare downloads and
        // free chapters against.
        return serverJson("index.php/cms/app/oneChapterRead?uid=0&cid=" + chapterId).getAsJsonObject("data")
                .get("content").getAsString();
    }

    /** The chapter's text as this user gets it (empty while locked for the user). */
    private static String chapterText(int chapterId, JsonObject user) {
        // user must hold both "id" and "token", as the sign-in JSON does.
        return serverJson("index.php/cms/app/oneChapterRead?uid=" + user.get("id").getAsInt() + "&token="
                + user.get("token").getAsString() + "&cid=" + chapterId).getAsJsonObject("data").get("content").getAsString();
    }

    private static String plain(String s) {
        return s.replaceAll("[\\s\u3000]", "");
    }

    private static String pageText(PageView page) {
        // getPage() is null before the first layout, and "" then keeps contains() checks false
        // instead of throwing.
        TxtPage shown = page.getPage();
        return shown == null ? "" : plain(String.join("", shown.lines));
    }

    /** Waits until the page shows this chapter (its title), at this page. */
    private static void awaitChapter(ReadActivity reader, String title, int page) {
        // The null check comes first so the later getPage() calls cannot throw. The loading-text
        // test stops the wait on the placeholder page, which already carries the right title and
        // position.
        waitUntil(title + " page " + page, () -> reader.mPvPage.getPage() != null
                && title.equals(reader.mPvPage.getPage().title) && reader.mPvPage.getPagePos() == page
                && !pageText(reader.mPvPage).contains("加载中"));
    }

    private static String title(int chapterId) {
        // This reads the same endpoint as chapterText(int), but takes data.title, which is what
        // PageView shows as the page title.
        return serverJson("index.php/cms/app/oneChapterRead?uid=0&cid=" + chapterId).getAsJsonObject("data")
                .get("title").getAsString();
    }

    private static void touch(View view, float fromX, float toX) {
        // This is a horizontal gesture at half the view's height. A swipe needs only the two x
        // values.
        touch(view, fromX, view.getHeight() / 2f, toX, view.getHeight() / 2f);
    }

    private static void touch(View view, float fromX, float fromY, float toX, float toY) {
        // All events share the down time t, with the move 50 ms later and the up 100 ms later. The
        // move goes to the midpoint and is sent only when the points differ, so equal points make
        // a bare down/up tap. Idling the main looper runs whatever the view posted, so callers can
        // assert right after.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        if (fromX != toX || fromY != toY) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2,
                    (fromY + toY) / 2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void tapRight(View view) {
        // Both x values are 90% of the width, so this is a tap in the right third, which the first
        // test shows turns one page forward.
        touch(view, view.getWidth() * 0.9f, view.getWidth() * 0.9f);
    }

    private static int coins(JsonObject user) {
        // The balance is the "money" field of the article info for book 2. Only the uid matters
        // for the coin count the tests compare.
        return serverJson("index.php/cms/Api2/articleinfo?id=2&uid=" + user.get("id").getAsInt()).get("money").getAsInt();
    }

    /** Lets a frame pass and draws the screen, as the display would (animations settle while drawn). */
    private static boolean frame(ReadActivity reader) {
        // Drawing the whole decor view into a throwaway bitmap drives animations that advance in
        // draw(), such as the drawer. Returning true lets it be chained with && inside waitUntil
        // conditions, so each poll also advances 50 ms.
        advance(50);
        View root = reader.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static PopupWindow menuPop(ReadActivity reader) {
        // The latest popup window is taken as the menu opened by downRl, so no other popup may
        // open between the click and this call.
        click(reader.downRl);
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void chapterFromCatalogShowsItsTextPageByPage_tapsAndSwipesCrossIntoNextAndPreviousChapter() throws Exception {
        // The catalog is opened with userId 0, so the chapter list is the one a signed-out reader
        // sees.
        server();
        freshClicks();
        Intent intent = new Intent(app(), CatalogActivity.class);
        intent.putExtra("userId", 0);
        intent.putExtra("bookId", 2);
        intent.putExtra("bookName", "山海拾遗");
        intent.putExtra("bookImg", server().baseUrl() + "img/cover/2.png");
        CatalogActivity catalog = start(intent);
        click(row(awaitText(catalog.getWindow().getDecorView(), title(2002))));
        ReadActivity reader = follow(catalog, ReadActivity.class);
        awaitChapter(reader, title(2002), 0);
        assertEquals("山海拾遗", reader.bookNameTv.getText().toString());
        assertTrue(pageText(reader.mPvPage).contains(plain(chapterText(2002)).substring(0, 10)));

        // The chapter (in the system's large text) takes several pages; they hold the whole text in order.
        PageView page = reader.mPvPage;
        // With fontScale 2 set on the class, chapter 2002 must overflow one page.
        int count = page.getPageCount();
        assertTrue("pages: " + count, count > 1);
        StringBuilder all = new StringBuilder();
        // The paint uses the page's own text size, so measureText gives the width PageView laid
        // each line out with. Title lines are skipped in the check below.
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(page.getTextSize());
        for (int i = 0; i < count; i++) {
            page.skipToPage(i);
            TxtPage shown = page.getPage();
            assertEquals(i, shown.position);
            // titleLines > 0 must hold exactly when i == 0, so the title is neither missing from
            // page 0 nor repeated on later pages.
            assertEquals("the title opens the first page only", i == 0, shown.titleLines > 0);
            for (String line : shown.lines.subList(shown.titleLines, shown.lines.size())) {
                assertTrue("fits the width: " + line, paint.measureText(line.replace("\n", "")) <= page.getWidth());
            }
            all.append(String.join("", shown.lines));
        }
        // Joining every page's lines in order must rebuild title plus text exactly, so no
        // character is lost or duplicated across page breaks.
        assertEquals(plain(title(2002) + chapterText(2002)), plain(all.toString()));

        // A screenshot of a page: text drawn over the page's background.
        page.skipToPage(0);
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        // The PNG lands in target/screenshots as read-page.png for inspection; the test itself
        // only counts pixels.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "read-page.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Every second pixel in each direction is sampled, so about a quarter of the page. More
        // than 200 samples differing from the style's background colour means text was drawn.
        int ink = 0;
        for (int y = 0; y < shot.getHeight(); y += 2) {
            for (int x = 0; x < shot.getWidth(); x += 2) {
                if (shot.getPixel(x, y) != page.getPageStyle().getBgColor()) {
                    ink++;
                }
            }
        }
        assertTrue("text pixels: " + ink, ink > 200);

        // Taps on the right third go on, over the chapter's end into the next chapter.
        for (int i = 1; i < count; i++) {
            tapRight(page);
            assertEquals(i, page.getPagePos());
        }
        tapRight(page);
        awaitChapter(reader, title(2003), 0);
        assertEquals(title(2003), reader.chapterNameTv.getText().toString());
        // A swipe to the right goes back, into the previous chapter's last page.
        touch(page, page.getWidth() * 0.2f, page.getWidth() * 0.8f);
        awaitChapter(reader, title(2002), count - 1);
        touch(page, page.getWidth() * 0.8f, page.getWidth() * 0.2f);
        awaitChapter(reader, title(2003), 0);
    }

    @Test
    public void failedChapterRequestIsShownOnThePage() {
        // The next chapter request fails, so the reader's first load for 2002 fails and the page
        // must show the failure text.
        server().failNext("app/onechapterread");
        ReadActivity reader = read(2, 2002);
        waitUntil("the failure", () -> pageText(reader.mPvPage).contains("加载失败"));
    }

    /** The reader's presenter handed a chapter with its neighbours, as a batch, online and offline. */
    @Test
    public void chapterBatch_downloadedNeighboursKeptUnderTheirOwnTitles_offlineCurrentSecondChapterShown() {
        ReadActivity reader = read(2, 2002);
        awaitChapter(reader, title(2002), 0);
        // A second presenter is attached to the running reader, so its results reach the same
        // PageView as the activity's own loads.
        ReadPresenter presenter = new ReadPresenter();
        presenter.attachView(reader);
        // Chapter 2002 comes with empty content while both neighbours carry text. The wait checks
        // that BookManager stores each neighbour's text under book 2 and that neighbour's own
        // title.
        presenter.loadNetChapterContent(0, 2, List.of(new TxtChapter(2001, title(2001), "上一章的下载稿", 0, 1),
                new TxtChapter(2002, title(2002), "", 0, 1),
                new TxtChapter(2003, title(2003), "下一章的下载稿", 0, 1)), "", 2002, 0);
        waitUntil("the neighbours kept", () -> "上一章的下载稿".equals(BookManager.getChapterText(2, title(2001)))
                && "下一章的下载稿".equals(BookManager.getChapterText(2, title(2003))));

        // The offline call is given 2002's own text, and that text must show on the page.
        presenter.loadNoNetChapterContent(0, 2, List.of(new TxtChapter(2001, title(2001), "上一章的下载稿", 0, 1),
                new TxtChapter(2002, title(2002), "本章的下载稿", 0, 1)), "", 2002, 0);
        assertTrue(pageText(reader.mPvPage).contains("本章的下载稿"));
        presenter.detachView();
    }

    @Test
    public void pageModeBoxInSettings_pagesTurnBySwipingUpAndDown_untickedLeftAndRightAgain() {
        server();
        // Clicking the settings checkbox turns on page mode for the reader opened afterwards.
        Intent settings = new Intent(app(), SetActivity.class).putExtra("type", "normal");
        click(start(settings).findViewById(R.id.activity_set_model_btn));
        ReadActivity reader = read(2, 2001);
        PageView page = reader.mPvPage;
        awaitChapter(reader, title(2001), 0);
        String first = pageText(page);
        float x = page.getWidth() / 2f;
        // This drags up from 80% to 20% of the height through the middle column, which turns one
        // page forward in this mode.
        touch(page, x, page.getHeight() * 0.8f, x, page.getHeight() * 0.2f);
        assertEquals(1, page.getPagePos());
        String second = pageText(page);
        // Pages 0 and 1 joined must be the start of title plus text, so the vertical turn shows
        // the next page and not some other one.
        assertTrue(plain(title(2001) + chapterText(2001)).startsWith(first + second));
        touch(page, x, page.getHeight() * 0.2f, x, page.getHeight() * 0.8f);
        assertEquals(0, page.getPagePos());

        // Settings opened again show the box ticked; unticked, the open reader turns by a swipe left.
        CheckBox box = start(settings).findViewById(R.id.activity_set_model_btn);
        assertTrue(box.isChecked());
        click(box);
        touch(page, page.getWidth() * 0.8f, page.getWidth() * 0.2f);
        assertEquals(second, pageText(page));
    }

    @Test
    public void menuShowsAndHides_chapterButtonsSeekBarCatalogNightModePageStyleAndDetails() {
        // Book 4 is opened without a chapter id, and the reader starts on chapter 4001.
        ReadActivity reader = read(4, 0);
        PageView page = reader.mPvPage;
        awaitChapter(reader, title(4001), 0);
        assertEquals(View.GONE, reader.mLlBottomMenu.getVisibility());
        touch(page, page.getWidth() / 2f, page.getWidth() / 2f);
        assertEquals(View.VISIBLE, reader.mLlBottomMenu.getVisibility());
        assertEquals(View.VISIBLE, reader.mAblTopMenu.getVisibility());

        click(reader.mTvNextChapter);
        awaitChapter(reader, title(4002), 0);
        click(reader.mTvPreChapter);
        awaitChapter(reader, title(4001), 0);
        // Pressing previous on 4001 stays on 4001 and only shows a toast.
        click(reader.mTvPreChapter);
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());

        int last = page.getPageCount() - 1;
        assertTrue(last > 0);
        // The seek bar counts pages of the current chapter from 0, so its max equals the last page
        // index.
        assertEquals(last, reader.mSbChapterProgress.getMax());
        reader.mSbChapterProgress.setProgress(last);
        // setProgress alone does not move the page; the reader turns pages on stop-tracking. The
        // test calls that listener through the shadow, since no real drag happens.
        shadowOf(reader.mSbChapterProgress).getOnSeekBarChangeListener().onStopTrackingTouch(reader.mSbChapterProgress);
        assertEquals(last, page.getPagePos());

        click(reader.cataLogTv);
        // frame() runs on each poll so the drawer's opening animation advances; otherwise
        // isDrawerOpen would not become true.
        waitUntil("the catalog", () -> frame(reader) && reader.mDlSlide.isDrawerOpen(reader.mLvCategory)
                && withText(reader.mLvCategory, title(4004)) != null);
        click(row(withText(reader.mLvCategory, title(4004))));
        awaitChapter(reader, title(4004), 0);
        // Choosing 4004 from the list must also close the drawer.
        waitUntil("the catalog to close", () -> frame(reader) && !reader.mDlSlide.isDrawerOpen(reader.mLvCategory));

        click(reader.mTvNightMode);
        assertTrue(page.isNightMode());
        // In night mode the button's text switches to the day-mode label.
        assertEquals("日间", reader.mTvNightMode.getText().toString());
        click(reader.mTvSetting);
        RecyclerView styles = reader.findViewById(R.id.read_rv_page_style);
        // Letting 100 ms pass lays out the style list, so getChildAt(2) exists. The third entry
        // maps to BG_2.
        advance(100);
        click(styles.getChildAt(2));
        assertEquals(ReadPageStyle.BG_2, page.getPageStyle());
        touch(page, page.getWidth() / 2f, page.getWidth() / 2f);
        assertEquals(View.GONE, reader.mLlBottomMenu.getVisibility());

        // The settings stay for the next book.
        ReadActivity next = read(2, 0);
        assertTrue(next.mPvPage.isNightMode());
        assertEquals(ReadPageStyle.BG_2, next.mPvPage.getPageStyle());

        // forgetStarted is called before the click whose started screen nextScreen then returns.
        forgetStarted(reader);
        click(reader.toXqImg);
        Intent details = nextScreen(reader);
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("bookId", 0));
        // Opening details does not finish the reader.
        assertFalse(reader.isFinishing());
    }

    @Test
    public void lockedChapterIsBoughtWithCoinsOnce() {
        JsonObject user = signInNewUser();
        // The balance is read before the chapter opens, so the price shown on the page is checked
        // not to have been charged yet.
        int before = coins(user);
        ReadActivity reader = read(1, 1003);
        awaitChapter(reader, title(1003), 0);
        waitUntil("the buy button", () -> reader.findViewById(R.id.read_buy_btn).getVisibility() == View.VISIBLE);
        // The locked page carries the price of 20 coins in its text.
        assertTrue(pageText(reader.mPvPage).contains("20书币"));
        assertEquals(before, coins(user));

        click(reader.findViewById(R.id.read_buy_btn));
        waitUntil("the bought chapter", () -> reader.findViewById(R.id.read_buy_btn).getVisibility() == View.GONE
                && !pageText(reader.mPvPage).contains("加载中"));
        // The uid/token request returns the text only after the purchase, and its first ten
        // characters must now be on the page.
        String text = plain(chapterText(1003, user));
        assertTrue(text.length() > 10 && pageText(reader.mPvPage).contains(text.substring(0, 10)));
        assertEquals(View.GONE, reader.findViewById(R.id.read_buy_btn).getVisibility());
        assertEquals(before - 20, coins(user));

        // Opening chapter 1003 again must show it without a second charge.
        ReadActivity again = read(1, 1003);
        waitUntil("the chapter again", () -> pageText(again.mPvPage).contains(text.substring(0, 10)));
        assertEquals("bought once", before - 20, coins(user));
    }

    @Test
    public void notEnoughCoinsOffersCoinAndVipRecharge_signedOutReaderIsSentToLogin() {
        JsonObject user = signInNewUser();
        String auth = "uid=" + user.get("id").getAsInt() + "&token=" + user.get("token").getAsString();
        // Gifts on book 3 are sent until the balance drops below 100, and the assertion then needs
        // it under 25, below the chapter's price.
        while (coins(user) >= 100) {
            serverGet("index.php/cms/app/sendtips?gift_id=1&bid=3&cid=0&" + auth);
        }
        assertTrue(coins(user) < 25);
        ReadActivity reader = read(3, 3003);
        View buy = reader.findViewById(R.id.read_buy_btn);
        waitUntil("the buy button", () -> buy.getVisibility() == View.VISIBLE);
        int left = coins(user);
        click(buy);
        waitUntil("the recharge dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals(left, coins(user));
        // The dialog shows 25, the chapter's price. The failed purchase left the balance as it
        // was.
        assertEquals("25", ((TextView) latestDialog().findViewById(R.id.money_tv)).getText().toString());
        forgetStarted(reader);
        click(latestDialog().findViewById(R.id.buy_btn));
        Intent money = nextScreen(reader);
        assertEquals(MoneyRechargeActivity.class.getName(), money.getComponent().getClassName());
        assertEquals(3, money.getIntExtra("bookId", 0));
        // The buy button is clicked again because the first dialog's recharge choice has been
        // used. The second dialog leads to the VIP screen, with the same book id 3.
        click(buy);
        click(latestDialog().findViewById(R.id.vip_btn));
        Intent vip = nextScreen(reader);
        assertEquals(VipRechargeActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(3, vip.getIntExtra("bookId", 0));

        // Signed out, a locked chapter asks for a login.
        net.valrovex.edr.utils.SPUtils.remove(app(), "userId");
        net.valrovex.edr.utils.SPUtils.remove(app(), "token");
        ReadActivity out = read(7, 7002);
        View login = out.findViewById(R.id.read_buy_btn);
        waitUntil("the login button", () -> login.getVisibility() == View.VISIBLE);
        // A signed-out reader's locked chapter asks for a login, and the same button then opens
        // LoginActivity.
        assertTrue(pageText(out.mPvPage).contains("请先登录"));
        forgetStarted(out);
        click(login);
        assertEquals(LoginActivity.class.getName(), nextScreen(out).getComponent().getClassName());
    }

    @Test
    public void autoBuyFromTheMenuBuysTheLockedChapter_andTurnsOff() {
        JsonObject user = signInNewUser();
        int before = coins(user);
        ReadActivity reader = read(5, 5003);
        waitUntil("the buy button", () -> reader.findViewById(R.id.read_buy_btn).getVisibility() == View.VISIBLE);
        PopupWindow pop = menuPop(reader);
        TextView label = pop.getContentView().findViewById(R.id.auto_buy_tv);
        // The label is waited for because the auto-buy state loads from the server after the menu
        // opens.
        waitUntil("the auto-buy state", () -> "自动订阅".equals(label.getText().toString()));
        click(pop.getContentView().findViewById(R.id.auto_buy_rl));
        // The label flips once the server accepts auto-buy, and the locked chapter 5003 is then
        // bought without a click.
        waitUntil("auto-buy on", () -> "取消订阅".equals(label.getText().toString()));
        waitUntil("the chapter bought on its own", () -> reader.findViewById(R.id.read_buy_btn).getVisibility() == View.GONE
                && !pageText(reader.mPvPage).contains("加载中"));
        assertTrue(pageText(reader.mPvPage).contains(plain(chapterText(5003, user)).substring(0, 10)));
        // Auto-buy charges 18 coins, this chapter's price.
        assertEquals(before - 18, coins(user));

        // A new menu popup is opened, but label still refers to the first popup's view, so both
        // popups share one content view.
        click(menuPop(reader).getContentView().findViewById(R.id.auto_buy_rl));
        waitUntil("auto-buy off", () -> "自动订阅".equals(label.getText().toString()));
        // isauto 0 means the server has turned auto-buy off for book 5.
        assertEquals(0, serverJson("index.php/cms/app/isAutoBuy?bid=5&uid=" + user.get("id").getAsInt() + "&token="
                + user.get("token").getAsString()).getAsJsonObject("data").get("isauto").getAsInt());
    }

    @Test
    public void shelfAddAndRemove_leavingSavesHistory_historyTabReopensWhereTheUserStopped() {
        JsonObject user = signInNewUser();
        int uid = user.get("id").getAsInt();
        // The shelf is read straight from the server's bookcase list for this user, ordered by
        // read time.
        String bookcase = "index.php/cms/app/bookcase?offset=0&limit=100&orderby=readtime&uid=" + uid;
        ReadActivity reader = read(6, 6002);
        awaitChapter(reader, title(6002), 0);
        click(reader.addCollectTv);
        waitUntil("on the shelf", () -> reader.delCollectTv.getVisibility() == View.VISIBLE);
        assertEquals(1, serverJson(bookcase).getAsJsonArray("books").size());
        click(reader.delCollectTv);
        waitUntil("off the shelf", () -> reader.addCollectTv.getVisibility() == View.VISIBLE);
        assertEquals(0, serverJson(bookcase).getAsJsonArray("books").size());
        click(reader.addCollectTv);
        // The book ends on the shelf so the history tab and delCollectTv can be checked later.
        waitUntil("on the shelf again", () -> reader.delCollectTv.getVisibility() == View.VISIBLE);

        tapRight(reader.mPvPage);
        assertEquals(1, reader.mPvPage.getPagePos());
        // The back button finishes the reader, and this is when it records history.
        click(reader.backImg);
        assertTrue(reader.isFinishing());
        BookHistoryBean history = null;
        // The loop keeps the last entry for book 6. chapterPos holds the chapter id 6002, and
        // pagePos the page reached by the tap.
        for (BookHistoryBean h : BookRepository.getInstance().getBookHistoryBeen(uid)) {
            history = h.getBookId() == 6 ? h : history;
        }
        assertEquals(6002, history.getChapterPos());
        assertEquals(1, history.getPagePos());
        waitUntil("the server's read time", () -> serverJson(bookcase).getAsJsonArray("books").get(0).getAsJsonObject()
                .get("readTime").getAsLong() > 0);

        // From the home screen's history tab, the book opens where the user stopped.
        MainActivity home = start(new Intent(app(), MainActivity.class));
        click(home.findViewById(R.id.rb_home_book_shelf));
        ((ViewPager) home.findViewById(R.id.fragment_shelf_vp)).setCurrentItem(0, false);
        advance(100);
        forgetStarted(home);
        click(row(awaitText(home.getWindow().getDecorView(), "书6")).findViewById(R.id.book_img));
        // The intent is started by hand so the new reader can be awaited at page 1 of 6002. The
        // remove button shows the book is still on the shelf.
        ReadActivity again = start(nextScreen(home));
        awaitChapter(again, title(6002), 1);
        assertEquals(View.VISIBLE, again.delCollectTv.getVisibility());
    }

    @Test
    public void downloadShowsProgressAndKeepsReadableChapters_whichReadWithoutNetwork() {
        JsonObject user = signInNewUser();
        ReadActivity reader = read(9, 9001);
        awaitChapter(reader, title(9001), 0);
        // Opening the reader starts DownService. Robolectric only records the start, so the
        // service is built and started with that same intent.
        Intent serviceIntent = shadowOf(app()).getNextStartedService();
        assertEquals(DownService.class.getName(), serviceIntent.getComponent().getClassName());
        ServiceController<DownService> service = Robolectric.buildService(DownService.class, serviceIntent).create()
                .startCommand(0, 1);
        try {
            PopupWindow pop = menuPop(reader);
            click(pop.getContentView().findViewById(R.id.down_rl));
            waitUntil("the progress bar", () -> reader.myProgressBar.getVisibility() == View.VISIBLE);
            // Two of book 9's chapters are locked, so only the readable ones are downloaded, and
            // the repository must end with 2 chapters.
            assertEquals("有2章需购买后才能下载", ShadowToast.getTextOfLatestToast());
            waitUntil("the download to end", () -> reader.downImg.getVisibility() == View.VISIBLE
                    && reader.myProgressBar.getVisibility() == View.GONE
                    && BookRepository.getInstance().getBookChaptersInRx(user.get("id").getAsInt(), 9).size() == 2);
            assertEquals("已下载", ((TextView) pop.getContentView().findViewById(R.id.down_tv)).getText().toString());
            waitUntil("the book on the shelf", () -> reader.delCollectTv.getVisibility() == View.VISIBLE);
            List<NewBookChapterBean> saved = BookRepository.getInstance().getBookChaptersInRx(user.get("id").getAsInt(), 9);
            // Saved order is not assumed, so the 9002 row is found by id and must hold exactly the
            // server's signed-out text.
            assertEquals(chapterText(9002), saved.get(0).getChapterId() == 9002 ? saved.get(0).getChapterContent()
                    : saved.get(1).getChapterContent());
        } finally {
            service.destroy();
        }

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the reader must take 9002 from the saved chapters.
        shadowOf(cm).setActiveNetworkInfo(null);
        ReadActivity offline = read(9, 9002);
        awaitChapter(offline, title(9002), 0);
        assertTrue(pageText(offline.mPvPage).contains(plain(chapterText(9002)).substring(0, 10)));
        click(offline.mTvNextChapter);
        // Offline, the next-chapter button reports the last chapter.
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookQueuedWhileAnotherDownloadsIsDownloadedAfterIt() {
        JsonObject user = signInNewUser();
        int uid = user.get("id").getAsInt();
        // The service is only created, not started. Tasks reach it through the static postTask.
        ServiceController<DownService> service = Robolectric.buildService(DownService.class).create();
        try {
            // Book 10 is posted right after book 8 while 8 is still in progress. The wait needs
            // both to save their 2 chapters, so the queued task must run after the first.
            DownService.postTask(uid, user.get("token").getAsString(), List.of(new CatalogBean(null, 8, 8001),
                    new CatalogBean(null, 8, 8002)), "书8", 8);
            DownService.postTask(uid, user.get("token").getAsString(), List.of(new CatalogBean(null, 10, 10001),
                    new CatalogBean(null, 10, 10002)), "书10", 10);
            waitUntil("both books", () -> BookRepository.getInstance().getBookChaptersInRx(uid, 8).size() == 2
                    && BookRepository.getInstance().getBookChaptersInRx(uid, 10).size() == 2);
        } finally {
            service.destroy();
        }
    }

    @Test
    public void downActivityStartsTheDownloadService() {
        server();
        DownActivity down = start(new Intent(app(), DownActivity.class));
        click(down.findViewById(R.id.down_btn));
        // Clicking down_btn shows a toast and starts DownService.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertEquals(DownService.class.getName(), shadowOf(down).getNextStartedService().getComponent().getClassName());
    }
}
