/*
 * Shows the VIP recharge page, lets the user pick one of up to three VIP products and either
 * Alipay or WeChat Pay, and starts the chosen payment. initView reads the saved login and device
 * identifiers and asks the presenter for the product list; showRechargeList fills the three
 * product rows and keeps the list so that the checked radio button's index picks the product id
 * and price. The pay button asks the presenter for an order, and the presenter answers through
 * showAliPayMsg or showWxPayMsg, which hand the order to the payment SDK. Page entry, button
 * clicks and successful payments are reported through the presenter's dataCollect. Sign-in,
 * sign-out and WeChat results arrive as EventBus events.
 */
package net.valrovex.edr.ui.fragment.recharege;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.VipRechargeContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.PayResult;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.mode.event.WxPaySuccessEvent;
import net.valrovex.edr.mvp.presenter.VipRechargePresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.PaySuccessActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view for the recharge page. The presenter comes from bindPresenter, and the base class
 * exposes it as mPresenter.
 */
public class VipReChargeFragment extends BaseMVPFragment<VipRechargeContract.Presenter> implements VipRechargeContract.View {
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message.what that the Alipay worker thread posts and that mHandler's switch matches. Any
     * other value falls through to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The three product rows each bind a name, price, description, radio button, container and
     * discount badge. showRechargeList fills them from product list entries 0, 1 and 2 in that
     * order.
     */
    @BindView(R.id.vip_end_time)
    TextView vipEndTimeTv;
    @BindView(R.id.vip_msg)
    TextView vipMsgTv;
    @BindView(R.id.vip_one_money)
    TextView vipOneMoney;
    @BindView(R.id.vip_one_js)
    TextView vipOneJs;
    @BindView(R.id.vip_one_name)
    TextView vipOneName;
    @BindView(R.id.vip_one_rbtn)
    RadioButton vipOneRBtn;
    @BindView(R.id.vip_one_rl)
    RelativeLayout vipOneRl;
    @BindView(R.id.vip_two_name)
    TextView vipTwoName;
    @BindView(R.id.vip_two_money)
    TextView vipTwoMoney;
    @BindView(R.id.vip_two_js)
    TextView vipTwoJs;
    @BindView(R.id.vip_two_rbtn)
    RadioButton vipTwoRBtn;
    @BindView(R.id.vip_two_rl)
    RelativeLayout vipTwoRl;
    @BindView(R.id.vip_three_name)
    TextView vipThreeName;
    @BindView(R.id.vip_three_money)
    TextView vipThreeMoney;
    @BindView(R.id.vip_three_js)
    TextView vipThreeJs;
    @BindView(R.id.vip_three_rbtn)
    RadioButton vipThreeRBtn;
    @BindView(R.id.vip_three_rl)
    RelativeLayout vipThreeRl;
    /**
     * Each payment-method row holds a checked and a normal image. The row click listeners show
     * exactly one of the two images per row.
     */
    @BindView(R.id.vip_ali_rl)
    RelativeLayout aliRl;
    @BindView(R.id.vip_ali_check)
    ImageView aliCheckImg;
    @BindView(R.id.vip_ali_nomal)
    ImageView aliNormalImg;
    @BindView(R.id.vip_wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.vip_wx_check)
    ImageView wxCheckImg;
    @BindView(R.id.vip_wx_nomal)
    ImageView wxNormalImg;
    /**
     * Starts greyed and unclickable in initView. It becomes active only after a payment row is
     * tapped.
     */
    @BindView(R.id.vip_pay_btn)
    Button payBtn;
    @BindView(R.id.vip_one_discount)
    TextView vipOneDiscount;
    @BindView(R.id.vip_one_discount_rl)
    RelativeLayout vipOneDiscountRl;
    @BindView(R.id.vip_two_discount)
    TextView vipTwoDiscount;
    @BindView(R.id.vip_two_discount_rl)
    RelativeLayout vipTwoDiscountRl;
    @BindView(R.id.vip_three_discount)
    TextView vipThreeDiscount;
    @BindView(R.id.vip_three_discount_rl)
    RelativeLayout vipThreeDiscountRl;
    /**
     * 0 means no logged-in user. In that case the pay button opens LoginActivity instead of
     * paying.
     */
    private int uid;
    private String token;
    /**
     * Payment-method flags, either 0 or 1. Each row click sets its own flag to 1 and the others to
     * 0, so the pay button checks aliPay first and then wxPay.
     */
    private int aliPay;
    private int wxPay;
    private int bbPay;
    /**
     * Holds the last id that getGoodId resolved. If no row resolves, the previous value, initially
     * 0, is returned again.
     */
    private int goodId;
    /**
     * Starts empty and is replaced by the server's product list. Its indexes 0 to 2 match the
     * radio buttons one to three.
     */
    private List<RechargeListBean.DataBean.ProductBean> vipGoodList;
    private LoadingDialog dialog;
    private int type;
    /**
     * Holds the last price that getMoney resolved. Like goodId, it keeps its old value when no
     * checked row maps to a list entry.
     */
    private double showMoney;
    /**
     * 0 when the page is not opened for a specific book. A nonzero value adds the book id to every
     * tracking label and is sent with both order requests.
     */
    private int bookId;
    /**
     * These three device identifiers are read once in initView and passed to every dataCollect
     * call.
     */
    private String deviceId;
    private String toutiaoid;
    private String imei;

