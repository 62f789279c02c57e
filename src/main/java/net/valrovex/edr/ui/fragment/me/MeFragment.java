/*
 * Shows the user's profile (avatar, name, ID, VIP label, balance) and opens the account screens
 * from it. initView reads cached values from SPUtils and registers on the EventBus. Each onResume
 * either redraws those values when there is no network or calls getUserInfo, which posts the uid
 * and device identifiers to the getuser endpoint and fills the views and cache from the reply.
 * Sign-in, sign-out and payment events change userId and trigger the same request, and onDestroy
 * unregisters from the bus. A userId of 0 is treated throughout as signed out.
 */
package net.valrovex.edr.ui.fragment.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseFragment;
import net.valrovex.edr.mvp.mode.event.PaySuccessEventBus;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.ui.ContributeActivity;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.LxwmActivity;
import net.valrovex.edr.ui.activity.NewsRechargeActivity;
import net.valrovex.edr.ui.activity.UserInfoActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;
import net.valrovex.edr.ui.activity.me.SetActivity;
import net.valrovex.edr.ui.activity.me.SignInActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DataCleanManager;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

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

    @BindView(R.id.fragment_me_lianxi)
    RelativeLayout lxRl;
    @BindView(R.id.fragment_me_chongzhi)
    RelativeLayout reChargeRl;
    @BindView(R.id.fragment_me_chongzhi_btn)
    Button reChargeBtn;
    @BindView(R.id.fragment_me_qiandao)
    RelativeLayout signInRl;
    @BindView(R.id.fragment_me_zhangdan)
    RelativeLayout billRl;
    @BindView(R.id.fragment_me_set)
    ImageView setImg;
    @BindView(R.id.user_contribute_rl)
    RelativeLayout contributeRl;

    /**
     * 0 means signed out: the avatar click then opens login and the ID shows 0. Sign-in and
     * sign-out events replace it, and a server reply with code 1000 resets it to 0.
     */
    private int userId;
    /**
     * Last known profile values. initView seeds name and vip from SPUtils, and each successful
     * getUserInfo overwrites them; vip and money are written back to SPUtils, but name and headUrl
     * are kept in memory only, apart from the headUrl cache entry.
     */
    private String name, vip, headUrl;
    private int money;
    private String token;
    /**
     * Device identifiers from DeviceIdUtil, sent with every profile request as oaid and
     * android_id. They stay empty strings until initView runs.
     */
    private String deviceId = "";
    private String androidid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        deviceId = DeviceIdUtil.getDeviceId(getActivity());
        androidid = DeviceIdUtil.getAndroidId(getActivity());
        // Defaults apply when nothing is cached: userId 0, money 0, and the placeholder name and
        // VIP strings. The Integer casts need the stored values to be integers, or a
        // ClassCastException is thrown.
        userId = (Integer) SPUtils.get(getActivity(), "userId", 0);
        name = (String) SPUtils.get(getActivity(), "userName", "读者");
        money = (Integer) SPUtils.get(getActivity(), "money", 0);
        vip = (String) SPUtils.get(getActivity(), "vip", "无");
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();//当无网络时不从网络中取资源
        // Offline path: redraw from the in-memory values instead of requesting. When userId is 0,
        // the default name, VIP and ID are shown and the balance text is left as it was.
        if (NetworkUtils.getNetWorkInfo(getActivity()) == NetworkUtils.NETWORK_NONE) {
            if (userId == 0) {
                nameTv.setText("读者");
                vipTv.setText("无");
                idTv.setText("ID:" + 0);
            } else {
                nameTv.setText(name);
                vipTv.setText(vip);
                idTv.setText("ID:" + userId);
                moneyTv.setText(money + "");
            }
        } else {
            // Online, every resume issues a new request, so the screen is refreshed each time the
            // fragment comes back to the foreground.
            getUserInfo();
        }

    }

    /**
     * The result arrives asynchronously through the callback. Only status 1, or another status
     * with code 1000, changes anything; any other reply, or a JSON parse error, leaves both the
     * views and the cache unchanged.
     */
    private void getUserInfo() {
        Log.d("我的", "getUserInfo: 1111");
        OkGo.<String>post(URLConstance.getBaseUrl() + "index.php/cms/Api2/getuser")
                .params("uid", userId)
                .params("isIos", 0)
                .params("android_id", androidid)
                .params("oaid", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.d("获取用户信息", "response：" + json);
                        // Detached while the request ran: no views or context left to fill.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt yields 0 when "status" is absent, so a reply without it takes
                            // the else branch.
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                name = jsonObject.optString("uname");
                                vip = jsonObject.optString("vip");
                                headUrl = jsonObject.optString("url");
                                money = jsonObject.optInt("money");
                                // createtime is cached under "createtime" but not shown here;
                                // headUrl is cached under "headUrl".
                                int createTime = jsonObject.optInt("createtime");

                                SPUtils.put(getActivity(), "createtime", createTime);
                                SPUtils.put(getActivity(), "headUrl", headUrl);

                                // optString yields "" for a missing uname, so an absent name also
                                // falls back to the default.
                                if (StringUtils.isEmpty(name)) {
                                    nameTv.setText("读者");
                                } else {
                                    nameTv.setText(name);
                                }

                                // No avatar URL shows the bundled default image. Otherwise the URL
                                // is loaded with 13-pixel rounded corners, using the same default
                                // as placeholder and on error.
                                if (StringUtils.isEmpty(headUrl)) {
                                    Glide.with(getActivity())
                                            .load(R.mipmap.ic_head_defult)
                                            .into(headImg);
                                } else {
                                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(13));
                                    Glide.with(getActivity())
                                            .load(headUrl)
                                            .placeholder(R.mipmap.ic_head_defult)
                                            .error(R.mipmap.ic_head_defult)
                                            .apply(requestOptions)
                                            .into(headImg);
                                }


                                // The ID shown comes from the local userId, not from the reply.
                                if (userId == 0) {
                                    idTv.setText("ID:" + 0);
                                } else {
                                    idTv.setText("ID:" + userId);
                                }

                                // The placeholder VIP value becomes a call-to-action label.
                                // vipTv's click listener checks for exactly this text before it
                                // opens the recharge screen on pos 1.
                                if (vip.equals("无")) {
                                    vipTv.setText("立即开通>");
                                } else {
                                    vipTv.setText(vip);
                                }

                                moneyTv.setText(money + "");
                                // Caching money and vip lets a later offline start show them
                                // through initView and onResume.
                                SPUtils.put(getActivity(),"money",money);
                                SPUtils.put(getActivity(),"vip",vip);
                            } else {
                                // Only code 1000 is handled. It returns the screen to the
                                // signed-out state; any other code leaves everything as it is.
                                int code = jsonObject.optInt("code");
                                if (StringUtils.isEmpty(code + "")) {
                                    return;
                                } else if (1000 == code) {
                                    // Clears the cache, then sets userId to 0 both in memory and
                                    // in SPUtils, so later requests and avatar clicks treat the
                                    // user as signed out.
                                    DataCleanManager.clearAllCache(getContext());
                                    Glide.with(getActivity())
                                            .load(R.mipmap.ic_head_defult)
                                            .into(headImg);

                                    userId = 0;
                                    SPUtils.put(getContext(), "userId", 0);

                                    name = "读者";

                                    nameTv.setText(name);
                                    idTv.setText("ID:" + 0);
                                    vipTv.setText("立即开通>");
                                    moneyTv.setText("0");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Wires the click handlers. Each handler starts its screen only when
     * FastClickUtils.isFastClick() returns true. The recharge button and the recharge row open the
     * same screen. vipRl always opens it with pos 1, but vipTv does so only while it shows the
     * call-to-action label.
     */
    @Override
    protected void initData() {
        //头像
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    // A signed-out user goes to login; a signed-in user goes to the profile
                    // screen.
                    if (userId == 0) {
                        Intent intentUser = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intentUser);
                    } else {
                        Intent intentUser = new Intent(getActivity(), UserInfoActivity.class);
                        startActivity(intentUser);
                    }
                }

            }
        });

        //联系我们
        lxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), LxwmActivity.class);
                    startActivity(intent);
                }

            }
        });

        //充值
        reChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), NewsRechargeActivity.class);
                    startActivity(intent);
                }

            }
        });

        reChargeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), NewsRechargeActivity.class);
                    startActivity(intent);
                }

            }
        });

        //VIP
        vipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    // Compared with the label set by getUserInfo. When the text shows an actual
                    // VIP value, a click on this view does nothing.
                    if (vipTv.getText().toString().equals("立即开通>")) {
                        Intent intent = new Intent(getActivity(), NewsRechargeActivity.class);
                        intent.putExtra("pos", 1);
                        startActivity(intent);
                    }
                }

            }
        });

        vipRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), NewsRechargeActivity.class);
                    intent.putExtra("pos", 1);
                    startActivity(intent);
                }

            }
        });

        //签到
        signInRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                    startActivity(intent);
                }

            }
        });

        //流水
        billRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), BillActivity.class);
                    startActivity(intent);
                }

            }
        });

        //设置
        setImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), SetActivity.class);
                    intent.putExtra("type", "normal");
                    startActivity(intent);
                }

            }
        });

        contributeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), ContributeActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    //注销登入
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent) {
        // Takes whatever userId the event carries and refetches, so the views follow the server's
        // reply for that id, including uid 0.
        userId = signOutEvent.getUserId();
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        // token is stored here, but getUserInfo sends only uid and the device identifiers.
        userId = userEventBus.getUserId();
        token = userEventBus.getToken();
        getUserInfo();
    }

    //支付成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEventBus paySuccessEventBus) {
        // Only status 1 refetches, which updates the balance and VIP label after a payment.
        if (paySuccessEventBus.getStatus() == 1) {
            getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters on destroy, matching the register call in initView. EventBus keeps
        // registered subscribers referenced, so without this the fragment would keep receiving
        // events.
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }

}
