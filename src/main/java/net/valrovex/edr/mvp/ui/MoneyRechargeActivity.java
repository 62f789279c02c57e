/*
 * Shows the user's balance and up to three recharge products, lets the user pick one product and
 * one payment channel, and starts a WeChat or Alipay payment for it. initView reads the user id,
 * token, optional bookId and device identifiers, registers on EventBus and asks the presenter for
 * the product list. showRechargeList fills the three fixed slots and keeps the list that getGoodId
 * and getMoney later index by slot. The pay button asks the presenter for an order: showAliPayMsg
 * runs the Alipay task on a worker thread and posts its result back through mHandler, while
 * showWxPayMsg hands a request to the WeChat API and learns of success later through an EventBus
 * event. Page and click events are reported through the presenter, with names built from the
 * amount, bookId and the IS_TOUTIAO flag.
 */
package net.valrovex.edr.mvp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.MoneyRechargeContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.PayResult;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.mode.event.WxPaySuccessEvent;
import net.valrovex.edr.mvp.presenter.MoneyRechargePresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.PaySuccessActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class MoneyRechargeActivity extends BaseMVPActivity<MoneyRechargeContract.Presenter> implements MoneyRechargeContract.View {


    /**
     * Slot one of three fixed product slots, each with a name, amount, js text, discount badge and
     * radio button. Slot n shows the product at list index n-1, and its radio button decides which
     * index getGoodId and getMoney read.
     */
    @BindView(R.id.money_recharge_money)
    TextView moneyTv;
    @BindView(R.id.money_one_rl)
    RelativeLayout moneyOneRl;
    @BindView(R.id.money_one_name)
    TextView moneyOneName;
    @BindView(R.id.money_one_money)
    TextView moneyOneMoney;
    @BindView(R.id.money_one_js)
    TextView moneyOneJs;
    @BindView(R.id.money_one_discount_rl)
    RelativeLayout moneyOneDiscountRl;
    @BindView(R.id.money_one_discount)
    TextView moneyOneDiscount;
    @BindView(R.id.money_one_rbtn)
    RadioButton moneyOneRBtn;
    @BindView(R.id.money_two_rl)
    RelativeLayout moneyTwoRl;
    @BindView(R.id.money_two_name)
    TextView moneyTwoName;
    @BindView(R.id.money_two_money)
    TextView moneyTwoMoney;
    @BindView(R.id.money_two_js)
    TextView moneyTwoJs;
    @BindView(R.id.money_two_discount_rl)
    RelativeLayout moneyTwoDiscountRl;
    @BindView(R.id.money_two_discount)
    TextView moneyTwoDiscount;
    @BindView(R.id.money_two_rbtn)
    RadioButton moneyTwoRBtn;
    @BindView(R.id.money_three_rl)
    RelativeLayout moneyThreeRl;
    @BindView(R.id.money_three_name)
    TextView moneyThreeName;
    @BindView(R.id.money_three_money)
    TextView moneyThreeMoney;
    @BindView(R.id.money_three_js)
    TextView moneyThreeJs;
    @BindView(R.id.money_three_discount_rl)
    RelativeLayout moneyThreeDiscountRl;
    @BindView(R.id.money_three_discount)
    TextView moneyThreeDiscount;
    @BindView(R.id.money_three_rbtn)
    RadioButton moneyThreeRBtn;

    /**
     * The normal and check images of each channel work as pairs. Tapping a channel row shows that
     * channel's check image and the other channel's normal image.
     */
    @BindView(R.id.money_wx_nomal)
    ImageView wxNormalImg;
    @BindView(R.id.money_wx_check)
    ImageView wxCheckImg;
    @BindView(R.id.money_ali_nomal)
    ImageView aliNormalImg;
    @BindView(R.id.money_ali_check)
    ImageView aliCheckImg;
    /**
     * Starts grey and unclickable in initView and is only enabled once a channel row is tapped, so
     * a click always has a channel flag set.
     */
    @BindView(R.id.money_pay_btn)
    Button payBtn;

    @BindView(R.id.type_rv)
    RecyclerView typeRv;

    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.ali_rl)
    RelativeLayout aliRl;

    /**
     * The message what-code the Alipay worker thread uses to post its result map; mHandler acts
     * only on this code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private LoadingDialog dialog;
    /**
     * uid 0 means no logged-in user, and the pay button then opens the login screen instead.
     * goodId keeps the last id resolved by getGoodId and starts at 0.
     */
    private int uid, type, goodId;
    private String token, deviceId, toutiaoid, imei;
    /**
     * Cached by getMoney and starts at 0.0. When no slot is checked, or the list is too short for
     * the checked slot, getMoney returns whatever value was cached before.
     */
    private double showMoney;
    /**
     * Starts empty so the index checks in getGoodId and getMoney have a list to test before the
     * server answers; showRechargeList replaces it with the server's product list.
     */
    private List<RechargeListBean.DataBean.ProductBean> moneyGoodList;
    /**
     * After a channel row is tapped, exactly one of wxPay and aliPay is 1; both stay 0 until then.
     * bbPay is reset to 0 on every channel tap.
     */
    private int wxPay, aliPay, bbPay;  //wxPay:0 未选中 wxPay=1 选中; aliPay:0 未选中 aliPay=1 选中
    //从书籍进入时为书籍id，否则为0
    private int bookId;


    /**
     * Matched in onRequestPermissionsResult to pick out the answer to requestPermission's request.
     */
    private final static int PERMISSIONS_REQUEST_CODE = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_recharge;
    }

    @Override
    protected MoneyRechargeContract.Presenter bindPresenter() {
        return new MoneyRechargePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults are 0 and an empty token when nothing is stored, which leaves the screen in the
        // logged-out state until a UserEventBus event arrives.
        uid = (int) SPUtils.get(MoneyRechargeActivity.this, "userId", 0);
        token = (String) SPUtils.get(MoneyRechargeActivity.this, "token", "");
        // 0 when the screen was not opened from a book; every event name below branches on this
        // value.
        bookId = getIntent().getIntExtra("bookId",0);
        // These three identifiers are passed with every dataCollect call; toutiaoid is hashed with
        // MD5Utils.strToMd5By32 at each call, not here.
        deviceId=DeviceIdUtil.getDeviceId(MoneyRechargeActivity.this);
        toutiaoid = DeviceIdUtil.getAndroidId(MoneyRechargeActivity.this);
        imei = DeviceIdUtil.getIMEI(MoneyRechargeActivity.this);
        moneyGoodList = new ArrayList<>();
        //订阅登录、退出登录及微信支付结果通知
        EventBus.getDefault().register(this);

        // Disabled look and no clicks until a payment channel is chosen in setBtnStatus.
        payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_no_pay_btn));
        payBtn.setClickable(false);

        dialog = new LoadingDialog(MoneyRechargeActivity.this);
        // Without a network only a toast is shown and no list is requested, so the slots keep
        // their layout defaults and moneyGoodList stays empty.
        if (NetworkUtils.getNetWorkInfo(MoneyRechargeActivity.this) == NetworkUtils.NETWORK_NONE) {
            Toast.makeText(MoneyRechargeActivity.this, "网络连接断开", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed only in showRechargeList or showGoodError, one of which must
            // follow the list request.
            dialog.show();
            //获取充值列表
            mPresenter.getRechargeList(uid, 1);
        }

    }

    @Override
    protected void initData() {
        // Wires the slot and channel listeners before the pay listener, so the flags the pay click
        // reads are set only by those listeners.
        setBtnStatus();

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is read at click time, so a login or sign-out event received while the
                // screen is open changes what this click does.
                if (uid == 0) {
                    Intent intent = new Intent(MoneyRechargeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Alipay is tested before WeChat, but the channel listeners keep the two flags
                    // exclusive, so only one branch can run. Example with a checked slot whose
                    // showmoney is 30.0: the event is "charge_money30.0_ali", or
                    // "charge_money30.0_bookId_12_ali" when bookId is 12; clickDataCollect may add
                    // "_toutiao".
                    if (aliPay == 1) {
                        // The order request only starts here; the order string comes back
                        // asynchronously in showAliPayMsg, so the click event is logged before any
                        // payment happens.
                        zfbPay(getGoodId());
                        if (bookId==0){
                            String eventName="charge_money"+getMoney()+"_ali";
                            clickDataCollect(eventName);
                        }else {
                            String eventName="charge_money"+getMoney()+"_bookId_"+bookId+"_ali";
                            clickDataCollect(eventName);
                        }

                    } else if (wxPay == 1) {
                        // The WeChat order comes back asynchronously in showWxPayMsg, and the
                        // event name follows the same pattern as the Alipay branch with a "_wx"
                        // suffix.
                        wXPay(getGoodId());
                        if (bookId==0){
                            String eventName="charge_money"+getMoney()+"_wx";
                            clickDataCollect(eventName);
                        }else {
                            String eventName="charge_money"+getMoney()+"_bookId_"+bookId+"_wx";
                            clickDataCollect(eventName);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the current uid, token and bookId with product id k; the presenter's answer arrives in
     * showWxPayMsg.
     */
    private void wXPay(int k) {
        mPresenter.wxPay(uid, k, token,bookId);
    }

    /**
     * Same request shape as wXPay, answered through showAliPayMsg.
     */
    private void zfbPay(int k) {
        mPresenter.aliPay(uid, k, token,bookId);
    }

    /**
     * Tests the slot radio buttons in order one to three and reads the id at the matching list
     * index, but only when the list is long enough and that entry is non-null. Example: with slot
     * two checked and a list of two products, it returns the second product's id; with slot two
     * checked and a list of one, it returns the previous goodId.
     */
    private int getGoodId() {
        if (moneyOneRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 0 && moneyGoodList.get(0) != null) {
                goodId = moneyGoodList.get(0).getId();
            }
        } else if (moneyTwoRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 1 && moneyGoodList.get(1) != null) {
                goodId = moneyGoodList.get(1).getId();
            }
        } else if (moneyThreeRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 2 && moneyGoodList.get(2) != null) {
                goodId = moneyGoodList.get(2).getId();
            }
        }
        return goodId;
    }

    /**
     * Mirrors getGoodId but reads showmoney. It feeds only event names, so the amount logged is
     * the slot checked at the moment of the call.
     */
    private double getMoney() {
        if (moneyOneRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 0 && moneyGoodList.get(0) != null) {
                showMoney = moneyGoodList.get(0).getShowmoney();
            }
        } else if (moneyTwoRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 1 && moneyGoodList.get(1) != null) {
                showMoney = moneyGoodList.get(1).getShowmoney();
            }
        } else if (moneyThreeRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 2 && moneyGoodList.get(2) != null) {
                showMoney = moneyGoodList.get(2).getShowmoney();
            }
        }
        return showMoney;
    }

    /**
     * Each slot listener checks its own radio button and clears the other two, so at most one slot
     * is selected and getGoodId and getMoney see a single choice.
     */
    private void setBtnStatus() {

        moneyOneRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyOneRBtn.setChecked(true);
                moneyTwoRBtn.setChecked(false);
                moneyThreeRBtn.setChecked(false);
            }
        });

        moneyTwoRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyOneRBtn.setChecked(false);
                moneyTwoRBtn.setChecked(true);
                moneyThreeRBtn.setChecked(false);
            }
        });

        moneyThreeRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyOneRBtn.setChecked(false);
                moneyTwoRBtn.setChecked(false);
                moneyThreeRBtn.setChecked(true);
            }
        });

        // Selecting WeChat swaps both image pairs, sets the flags so only wxPay is 1, and enables
        // the pay button.
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheckImg.setVisibility(View.VISIBLE);
                wxNormalImg.setVisibility(View.GONE);
                aliNormalImg.setVisibility(View.VISIBLE);
                aliCheckImg.setVisibility(View.GONE);
                wxPay = 1;
                aliPay = 0;
                bbPay = 0;

                payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_stausbar));
                payBtn.setClickable(true);

            }
        });

        // Mirror of the WeChat row: only aliPay is left at 1 and the pay button is enabled.
        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxCheckImg.setVisibility(View.GONE);
                wxNormalImg.setVisibility(View.VISIBLE);
                aliNormalImg.setVisibility(View.GONE);
                aliCheckImg.setVisibility(View.VISIBLE);
                aliPay = 1;
                wxPay = 0;
                bbPay = 0;

                payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_stausbar));
                payBtn.setClickable(true);
            }
        });
    }

    //页面显示
    @Override
    protected void onResume() {
        // Runs each time the page comes to the front, including the return from a payment app, so
        // the page event can be sent several times per visit.
        super.onResume();
        // Page event names: with bookId 0 it is "charge", or "charge_toutiao" when IS_TOUTIAO is
        // 0; with bookId 12 it is "charge_bookId12" (no underscore before the number), plus
        // "_toutiao" when IS_TOUTIAO is 0.
        if (bookId==0){
            if (URLConstance.IS_TOUTIAO==0) {
                String eventName = "charge" + "_toutiao";
                //头条渠道
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventName, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "charge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            }
        }else {
            String eventName= "charge"+"_bookId"+bookId;
            if (URLConstance.IS_TOUTIAO==0) {
                eventName=eventName+"_toutiao";
                //头条渠道
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventName, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventName, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            }
        }

    }

    /**
     * Contract callbacks left empty here; the loading dialog is dismissed only in showRechargeList
     * and showGoodError.
     */
    @Override
    public void showError() {

    }


    @Override
    public void complete() {

    }

    /**
     * Created as a field while the activity is built on the main thread, so it is bound to the
     * main looper and lets the Alipay worker thread hand its result back for UI work such as
     * toasts and starting activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status is compared as text. Any value other than the success code,
                    // including null, takes the failure branch and only shows a toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MoneyRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the success screen opens and the click event is logged. With
                        // a bookId the name gets an "ali_" prefix, e.g.
                        // "ali_charge_money30.0_bookId_12_ali", which differs from the name logged
                        // at click time.
                        Intent intent = new Intent(MoneyRechargeActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        if (bookId==0){
                            String eventName="charge_money"+getMoney()+"_ali";
                            clickDataCollect(eventName);
                        }else {
                            String eventName="ali_charge_money"+getMoney()+"_bookId_"+bookId+"_ali";
                            clickDataCollect(eventName);
                        }
                        // Closing this screen after starting the success screen means back
                        // navigation does not return to the recharge page.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MoneyRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * The dialog is dismissed first, whatever the status, so a failed response still clears the
     * loading state.
     */
    @Override
    public void showRechargeList(RechargeListBean bean) {
        dialog.dismiss();
        if (bean.getStatus() == 1) {
            //余额
            if (bean.getData()!=null) {
                // The balance is turned into text and shown as is, or as "0" when that text is
                // empty.
                String moneys=bean.getData().getMoney()+"";
                if (StringUtils.isEmpty(moneys)){
                    moneyTv.setText("0");
                }else {
                    moneyTv.setText(bean.getData().getMoney()+"");
                }

                // The number of products decides which slots appear: 0 hides all three, 1 fills
                // slot one, 2 fills slots one and two, and 3 or more fill all three. Slots that do
                // not get a product are hidden. A null entry leaves its slot visible with the
                // layout's default text.
                if (bean.getData().getProduct() != null) {
                    // Storing the server list here makes slot n map to index n-1 in getGoodId and
                    // getMoney. A null product list keeps the earlier list and the slots
                    // untouched.
                    moneyGoodList = bean.getData().getProduct();
                    if (bean.getData().getProduct().size() == 0) {
                        moneyOneRl.setVisibility(View.GONE);
                        moneyTwoRl.setVisibility(View.GONE);
                        moneyThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() == 1) {
                        if (bean.getData().getProduct().get(0) != null) {
                            moneyOneName.setText(bean.getData().getProduct().get(0).getTitleb());
                            moneyOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            moneyOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            // The badge shows only when isdiscount is 1, as the discount value
                            // followed by "折", e.g. a discount of 8 shows "8折"; any other value
                            // hides it.
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                moneyOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount() + "折");
                                moneyOneDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                moneyOneDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        moneyTwoRl.setVisibility(View.GONE);
                        moneyThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() == 2) {
                        if (bean.getData().getProduct().get(0) != null) {
                            moneyOneName.setText(bean.getData().getProduct().get(0).getTitleb());
                            moneyOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            moneyOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                moneyOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount() + "折");
                                moneyOneDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                moneyOneDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(1) != null) {
                            moneyTwoName.setText(bean.getData().getProduct().get(1).getTitleb());
                            moneyTwoMoney.setText(bean.getData().getProduct().get(1).getShowmoney() + "");
                            moneyTwoJs.setText(bean.getData().getProduct().get(1).getTitlec());
                            if (bean.getData().getProduct().get(1).getIsdiscount() == 1) {
                                moneyTwoDiscount.setText(bean.getData().getProduct().get(1).getDiscount() + "折");
                                moneyTwoDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                moneyTwoDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        moneyThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() >= 3) {
                        if (bean.getData().getProduct().get(0) != null) {
                            moneyOneName.setText(bean.getData().getProduct().get(0).getTitleb());
                            moneyOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            moneyOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                moneyOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount() + "折");
                                moneyOneDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                moneyOneDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(1) != null) {
                            moneyTwoName.setText(bean.getData().getProduct().get(1).getTitleb());
                            moneyTwoMoney.setText(bean.getData().getProduct().get(1).getShowmoney() + "");
                            moneyTwoJs.setText(bean.getData().getProduct().get(1).getTitlec());
                            if (bean.getData().getProduct().get(1).getIsdiscount() == 1) {
                                moneyTwoDiscount.setText(bean.getData().getProduct().get(1).getDiscount() + "折");
                                moneyTwoDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                moneyTwoDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(2) != null) {
                            moneyThreeName.setText(bean.getData().getProduct().get(2).getTitleb());
                            moneyThreeMoney.setText(bean.getData().getProduct().get(2).getShowmoney() + "");
                            moneyThreeJs.setText(bean.getData().getProduct().get(2).getTitlec());
                            if (bean.getData().getProduct().get(2).getIsdiscount() == 1) {
                                moneyThreeDiscount.setText(bean.getData().getProduct().get(2).getDiscount() + "折");
                                moneyThreeDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                moneyThreeDiscountRl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } else {
            // Any status other than 1 shows the server's message, and the slots keep their
            // previous contents.
            Toast.makeText(MoneyRechargeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Status 1 means an order string was returned. Anything else shows the server message and
     * starts no payment.
     */
    @Override
    public void showAliPayMsg(AliPayBean bean) {
        if (bean.getStatus() == 1) {
            Log.d("支付", "aliPayMsg:" + bean.getData().getOrderString());
            final String aliPayMsg = bean.getData().getOrderString();
            // payV2 waits until the Alipay flow finishes, so it runs on its own thread. Its result
            // map is wrapped in a Message with SDK_PAY_FLAG and posted to mHandler for main-thread
            // handling.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MoneyRechargeActivity.this);
                    Map<String, String> result = alipay.payV2(aliPayMsg, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(MoneyRechargeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWxPayMsg(WxPayBean bean) {

        if (bean.getStatus() == 1) {
            // Stores the marker value "wxMoney" under the same key before the WeChat request is
            // sent.
            SPUtils.put(MoneyRechargeActivity.this,"wxMoney","wxMoney");

            final String appid = bean.getData().getResult().getAppid();
            final String nonceStr = bean.getData().getResult().getNoncestr();
            final String partnerId = bean.getData().getResult().getPartnerid();
            final String prepayId = bean.getData().getResult().getPrepayid();
            // The timestamp is turned into a string because PayReq's fields are strings.
            final String timeStamp = bean.getData().getResult().getTimestamp() + "";
            final String sign = bean.getData().getResult().getSign();
            final String packageValue = bean.getData().getResult().getPackagevalue();

            // The API object is created and registered before the worker thread uses it. sendReq
            // only hands the request to the WeChat app, and this screen learns of success only
            // through the wxPaySuccessEvent subscriber.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(MoneyRechargeActivity.this, null);
            msgApi.registerApp("YOUR_WX_APP_ID");

            Runnable wxRunnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    // WeChat app payment uses the fixed package value Sign=WXPay.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = sign;
                    msgApi.sendReq(request);
                }
            };
            Thread wxThread = new Thread(wxRunnable);
            wxThread.start();

        } else {
            Toast.makeText(MoneyRechargeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a failed list or order request: it clears the loading dialog and shows the
     * throwable's text in a toast, so the screen stays usable.
     */
    @Override
    public void showGoodError(Throwable e) {
        dialog.dismiss();
        Log.d("支付", "Error:" + e);
        Toast.makeText(MoneyRechargeActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delivered on the main thread. It logs names without a channel suffix, e.g.
     * "charge_money30.0" or "charge_money30.0_bookId_12". Unlike the Alipay path, it neither opens
     * the success screen nor closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccessEvent(WxPaySuccessEvent event) {
        if (bookId==0){
            clickDataCollect("charge_money"+getMoney());
        }else {
            clickDataCollect("charge_money"+getMoney()+"_bookId_"+bookId);
        }

    }

    //退出登陆通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent userEventBus) {
        // On sign-out the uid is taken from the event and the token is cleared, so the next pay
        // click uses the new uid and, when that is 0, goes to login.
        this.uid = userEventBus.getUserId();
        this.token = "";
    }

    //登陆通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        // Login updates both values in place, so payment works without reopening the screen.
        this.uid = userEventBus.getUserId();
        this.token = userEventBus.getToken();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so no login, sign-out or
        // WeChat event is delivered after destruction.
        EventBus.getDefault().unregister(MoneyRechargeActivity.this);
        // Sends the same TYPE_ENTERPAGE event names as onResume, built the same way from bookId
        // and IS_TOUTIAO, when the screen is destroyed.
        if (bookId==0){
            if (URLConstance.IS_TOUTIAO==0) {
                String eventName = "charge" + "_toutiao";
                //头条渠道
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventName, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "charge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            }
        }else {
            String eventName= "charge"+"_bookId"+bookId;
            if (URLConstance.IS_TOUTIAO==0) {
                eventName=eventName+"_toutiao";
                //头条渠道
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventName, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventName, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
            }
        }

    }
    //事件统计
    private void clickDataCollect(String eventName){
        // Adds "_toutiao" when IS_TOUTIAO is 0, e.g. "charge_money30.0_wx" becomes
        // "charge_money30.0_wx_toutiao". Click events are sent as TYPE_CLICK with
        // BOOKDETAILS_PAGECODE rather than the recharge page code.
        if (URLConstance.IS_TOUTIAO==0) {
            eventName=eventName+"_toutiao";
            //头条渠道
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, eventName, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
        } else {
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, eventName, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid),imei);
        }
    }

    /**
     * Asks for both phone-state and external-storage permissions together when either one is not
     * yet granted; the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission(){
        //READ_PHONE_STATE未授权。需要用户同意授权
        if(ContextCompat.checkSelfPermission(MoneyRechargeActivity.this, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(MoneyRechargeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(MoneyRechargeActivity.this,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    //申请权限的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty results array means no answer was given, so it is treated the same as a
            // denial.
            if (grantResults.length == 0) {
                Toast.makeText(MoneyRechargeActivity.this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                return;
            }
            // A single denied permission is enough to show the warning and stop; the granted toast
            // appears only when every result is granted.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(MoneyRechargeActivity.this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Toast.makeText(MoneyRechargeActivity.this, "所需权限已授予AlipaySDK ", Toast.LENGTH_SHORT).show();
        }
    }

}