    /**
     * Stores bookId under the key "bookId". initView reads it back with a default of 0.
     */
    public static VipReChargeFragment newInstance(int bookId) {
        VipReChargeFragment fragment = new VipReChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected VipRechargeContract.Presenter bindPresenter() {
        return new VipRechargePresenter();
    }

    @Override
    protected void initView() {
        // Defaults of 0 and "" stand for a user who is not logged in.
        uid = (int) SPUtils.get(getContext(), "userId", 0);
        token = (String) SPUtils.get(getContext(), "token", "");
        // Relies on arguments having been set, as newInstance does.
        bookId = getArguments().getInt("bookId", 0);
        deviceId = DeviceIdUtil.getDeviceId(getContext());
        toutiaoid = DeviceIdUtil.getAndroidId(getContext());
        imei = DeviceIdUtil.getIMEI(getContext());
        vipGoodList = new ArrayList<>();
        // Registration is needed for the three @Subscribe handlers below. onDestroy undoes it.
        EventBus.getDefault().register(this);
        payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_no_pay_btn));
        payBtn.setClickable(false);
        dialog = new LoadingDialog(getContext());
        // With no network, only a toast is shown. No request is made, the loading dialog never
        // opens, and the product rows keep whatever the layout shows.
        if (NetworkUtils.getNetWorkInfo(getContext()) == NetworkUtils.NETWORK_NONE) {
            Toast.makeText(getContext(), "网络连接断开", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up until showRechargeList or showGoodError dismisses it.
            dialog.show();
            mPresenter.getRechargeList(uid, 2);
        }
    }

    @Override
    public void showError() {

    }

