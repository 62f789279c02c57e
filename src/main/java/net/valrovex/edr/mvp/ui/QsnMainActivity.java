/*
 * Hosts two tabs, a novel page and a me page, as fragments stacked in one container and switched
 * by showing one and hiding the other. initView runs initFragment, which either creates both
 * fragments and adds them under the tags "0" and "1" or, on recreation, looks them up by those
 * tags, then shows index 0. initData wires each radio button to showFragment with its index in
 * mFragments, so the list order and the tags must stay in step. The back key is taken over by a
 * two-press exit within two seconds.
 */
package net.valrovex.edr.mvp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;
import net.valrovex.edr.ui.fragment.me.QsnMeFragment;
import net.valrovex.edr.ui.fragment.novel.QsnNovelFragment;

public class QsnMainActivity extends BaseActivity{

    /**
     * These view fields are set by QsnMainActivity_ViewBinding; they are null before binding and
     * again after unbind.
     */
    @BindView(R.id.rb_home_novel)
    RadioButton novelTab;
    @BindView(R.id.rb_home_me)
    RadioButton meTab;
    @BindView(R.id.tabs_rg)
    RadioGroup homeTab;

    /**
     * Index 0 holds the novel fragment and index 1 the me fragment; the positions passed to
     * changeFragment and the tags "0" and "1" both refer to these indexes.
     */
    private List<Fragment> mFragments;
    private FragmentManager fragmentManager;
    private QsnNovelFragment novelFragment;
    private QsnMeFragment meFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        initFragment(savedInstanceState);
        // Both branches check the novel tab, which matches the fragment that initFragment shows
        // first.
        if (savedInstanceState != null) {
            novelTab.setChecked(true);
        }else {
            novelTab.setChecked(true);
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        // On a recreation the fragment manager has restored both fragments under their tags.
        novelFragment = savedInstanceState == null ? new QsnNovelFragment() : (QsnNovelFragment) getSupportFragmentManager().findFragmentByTag("0");
        meFragment = savedInstanceState == null ? new QsnMeFragment() : (QsnMeFragment) getSupportFragmentManager().findFragmentByTag("1");

        mFragments.add(novelFragment);
        mFragments.add(meFragment);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments are added only when there is no saved state, so a recreated activity does not
        // add a second copy of each fragment on top of the restored ones.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.fragment_container,mFragments.get(0),"0")
                    .add(R.id.fragment_container,mFragments.get(1),"1");
        }
        // This runs on both paths, so after recreation the novel page is shown again whichever tab
        // was visible before.
        fragmentTransaction.show(mFragments.get(0)).hide(mFragments.get(1))
                .commit();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Checks the novel tab again after the framework restores view state, so the checked tab
        // agrees with the novel fragment that initFragment showed.
        super.onRestoreInstanceState(savedInstanceState);
        novelTab.setChecked(true);
    }

    @Override
    protected void initData() {
        novelTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(0);
            }
        });
        meTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFragment(1);
            }
        });
    }

    /**
     * Only positions 0 and 1 do anything; any other value falls through the switch and changes
     * nothing.
     */
    private void changeFragment(int position) {
        switch (position){
            case 0:
                showFragment(position);
                break;
            case 1:
                showFragment(position);
                break;
        }
    }

    private void showFragment(int position) {
        // Hides both fragments and then shows the chosen one in the same transaction, so exactly
        // one page is visible whichever one was shown before.
        fragmentManager.beginTransaction()
                .hide(mFragments.get(0))
                .hide(mFragments.get(1))
                .show(mFragments.get(position))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qsn_main;
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; the starting value 0
     * makes the first press always show it.
     */
    long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key keeps the default back handling from running, so exit()
        // alone decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the second press
        // finishes the activity and ends the process; a second press at 12,500 ms would be 2,500
        // ms later, show the toast again and restart the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
