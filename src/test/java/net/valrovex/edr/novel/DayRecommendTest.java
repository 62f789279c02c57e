/*
 * Tests the daily picks screens against the stub server. Each screen is started directly: the list
 * fragment is added to a bare AppCompatActivity, and the pick and reply screens get an id and
 * order in their intent. The tests check loading, reloading when connectivity returns, the intents
 * each tap starts, and comment and reply validation and sending. Induced server failures must show
 * a toast, and a recycled adapter card must keep its own image when a late one arrives. Shared
 * state includes the default EventBus, the connectivity shadow and toasts, so each test resets or
 * unregisters what it changes.
 */
package net.valrovex.edr.novel;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.event.DayRecommendNumEvent;
import net.valrovex.edr.mvp.ui.DayRecommendCommentActivity;
import net.valrovex.edr.mvp.ui.WriteCommentActivity;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.adapter.dayrecommend.DayRecommendAdapter;
import net.valrovex.edr.ui.fragment.novel.DayRecommendContentActivity;
import net.valrovex.edr.ui.fragment.novel.DayRecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The daily picks, which nothing in the app hosts or starts: the list fragment, a pick with its
 * book's comments, writing a comment, and the pick's replies, each started as its senders start it.
 */
@RunWith(RobolectricTestRunner.class)
public class DayRecommendTest {

    /** Counts the list loads the fragment reports. */
    public static class Loads {
        public int count;

        /**
         * EventBus calls this for each DayRecommendNumEvent posted while the instance is
         * registered, so count equals the number of list loads reported.
         */
        @Subscribe
        public void loaded(DayRecommendNumEvent event) {
            count++;
        }
    }

