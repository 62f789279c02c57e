/*
 * Settings tests around SetActivity, which openSettings reaches from the me tab; each test signs a
 * new user in first. They check the account, version and cache rows and what the rows do,
 * including the language switch that restarts MainActivity. They also check account cancellation
 * and its undo, confirmed through delStatus, and changing the bound phone after a code check on
 * the old one. Finally they check sign-out, after which the me tab and settings show the
 * signed-out state.
 */
package net.valrovex.edr.account;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.language.LanguagesManager;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.DelAccountActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.BindNewPhoneActivity;
import net.valrovex.edr.ui.activity.me.ChangeBindPhoneActivity;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens settings the way a user does: the me tab, then the settings entry, then the
     * SetActivity that started.
     */
    private static SetActivity openSettings(MainActivity from) {
        freshClicks();
        click(from.findViewById(R.id.rb_home_me));
        click(from.findViewById(R.id.fragment_me_set));
        return follow(from, SetActivity.class);
    }

    @Test
    public void settingsShowAccountVersionCache_andWorkTheirRows() throws Exception {
        MainActivity home = firstStartToHome();
        String phone = signInNewUser().get("phone").getAsString();
        // 4096 bytes in the app cache make the cache-size row non-zero before it is cleared.
        File junk = new File(app().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        SetActivity set = openSettings(home);

        waitUntil("phone and WeChat state", () -> text(set, R.id.phone_num_tv).length() > 0);
        // The row masks the middle digits. For 13800001234 it shows 138, then ****, then 1234,
        // giving 138****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(set, R.id.phone_num_tv));
        assertEquals("未绑定", text(set, R.id.wx_bind_tv));
        waitUntil("teen-mode state", () -> "未开启".equals(text(set, R.id.qsnms_status_tv)));
        assertEquals("1.0.0", text(set, R.id.version_name));
        assertNotEquals("0K", text(set, R.id.cache_size_tv));

        // Clearing the cache both resets the row to 0K and deletes the files, so junk.bin is gone.
        click(set.findViewById(R.id.clear_cache_rl));
        assertEquals("0K", text(set, R.id.cache_size_tv));
        assertFalse(junk.exists());

        // No WeChat login can happen here, so the server has nothing to unbind.
        advance(600);
        // The server answers that no WeChat account is bound, and the app shows that answer as a
        // toast.
        click(set.findViewById(R.id.unbind_wx_rl));
        waitUntil("the unbind answer", () -> "尚未绑定微信".equals(ShadowToast.getTextOfLatestToast()));

        // Each agreement row opens AgreementActivity with its own title and its own page on the
        // server.
        click(set.findViewById(R.id.user_agreement_rl));
        AgreementActivity user = follow(set, AgreementActivity.class);
        assertEquals("用户协议", text(user, R.id.title_tv));
        assertEquals(server().baseUrl() + "agreement/user.html",
                shadowOf((WebView) user.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(set.findViewById(R.id.private_agreement_rl));
        AgreementActivity privacy = follow(set, AgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.title_tv));
        assertEquals(server().baseUrl() + "agreement/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The language button sets the app language to Taiwan Chinese, finishes settings, and
        // starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK.
        click(set.findViewById(R.id.activity_set_language_btn));
        assertTrue(LanguagesManager.equalsCountry(LanguagesManager.getAppLanguage(set), Locale.TAIWAN));
        assertTrue(set.isFinishing());
        Intent restart = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Robolectric records started activities without launching them, so the restart intent is
        // started here to see the tabs in the new language.
        MainActivity restarted = start(restart);
        assertTrue(shownTexts(restarted.getWindow().getDecorView()).containsAll(java.util.List.of("精選", "書庫", "排行")));
    }

    @Test
    public void cancellationIsRequestedThenCancelled() {
        MainActivity home = firstStartToHome();
        signInNewUser();
        int uid = (int) SPUtils.get(home, "userId", 0);
        String token = (String) SPUtils.get(home, "token", "");
        SetActivity set = openSettings(home);

        advance(600);
        click(set.findViewById(R.id.user_ancellation_rl));
        DelAccountActivity del = follow(set, DelAccountActivity.class);
        Button zx = del.findViewById(R.id.zx_btn);
        assertEquals("申请注销", zx.getText().toString());
        click(zx);
        // The button text flips once the request has gone through, and the server then reports
        // status 1.
        waitUntil("the request", () -> "取消注销".equals(zx.getText().toString()));
        assertEquals(1, delStatus(uid, token));

        advance(600);
        click(set.findViewById(R.id.user_ancellation_rl));
        // A second page shows the requested state, so its button offers the cancel action.
        // Pressing it finishes the page and sets the server back to 0.
        DelAccountActivity undo = follow(set, DelAccountActivity.class);
        assertEquals("取消注销", text(undo, R.id.zx_btn));
        click(undo.findViewById(R.id.zx_btn));
        waitUntil("the cancel", undo::isFinishing);
        assertEquals("已撤销注销", ShadowToast.getTextOfLatestToast());
        assertEquals(0, delStatus(uid, token));
    }

    /** The server's cancellation state of the account: 1 requested, 0 not. */
    private static int delStatus(int uid, String token) {
        try {
            // Queries the server with a raw connection that sends the user's token in a token
            // header. It returns data.status from the answer, and any IO failure fails the test.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl()
                    + "index.php/cms/app/getDelAccountStatus?uid=" + uid).openConnection();
            c.setRequestProperty("token", token);
            try (java.io.InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                return com.google.gson.JsonParser.parseString(body).getAsJsonObject()
                        .getAsJsonObject("data").get("status").getAsInt();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changePhone_oldPhoneCheckedByCode_thenNewPhoneBound() {
        MainActivity home = firstStartToHome();
        String oldPhone = signInNewUser().get("phone").getAsString();
        SetActivity set = openSettings(home);
        click(set.findViewById(R.id.change_phone_rl));
        ChangeBindPhoneActivity check = follow(set, ChangeBindPhoneActivity.class);

        ((EditText) check.findViewById(R.id.activity_change_bind_phone_phone)).setText(oldPhone);
        click(check.findViewById(R.id.activity_change_bind_phone_get_code));
        waitUntil("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = server().smsCode(oldPhone);
        EditText code = check.findViewById(R.id.activity_change_bind_phone_code);
        // A wrong code comes first: the server refuses it, and ChangeBindPhoneActivity stays open
        // for a second try.
        code.setText(sent.equals("000000") ? "000001" : "000000");
        advance(600);
        click(check.findViewById(R.id.activity_change_bind_phone_btn));
        waitUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server actually sent passes the check, hands over to BindNewPhoneActivity
        // and closes the check screen.
        code.setText(sent);
        click(check.findViewById(R.id.activity_change_bind_phone_btn));
        BindNewPhoneActivity bind = follow(check, BindNewPhoneActivity.class);
        assertTrue(check.isFinishing());

        String newPhone = newPhone();
        ((EditText) bind.findViewById(R.id.activity_bind_new_phone_phone)).setText(newPhone);
        click(bind.findViewById(R.id.activity_bind_new_phone_get_code));
        waitUntil("the new code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.activity_bind_new_phone_code)).setText(server().smsCode(newPhone));
        click(bind.findViewById(R.id.activity_bind_new_phone_btn));
        waitUntil("the bind", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        SetActivity again = openSettings(home);
        // A fresh settings page shows the newly bound phone in the same masked form.
        String masked = newPhone.substring(0, 3) + "****" + newPhone.substring(7);
        waitUntil("the new phone", () -> masked.equals(text(again, R.id.phone_num_tv)));
    }

    @Test
    public void signOutPostsSignOutEvent_meTabSignedOut_settingsHideAccountRows() {
        firstStartToHome();
        String phone = signInNewUser().get("phone").getAsString();
        MainActivity home = start(new Intent(app(), MainActivity.class));
        click(home.findViewById(R.id.rb_home_me));
        View root = home.getWindow().getDecorView();
        waitUntil("the user on the me tab", () -> shownTexts(root).contains("读者" + phone.substring(7)));
        SetActivity set = openSettings(home);

        // Sign-out finishes settings and clears userId and token from preferences at once, before
        // any wait.
        click(set.findViewById(R.id.activity_set_sign_out_rl));
        assertTrue(set.isFinishing());
        assertEquals(0, SPUtils.get(home, "userId", 0));
        assertEquals("", SPUtils.get(home, "token", ""));
        // The me tab falls back to the default name, ID:0, and 0 in the money field.
        waitUntil("the me tab signed out", () -> !shownTexts(root).contains("读者" + phone.substring(7))
                && text(home, R.id.fragment_me_name).equals("读者") && text(home, R.id.fragment_me_id).equals("ID:0")
                && text(home, R.id.fragment_me_money).equals("0"));
        advance(600);
        // Once signed out, the avatar leads to LoginActivity instead of the profile.
        click(home.findViewById(R.id.fragment_me_head_img));
        follow(home, LoginActivity.class);

        SetActivity signedOut = openSettings(home);
        // Once signed out, the sign-out, change-phone and cancellation rows are hidden.
        assertEquals(View.GONE, signedOut.findViewById(R.id.activity_set_sign_out_rl).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.change_phone_rl).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.user_ancellation_rl).getVisibility());
    }
}
