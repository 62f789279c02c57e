/*
 * Hosts the home novel screen: a ViewPager of CarefullyChoseFragment, StackRoomFragment and
 * RankFragment tied to a sliding tab bar, plus a search button. initView loads the stored user id,
 * device identifiers and last-seen count, builds the pages and titles, and registers with
 * EventBus. initData then wires the search click and the tab text sizing. DayRecommendNumEvent
 * drives a count badge on the second tab, and UserEventBus keeps userId current for click
 * reporting until onDestroy unregisters.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.NovelContract;
import net.valrovex.edr.mvp.mode.event.DayRecommendNumEvent;
import net.valrovex.edr.mvp.presenter.NovelPresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.SearchActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelFragment extends BaseMVPFragment<NovelContract.Presenter> implements NovelContract.View {

    private static final String TAG = "主页小说";

    @BindView(R.id.fragment_novel_tab)
    SlidingTabLayout novelTabLayout;
    @BindView(R.id.fragment_novel_vp)
    ViewPager novelVp;
    @BindView(R.id.fragment_novel_search)
    ImageView novelSearchImg;

    /**
     * Pages in tab order; each index here must match titles and the badge index 1 used in
     * dayRecommendNum.
     */
    private ArrayList<Fragment> fragments;


    private NovelPagerAdapter adapter;
    /**
     * Last recommend count seen, loaded from and saved to SPUtils under "size"; -1 marks that none
     * has been stored yet.
     */
    private int size;
    /**
     * Sent with every click report and replaced whenever a UserEventBus event arrives.
     */
    private int userId;
    /**
     * Device identifiers read once in initView and passed to dataCollect; toutiaoid is MD5-hashed
     * before it is sent.
     */
    private String deviceId,toutiaoid,imei;

    private String[] titles;
    //tab标题
    private String jxTitle, stackRoomTitle, rankTitle,mrtjTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novel;
    }

    @Override
    protected NovelContract.Presenter bindPresenter() {
        return new NovelPresenter();
    }

    @Override
    protected void initView() {
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        deviceId = DeviceIdUtil.getDeviceId(getActivity());
        toutiaoid = DeviceIdUtil.getAndroidId(getActivity());
        imei = DeviceIdUtil.getIMEI(getActivity());
        // Subscribes dayRecommendNum and userLoginEventBus; this is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        fragments.add(new CarefullyChoseFragment());
        fragments.add(new StackRoomFragment());
        fragments.add(new RankFragment());
        // -1 is passed as the default so a first run can be told apart from a stored count.
        size = (int) SPUtils.get(getActivity(), "size", -1);
        jxTitle = getResources().getString(R.string.jx);
        stackRoomTitle = getResources().getString(R.string.sk);
        rankTitle = getResources().getString(R.string.ph);
        // Three titles, one per page in fragments; getPageTitle reads them by the same index.
        this.titles = new String[3];
        this.titles[0] = jxTitle;
        this.titles[1] = stackRoomTitle;
        this.titles[2] = rankTitle;
        //ViewPager绑定适配器
        adapter = new NovelPagerAdapter(getActivity().getSupportFragmentManager());
        novelVp.setAdapter(adapter);
        //关联ViewPager
        novelTabLayout.setViewPager(novelVp, titles, getActivity(), fragments);
        // The selected tab's title is 18 and the others 15; onPageSelected keeps that rule on
        // later swipes, so the first page gets its larger size here.
        novelTabLayout.getTitleView(0).setTextSize(18);
        novelTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initData() {
        novelSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                clickDataCollect("home_search");
            }
        });

        novelVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every title to 15 before enlarging the new one, so exactly one tab shows
                // the larger size.
                for (int i = 0, length = titles.length; i < length; i++) {
                    novelTabLayout.getTitleView(i).setTextSize(15);
                }
                novelTabLayout.getTitleView(position).setTextSize(18);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dayRecommendNum(DayRecommendNumEvent event) {
        int num = event.getNum();

        // The badge on tab 1 shows how many items appeared since the stored count; an equal count
        // hides it.
        if (num != size) {
            // 首次打开APP时，显示全部的内容
            if (size == -1) {
                // First run: for example, num 12 with no stored count shows 12 and stores 12.
                novelTabLayout.showMsg(1, num);
                SPUtils.put(getActivity(), "size", num);
            } else {
                // 显示当前的数目和以前的数目相减的数值
                novelTabLayout.showMsg(1, num - size);
                // Later runs show the difference: with 12 stored and num 15 the badge shows 3,
                // then 15 replaces the stored value.
                SPUtils.remove(getActivity(), "size");
                SPUtils.put(getActivity(), "size", num);
            }
            // Keeps the in-memory copy equal to the stored one, so a repeat event with the same
            // num hides the badge.
            size = num;
            novelTabLayout.setMsgMargin(1, 15, 10);
            // getMsgView may return null, so the red background is applied only when a view
            // exists.
            MsgView msgView = novelTabLayout.getMsgView(1);
            if (msgView != null) {
                msgView.setBackgroundColor(Color.parseColor("#FFFF0000"));
            }
        } else {
            novelTabLayout.hideMsg(1);
        }
    }

    //页面点击打点
    private void clickDataCollect(String clickCode) {
        /** 头条切量*/
        if (URLConstance.IS_TOUTIAO == 0){
            // When IS_TOUTIAO is 0 the click code gets a "_toutiao" suffix, so "home_search"
            // becomes "home_search_toutiao"; otherwise it is sent unchanged.
            String toutiao_click = clickCode + "_toutiao";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, toutiao_click, deviceId, "1.1.1.1", URLConstance.CAREFULLY_PAGECODE, userId, MD5Utils.strToMd5By32(toutiaoid),imei);
        }else{
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, clickCode, deviceId, "1.1.1.1", URLConstance.CAREFULLY_PAGECODE, userId, MD5Utils.strToMd5By32(toutiaoid),imei);
        }
    }

    /**
     * 小说的适配器，用于加载ViewPager，
     */
    private class NovelPagerAdapter extends FragmentPagerAdapter {


        /**
         * Pages come from the enclosing fragment's fragments list and titles array, so both must
         * be filled before the adapter is set on the ViewPager.
         */
        public NovelPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public NovelPagerAdapter(@NonNull FragmentManager fm, int behavior) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus bus) {
        // Only userId is taken from the login event; later click reports use the new value.
        userId = bus.getUserId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {

    }

}