    @Override
    protected void initData() {
        // Installs the radio and payment-row listeners before the pay button's listener is set.
        setBtnStatus();
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtils rejects do nothing at all.
                if (FastClickUtils.isFastClick()) {
                    if (uid == 0) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else if (aliPay == 1) {
                        zfbPay(getGoodId());
                        if (bookId == 0) {
                            String dataCollect = "vip_charge_money" + getMoney() + "_ali";
                            clickDataCollect(dataCollect);
                        } else {
                            String dataCollect = "vip_charge_money" + getMoney() + "_bookId_" + bookId + "_ali";
                            clickDataCollect(dataCollect);
                        }
                    } else if (wxPay == 1) {
                        if (bookId == 0) {
                            String dataCollect = "vip_charge_money" + getMoney() + "_wx";
                            clickDataCollect(dataCollect);
                        } else {
                            String dataCollect = "vip_charge_money" + getMoney() + "_bookId_" + bookId + "_wx";
                            clickDataCollect(dataCollect);
                        }
                        wXPay(getGoodId());
                    }
                }
            }
        });
    }

    /**
     * The presenter replies through showWxPayMsg, or through showGoodError on failure.
     */
    private void wXPay(int goodId) {
        mPresenter.wxPay(uid, goodId, token,bookId);
    }

    /**
     * The presenter replies through showAliPayMsg, or through showGoodError on failure.
     */
    private void zfbPay(int goodId) {
        mPresenter.aliPay(uid, goodId, token,bookId);
    }

    @Override
    public void complete() {

    }

    /**
     * Maps the checked radio button to a list index (one to 0, two to 1, three to 2) and reads
     * that product's id. If nothing is checked, the list is too short or the entry is null, the
     * cached goodId is returned unchanged.
     */
    private int getGoodId() {
        if (vipOneRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 0) {
                if (vipGoodList.get(0) != null) {
                    goodId = vipGoodList.get(0).getId();
                }
            }
        } else if (vipTwoRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 1) {
                if (vipGoodList.get(1) != null) {
                    goodId = vipGoodList.get(1).getId();
                }
            }
        } else if (vipThreeRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 2) {
                if (vipGoodList.get(2) != null) {
                    goodId = vipGoodList.get(2).getId();
                }
            }
        }
        return goodId;
    }

    /**
     * Same index mapping as getGoodId, but it reads the displayed price into showMoney. It is
     * called again after payment, so the label reflects whatever row is checked at that moment.
     */
    private double getMoney() {
        if (vipOneRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 0) {
                if (vipGoodList.get(0) != null) {
                    showMoney = vipGoodList.get(0).getShowmoney();
                }
            }
        } else if (vipTwoRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 1) {
                if (vipGoodList.get(1) != null) {
                    showMoney = vipGoodList.get(1).getShowmoney();
                }
            }
        } else if (vipThreeRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 2) {
                if (vipGoodList.get(2) != null) {
                    showMoney = vipGoodList.get(2).getShowmoney();
                }
            }
        }
        return showMoney;
    }

    /**
     * Each radio click checks its own button and unchecks the other two, so these listeners leave
     * at most one checked. The payment rows also enable the pay button.
     */
    private void setBtnStatus() {
        vipOneRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipOneRBtn.setChecked(true);
                vipTwoRBtn.setChecked(false);
                vipThreeRBtn.setChecked(false);
            }
        });

        vipTwoRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipOneRBtn.setChecked(false);
                vipTwoRBtn.setChecked(true);
                vipThreeRBtn.setChecked(false);
            }
        });


        vipThreeRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipOneRBtn.setChecked(false);
                vipTwoRBtn.setChecked(false);
                vipThreeRBtn.setChecked(true);
            }
        });


        // Selecting WeChat swaps the two rows' images, sets wxPay to 1, clears the other flags and
        // turns the pay button on.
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

        // Mirror of the WeChat row for Alipay.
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

    /**
     * Reports a page-entry event each time the fragment resumes. Example: bookId 12 with
     * IS_TOUTIAO 0 gives "vipcharge_bookId12_toutiao", with no underscore before the id, unlike
     * the "_bookId_" click labels.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bookId == 0) {
            if (URLConstance.IS_TOUTIAO == 0) {
                String dataCollect = "vipcharge" + "_toutiao";
                // The Android id is sent as a 32-character MD5 string, not in raw form.
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, dataCollect, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "vipcharge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String dataCollect = "vipcharge" + "_bookId" + bookId;
            if (URLConstance.IS_TOUTIAO == 0) {
                dataCollect += "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, dataCollect, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, dataCollect, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }

        }
    }

    /**
     * Runs when the product list request succeeds at the network level, and closes the loading
     * dialog first. A status other than 1 only shows the server message.
     */
    @Override
    public void showRechargeList(RechargeListBean bean) {
        dialog.dismiss();
        if (bean.getStatus() == 1) {
            if (bean.getData() != null) {
                vipEndTimeTv.setText(bean.getData().getVip());
                vipMsgTv.setText(bean.getData().getMsg());
                if (bean.getData().getProduct() != null) {
                    // Stores the server list so that later getGoodId and getMoney calls index into
                    // the same order that is displayed.
                    vipGoodList = bean.getData().getProduct();
                    // Rows past the list size are hidden. With three or more products, no row
                    // visibility is changed and entries past the third are not shown.
                    if (bean.getData().getProduct().size() == 0) {
                        vipOneRl.setVisibility(View.GONE);
                        vipTwoRl.setVisibility(View.GONE);
                        vipThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() == 1) {
                        // A null entry leaves that row with its layout defaults, but the row stays
                        // visible.
                        if (bean.getData().getProduct().get(0) != null) {
                            vipOneName.setText(bean.getData().getProduct().get(0).getTitlea());
                            vipOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            vipOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1){
                                // The discount value is shown followed by the "折" suffix. The
                                // badge is shown only when isdiscount is 1 and hidden otherwise.
                                vipOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount()+"折");
                                vipOneDiscountRl.setVisibility(View.VISIBLE);
                            }else{
                                vipOneDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        vipTwoRl.setVisibility(View.GONE);
                        vipThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() == 2) {
                        if (bean.getData().getProduct().get(0) != null) {
                            vipOneName.setText(bean.getData().getProduct().get(0).getTitlea());
                            vipOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            vipOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1){
                                vipOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount()+"折");
                                vipOneDiscountRl.setVisibility(View.VISIBLE);
                            }else{
                                vipOneDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(1) != null) {
                            vipTwoName.setText(bean.getData().getProduct().get(1).getTitlea());
                            vipTwoMoney.setText(bean.getData().getProduct().get(1).getShowmoney() + "");
                            vipTwoJs.setText(bean.getData().getProduct().get(1).getTitlec());
                            if (bean.getData().getProduct().get(1).getIsdiscount() == 1){
                                vipTwoDiscount.setText(bean.getData().getProduct().get(1).getDiscount()+"折");
                                vipTwoDiscountRl.setVisibility(View.VISIBLE);
                            }else{
                                vipTwoDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        vipThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() >= 3) {
                        if (bean.getData().getProduct().get(0) != null) {
                            vipOneName.setText(bean.getData().getProduct().get(0).getTitlea());
                            vipOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            vipOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1){
                                vipOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount()+"折");
                                vipOneDiscountRl.setVisibility(View.VISIBLE);
                            }else{
                                vipOneDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(1) != null) {
                            vipTwoName.setText(bean.getData().getProduct().get(1).getTitlea());
                            vipTwoMoney.setText(bean.getData().getProduct().get(1).getShowmoney() + "");
                            vipTwoJs.setText(bean.getData().getProduct().get(1).getTitlec());
                            if (bean.getData().getProduct().get(1).getIsdiscount() == 1){
                                vipTwoDiscount.setText(bean.getData().getProduct().get(1).getDiscount()+"折");
                                vipTwoDiscountRl.setVisibility(View.VISIBLE);
                            }else{
                                vipTwoDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(2) != null) {
                            vipThreeName.setText(bean.getData().getProduct().get(2).getTitlea());
                            vipThreeMoney.setText(bean.getData().getProduct().get(2).getShowmoney() + "");
                            vipThreeJs.setText(bean.getData().getProduct().get(2).getTitlec());
                            if (bean.getData().getProduct().get(2).getIsdiscount() == 1){
                                vipThreeDiscount.setText(bean.getData().getProduct().get(2).getDiscount()+"折");
                                vipThreeDiscountRl.setVisibility(View.VISIBLE);
                            }else{
                                vipThreeDiscountRl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment. This lets
     * the Alipay worker thread pass its result back for the toasts and activity start.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw map from payV2 so that the status and result text can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, opens PaySuccessActivity and logs a click. The labels start
                        // with "vipcharge_money" or "ali_vipcharge_money", which differ from the
                        // pay-button labels.
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), PaySuccessActivity.class);
                        startActivity(intent);
                        if (bookId == 0) {
                            String dataCollect = "vipcharge_money" + getMoney() + "_ali";
                            clickDataCollect(dataCollect);
                        } else {
                            String dataCollect = "ali_vipcharge_money" + getMoney() +"_bookId_"+bookId+ "_ali";
                            clickDataCollect(dataCollect);
                        }
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * On status 1, hands the server-signed order string to the Alipay SDK. Otherwise it only
     * toasts the server message.
     */
    @Override
    public void showAliPayMsg(AliPayBean bean) {
        if (bean.getStatus() == 1) {
            Log.d("支付", "aliPayMsg:" + bean.getData().getOrderString());
            String aliPayMsg = bean.getData().getOrderString();
            // payV2 blocks until the Alipay flow returns, so it runs on a new thread, and its
            // result map is posted to mHandler instead of touching views here.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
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
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On status 1, builds a WeChat PayReq from the server's prepay fields and sends it. Otherwise
     * it only toasts the server message.
     */
    @Override
    public void showWxPayMsg(WxPayBean bean) {
        if (bean.getStatus() == 1) {
            final String appid = bean.getData().getResult().getAppid();
            final String nonceStr = bean.getData().getResult().getNoncestr();
            final String partnerId = bean.getData().getResult().getPartnerid();
            final String prepayId = bean.getData().getResult().getPrepayid();
            // The timestamp is turned into a String by concatenation because PayReq.timeStamp is a
            // String field.
            final String timeStamp = bean.getData().getResult().getTimestamp() + "";
            final String sign = bean.getData().getResult().getSign();
            final String packageValue = bean.getData().getResult().getPackagevalue();
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
            // The app id is registered with the API before sendReq runs on the worker thread.
            msgApi.registerApp("YOUR_WX_APP_ID");

            // Saves the marker "wxVip" under the key "wxVip". wxPaySuccessEvent below acts only on
            // events whose type equals this same string.
            SPUtils.put(getContext(), "wxVip", "wxVip");

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    // packageValue is set to the fixed text "Sign=WXPay" rather than the
                    // server-supplied value read above.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = sign;
                    msgApi.sendReq(request);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called for any failed request, so it also closes the loading dialog that the list request
     * opened. It shows the throwable's string form in a toast.
     */
    @Override
    public void showGoodError(Throwable e) {
        dialog.dismiss();
        Log.d("支付", "Error:" + e);
        Toast.makeText(getContext(), "Error" + e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Delivered on the main thread. Only events typed "wxVip" are logged, using labels that start
     * with "charge_money" and the currently checked price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccessEvent(WxPaySuccessEvent paySuccessEvent) {
        String wxPayType = paySuccessEvent.getWxPayType();
        if ("wxVip".equals(wxPayType)) {
            if (bookId == 0) {
                String dataCollect = "charge_money" + getMoney() + "_wx";
                clickDataCollect(dataCollect);
            } else {
                String dataCollect = "charge_money" + getMoney() + "_bookId_" + bookId + "_wx";
                clickDataCollect(dataCollect);
            }
        }
    }

    /**
     * Sign-out takes the user id from the event and clears the token. If that id is 0, the next
     * pay tap opens LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        uid = event.getUserId();
        token = "";
    }

    /**
     * Login updates both values, so later order requests use the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus bus) {
        uid = bus.getUserId();
        token = bus.getToken();
    }

    /**
     * Unregisters from EventBus before anything else. It then reports the same TYPE_ENTERPAGE
     * label that onResume builds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bookId == 0) {
            if (URLConstance.IS_TOUTIAO == 0) {
                String dataCollect = "vipcharge" + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, dataCollect, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "vipcharge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String dataCollect = "vipcharge" + "_bookId" + bookId;
            if (URLConstance.IS_TOUTIAO == 0) {
                dataCollect += "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, dataCollect, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, dataCollect, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }

        }
    }

    /**
     * Sends a TYPE_CLICK event with BOOKDETAILS_PAGECODE. When IS_TOUTIAO is 0, "_toutiao" is
     * appended; for example, "vip_charge_money30.0_wx" becomes "vip_charge_money30.0_wx_toutiao".
     */
    private void clickDataCollect(String dataCollect) {
        if (URLConstance.IS_TOUTIAO == 0) {
            dataCollect += "_toutiao";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, dataCollect, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        } else {
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, dataCollect, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        }
    }
}
