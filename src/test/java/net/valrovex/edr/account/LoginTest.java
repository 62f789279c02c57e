/*
 * Account tests for signing in, each driving the app's screens and checking toasts, stored
 * preferences and the server. The first walks the me tab to LoginActivity, then through the
 * agreement checkbox, WeChat, the agreement page and code login, and ends with the registered user
 * on the me tab. The second checks CodeLoginActivity's input checks and a wrong code. The third
 * starts WXSetInfoActivity directly and catches the UserEventBus it posts through the Catcher
 * subscriber.
 */
package net.valrovex.edr.account;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.ui.activity.login.CodeLoginActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.login.WXSetInfoActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void avatarOpensLogin_agreementGatesWeChat_weChatSignsNobodyIn_codeLoginShowsTheUser() {
        MainActivity home = firstStartToHome();
        freshClicks();
        click(home.findViewById(R.id.rb_home_me));
        click(home.findViewById(R.id.fragment_me_head_img));
        LoginActivity login = follow(home, LoginActivity.class);

        // Before the checkbox is ticked, WeChat login stops at the agreement toast.
        click(login.findViewById(R.id.activity_login_wx));
        assertEquals("您还未同意纯爱小屋平台用户协议", ShadowToast.getTextOfLatestToast());
        // Tapping read_tv ticks the agreement checkbox.
        click(login.findViewById(R.id.read_tv));
        assertTrue(((CheckBox) login.findViewById(R.id.activity_login_cb)).isChecked());
        // With the agreement ticked, the attempt reaches WeChat, which isn't installed here.
        // LoginActivity therefore stays open and no userId is stored.
        click(login.findViewById(R.id.activity_login_wx));
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(0, SPUtils.get(login, "userId", 0));

        click(login.findViewById(R.id.two_tv));
        AgreementActivity agreement = follow(login, AgreementActivity.class);
        assertEquals("纯爱小屋用户协议", ((TextView) agreement.findViewById(R.id.title_tv)).getText().toString());
        String url = shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server().baseUrl() + "agreement/user.html", url);
        assertTrue(serverGet("agreement/user.html").contains("<"));

        // Code login replaces LoginActivity: the login screen finishes while CodeLoginActivity
        // starts.
        click(login.findViewById(R.id.activity_login_code));
        assertTrue(login.isFinishing());
        CodeLoginActivity code = follow(login, CodeLoginActivity.class);
        String phone = newPhone();
        ((EditText) code.findViewById(R.id.activity_code_login_phone)).setText(phone);
        click(code.findViewById(R.id.activity_code_login_get_code));
        // The server keeps the code it sent for each phone, and polling it lets the test type the
        // real code.
        waitUntil("the SMS code", () -> server().smsCode(phone) != null);
        ((EditText) code.findViewById(R.id.activity_code_login_code)).setText(server().smsCode(phone));
        click(code.findViewById(R.id.activity_code_login_btn));
        waitUntil("the login", code::isFinishing);

        // userId and token are read back through the home activity, showing that the login stored
        // them in app-wide preferences.
        int uid = (int) SPUtils.get(home, "userId", 0);
        assertTrue(uid > 0);
        assertFalse(((String) SPUtils.get(home, "token", "")).isEmpty());
        // The new user's default name is the prefix plus the phone's digits from index 7. For an
        // 11-digit phone such as 13800001234, those are the last four, 1234.
        String name = "读者" + phone.substring(7);
        View root = home.getWindow().getDecorView();
        waitUntil("the me tab to show the user", () -> shownTexts(root).contains(name));
        // A first login is a registration: the server's new-user reward comes as ReWardEvent.
        assertTrue(latestDialog() instanceof ReWardDialog && latestDialog().isShowing());
        assertTrue(shownTexts(latestDialog().getWindow().getDecorView()).contains("注册成功，获得200书币新人奖励"));
    }

    @Test
    public void codeLoginChecksPhoneAndCode_wrongCodeKeepsTheUserSignedOut() {
        server();
        CodeLoginActivity code = start(new Intent(app(), CodeLoginActivity.class));
        EditText phoneEdt = code.findViewById(R.id.activity_code_login_phone);
        EditText codeEdt = code.findViewById(R.id.activity_code_login_code);
        TextView getCode = code.findViewById(R.id.activity_code_login_get_code);

        // With the phone field empty, asking for a code gives the phone toast.
        click(getCode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Four digits fail the same phone check on the login button, before the code is looked at.
        phoneEdt.setText("1234");
        click(code.findViewById(R.id.activity_code_login_btn));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        phoneEdt.setText(phone);
        click(code.findViewById(R.id.activity_code_login_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(getCode);
        waitUntil("the code to be sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the button stays disabled for its countdown.
        assertFalse(getCode.isEnabled());
        String sent = server().smsCode(phone);
        // Picks a code certain to differ from the sent one: 000001 if the server sent 000000,
        // otherwise 000000.
        codeEdt.setText(sent.equals("000000") ? "000001" : "000000");
        click(code.findViewById(R.id.activity_code_login_btn));
        waitUntil("the server's refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        assertEquals(0, SPUtils.get(code, "userId", 0));
        // Sixty-one seconds of app time is past the countdown, so the button is enabled again with
        // its original text.
        advance(61000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    /**
     * Nothing starts WXSetInfoActivity (WeChat login can't answer here). Started with its extras it shows the WeChat
     * name, its login asks for the agreement, and "next" posts the user and closes.
     */
    @Test
    public void weChatSetInfoShowsTheName_loginWantsTheAgreement_nextPostsTheUserAndCloses() {
        server();
        Intent intent = new Intent(app(), WXSetInfoActivity.class)
                .putExtra("userId", 7).putExtra("name", "微信用户").putExtra("token", "t").putExtra("headUrl", "");
        WXSetInfoActivity info = start(intent);
        assertEquals("微信用户", ((TextView) info.findViewById(R.id.activity_wx_set_info_name)).getText().toString());
        click(info.findViewById(R.id.activity_wx_set_info_login));
        assertEquals("您未同意用户协议", ShadowToast.getTextOfLatestToast());
        // The subscriber is registered only around the click and removed in finally. That way the
        // shared default bus keeps no test subscriber even when the click throws.
        Catcher subscriber = new Catcher();
        EventBus.getDefault().register(subscriber);
        try {
            click(info.findViewById(R.id.activity_wx_set_info_next));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // A plain @Subscribe handler runs on the posting thread, so an event posted during the
        // click is already in got here.
        assertEquals(7, subscriber.got.getUserId());
        assertTrue(info.isFinishing());
    }

    /**
     * EventBus calls only public handler methods. got stays null until an event arrives and then
     * holds only the latest one.
     */
    public static class Catcher {
        UserEventBus got;

        @Subscribe
        public void on(UserEventBus e) {
            got = e;
        }
    }
}
