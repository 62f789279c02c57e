package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;

/** Shared steps of the me-tab tests: the home screen's me tab and the bill screen's tabs. */
final class MeFlow {

    private MeFlow() {
    }

    static MainActivity homeOnMeTab() {
        freshClicks();
        MainActivity home = firstStartToHome();
        click(home.findViewById(R.id.rb_home_me));
        return home;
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

}
