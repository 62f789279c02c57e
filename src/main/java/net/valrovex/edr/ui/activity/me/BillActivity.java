/*
 * Shows the bill screen as three swipeable tabs, each a record fragment built for the stored user
 * id. initView reads the id, registers with EventBus, builds the fragment list and title array,
 * and hands both to the inner adapter and to SlidingTabLayout. initData then wires the back
 * control. The two subscriber methods only overwrite uid when a sign-out or login event arrives,
 * and onDestroy unregisters so the bus stops holding the activity.
 */
package net.valrovex.edr.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.ui.fragment.me.PayRecordFragment;
import net.valrovex.edr.ui.fragment.me.ReChargeRecordFragment;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillActivity extends BaseActivity {

    @BindView(R.id.activity_bill_tab)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.activity_bill_vp)
    ViewPager viewPager;

    @BindView(R.id.activity_bill_back)
    RelativeLayout backRl;

    /**
     * Pager adapter that reads titles and fragments straight from the outer fields, so both must
     * be filled before setAdapter runs.
     */
    private BillAdapter adapter;

    private String[] titles;
    private ArrayList<Fragment> fragments;

    private String rechargeTitle;
    private String subscribeTitle;
    private String signInTitle;

    /**
     * Read once in initView, with 0 as the fallback; afterwards only the two event handlers change
     * it.
     */
    private int uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 0 is passed as the fallback and the result is cast to Integer, so the stored "userId"
        // value must be an int.
        uid = (Integer) SPUtils.get(this, "userId", 0);
        // Pairs with the unregister in onDestroy; without this call the two @Subscribe methods
        // never receive events.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();

        // List order fixes page order: index 0 is the pay-record fragment, and indexes 1 and 2 are
        // recharge-record fragments that differ only in the second argument, 1 or 2.
        fragments.add(PayRecordFragment.newInstance(uid));
        fragments.add(ReChargeRecordFragment.newInstance(uid, 1));
        fragments.add(ReChargeRecordFragment.newInstance(uid, 2));

        rechargeTitle = getResources().getString(R.string.czjl);
        subscribeTitle = getResources().getString(R.string.dyjl);
        signInTitle = "签到记录";

        // Titles are set by index, not by field order: position 0 gets subscribeTitle and
        // position 1 gets rechargeTitle. The array length must match fragments.size(), or
        // getPageTitle goes out of bounds.
        titles = new String[3];
        titles[1] = rechargeTitle;
        titles[0] = subscribeTitle;
        titles[2] = signInTitle;

        adapter = new BillAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The tab strip gets the same titles and fragments as the pager, so three titles give
        // three tabs over the three pages.
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments);
        slidingTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initData() {
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registers a listener on the pager; each of its three callbacks has an empty body.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on the main thread and only replaces the uid field; the fragments created in initView
     * are not rebuilt here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent) {
        uid = signOutEvent.getUserId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus userEventBus) {
        uid = userEventBus.getUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page count is fragments.size(), and title and fragment share the same index, which runs from
     * 0 to 2 here.
     */
    private class BillAdapter extends FragmentPagerAdapter {

        public BillAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public BillAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
