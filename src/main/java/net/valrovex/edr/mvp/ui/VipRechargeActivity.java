/*
 * Lets the user pick one of up to three VIP recharge packages and a payment channel, then places
 * the order through the presenter and passes the returned payment data to the Alipay or WeChat
 * SDK. initView reads the saved user id and token and requests the package list. showRechargeList
 * fills the package rows and stores the list that getGoodId and getMoney later index by whichever
 * radio button is checked. The pay button stays unclickable until a channel row is tapped, which
 * sets the wxPay or aliPay flag that the click handler branches on. Alipay results return from a
 * worker thread to the main thread through mHandler, WeChat success arrives as an EventBus event,
 * and each step reports an analytics name through clickDataCollect or the presenter's dataCollect.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * vip开通界面
 */
public class VipRechargeActivity extends BaseMVPActivity<VipRechargeContract.Presenter> implements VipRechargeContract.View {

    /**
     * 支付方式标识
     */
    private int wxPay, aliPay, bbPay;
    /**
     * 微信渠道
     */
    @BindView(R.id.vip_wx_nomal)
    ImageView wxNormalImg;
    /**
     * 微信渠道
     */
    @BindView(R.id.vip_wx_check)
    ImageView wxCheckImg;
    /**
     * 微信渠道
     */
    @BindView(R.id.vip_wx_rl)
    RelativeLayout wxRl;
    /**
     * 支付宝渠道
     */
    @BindView(R.id.vip_ali_nomal)
    ImageView aliNormalImg;
    /**
     * 支付宝渠道
     */
    @BindView(R.id.vip_ali_check)
    ImageView aliCheckImg;
    /**
     * 支付宝渠道
     */
    @BindView(R.id.vip_ali_rl)
    RelativeLayout aliRl;


    /**
     * vip过期时间
     */
    @BindView(R.id.vip_end_time)
    TextView vipEndTimeTv;
    /**
     * 温馨提示
     */
    @BindView(R.id.vip_msg)
    TextView vipMsgTv;

    /**
     * vip充值套餐名称
     */
    @BindView(R.id.vip_one_name)
    TextView vipOneName;

    /**
     * vip充值套餐金额
     */
    @BindView(R.id.vip_one_money)
    TextView vipOneMoney;
    /**
     * vip充值套餐介绍
     */
    @BindView(R.id.vip_one_js)
    TextView vipOneJs;
    /**
     * vip充值套餐折扣
     */
    @BindView(R.id.vip_one_discount)
    TextView vipOneDiscount;

    /**
     * vip充值套餐折扣
     */
    @BindView(R.id.vip_one_discount_rl)
    RelativeLayout vipOneDiscountRl;

    /**
     * 是否选择
     */
    @BindView(R.id.vip_one_rbtn)
    RadioButton vipOneRBtn;

    /**
     * Container of the first package row; showRechargeList hides it only when the product list is
     * empty.
     */
    @BindView(R.id.vip_one_rl)
    RelativeLayout vipOneRl;

    /**
     * vip充值套餐名称
     */
    @BindView(R.id.vip_two_name)
    TextView vipTwoName;

    /**
     * vip充值套餐金额
     */
    @BindView(R.id.vip_two_money)
    TextView vipTwoMoney;

    /**
     * vip充值套餐介绍
     */
    @BindView(R.id.vip_two_js)
    TextView vipTwoJs;

    /**
     * vip充值套餐折扣
     */
    @BindView(R.id.vip_two_discount)
    TextView vipTwoDiscount;
    /**
     * vip充值套餐折扣
     */
    @BindView(R.id.vip_two_discount_rl)
    RelativeLayout vipTwoDiscountRl;

    /**
     * 是否选择
     */
    @BindView(R.id.vip_two_rbtn)
    RadioButton vipTwoRBtn;

    /**
     * Container of the second package row, hidden when the product list has fewer than two
     * entries.
     */
    @BindView(R.id.vip_two_rl)
    RelativeLayout vipTwoRl;

    /**
     * Container of the third package row, hidden when the product list has fewer than three
     * entries.
     */
    @BindView(R.id.vip_three_rl)
    RelativeLayout vipThreeRl;

    /**
     * vip充值套餐名称
     */
    @BindView(R.id.vip_three_name)
    TextView vipThreeName;

    /**
     * vip充值套餐金额
     */
    @BindView(R.id.vip_three_money)
    TextView vipThreeMoney;

    /**
     * vip充值套餐介绍
     */
    @BindView(R.id.vip_three_js)
    TextView vipThreeJs;

