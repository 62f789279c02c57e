package net.valrovex.edr.account;

import static net.valrovex.edr.AppDriver.*;

import android.widget.EditText;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.CodeLoginActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/** Test helper for the account tests: new phone numbers, and signing in as a user does. */
final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger(new SecureRandom().nextInt(90_000_000));

    private Accounts() {
    }

    /** A phone number no other test in this JVM has used (the server lives as long as the JVM). */
    static String newPhone() {
        return "139" + String.format("%08d", NEXT.incrementAndGet());
    }

    /** From the home screen: me tab, avatar, login screen, code login with the code the server sent. */
    static String signIn(MainActivity home) {
        freshClicks();
        click(home.findViewById(R.id.rb_home_me));
        click(home.findViewById(R.id.fragment_me_head_img));
        LoginActivity login = follow(home, LoginActivity.class);
        click(login.findViewById(R.id.activity_login_code));
        CodeLoginActivity code = follow(login, CodeLoginActivity.class);
        return codeLogin(code);
    }

    static String codeLogin(CodeLoginActivity code) {
        String phone = newPhone();
        ((EditText) code.findViewById(R.id.activity_code_login_phone)).setText(phone);
        click(code.findViewById(R.id.activity_code_login_get_code));
        waitUntil("the SMS code", () -> server().smsCode(phone) != null);
        ((EditText) code.findViewById(R.id.activity_code_login_code)).setText(server().smsCode(phone));
        click(code.findViewById(R.id.activity_code_login_btn));
        waitUntil("the login", code::isFinishing);
        return phone;
    }
}
