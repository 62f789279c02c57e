/*
 * Shows two recharge pages in a swipeable pager, built by MoneyReChargeFragment and
 * VipReChargeFragment, each given the bookId from the launching intent. initView reads the intent
 * extras, fills the fragments list and attaches the adapter. The inner adapter reads that same
 * list, so the list must be filled before setAdapter. The "pos" extra chooses which page is shown
 * first, and initData only wires the back arrow to finish the screen.
 */
package net.valrovex.edr.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.NewsRechargeContract;
import net.valrovex.edr.mvp.presenter.NewsRechargePresenter;
import net.valrovex.edr.ui.fragment.recharege.MoneyReChargeFragment;
import net.valrovex.edr.ui.fragment.recharege.VipReChargeFragment;

public class NewsRechargeActivity extends BaseMVPActivity<NewsRechargeContract.Presenter> implements NewsRechargeContract.View{

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.vp)
    ViewPager vp;

    private int bookId, pos;
    private List<Fragment> fragments;

    private RechargePageAdapter rechargePageAdapter;

    private String TAG = "新版充值";
    @Override
    protected NewsRechargeContract.Presenter bindPresenter() {
        return new NewsRechargePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras fall back to 0 when the intent lacks them, so a missing bookId reaches the
        // fragments as 0.
        bookId = getIntent().getIntExtra("bookId", 0);
        pos =  getIntent().getIntExtra("pos", 0);
        fragments = new ArrayList<>();
        fragments.add(MoneyReChargeFragment.newInstance(bookId));
        fragments.add(VipReChargeFragment.newInstance(bookId));
        rechargePageAdapter = new RechargePageAdapter(getSupportFragmentManager());
        vp.setAdapter(rechargePageAdapter);
        // A limit of 3 is more than the two pages, so once created neither fragment is torn down
        // while the user swipes.
        vp.setOffscreenPageLimit(3);
        // Only pos 1 opens the second page; any other value, including the default 0, leaves the
        // pager on the first page.
        if (pos == 1){
            vp.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_recharge;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Non-static inner class, so getItem and getCount read the activity's fragments list directly;
     * the pager's page count is that list's size, here 2.
     */
    private  class RechargePageAdapter extends FragmentPagerAdapter {



        public RechargePageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public RechargePageAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Every page returns the same title, whatever its position.
            return "充值";
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 0.9 of the pager's width, so part of the next page stays visible
            // beside the current one.
            return 0.9f;
        }

    }

}