    /**
     * After the shadow's active network is changed, a CONNECTIVITY_CHANGE broadcast restricted to
     * the app's package is sent, and the clock is advanced 10 ms so receivers can run.
     */
    private static void connectivity(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(app().getPackageName()));
        advance(10);
    }

    /**
     * A pick is identified by its day's id plus an order; in the list test, the second message of
     * a day carries order 2.
     */
    private static <T extends android.app.Activity> T startPick(Class<T> screen, int id, int order) {
        server();
        freshClicks();
        return start(new Intent(app(), screen).putExtra("id", id).putExtra("order", order));
    }

    @Test
    public void picksListReloadsWhenTheNetworkReturns_pickOpensItsPage() {
        server();
        // The home screen is started so its novel tab layout exists; the fragment's count event
        // marks tab 1 there.
        MainActivity home = start(new Intent(app(), MainActivity.class));
        SlidingTabLayout novelTabs = home.findViewById(R.id.fragment_novel_tab);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Loads loads = new Loads();
        // The counter is unregistered in the finally block so the default bus does not keep it
        // into later tests.
        EventBus.getDefault().register(loads);
        try {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DayRecommendFragment()).commitNow();
            JsonArray days = serverJson("index.php/cms/app/getEverydayList?offset=0&limit=10").getAsJsonArray("data");
            JsonObject first = days.get(0).getAsJsonObject();
            View root = host.getWindow().getDecorView();
            awaitText(root, first.getAsJsonArray("message").get(0).getAsJsonObject().get("title").getAsString());
            View second = awaitText(root, first.getAsJsonArray("message").get(1).getAsJsonObject().get("title").getAsString());
            // Exactly one load is expected at this point, so the reconnect below has to produce
            // the second load.
            waitUntil("the first load", () -> loads.count == 1);
            // the home's novel tab marks the picks' count, once
            assertEquals(View.VISIBLE, novelTabs.getMsgView(1).getVisibility());

            // The current network info is kept so the reconnect restores the same network after it
            // is dropped.
            NetworkInfo online = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            connectivity(null);
            connectivity(online);
            waitUntil("a reload on reconnect", () -> loads.count == 2);
            // After the second load, tab 1's marker is hidden, so the count is shown only for the
            // first load.
            assertEquals(View.GONE, novelTabs.getMsgView(1).getVisibility());

            // The activities recorded so far are cleared so that nextScreen returns the one
            // started by this tap.
            forgetStarted(host);
            click(row(second));
            Intent pick = nextScreen(host);
            assertEquals(DayRecommendContentActivity.class.getName(), pick.getComponent().getClassName());
            // The pick intent carries the day's id and the message's position counted from 1: the
            // second message gives order 2.
            assertEquals(first.get("id").getAsInt(), pick.getIntExtra("id", 0));
            assertEquals(2, pick.getIntExtra("order", 0));
        } finally {
            EventBus.getDefault().unregister(loads);
        }
    }

    @Test
    public void pickShowsItsBookAndComments_readOpensTheReader_aWrittenCommentAppears() {
        signInNewUser();
        DayRecommendContentActivity page = startPick(DayRecommendContentActivity.class, 2, 2);
        JsonObject message = serverJson("index.php/cms/app/getEverydayById?id=2&order=2").getAsJsonObject("data")
                .getAsJsonObject("message");
        int bookId = message.get("bookid").getAsInt();
        View root = page.getWindow().getDecorView();
        awaitText(root, message.get("title").getAsString());
        awaitText(root, message.get("author").getAsString() + "/著");
        // limit=10000 is used so the total covers every comment; the page shows it in parentheses
        // and must show total + 1 after the new comment.
        int before = serverJson("index.php/cms/app/getBookComment?id=" + bookId + "&offset=0&limit=10000").get("total").getAsInt();
        awaitText(root, "(" + before + ")");

        forgetStarted(page);
        click(page.findViewById(R.id.activity_day_recommend_content_to_read));
        Intent read = nextScreen(page);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(bookId, read.getIntExtra("bookId", 0));
        assertEquals(message.get("bookname").getAsString(), read.getStringExtra("bookName"));
        assertEquals(message.get("link").getAsInt(), read.getIntExtra("catalogChapterId", 0));
        assertEquals(bookId, ((NewCollBookBean) read.getSerializableExtra("newCollectBean")).getBookId());

        click(page.findViewById(R.id.activity_day_recommend_content_write_reply));
        WriteCommentActivity write = follow(page, WriteCommentActivity.class);
        assertEquals(bookId, write.getIntent().getIntExtra("bookId", 0));
        EditText edit = write.findViewById(R.id.activity_write_comment_edt);
        // The two-character text is refused with a toast and the screen stays open; the longer
        // text below is accepted and finishes the screen.
        edit.setText("好书");
        click(write.findViewById(R.id.activity_write_comment_button));
        assertEquals("评论太少啦，再多说一点吧", ShadowToast.getTextOfLatestToast());
        edit.setText("深夜的书店，温暖又安静 100%");
        click(write.findViewById(R.id.activity_write_comment_button));
        waitUntil("the comment to be sent", write::isFinishing);
        awaitText(root, "深夜的书店，温暖又安静 100%");
        awaitText(root, "(" + (before + 1) + ")");
        // Requesting one comment from offset 0 returns the newest, which must match the sent text
        // exactly.
        assertEquals("深夜的书店，温暖又安静 100%", serverJson("index.php/cms/app/getBookComment?id=" + bookId
                + "&offset=0&limit=1").getAsJsonArray("data").get(0).getAsJsonObject().get("posttext").getAsString());
    }

    @Test
    public void repliesOfAPick_emptyFirst_aSentReplyIsShownAndKept() {
        signInNewUser();
        DayRecommendCommentActivity replies = startPick(DayRecommendCommentActivity.class, 3, 1);
        waitUntil("the empty replies", () -> replies.findViewById(R.id.no_comment_ll).getVisibility() == View.VISIBLE);
        click(replies.findViewById(R.id.activity_comment_send));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) replies.findViewById(R.id.activity_comment_send_edit)).setText("三点十七分 & 钟声");
        advance(600);
        click(replies.findViewById(R.id.activity_comment_send));
        View root = replies.getWindow().getDecorView();
        EditText input = replies.findViewById(R.id.activity_comment_send_edit);
        // The input is cleared once the reply has been sent, which this wait uses as the signal.
        waitUntil("the reply to be sent", () -> input.length() == 0);
        awaitText(root, "三点十七分 & 钟声");
        assertEquals(View.GONE, replies.findViewById(R.id.no_comment_ll).getVisibility());
        assertEquals("三点十七分 & 钟声", serverJson("index.php/cms/app/getEverydayReply?id=3&order=1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("posttext").getAsString());

        // A fresh screen for the same pick loads the reply from the server, showing it was kept.
        DayRecommendCommentActivity again = startPick(DayRecommendCommentActivity.class, 3, 1);
        awaitText(again.getWindow().getDecorView(), "三点十七分 & 钟声");
    }

    @Test
    public void aReplySentAfterAFailedFirstLoadIsShown() {
        signInNewUser();
        // The stub fails the next request to this path, so the screen starts with a failed reply
        // list and must still show a reply sent afterwards.
        server().failNext("app/geteverydayreply");
        DayRecommendCommentActivity replies = startPick(DayRecommendCommentActivity.class, 4, 1);
        EditText input = replies.findViewById(R.id.activity_comment_send_edit);
        input.setText("来晚了");
        advance(600);
        click(replies.findViewById(R.id.activity_comment_send));
        waitUntil("the reply to be sent", () -> input.length() == 0);
        awaitText(replies.getWindow().getDecorView(), "来晚了");
    }

    @Test
    public void failedListPickRepliesAndReplyAreSaid() {
        server().failNext("app/geteverydaylist");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DayRecommendFragment()).commitNow();
        waitUntil("the failed list said", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        // Toasts are reset before each induced failure so an earlier toast cannot satisfy the next
        // wait.
        ShadowToast.reset();
        server().failNext("app/geteverydaybyid");
        startPick(DayRecommendContentActivity.class, 4, 1);
        waitUntil("the failed pick said", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        signInNewUser();
        ShadowToast.reset();
        server().failNext("app/geteverydayreply");
        DayRecommendCommentActivity replies = startPick(DayRecommendCommentActivity.class, 4, 1);
        waitUntil("the failed replies said", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())
                && !latestDialog().isShowing());
        EditText input = replies.findViewById(R.id.activity_comment_send_edit);
        input.setText("想再读一遍");
        ShadowToast.reset();
        server().failNext("app/sendeverydayreply");
        click(replies.findViewById(R.id.activity_comment_send));
        waitUntil("the failed reply said", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast())
                && !latestDialog().isShowing());
        // After a failed send, the typed reply stays in the input.
        assertEquals("想再读一遍", input.getText().toString());
    }

    @Test
    public void signedOutWritersAreSentToLogin() {
        server();
        freshClicks();
        // The text is long enough to pass the comment length check, so the tap reaches the sign-in
        // check and starts the login screen.
        WriteCommentActivity write = start(new Intent(app(), WriteCommentActivity.class).putExtra("bookId", 5));
        ((EditText) write.findViewById(R.id.activity_write_comment_edt)).setText("想写一条长一点的评论");
        click(write.findViewById(R.id.activity_write_comment_button));
        assertEquals(LoginActivity.class.getName(), nextScreen(write).getComponent().getClassName());

        DayRecommendCommentActivity replies = startPick(DayRecommendCommentActivity.class, 1, 1);
        ((EditText) replies.findViewById(R.id.activity_comment_send_edit)).setText("回复");
        click(replies.findViewById(R.id.activity_comment_send));
        assertEquals(LoginActivity.class.getName(), nextScreen(replies).getComponent().getClassName());
    }

    @Test
    public void aReboundCardKeepsItsOwnImage_notTheLateOneOfItsFormerPick() {
        String img = server().baseUrl() + "img/pick/rebound-";
        DayRecommendAdapter adapter = new DayRecommendAdapter(app());
        // The picks are parsed from JSON: two picks, each with one message whose image URL on the
        // stub server ends in 0 or 1.
        adapter.setBeen(beans("[{message:[{img:'" + img + "0.png'}]},{message:[{img:'" + img + "1.png'}]}]",
                DayRecommendBean.DataBean.class));
        // Waiting for pick 1's image on one card leaves that image loaded before the race below.
        View first = rebound(adapter, 1).itemView.findViewById(R.id.item_day_recommend_one_img);
        waitUntil("pick 1's image", () -> first.getBackground() instanceof BitmapDrawable);
        // The card asks for pick 0's image and is rebound to pick 1 (now cached) before that image comes.
        DayRecommendAdapter.DayRecommendViewHolder card = rebound(adapter, 0);
        View other = rebound(adapter, 0).itemView.findViewById(R.id.item_day_recommend_one_img);
        // Rebinding to pick 1 must set pick 1's image right away, as the instanceof check
        // confirms.
        adapter.onBindViewHolder(card, 1);
        View cardImg = card.itemView.findViewById(R.id.item_day_recommend_one_img);
        Drawable own = cardImg.getBackground();
        assertTrue(own instanceof BitmapDrawable);
        waitUntil("pick 0's image", () -> other.getBackground() instanceof BitmapDrawable);
        // assertSame compares identity, so the card still holding the same drawable shows that
        // pick 0's late image did not replace it.
        assertSame(own, cardImg.getBackground());
    }
}
