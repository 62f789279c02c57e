/*
 * Shows the current user's name, id, VIP state, balance and avatar, with a button that opens
 * SetActivity. initView reads cached values from SPUtils and registers with EventBus. onResume
 * shows those cached values when there is no network; otherwise it calls getUserInfo, which posts
 * userId and the device identifiers and writes the JSON reply into the views and the cache. The
 * sign-out and login events replace userId and fetch again, and onDestroy unregisters.
 */
package net.valrovex.edr.ui.fragment.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.QsnMeContract;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.QsnMePresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QsnMeFragment extends BaseMVPFragment<QsnMeContract.Presenter> implements QsnMeContract.View {
    @BindView(R.id.fragment_me_head_img)
    ImageView headImg;
    @BindView(R.id.fragment_me_name)
    TextView nameTv;
    @BindView(R.id.fragment_me_id)
    TextView idTv;
    @BindView(R.id.vip_rl)
    RelativeLayout vipRl;
    @BindView(R.id.fragment_me_vip)
    TextView vipTv;
    @BindView(R.id.fragment_me_money)
    TextView moneyTv;
    @BindView(R.id.fragment_me_set)
    ImageView setImg;
    /**
     * 0 means nobody is signed in; onResume and getUserInfo then show placeholder text instead of
     * a cached id.
     */
    private int userId;
    private String name;
    private int money;
    private String vip;
    private String headUrl;
    private String token;
    /**
     * Both start empty and are filled in initView before any request, then sent as oaid and
     * android_id.
     */
    private String deviceId = "";
    private String androidid = "";


    @Override
    protected QsnMeContract.Presenter bindPresenter() {
        return new QsnMePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qsn_me;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).init();
        deviceId = DeviceIdUtil.getDeviceId(getActivity());
        androidid = DeviceIdUtil.getAndroidId(getActivity());
        // Cached values with signed-out defaults. Each cast has to match the type stored under its
        // key; getUserInfo writes money as an int and vip as a String.
        userId = (int) SPUtils.get(getActivity(), "userId", 0);
        name = (String) SPUtils.get(getActivity(), "userName", "读者");
        money = (int) SPUtils.get(getActivity(), "money", 0);
        vip = (String) SPUtils.get(getActivity(), "vip", "无");
        // Pairs with the unregister in onDestroy; the two subscribers below only receive events
        // between them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, show the values cached in initView. With userId 0 the balance text is left as
        // the layout set it.
        if (NetworkUtils.getNetWorkInfo(getActivity()) == NetworkUtils.NETWORK_NONE) {
            if (userId == 0) {
                nameTv.setText("读者");
                vipTv.setText("无");
                idTv.setText("ID:0");
            } else {
                nameTv.setText(name);
                vipTv.setText(vip);
                idTv.setText("ID:"+userId);
                moneyTv.setText(money + "");
            }
        } else {
            getUserInfo();
        }
    }

    @Override
    protected void initData() {
        setImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SetActivity.class);
                intent.putExtra("type", "qsn");
                startActivity(intent);
            }
        });
    }

    private void getUserInfo() {
        // Posts the current userId and both device identifiers as form params, with isIos fixed at
        // 0. Only a successful reply is handled here.
        OkGo.<String>post(URLConstance.getBaseUrl() + "index.php/cms/Api2/getuser")
                .params("uid", userId)
                .params("isIos", 0)
                .params("android_id", androidid)
                .params("oaid", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("获取用户信息", "response：" + response.body());
                        // Detached while the request ran: no views or context left to fill.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The opt methods return an empty string or 0 for missing keys rather
                            // than throwing. Only unparsable JSON reaches the catch, and vip is
                            // never null for the equals below.
                            name = jsonObject.optString("uname");
                            vip = jsonObject.optString("vip");
                            headUrl = jsonObject.optString("url");
                            money = jsonObject.optInt("money");
                            if (StringUtils.isEmpty(name)) {
                                nameTv.setText("读者");
                            } else {
                                nameTv.setText(name);
                            }
                            if (StringUtils.isEmpty(headUrl)) {
                                // No avatar url, so show the bundled default head image.
                                Glide.with(getActivity()).load(R.mipmap.ic_head_defult).into(headImg);
                            } else {
                                ImgLoadingUtils.loadingImg(getActivity(), headUrl, headImg, 13);
                            }
                            if (userId == 0) {
                                idTv.setText("ID:0");
                            } else {
                                idTv.setText("ID:"+userId + "");
                            }
                            // The cached default '无' and the same value from the server are both
                            // shown as '暂未开通'.
                            if (vip.equals("无")) {
                                vipTv.setText("暂未开通");
                            } else {
                                vipTv.setText(vip);
                            }

                            moneyTv.setText(money + "");

                            // Only money and vip are cached back. The offline branch in onResume
                            // therefore shows the last fetched balance and VIP, while the name
                            // comes from whatever was cached before.
                            SPUtils.put(getActivity(), "money", money);
                            SPUtils.put(getActivity(), "vip", vip);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Runs on the main thread, so views can be touched; the id from the event replaces userId
     * before the refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event){
        userId = event.getUserId();
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus event){
        userId = event.getUserId();
        token = event.getToken();
        getUserInfo();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the destroyed fragment and still call its subscribers.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

}