    /**
     * vip充值套餐折扣
     */
    @BindView(R.id.vip_three_discount)
    TextView vipThreeDiscount;

    /**
     * vip充值套餐折扣
     */
    @BindView(R.id.vip_three_discount_rl)
    RelativeLayout vipThreeDiscountRl;
    /**
     * 是否选择
     */
    @BindView(R.id.vip_three_rbtn)
    RadioButton vipThreeRBtn;

    /**
     * 支付按钮
     */
    @BindView(R.id.vip_pay_btn)
    Button payBtn;
    /**
     * 加载框
     */
    private LoadingDialog dialog;
    /**
     * Last product id resolved by getGoodId. It is overwritten only when the checked row has a
     * product, so otherwise it keeps its previous value, which starts at 0.
     */
    private int goodId;
    /**
     * Products from the last successful list response, in row order: index 0 feeds the first row,
     * 1 the second and 2 the third. It starts empty, so the size checks in getGoodId and getMoney
     * fail until a response arrives.
     */
    private List<RechargeListBean.DataBean.ProductBean> vipGoodList;

    /**
     * what value that tags Alipay result messages posted to mHandler; handleMessage acts only on
     * this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * 付款金额
     */
    private double showMoney;
    /**
     * 手机识别码
     */
    private String deviceId, toutiaoid, imei;
    /**
     * 请求权限requestCode
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;


    /**
     * 返回布局文件id
     *
     * @return 布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    /**
     * 创建Presenter
     *
     * @return presenter
     */
    @Override
    protected VipRechargeContract.Presenter bindPresenter() {
        return new VipRechargePresenter();
    }


    /**
     * User id; 0 means no logged-in user, and then the pay button opens LoginActivity instead of
     * paying. The login and sign-out EventBus handlers update it while the page is open.
     */
    private int uid;
    /**
     * Token sent with every order request; the sign-out handler clears it to an empty string.
     */
    private String token;
    /**
     * Book id from the launching intent, 0 when the extra is absent. A nonzero value is sent with
     * orders and adds a book segment to every analytics name.
     */
    private int bookId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The default of 0 leaves the page in its logged-out state when no user id has been saved.
        uid = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        bookId = getIntent().getIntExtra("bookId", 0);

        // These three identifiers accompany every analytics call; the Android id is MD5-hashed at
        // each call, not here.
        deviceId = DeviceIdUtil.getDeviceId(this);
        toutiaoid = DeviceIdUtil.getAndroidId(this);
        imei = DeviceIdUtil.getIMEI(this);

