package net.valrovex.edr.ui.fragment.novel;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.CarefullyChoseContract;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.CarefullyChosePresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.adapter.carefullychose.ModelAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Featured tab of NovelFragment: the home page modules (css_type 3 to 8 and the ad row) in one
 * list drawn by ModelAdapter. When the load fails or brings nothing, a tap on the notice loads
 * again.
 */
public class CarefullyChoseFragment extends BaseMVPFragment<CarefullyChoseContract.Presenter> implements CarefullyChoseContract.View {

    private static final String TAG = "精选";

    @BindView(R.id.fragment_carefully_chose_rv)
    RecyclerView carefullyRv;
    @BindView(R.id.fragment_carefully_chose_error_rl)
    RelativeLayout errorRl;
    @BindView(R.id.fragment_carefully_chose_error_tv)
    TextView errorTv;

    private ModelAdapter modelAdapter;
    private int uid;
    private String token;
    private String deviceId, toutiaoid, imei;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carefully_chose;
    }

    @Override
    protected CarefullyChoseContract.Presenter bindPresenter() {
        return new CarefullyChosePresenter();
    }

    @Override
    protected void initView() {
        uid = (int) SPUtils.get(getActivity(), "userId", 0);
        token = (String) SPUtils.get(getActivity(), "token", "");
        deviceId = DeviceIdUtil.getDeviceId(getActivity());
        toutiaoid = DeviceIdUtil.getAndroidId(getActivity());
        imei = DeviceIdUtil.getIMEI(getActivity());
        // NovelFragment's pager drops this page's view when the rank tab is shown and makes it
        // again on return, so initView can run more than once for one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        modelAdapter = new ModelAdapter(getActivity());
        modelAdapter.setUid(uid);
        carefullyRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached in showCarefullyBean, once it has a list to count.
        getCarefullyChose();
    }

    private void getCarefullyChose() {
        mPresenter.getCarefullyChoseBean("Bearer " + "YOUR_API_TOKEN", token);
    }

    @Override
    protected void initData() {
        errorRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarefullyChose();
            }
        });
        // Called after a book of a module has been opened.
        modelAdapter.setListener(new ModelAdapter.ModelClickListener() {
            @Override
            public void click(int bookId) {
                clickDataCollect("home_book");
            }
        });
    }

    @Override
    public void showCarefullyBean(List<CarefullyChoseBean> carefullyChoseBeans) {
        // The answer may arrive after the pager dropped the view; the next view loads again.
        if (carefullyRv == null) {
            return;
        }
        if (carefullyChoseBeans != null && carefullyChoseBeans.size() > 0) {
            errorRl.setVisibility(View.GONE);
            carefullyRv.setVisibility(View.VISIBLE);
            modelAdapter.setBeen(carefullyChoseBeans);
            carefullyRv.setAdapter(modelAdapter);
        } else {
            showNotice("暂无内容，点击重试");
        }
    }

    @Override
    public void showCarefullError(Throwable throwable) {
        Log.d(TAG, "showCarefullError: " + throwable);
        if (carefullyRv == null) {
            return;
        }
        showNotice("加载失败，点击重试");
    }

    private void showNotice(String notice) {
        carefullyRv.setVisibility(View.GONE);
        errorTv.setText(notice);
        errorRl.setVisibility(View.VISIBLE);
    }

    //页面点击打点 (the same report NovelFragment makes for its clicks)
    private void clickDataCollect(String clickCode) {
        if (URLConstance.IS_TOUTIAO == 0) {
            String toutiao_click = clickCode + "_toutiao";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, toutiao_click, deviceId, "1.1.1.1", URLConstance.CAREFULLY_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        } else {
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, clickCode, deviceId, "1.1.1.1", URLConstance.CAREFULLY_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        }
    }

    /**
     * Keeps the uid current: ModelAdapter looks up the reading history of this uid when the read
     * button is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        uid = event.getUserId();
        modelAdapter.setUid(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus bus) {
        uid = bus.getUserId();
        token = bus.getToken();
        modelAdapter.setUid(uid);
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
