/*
 * Checks the home screen's me tab against the stub server for a guest, a newly signed-in user, a
 * session the server does not know and an offline device. Every test enters through homeOnMeTab,
 * and most wait for shown text or stored preferences, because profile answers arrive
 * asynchronously. Other tests follow each row of the tab to the screen it starts, remove the tab
 * while a profile answer is still pending, and reload the balance from the pay-success screen.
 */
package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.me.MeFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import stubserver.Payments;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.ui.ContributeActivity;
import net.valrovex.edr.mvp.ui.QsnMainActivity;
import net.valrovex.edr.ui.activity.LxwmActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.NewsRechargeActivity;
import net.valrovex.edr.ui.activity.UserInfoActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;
import net.valrovex.edr.ui.activity.me.PaySuccessActivity;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.ui.activity.me.SignInActivity;
import net.valrovex.edr.ui.fragment.me.MeFragment;
import net.valrovex.edr.ui.fragment.me.QsnMeFragment;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void signedOutShowsDefaults_signedInShowsServerProfile_avatarOpensProfile() throws Exception {
        // createNewFile returns false if the file already exists, so the assertion also proves
        // this start did not leave one behind.
        java.io.File cached = new java.io.File(app().getCacheDir(), "update.apk");
        assertTrue(cached.createNewFile());
        MainActivity home = homeOnMeTab();
        waitUntil("the signed-out defaults", () -> text(home, R.id.fragment_me_name).equals("读者")
                && text(home, R.id.fragment_me_id).equals("ID:0") && text(home, R.id.fragment_me_vip).equals("立即开通>"));
        // The -1 default tells "not stored yet" apart from the guest's createtime of 0, so this
        // waits for the guest profile answer to be handled.
        waitUntil("the guest's profile", () -> (Integer) SPUtils.get(app(), "createtime", -1) == 0);
        assertTrue("a guest keeps the cache", cached.exists());

        // A new MainActivity is started after sign-in so the me tab loads with the new session
        // instead of the guest one.
        int uid = signInNewUser().get("id").getAsInt();
        MainActivity signedIn = start(new Intent(app(), MainActivity.class));
        click(signedIn.findViewById(R.id.rb_home_me));
        // The profile is read straight from the stub server so the expected name and balance come
        // from the same source the app queries.
        JsonObject profile = serverJson("index.php/cms/Api2/getuser?uid=" + uid);
        waitUntil("the server's profile", () -> text(signedIn, R.id.fragment_me_name).equals(profile.get("uname").getAsString())
                && text(signedIn, R.id.fragment_me_id).equals("ID:" + uid)
                && text(signedIn, R.id.fragment_me_money).equals(profile.get("money").getAsString()));
        // The server reports no VIP for this user, so the tab keeps the same offer text a guest
        // sees.
        assertEquals("无", profile.get("vip").getAsString());
        assertEquals("立即开通>", text(signedIn, R.id.fragment_me_vip));

        advance(600);
        click(signedIn.findViewById(R.id.fragment_me_head_img));
        assertEquals(UserInfoActivity.class.getName(), nextScreen(signedIn).getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirScreens_contactAndContributeShowAndClose() {
        MainActivity home = homeOnMeTab();
        waitUntil("the signed-out defaults", () -> text(home, R.id.fragment_me_vip).equals("立即开通>"));
        // rows[i] is expected to start screens[i]; both arrays hold nine entries, and four of the
        // rows lead to the recharge screen.
        int[] rows = {R.id.fragment_me_chongzhi_btn, R.id.fragment_me_chongzhi, R.id.vip_rl, R.id.fragment_me_vip,
                R.id.fragment_me_qiandao, R.id.fragment_me_zhangdan, R.id.fragment_me_set, R.id.user_contribute_rl,
                R.id.fragment_me_lianxi};
        Class<?>[] screens = {NewsRechargeActivity.class, NewsRechargeActivity.class, NewsRechargeActivity.class,
                NewsRechargeActivity.class, SignInActivity.class, BillActivity.class, SetActivity.class,
                ContributeActivity.class, LxwmActivity.class};
        Intent[] started = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            advance(600);
            click(home.findViewById(rows[i]));
            started[i] = nextScreen(home);
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // getIntExtra falls back to 0, so this check on the first row also passes when the extra
        // is missing; the VIP rows at indexes 2 and 3 must carry pos 1.
        assertEquals(0, started[0].getIntExtra("pos", 0));
        assertEquals(1, started[2].getIntExtra("pos", 0));
        assertEquals(1, started[3].getIntExtra("pos", 0));
        assertEquals("normal", started[6].getStringExtra("type"));

        // The intents recorded above are started for real to check that the contribute and contact
        // screens show their titles and that their back buttons finish them.
        Activity contribute = start(started[7]);
        assertTrue(shownTexts(contribute.getWindow().getDecorView()).contains("我要投稿"));
        click(contribute.findViewById(R.id.activity_contribute_back));
        assertTrue(contribute.isFinishing());
        Activity contact = start(started[8]);
        assertTrue(shownTexts(contact.getWindow().getDecorView()).contains("联系我们"));
        click(contact.findViewById(R.id.activity_set_back));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void sessionUnknownToServerIsSignedOut_offlineShowsStoredValues() {
        homeOnMeTab();
        // The stored user id is one the stub server does not know, so the next profile request is
        // expected to answer code 1000 and sign the app out, resetting userId to 0.
        SPUtils.put(app(), "userId", 99999);
        SPUtils.put(app(), "userName", "旧读者");
        MainActivity next = start(new Intent(app(), MainActivity.class));
        click(next.findViewById(R.id.rb_home_me));
        waitUntil("code 1000 to sign out", () -> (Integer) SPUtils.get(app(), "userId", -1) == 0
                && text(next, R.id.fragment_me_name).equals("读者") && text(next, R.id.fragment_me_id).equals("ID:0"));

        JsonObject user = signInNewUser();
        int uid = user.get("id").getAsInt();
        MainActivity online = start(new Intent(app(), MainActivity.class));
        click(online.findViewById(R.id.rb_home_me));
        waitUntil("the profile", () -> text(online, R.id.fragment_me_money).equals("200"));
        assertEquals(1, serverJson("index.php/cms/Api2/sign?isapp=1&uid=" + uid + "&token=" + user.get("token").getAsString())
                .get("status").getAsInt());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline for the screen started
        // next.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = start(new Intent(app(), MainActivity.class));
        click(offline.findViewById(R.id.rb_home_me));
        advance(1000);
        assertEquals(user.get("nickname").getAsString(), text(offline, R.id.fragment_me_name));
        assertEquals("ID:" + uid, text(offline, R.id.fragment_me_id));
        assertEquals("无", text(offline, R.id.fragment_me_vip));
        assertEquals("200", text(offline, R.id.fragment_me_money));
    }

    @Test
    public void profileAnswerAfterTheMeTabIsGone_homeAndTeenHome() {
        MainActivity home = homeOnMeTab();
        waitUntil("the guest's profile", () -> (Integer) SPUtils.get(app(), "createtime", -1) == 0);
        lateProfileFindsNoTab(home, MeFragment.class);
        QsnMainActivity teen = start(new Intent(app(), QsnMainActivity.class));
        lateProfileFindsNoTab(teen, QsnMeFragment.class);
    }

    /** The tab asks for the profile again and is removed before the answer comes. */
    private static void lateProfileFindsNoTab(FragmentActivity screen, Class<? extends Fragment> tab) {
        // A new log entry under this tag marks a handled profile answer; counting the existing
        // entries first lets the wait detect the late one.
        int answers = ShadowLog.getLogsForTag("获取用户信息").size();
        // get() throws if the activity holds no fragment of the given class, failing the test
        // early.
        Fragment me = screen.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
        EventBus.getDefault().post(new SignOutEvent(0));
        // commitNow removes the tab synchronously, so it is already gone when the answer to the
        // request triggered by the sign-out event arrives.
        screen.getSupportFragmentManager().beginTransaction().remove(me).commitNow();
        waitUntil("the answer", () -> ShadowLog.getLogsForTag("获取用户信息").size() > answers);
    }

    @Test
    public void paySuccessButtonsBothCloseAndReloadTheMeTab() {
        homeOnMeTab();
        JsonObject user = signInNewUser();
        MainActivity home = start(new Intent(app(), MainActivity.class));
        click(home.findViewById(R.id.rb_home_me));
        String auth = "uid=" + user.get("id").getAsInt() + "&token=" + user.get("token").getAsString();
        // A new user starts at 200 in the stub; the sign-in on the next line adds 20, so the first
        // reload must show 220.
        waitUntil("the profile", () -> text(home, R.id.fragment_me_money).equals("200"));

        serverJson("index.php/cms/Api2/sign?isapp=1&" + auth);
        PaySuccessActivity first = start(new Intent(app(), PaySuccessActivity.class));
        click(first.findViewById(R.id.activity_pay_success_back));
        assertTrue(first.isFinishing());
        waitUntil("the reload", () -> text(home, R.id.fragment_me_money).equals("220"));

        // Order id 1 is created and marked paid in the stub, adding 600: 220 + 600 gives the 820
        // that the second button's reload must show.
        String order = serverJson("index.php/cms/app/doAlipayOrder?id=1&" + auth)
                .getAsJsonObject("data").get("ordernum").getAsString();
        assertTrue(Payments.markPaid(server(), order));
        PaySuccessActivity second = start(new Intent(app(), PaySuccessActivity.class));
        click(second.findViewById(R.id.activity_pay_success_btn));
        assertTrue(second.isFinishing());
        waitUntil("the reload", () -> text(home, R.id.fragment_me_money).equals("820"));
    }
}