        vipGoodList = new ArrayList<>();
        // Registration is needed for the WeChat success, login and sign-out handlers below to
        // receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The pay button starts grey and unclickable; only the channel row handlers in
        // setBtnStatus enable it, so no payment can start before a channel is chosen.
        payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_no_pay_btn));
        payBtn.setClickable(false);
        dialog = new LoadingDialog(this);
        // With no network the list is never requested and the loading dialog is not shown, so the
        // rows keep their layout defaults and vipGoodList stays empty.
        if (NetworkUtils.getNetWorkInfo(this) == NetworkUtils.NETWORK_NONE) {
            Toast.makeText(this, "网络连接断开", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed by showRechargeList on any response or by showGoodError on
            // failure.
            dialog.show();
            mPresenter.getRechargeList(uid, 2);
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        // Wires the package and channel selection listeners that the pay handler below depends on.
        setBtnStatus();

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is read at click time, so a login event received while the page is open lets
                // the next click pay without reopening the page.
                if (uid == 0) {
                    startActivity(new Intent(VipRechargeActivity.this, LoginActivity.class));
                } else {
                    // The channel handlers set one flag to 1 and the other to 0, so at most one
                    // branch runs; with neither set the button is not clickable in the first
                    // place.
                    if (aliPay == 1) {
                        // The Alipay order is requested before the analytics event, while the
                        // WeChat branch reports first; in both cases the event fires before the
                        // payment outcome is known.
                        zfbPay(getGoodId());
                        if (bookId == 0) {
                            // Example: second package with showmoney 30.0 and bookId 0 gives
                            // "vip_charge_money30.0_ali", since a double concatenates with its
                            // decimal part; clickDataCollect may still append a suffix.
                            String aliName = "vip_charge_money" + getMoney() + "_ali";
                            clickDataCollect(aliName);
                        } else {
                            // Example: the same package with bookId 12 gives
                            // "vip_charge_money30.0_bookId_12_ali".
                            String aliName = "vip_charge_money" + getMoney() + "_bookId_" + bookId + "_ali";
                            clickDataCollect(aliName);
                        }

                    } else if (wxPay == 1) {
                        if (bookId == 0) {
                            String wxName = "vip_charge_money" + getMoney() + "_wx";
                            clickDataCollect(wxName);
                        } else {
                            String wxName = "vip_charge_money" + getMoney() + "_bookId_" + bookId + "_wx";
                            clickDataCollect(wxName);
                        }
                        wXPay(getGoodId());
                    }
                }
            }
        });
    }

    /**
     * Asks the presenter to create a WeChat order; its result returns through showWxPayMsg.
     */
    private void wXPay(int goodId) {
        mPresenter.wxPay(uid, goodId, token, bookId);
    }

    /**
     * Asks the presenter to create an Alipay order; its result returns through showAliPayMsg.
     */
    private void zfbPay(int goodId) {
        mPresenter.aliPay(uid, goodId, token, bookId);
    }

    /**
     * Maps the checked radio button to the id of the product at the same index. If no button is
     * checked, or the list is too short or holds null there, the previous goodId is returned
     * unchanged, 0 if none was ever set.
     */
    private int getGoodId() {
        if (vipOneRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 0 && vipGoodList.get(0) != null) {
                goodId = vipGoodList.get(0).getId();
            }
        } else if (vipTwoRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 1 && vipGoodList.get(1) != null) {
                goodId = vipGoodList.get(1).getId();
            }
        } else if (vipThreeRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 2 && vipGoodList.get(2) != null) {
                goodId = vipGoodList.get(2).getId();
            }
        }
        return goodId;
    }


    /**
     * Resolves the displayed price of the checked package in the same way as getGoodId; the value
     * is used only to build analytics names, and falls back to the previous showMoney, starting at
     * 0.
     */
    private double getMoney() {
        if (vipOneRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 0 && vipGoodList.get(0) != null) {
                showMoney = vipGoodList.get(0).getShowmoney();
            }
        } else if (vipTwoRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 1 && vipGoodList.get(1) != null) {
                showMoney = vipGoodList.get(1).getShowmoney();
            }
        } else if (vipThreeRBtn.isChecked()) {
            if (vipGoodList != null && vipGoodList.size() > 2 && vipGoodList.get(2) != null) {
                showMoney = vipGoodList.get(2).getShowmoney();
            }
        }
        return showMoney;

    }

    /**
     * Each package click handler checks its own button and unchecks the other two, so after any
     * click exactly one package is selected; the state before the first click comes from the
     * layout.
     */
    private void setBtnStatus() {
        vipOneRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipOneRBtn.setChecked(true);
                vipTwoRBtn.setChecked(false);
                vipThreeRBtn.setChecked(false);
            }
        });

        vipTwoRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipOneRBtn.setChecked(false);
                vipTwoRBtn.setChecked(true);
                vipThreeRBtn.setChecked(false);
            }
        });
        vipThreeRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipOneRBtn.setChecked(false);
                vipTwoRBtn.setChecked(false);
                vipThreeRBtn.setChecked(true);
            }
        });
        // WeChat row: shows its checked image, resets the Alipay images, sets wxPay and clears the
        // other flags, then enables the pay button.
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
        // Alipay row: the mirror of the WeChat handler, setting aliPay and clearing wxPay and
        // bbPay.
        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Reports a page-enter event on every resume, including returns from a payment app or the
     * login screen. Example: bookId 5 with IS_TOUTIAO equal to 0 gives
     * "vipcharge_bookId5_toutiao"; there is no underscore between "bookId" and the number here,
     * unlike the click names.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bookId == 0) {
            if (URLConstance.IS_TOUTIAO == 0) {
                String vipId = "vipcharge" + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, vipId, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "vipcharge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String vipId = "vipcharge" + "_bookId" + bookId;
            if (URLConstance.IS_TOUTIAO == 0) {
                String vipTtId = vipId + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, vipTtId, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, vipId, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        }


    }

    /**
     * 展示vip充值列表相关内容
     *
     * @param bean
     */
    @Override
    public void showRechargeList(RechargeListBean bean) {
        // Dismissed before the status check so the loading dialog also closes when the server
        // reports a failure.
        dialog.dismiss();
        // Status 1 is the only value treated as success; any other shows the server message and
        // leaves the rows as they were.
        if (bean.getStatus() == 1) {
            if (bean.getData() != null) {
                vipEndTimeTv.setText(bean.getData().getVip());
                vipMsgTv.setText(bean.getData().getMsg());
                if (bean.getData().getProduct() != null) {
                    // The stored list is replaced only when the product list is non-null; a null
                    // product list keeps the earlier list and rows.
                    vipGoodList = bean.getData().getProduct();
                    // An empty list hides all three rows, and getGoodId and getMoney then fall
                    // back to their previous values.
                    if (bean.getData().getProduct().size() == 0) {
                        vipOneRl.setVisibility(View.GONE);
                        vipTwoRl.setVisibility(View.GONE);
                        vipThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() == 1) {
                        if (bean.getData().getProduct().get(0) != null) {
                            vipOneName.setText(bean.getData().getProduct().get(0).getTitlea());
                            vipOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            vipOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            // The discount badge appears only when isdiscount equals 1; its text
                            // is the discount value followed by 折, and any other value hides the
                            // badge.
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                vipOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount() + "折");
                                vipOneDiscountRl.setVisibility(View.VISIBLE);

                            } else {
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
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                vipOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount() + "折");
                                vipOneDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                vipOneDiscountRl.setVisibility(View.GONE);
                            }

                        }
                        if (bean.getData().getProduct().get(1) != null) {
                            vipTwoName.setText(bean.getData().getProduct().get(1).getTitlea());
                            vipTwoMoney.setText(bean.getData().getProduct().get(1).getShowmoney() + "");
                            vipTwoJs.setText(bean.getData().getProduct().get(1).getTitlec());
                            if (bean.getData().getProduct().get(1).getIsdiscount() == 1) {
                                vipTwoDiscount.setText(bean.getData().getProduct().get(1).getDiscount() + "折");
                                vipTwoDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                vipTwoDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        vipThreeRl.setVisibility(View.GONE);
                    } else if (bean.getData().getProduct().size() >= 3) {
                        if (bean.getData().getProduct().get(0) != null) {
                            vipOneName.setText(bean.getData().getProduct().get(0).getTitlea());
                            vipOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            vipOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                vipOneDiscount.setText(bean.getData().getProduct().get(0).getDiscount() + "折");
                                vipOneDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                vipOneDiscountRl.setVisibility(View.GONE);
                            }

                        }
                        if (bean.getData().getProduct().get(1) != null) {
                            vipTwoName.setText(bean.getData().getProduct().get(1).getTitlea());
                            vipTwoMoney.setText(bean.getData().getProduct().get(1).getShowmoney() + "");
                            vipTwoJs.setText(bean.getData().getProduct().get(1).getTitlec());
                            if (bean.getData().getProduct().get(1).getIsdiscount() == 1) {
                                vipTwoDiscount.setText(bean.getData().getProduct().get(1).getDiscount() + "折");
                                vipTwoDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                vipTwoDiscountRl.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getData().getProduct().get(2) != null) {
                            vipThreeName.setText(bean.getData().getProduct().get(2).getTitlea());
                            vipThreeMoney.setText(bean.getData().getProduct().get(2).getShowmoney() + "");
                            vipThreeJs.setText(bean.getData().getProduct().get(2).getTitlec());
                            if (bean.getData().getProduct().get(2).getIsdiscount() == 1) {
                                vipThreeDiscount.setText(bean.getData().getProduct().get(2).getDiscount() + "折");
                                vipThreeDiscountRl.setVisibility(View.VISIBLE);
                            } else {
                                vipThreeDiscountRl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }


        } else {
            // Non-success status: only the server message is shown, and vipGoodList keeps its
            // previous contents.
            Toast.makeText(VipRechargeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 展示支付宝支付信息
     */
    @Override
    public void showAliPayMsg(AliPayBean bean) {
        // Status 1 means the server created the order and returned an order string for the Alipay
        // SDK.
        if (bean.getStatus() == 1) {
            Log.d("支付", "aliPayMsg:" + bean.getData().getOrderString());
            // Declared final so the worker runnable below can capture it.
            final String aliPayMsg = bean.getData().getOrderString();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipRechargeActivity.this);
                    // payV2 blocks until the Alipay flow finishes, which is why this runs on a
                    // separate thread instead of the main thread.
                    Map<String, String> result = alipay.payV2(aliPayMsg, true);
                    Log.i("msp", result.toString());

                    // The result map is handed to mHandler because the toast, the activity start
                    // and finish() that follow must run on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(VipRechargeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示微信支付信息
     */
    @Override
    public void showWxPayMsg(WxPayBean bean) {
        // Status 1 means the response carries the signed prepay fields the WeChat request needs.
        if (bean.getStatus() == 1) {
            final String appid = bean.getData().getResult().getAppid();
            final String nonceStr = bean.getData().getResult().getNoncestr();
            final String partnerId = bean.getData().getResult().getPartnerid();
            final String prepayId = bean.getData().getResult().getPrepayid();
            final String timeStamp = "" + bean.getData().getResult().getTimestamp();
            final String sign = bean.getData().getResult().getSign();
            final String packageValue = bean.getData().getResult().getPackagevalue();

            // The API object is created without an app id and registered on the next line, before
            // sendReq uses it.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp("YOUR_WX_APP_ID");

            // Saves a "wxVip" marker in preferences before the request; wxPaySuccessEvent acts
            // only on events whose type equals the same string.
            SPUtils.put(this, "wxVip", "wxVip");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    //  请求微信支付
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = sign;
                    // sendReq hands the request to WeChat; the payment outcome does not return
                    // here but later as a WxPaySuccessEvent.
                    msgApi.sendReq(request);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(VipRechargeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so its messages are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The returned value is discarded; only resultStatus decides the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The success screen is started and the analytics name built before
                        // finish(), while the radio buttons still hold the paid package for
                        // getMoney.
                        startActivity(new Intent(VipRechargeActivity.this,PaySuccessActivity.class));
                        if (bookId == 0) {
                            // Example: 30.0 with bookId 0 gives "vipcharge_money30.0_ali"; with
                            // bookId 12 the next branch gives
                            // "ali_vipcharge_money30.0_bookId_12_ali".
                            String banName = "vipcharge_money" + getMoney() + "_ali";
                            clickDataCollect(banName);
                        } else {
                            String banName = "ali_vipcharge_money" + getMoney() + "_bookId_" + bookId + "_ali";
                            clickDataCollect(banName);
                        }
                        finish();
                    } else {
                        Toast.makeText(VipRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Required by the view contract; nothing happens here when a request completes.
     */
    @Override
    public void complete() {

    }

    /**
     * Required by the view contract; errors are handled in showGoodError instead.
     */
    @Override
    public void showError() {


    }

    /**
     * Closes the loading dialog opened in initView and shows the throwable's text in a toast.
     */
    @Override
    public void showGoodError(Throwable e) {
        dialog.dismiss();
        Log.d("支付", "Error:" + e);
        Toast.makeText(VipRechargeActivity.this, "Error" + e, Toast.LENGTH_SHORT).show();

    }

    /**
     * Runs on the main thread. A WeChat success only records an analytics event; unlike the Alipay
     * path it neither opens PaySuccessActivity nor closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccessEvent(WxPaySuccessEvent event) {
        if ("wxVip".equals(event.getWxPayType())) {
            if (bookId == 0) {
                // Example: 30.0 with bookId 0 gives "charge_money30.0_wx"; with bookId 12 the next
                // branch gives "charge_money30.0_bookId_12_wx".
                String wx = "charge_money" + getMoney() + "_wx";
                clickDataCollect(wx);
            } else {
                String wx = "charge_money" + getMoney() + "_bookId_" + bookId + "_wx";
                clickDataCollect(wx);
            }
        }

    }

    /**
     * On sign-out the uid comes from the event and the token is cleared, so later orders carry an
     * empty token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        uid = event.getUserId();
        token = "";
    }

    /**
     * After a login both values are replaced, so the next pay click uses the new account without
     * reloading the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus bus) {
        uid = bus.getUserId();
        token = bus.getToken();
    }

    /**
     * Unregisters from EventBus before reporting, so no event reaches this page once it is being
     * torn down; the name and type sent are built exactly as in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bookId == 0) {
            if (URLConstance.IS_TOUTIAO == 0) {
                String vipId = "vipcharge" + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, vipId, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "vipcharge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String vipId = "vipcharge" + "_bookId" + bookId;
            if (URLConstance.IS_TOUTIAO == 0) {
                String vipTtId = vipId + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, vipTtId, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, vipId, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        }

    }

    /**
     * Sends a click event under the book-details page code. When IS_TOUTIAO is 0, "_toutiao" is
     * appended, so "vip_charge_money30.0_ali" becomes "vip_charge_money30.0_ali_toutiao".
     */
    private void clickDataCollect(String name) {
        if (URLConstance.IS_TOUTIAO == 0) {
            String vipId = name + "_toutiao";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, vipId, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        } else {
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, name, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        }

    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        // Asks for both permissions together whenever either one is missing; the answer arrives in
        // onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请READ_PHONE_STATE权限;WRITE_EXTERNAL_STORAGE权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Only results for PERMISSIONS_REQUEST_CODE are handled. An empty result array counts as
     * missing permissions, a single denial shows the same message and returns early, and the
     * confirmation toast appears only when every permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
            } else {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Toast.makeText(this, "所需权限已授予AlipaySDK ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
