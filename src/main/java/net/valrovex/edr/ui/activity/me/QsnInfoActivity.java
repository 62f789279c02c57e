/*
 * Shows a list of mode information and an entry control that leads to turning the mode on.
 * initView styles the status bar, registers on EventBus, reads uid and token from SPUtils, reads
 * the isMain extra and asks the presenter for content, which showInfo later fills in. The entry
 * control sends the user to login when uid is 0, or else to QsnOpenCancelActivity with isMain
 * passed on. loginSuccess updates uid and token, so after logging in the same tap goes forward.
 */
package net.valrovex.edr.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.QsnInfoContract;
import net.valrovex.edr.mvp.mode.bean.QsnInfoBean;
import net.valrovex.edr.mvp.presenter.QsnInfoPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.adapter.QsnInfoAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 青少年模式介绍界面
 */
public class QsnInfoActivity extends BaseMVPActivity<QsnInfoContract.Presenter> implements QsnInfoContract.View {

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.open_rl)
    RelativeLayout openRl;

    @BindView(R.id.rv)
    RecyclerView rv;

    private QsnInfoAdapter qsnInfoAdapter;

    private int uid;

    private String token;

    private String TAG = "青少年模式";

    /**
     * Taken from the "isMain" extra, default false, and forwarded unchanged to
     * QsnOpenCancelActivity.
     */
    private boolean isMainIn = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qsn_info;
    }

    @Override
    protected QsnInfoContract.Presenter bindPresenter() {
        return new QsnInfoPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.home_color)
                .statusBarDarkFont(true)
                .init();
        // Pairs with the unregister in onDestroy; loginSuccess depends on this registration.
        EventBus.getDefault().register(this);

        uid = (Integer) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");

        isMainIn = getIntent().getBooleanExtra("isMain", false);

        // Created here but attached to rv only in showInfo, once usable data arrives.
        qsnInfoAdapter = new QsnInfoAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.showQsnInfo();
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        openRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of 0 means no stored user; this screen stays open under login so that
                // loginSuccess can update uid for the next tap.
                if (uid == 0) {
                    Intent intent = new Intent(QsnInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(QsnInfoActivity.this, QsnOpenCancelActivity.class);
                    intent.putExtra("isMain", isMainIn);
                    startActivity(intent);
                    // Closed only on the open path, so going back from QsnOpenCancelActivity does
                    // not return here.
                    finish();
                }
            }
        });
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showInfo(QsnInfoBean qsnInfoBean) {
        // Needs status 1 and a non-empty list; otherwise rv keeps no adapter and shows nothing.
        if (qsnInfoBean.getStatus() == 1 && qsnInfoBean.getData() != null
                && qsnInfoBean.getData().size() > 0) {
            qsnInfoAdapter.setNewData(qsnInfoBean.getData());
            rv.setAdapter(qsnInfoAdapter);
        }
    }

    @Override
    public void showInfoError(Throwable e) {
        // Errors are only logged under TAG; the screen shows no message.
        Log.d(TAG, "showInfoError: " + e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserEventBus userEventBus) {
        uid = userEventBus.getUserId();
        token = userEventBus.getToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
