package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.contract.CodeLoginContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.mvp.presenter.CodeLoginPresenter;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;

/** Shared steps of the me-tab tests: the home screen's me tab and a user signed in through the app's login code. */
final class MeFlow {

    private MeFlow() {
    }

    static MainActivity homeOnMeTab() {
        freshClicks();
        MainActivity home = firstStartToHome();
        click(home.findViewById(R.id.rb_home_me));
        return home;
    }

    /**
     * Signs a user in as from the me tab: the avatar opens the login screen, which takes the server's answer to an
     * SMS-code login (the app's CodeLoginPresenter) and stores the session.
     */
    static UserBean signIn(MainActivity home, String phone) {
        advance(600);
        click(home.findViewById(R.id.fragment_me_head_img));
        LoginActivity login = follow(home, LoginActivity.class);
        UserBean bean = codeLogin(phone);
        login.showFastResult(bean);
        return bean;
    }

    static UserBean codeLogin(String phone) {
        CodeLoginPresenter presenter = new CodeLoginPresenter();
        Object[] got = new Object[2];
        presenter.attachView(new CodeLoginContract.View() {
            @Override
            public void showSmsCode(StatusBean statusBean) {
                got[0] = statusBean;
            }

            @Override
            public void showCodeLogin(UserBean userBean) {
                got[1] = userBean;
            }

            @Override
            public void showCodeLoginError(Throwable throwable) {
                got[1] = throwable;
            }

            @Override
            public void showError() {
            }

            @Override
            public void complete() {
            }
        });
        presenter.getSMSCode(phone);
        waitUntil("the SMS code", () -> got[0] != null);
        presenter.codeLogin("Bearer", 1, phone, 1, server().smsCode(phone), 0, 0);
        waitUntil("the login answer", () -> got[1] != null);
        presenter.detachView();
        if (!(got[1] instanceof UserBean)) {
            throw new AssertionError("login failed: " + got[1]);
        }
        return (UserBean) got[1];
    }

    /** One of the server's answers, fetched directly (setup and comparison). */
    static JsonObject api(String pathAndQuery) {
        return serverJson("index.php/cms/" + pathAndQuery);
    }

    /** The next screen the activity started, passing over permission prompts and results. */
    static Intent nextIntent(Activity from) {
        Intent intent = nextScreen(from);
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return intent;
    }

    /** Shows the bill screen's tab and answers the view of its fragment. */
    static View billTab(BillActivity bill, int position) {
        ViewPager pager = bill.findViewById(R.id.activity_bill_vp);
        pager.setCurrentItem(position);
        advance(100);
        Fragment fragment = bill.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_bill_vp + ":" + position);
        if (fragment == null || fragment.getView() == null) {
            throw new AssertionError("no tab " + position);
        }
        return fragment.getView();
    }

    /** The texts shown under the view once the screen has been laid out. */
    static List<String> shown(View view) {
        advance(50);
        return shownTexts(view);
    }

}
