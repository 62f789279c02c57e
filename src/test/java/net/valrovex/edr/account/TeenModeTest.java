/*
 * Teen-mode tests. The first follows the home screen's teen prompt to QsnInfoActivity and, while
 * signed out, on to login. The second signs in, turns the mode on with a four-digit password,
 * checks the teen home, splash and teen settings, then turns the mode off with the same password.
 * The third recreates QsnMainActivity and checks which tab fragment shows. The mode's state is
 * checked in two places: in preferences under qsnStatus plus the user id, and on the server
 * through teenStatus.
 */
package net.valrovex.edr.account;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.ui.QsnMainActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.QsnInfoActivity;
import net.valrovex.edr.ui.activity.me.QsnOpenCancelActivity;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.ui.fragment.me.QsnMeFragment;
import net.valrovex.edr.ui.fragment.novel.QsnNovelFragment;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.QsnNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @Test
    public void homePromptOpensTeenInfo_signedOutOpenAsksForLogin() {
        MainActivity home = firstStartToHome();
        // On a first start the home screen shows the teen-mode notice dialog, and its jrqsn_tv
        // entry opens the rules page.
        waitUntil("the teen-mode prompt", () -> latestDialog() instanceof QsnNoticeDialog && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.jrqsn_tv));
        QsnInfoActivity info = follow(home, QsnInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitUntil("the teen-mode rules", () -> shownTexts(root).contains("时间管理"));
        // Turning the mode on needs an account, so while signed out it opens LoginActivity and the
        // rules page stays open.
        click(info.findViewById(R.id.open_rl));
        follow(info, LoginActivity.class);
        assertFalse(info.isFinishing());
    }

    @Test
    public void passwordTurnsTeenModeOn_homeAndSplashBecomeTeen_samePasswordTurnsItOff() {
        MainActivity home = firstStartToHome();
        signInNewUser();
        int uid = (int) SPUtils.get(home, "userId", 0);
        String token = (String) SPUtils.get(home, "token", "");
        freshClicks();
        click(home.findViewById(R.id.rb_home_me));
        click(home.findViewById(R.id.fragment_me_set));
        SetActivity set = follow(home, SetActivity.class);
        click(set.findViewById(R.id.qsn_rl));
        QsnInfoActivity info = follow(set, QsnInfoActivity.class);
        click(info.findViewById(R.id.open_rl));
        QsnOpenCancelActivity open = follow(info, QsnOpenCancelActivity.class);
        assertEquals("开启青少年模式", ((TextView) open.findViewById(R.id.activity_qsn_open_cancel_title)).getText().toString());
        EditText pass = open.findViewById(R.id.activity_qsn_open_cancel_pass);
        // Two digits are refused with a toast before the page goes on, because the password must
        // be four digits.
        pass.setText("12");
        click(open.findViewById(R.id.activity_qsn_open_cancel_btn));
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());
        pass.setText("1234");
        click(open.findViewById(R.id.activity_qsn_open_cancel_btn));
        QsnMainActivity teen = follow(open, QsnMainActivity.class);
        // The key is per user: qsnStatus followed by the id, for example qsnStatus5 for uid 5.
        // With a default of 0, passing needs a stored 1.
        assertEquals(1, SPUtils.get(teen, "qsnStatus" + uid, 0));
        assertEquals(1, teenStatus(uid));

        // The teen home lists the server's youth books; a book opens its details.
        JsonObject first = serverJson("index.php/cms/app/youthHome")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        View teenRoot = teen.getWindow().getDecorView();
        waitUntil("the youth books", () -> shownTexts(teenRoot).contains(first.get("bookName").getAsString()));
        RecyclerView books = teen.findViewById(R.id.rv);
        // The first row is clicked after the wait above has shown the books, so its view holder is
        // laid out.
        click(books.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(teen).getNextStartedActivity();
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.get("bookId").getAsInt(), details.getIntExtra("bookId", 0));

        // The next start goes straight to the teen home.
        Activity splash = launch();
        // A one-slot array is used because the lambda can capture only effectively final locals.
        Intent[] next = new Intent[1];
        waitUntil("the splash to choose a home", () -> {
            // Each poll moves app time on by a second, so the splash gets time to move on.
            advance(1000);
            next[0] = shadowOf(splash).getNextStartedActivity();
            // Started intents without a component are skipped until one names an activity, which
            // must be the teen home.
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(splash).getNextStartedActivity();
            }
            return next[0] != null;
        });
        assertEquals(QsnMainActivity.class.getName(), next[0].getComponent().getClassName());

        // Teen me tab: profile and settings of type "qsn", whose teen row turns the mode off.
        click(teen.findViewById(R.id.rb_home_me));
        waitUntil("the teen me tab's user", () -> shownTexts(teenRoot).contains("ID:" + uid));
        click(teen.findViewById(R.id.fragment_me_set));
        SetActivity teenSet = follow(teen, SetActivity.class);
        // The teen me tab opens settings with type qsn.
        assertEquals("qsn", teenSet.getIntent().getStringExtra("type"));
        waitUntil("the teen row's state", () -> "已开启".equals(((TextView) teenSet.findViewById(R.id.qsnms_status_tv)).getText().toString()));
        click(teenSet.findViewById(R.id.qsn_rl));
        QsnInfoActivity info2 = follow(teenSet, QsnInfoActivity.class);
        click(info2.findViewById(R.id.open_rl));
        QsnOpenCancelActivity close = follow(info2, QsnOpenCancelActivity.class);
        assertEquals("关闭青少年模式", ((TextView) close.findViewById(R.id.activity_qsn_open_cancel_title)).getText().toString());
        EditText pass2 = close.findViewById(R.id.activity_qsn_open_cancel_pass);
        pass2.setText("9999");
        click(close.findViewById(R.id.activity_qsn_open_cancel_btn));
        // The server refuses a different password: the page stays open and the mode stays on.
        waitUntil("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(close.isFinishing());
        assertEquals(1, teenStatus(uid));
        pass2.setText("1234");
        click(close.findViewById(R.id.activity_qsn_open_cancel_btn));
        // The right password leaves the teen screens for the regular MainActivity.
        follow(close, MainActivity.class);
        // With a default of 1 here, passing needs a stored 0.
        assertEquals(0, SPUtils.get(close, "qsnStatus" + uid, 1));
        assertEquals(0, teenStatus(uid));
    }

    @Test
    public void recreatedTeenHomeShowsOnlyTheCheckedTab() {
        server();
        // setup runs the activity through create, start and resume, and recreate then rebuilds it
        // as a configuration change would.
        ActivityController<QsnMainActivity> controller = Robolectric.buildActivity(QsnMainActivity.class).setup();
        click(controller.get().findViewById(R.id.rb_home_me));
        controller.recreate();
        QsnMainActivity teen = controller.get();
        // After recreation only the novel fragment is shown, even though the me tab was checked
        // before. A click on the me tab then shows only QsnMeFragment.
        assertEquals(List.of(QsnNovelFragment.class), shownFragments(teen));
        click(teen.findViewById(R.id.rb_home_me));
        assertEquals(List.of(QsnMeFragment.class), shownFragments(teen));
    }

    /**
     * Reads data.status from the server's getProtectYongersStatus answer for the user: 1 when the
     * mode is on and 0 when it is off, as the test above expects.
     */
    private static int teenStatus(int uid) {
        return serverJson("index.php/cms/app/getProtectYongersStatus?uid=" + uid).getAsJsonObject("data")
                .get("status").getAsInt();
    }
}
