package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.me.MeFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import stubserver.Payments;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.mvp.ui.ContributeActivity;
import net.valrovex.edr.ui.activity.LxwmActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.NewsRechargeActivity;
import net.valrovex.edr.ui.activity.UserInfoActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;
import net.valrovex.edr.ui.activity.me.PaySuccessActivity;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.ui.activity.me.SignInActivity;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void signedOutShowsDefaults_avatarLogsIn_thenServerProfileAndNewUserReward_signOutResets() throws Exception {
        java.io.File cached = new java.io.File(app().getCacheDir(), "update.apk");
        assertTrue(cached.createNewFile());
        MainActivity home = homeOnMeTab();
        waitUntil("the signed-out defaults", () -> text(home, R.id.fragment_me_name).equals("读者")
                && text(home, R.id.fragment_me_id).equals("ID:0") && text(home, R.id.fragment_me_vip).equals("立即开通>"));
        waitUntil("the guest's profile", () -> (Integer) SPUtils.get(app(), "createtime", -1) == 0);
        assertTrue("a guest keeps the cache", cached.exists());

        UserBean user = signIn(home, "13800008001");
        int uid = user.getData().getId();
        JsonObject profile = api("Api2/getuser?uid=" + uid);
        waitUntil("the server's profile", () -> text(home, R.id.fragment_me_name).equals(profile.get("uname").getAsString())
                && text(home, R.id.fragment_me_id).equals("ID:" + uid)
                && text(home, R.id.fragment_me_money).equals(profile.get("money").getAsString()));
        assertEquals("无", profile.get("vip").getAsString());
        assertEquals("立即开通>", text(home, R.id.fragment_me_vip));
        Dialog reward = latestDialog();
        assertTrue(reward instanceof ReWardDialog && reward.isShowing());
        assertTrue(shownTexts(reward.getWindow().getDecorView()).contains(user.getMsg()));

        advance(600);
        click(home.findViewById(R.id.fragment_me_head_img));
        assertEquals(UserInfoActivity.class.getName(), nextIntent(home).getComponent().getClassName());

        advance(600);
        click(home.findViewById(R.id.fragment_me_set));
        Activity settings = start(nextIntent(home));
        click(settings.findViewById(R.id.activity_set_sign_out_rl));
        waitUntil("the signed-out defaults after signing out", () -> text(home, R.id.fragment_me_name).equals("读者")
                && text(home, R.id.fragment_me_id).equals("ID:0") && text(home, R.id.fragment_me_money).equals("0"));
    }

    @Test
    public void rowsOpenTheirScreens_contactAndContributeShowAndClose() {
        MainActivity home = homeOnMeTab();
        waitUntil("the signed-out defaults", () -> text(home, R.id.fragment_me_vip).equals("立即开通>"));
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
            started[i] = nextIntent(home);
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals(0, started[0].getIntExtra("pos", 0));
        assertEquals(1, started[2].getIntExtra("pos", 0));
        assertEquals(1, started[3].getIntExtra("pos", 0));
        assertEquals("normal", started[6].getStringExtra("type"));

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
        MainActivity home = homeOnMeTab();
        SPUtils.put(app(), "userId", 99999);
        SPUtils.put(app(), "userName", "旧读者");
        MainActivity next = start(new Intent(app(), MainActivity.class));
        click(next.findViewById(R.id.rb_home_me));
        waitUntil("code 1000 to sign out", () -> (Integer) SPUtils.get(app(), "userId", -1) == 0
                && text(next, R.id.fragment_me_name).equals("读者") && text(next, R.id.fragment_me_id).equals("ID:0"));

        UserBean user = signIn(home, "13800008002");
        int uid = user.getData().getId();
        waitUntil("the profile", () -> text(home, R.id.fragment_me_money).equals("200"));
        assertEquals(1, api("Api2/sign?isapp=1&uid=" + uid + "&token=" + user.getData().getToken()).get("status").getAsInt());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = start(new Intent(app(), MainActivity.class));
        click(offline.findViewById(R.id.rb_home_me));
        advance(1000);
        assertEquals(user.getData().getNickname(), text(offline, R.id.fragment_me_name));
        assertEquals("ID:" + uid, text(offline, R.id.fragment_me_id));
        assertEquals("无", text(offline, R.id.fragment_me_vip));
        assertEquals("200", text(offline, R.id.fragment_me_money));
    }

    @Test
    public void paySuccessButtonsBothCloseAndReloadTheMeTab() {
        MainActivity home = homeOnMeTab();
        UserBean user = signIn(home, "13800008003");
        String auth = "uid=" + user.getData().getId() + "&token=" + user.getData().getToken();
        waitUntil("the profile", () -> text(home, R.id.fragment_me_money).equals("200"));

        api("Api2/sign?isapp=1&" + auth);
        PaySuccessActivity first = start(new Intent(app(), PaySuccessActivity.class));
        click(first.findViewById(R.id.activity_pay_success_back));
        assertTrue(first.isFinishing());
        waitUntil("the reload", () -> text(home, R.id.fragment_me_money).equals("220"));

        String order = api("app/doAlipayOrder?id=1&" + auth).getAsJsonObject("data").get("ordernum").getAsString();
        assertTrue(Payments.markPaid(server(), order));
        PaySuccessActivity second = start(new Intent(app(), PaySuccessActivity.class));
        click(second.findViewById(R.id.activity_pay_success_btn));
        assertTrue(second.isFinishing());
        waitUntil("the reload", () -> text(home, R.id.fragment_me_money).equals("820"));
    }
}
