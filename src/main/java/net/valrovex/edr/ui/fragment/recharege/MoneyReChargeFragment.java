/*
 * Shows a recharge screen with up to three top-up products and two payment channels, and starts an
 * Alipay or WeChat payment for the chosen product. initView reads the user id and token from
 * SPUtils, registers on EventBus and asks the presenter for the product list, which comes back in
 * showRechargeList to fill three fixed slots and moneyGoodList. Tapping a channel row sets the
 * channel flag, and the pay button asks the presenter for an order, whose answer arrives in
 * showAliPayMsg or showWxPayMsg. The Alipay result returns through mHandler on the main thread,
 * while WeChat success arrives as a WxPaySuccessEvent. Page entry, exit, clicks and Alipay success
 * all report tags through the presenter's dataCollect.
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
import net.valrovex.edr.base.BaseMVPFragment;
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
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 充值的Fragment
 */
public class MoneyReChargeFragment extends BaseMVPFragment<MoneyRechargeContract.Presenter> implements MoneyRechargeContract.View {

    /**
     * Channel rows. Tapping one in setBtnStatus selects that channel, swaps the check images and
     * enables the pay button.
     */
    @BindView(R.id.ali_rl)
    RelativeLayout aliRl;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    /**
     * Check and normal images come in pairs. After any channel tap, exactly one image of each pair
     * is visible.
     */
    @BindView(R.id.money_wx_check)
    ImageView wxCheckImg;
    @BindView(R.id.money_ali_check)
    ImageView aliCheckImg;
    @BindView(R.id.money_wx_nomal)
    ImageView wxNormalImg;
    @BindView(R.id.money_ali_nomal)
    ImageView aliNormalImg;
    @BindView(R.id.money_pay_btn)
    Button payBtn;
    @BindView(R.id.money_recharge_money)
    TextView moneyTv;//余额
    @BindView(R.id.type_rv)
    RecyclerView typeRv;
    /**
     * The three amount buttons are kept mutually exclusive by the listeners in setBtnStatus, which
     * check the tapped button and clear the other two by hand.
     */
    @BindView(R.id.money_one_rbtn)
    RadioButton moneyOneRBtn;//第一个金额按钮
    @BindView(R.id.money_one_money)
    TextView moneyOneMoney;
    @BindView(R.id.money_one_discount)
    TextView moneyOneDiscount;//第一个金额折扣
    @BindView(R.id.money_one_name)
    TextView moneyOneName;
    @BindView(R.id.money_one_js)
    TextView moneyOneJs;
    @BindView(R.id.money_two_rbtn)
    RadioButton moneyTwoRBtn;//第二个金额按钮
    @BindView(R.id.money_two_money)
    TextView moneyTwoMoney;
    @BindView(R.id.money_two_discount)
    TextView moneyTwoDiscount;//第二个金额折扣
    @BindView(R.id.money_two_name)
    TextView moneyTwoName;
    @BindView(R.id.money_two_js)
    TextView moneyTwoJs;
    @BindView(R.id.money_three_rbtn)
    RadioButton moneyThreeRBtn;//第三个金额按钮
    @BindView(R.id.money_three_money)
    TextView moneyThreeMoney;
    @BindView(R.id.money_three_discount)
    TextView moneyThreeDiscount;//第三个金额折扣
    @BindView(R.id.money_three_name)
    TextView moneyThreeName;
    @BindView(R.id.money_three_js)
    TextView moneyThreeJs;
    /**
     * Slot containers. showRechargeList hides the slots that have no product at that index.
     */
    @BindView(R.id.money_one_rl)
    RelativeLayout moneyOneRl;
    @BindView(R.id.money_two_rl)
    RelativeLayout moneyTwoRl;
    @BindView(R.id.money_three_rl)
    RelativeLayout moneyThreeRl;
    /**
     * Discount badges. Each is shown only when its product's isdiscount is 1 and hidden otherwise.
     */
    @BindView(R.id.money_one_discount_rl)
    RelativeLayout moneyOneDiscountRl;
    @BindView(R.id.money_two_discount_rl)
    RelativeLayout moneyTwoDiscountRl;
    @BindView(R.id.money_three_discount_rl)
    RelativeLayout moneyThreeDiscountRl;

    /**
     * Starts as an empty list in initView and is replaced by the server's product list. Indexes 0,
     * 1 and 2 map to slots one, two and three, and entries past index 2 are never shown.
     */
    private List<RechargeListBean.DataBean.ProductBean> moneyGoodList;//充值列表的数据
    /**
     * A uid of 0 means no logged-in user; a pay click then opens LoginActivity instead of
     * ordering. The EventBus handlers at the end replace this value and the token.
     */
    private int uid;
    private String token;
    /**
     * Dismissed in showGoodError when it is non-null.
     */
    private LoadingDialog dialog;
    private int bookId;
    /**
     * goodId and showMoney cache the last value read by getGoodId and getMoney. When no button is
     * checked or the list is too short, the previous value, initially 0, is returned again.
     */
    private int goodId;
    private double showMoney;
    private int type;
    private String deviceId;
    private String toutiaoid;
    private String imei;

    /**
     * After a channel tap exactly one of these flags is 1. Both start at 0, and while both are 0 a
     * pay click requests no order.
     */
    private int wxPay;//微信支付
    private int aliPay;//支付宝支付
    private int bbPay;//币币支付

    /**
     * The what code mHandler uses to recognise an Alipay result. SDK_AUTH_FLAG messages are
     * accepted but cause no action.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * A bookId of 0 means the screen was opened without a book. A non-zero id is added to every
     * analytics tag and passed with each order request.
     */
    public static MoneyReChargeFragment newInstance(int bookId) {
        MoneyReChargeFragment reChargeFragment = new MoneyReChargeFragment();
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        reChargeFragment.setArguments(args);
        return reChargeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_recharge;
    }

    @Override
    protected MoneyRechargeContract.Presenter bindPresenter() {
        return new MoneyRechargePresenter();
    }

    @Override
    protected void initView() {
        // SPUtils.get returns the given default, 0 or "", when nothing is stored. The casts assume
        // the stored values have those same types.
        uid = (int) SPUtils.get(getContext(), "userId", 0);
        token = (String) SPUtils.get(getContext(), "token", "");
        // Needs the arguments Bundle, so the fragment must be created through newInstance; a
        // directly constructed instance has no arguments here.
        bookId = getArguments().getInt("bookId", 0);
        // Device identifiers are read once and reused in every dataCollect call.
        deviceId = DeviceIdUtil.getDeviceId(getContext());
        toutiaoid = DeviceIdUtil.getAndroidId(getContext());
        imei = DeviceIdUtil.getIMEI(getContext());
        moneyGoodList = new ArrayList<>();
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only between those two points.
        EventBus.getDefault().register(this);

        // The button starts in the disabled look until a channel row is tapped.
        payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_no_pay_btn));
        payBtn.setClickable(false);

        //判断网络状况
        if (NetworkUtils.getNetWorkInfo(getContext()) == NetworkUtils.NETWORK_NONE) {
            Toast.makeText(getContext(), "网络连接断开", Toast.LENGTH_SHORT).show();
        } else {
            // Requests the product list. When the network is absent, nothing in this fragment
            // requests it again, and the slots keep their layout contents.
            mPresenter.getRechargeList(uid, 1);
        }
    }

    @Override
    protected void initData() {

        //设置支付状态
        setBtnStatus();

        // Pay click flow: throttle check, then a login check, then an order request on the
        // selected channel. The amount click is tagged at once, before any payment result exists.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds only when FastClickUtils.isFastClick returns true; otherwise the click
                // is ignored.
                if (FastClickUtils.isFastClick()) {
                    if (uid == 0) {
                        //没有登录
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // aliPay is tested first, but the channel listeners never leave both flags
                        // at 1.
                        if (aliPay == 1) {
                            //支付宝支付
                            zfbPay(getGoodId());
                            if (bookId == 0) {
                                // getMoney returns a double, so the amount prints with a decimal
                                // point. For example, with showmoney 30 the tag is
                                // "charge_money30.0_ali".
                                String tag = "charge_money" + getMoney() + "_ali";
                                clickDataCollect(tag);
                            } else {
                                // With bookId 12 and showmoney 30 the tag is
                                // "charge_money30.0_bookId_12_ali". clickDataCollect may still add
                                // a suffix.
                                String tag = "charge_money" + getMoney() + "_bookId_" + bookId + "_ali";
                                clickDataCollect(tag);
                            }
                        } else if (wxPay == 1) {
                            //微信支付
                            wXPay(getGoodId());
                            if (bookId == 0) {
                                String tag = "charge_money" + getMoney() + "_wx";
                                clickDataCollect(tag);
                            } else {
                                String tag = "charge_money" + getMoney() + "_bookId_" + bookId + "_wx";
                                clickDataCollect(tag);
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Asks the presenter for a WeChat order. The reply is delivered to showWxPayMsg.
     */
    private void wXPay(int goodId) {
        mPresenter.wxPay(uid, goodId, token, bookId);
    }

    /**
     * Asks the presenter for an Alipay order. The reply is delivered to showAliPayMsg.
     */
    private void zfbPay(int goodId) {
        mPresenter.aliPay(uid, goodId, token, bookId);
    }


    /**
     * @Description 获取商品ID
     */
    private int getGoodId() {
        // Maps the checked button to list index 0, 1 or 2. Each branch checks the list size and
        // null entries before reading an id.
        if (moneyOneRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 0) {
                if (moneyGoodList.get(0) != null) {
                    goodId = moneyGoodList.get(0).getId();
                }
            }
        } else if (moneyTwoRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 1) {
                if (moneyGoodList.get(1) != null) {
                    goodId = moneyGoodList.get(1).getId();
                }
            }
        } else if (moneyThreeRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 2) {
                if (moneyGoodList.get(2) != null) {
                    goodId = moneyGoodList.get(2).getId();
                }
            }
        }

        // Returns the cached field, so a failed lookup yields the previous id rather than an
        // error.
        return goodId;
    }

    /**
     * Same lookup as getGoodId but reads getShowmoney, the amount used in analytics tags.
     */
    private double getMoney() {
        if (moneyOneRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 0) {
                if (moneyGoodList.get(0) != null) {
                    showMoney = moneyGoodList.get(0).getShowmoney();
                }
            }
        } else if (moneyTwoRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 1) {
                if (moneyGoodList.get(1) != null) {
                    showMoney = moneyGoodList.get(1).getShowmoney();
                }
            }
        } else if (moneyThreeRBtn.isChecked()) {
            if (moneyGoodList != null && moneyGoodList.size() > 2) {
                if (moneyGoodList.get(2) != null) {
                    showMoney = moneyGoodList.get(2).getShowmoney();
                }
            }
        }

        // Like goodId, the cached value survives lookups that find nothing.
        return showMoney;
    }

    /**
     * Installs the selection listeners. It is called from initData after the views are bound.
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

        // Selects WeChat by showing its check image and the Alipay normal image, then clears the
        // other flags.
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckImg.setVisibility(View.VISIBLE);
                wxNormalImg.setVisibility(View.GONE);

                aliNormalImg.setVisibility(View.VISIBLE);
                aliCheckImg.setVisibility(View.GONE);


                wxPay = 1;
                aliPay = 0;
                bbPay = 0;

                // Switches the button to its active look and makes it clickable.
                payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_stausbar));
                payBtn.setClickable(true);
            }
        });

        // Mirror of the WeChat row: it selects Alipay and clears the other two flags.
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
     * Sends a page-entry event each time the fragment resumes. The tag is "charge" or
     * "charge_bookId" plus the id, with "_toutiao" appended when IS_TOUTIAO is 0. For example,
     * bookId 12 gives "charge_bookId12_toutiao". The Android id is sent as its 32-character MD5
     * hash.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bookId == 0) {
            if (URLConstance.IS_TOUTIAO == 0) {
                String tag = "charge" + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, tag, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "charge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String tag = "charge_bookId" + bookId;
            if (URLConstance.IS_TOUTIAO == 0) {
                tag = tag + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, tag, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, tag, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        }


    }

    /**
     * Called by the presenter with the list response. A status of 1 fills the balance and the
     * slots; any other status shows the server message.
     */
    @Override
    public void showRechargeList(RechargeListBean bean) {
        int status = bean.getStatus();
        if (status == 1) {
            if (bean.getData() != null) {
                // The balance is turned into text before the empty check, and "0" is shown when
                // that text is empty.
                if (StringUtils.isEmpty(bean.getData().getMoney() + "")) {
                    moneyTv.setText("0");
                } else {
                    moneyTv.setText(bean.getData().getMoney() + "");
                }

                if (bean.getData().getProduct() != null) {
                    // The list is stored before the slots are filled, so getGoodId and getMoney
                    // index the same entries the user sees.
                    moneyGoodList = bean.getData().getProduct();

                    // Products are placed in slots by count. With 0 all slots are hidden, with 1
                    // or 2 the unused slots are hidden, and with 3 or more only the first three
                    // are shown.
                    if (bean.getData().getProduct().size() == 0) {

                        moneyOneRl.setVisibility(View.GONE);
                        moneyTwoRl.setVisibility(View.GONE);
                        moneyThreeRl.setVisibility(View.GONE);

                    } else if (bean.getData().getProduct().size() == 1) {

                        // A null entry leaves its slot with the layout's contents but still
                        // visible.
                        if (bean.getData().getProduct().get(0) != null) {

                            moneyOneName.setText(bean.getData().getProduct().get(0).getTitleb());
                            moneyOneMoney.setText(bean.getData().getProduct().get(0).getShowmoney() + "");
                            moneyOneJs.setText(bean.getData().getProduct().get(0).getTitlec());
                            if (bean.getData().getProduct().get(0).getIsdiscount() == 1) {
                                // The discount number is shown followed by the character 折.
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
            // Reached for any status other than 1.
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showError() {

    }

    /**
     * On status 1, takes the order string from the response and hands it to the Alipay SDK on a
     * new thread. A failing status only shows the server message.
     */
    @Override
    public void showAliPayMsg(AliPayBean bean) {
        int status = bean.getStatus();
        if (status == 1) {
            Log.d("支付", "aliPayMsg:" + bean.getData().getOrderString());
            String aliPayMsg = bean.getData().getOrderString();
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    // payV2 returns only when the payment flow ends, with a map of result fields
                    // that PayResult parses later.
                    Map<String, String> result = alipay.payV2(aliPayMsg, true);
                    Log.i("msp", result.toString());

                    // The result goes through mHandler so the toast, navigation and tag reporting
                    // run on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On status 1, builds a WeChat PayReq from the server's signed fields and sends it on a new
     * thread. This fragment learns of success only through WxPaySuccessEvent.
     */
    @Override
    public void showWxPayMsg(WxPayBean bean) {
        int status = bean.getStatus();
        if (status == 1) {
            //将标识符存到本地
            SPUtils.put(getContext(), "wxMoney", "wxMoney");
            final String appid = bean.getData().getResult().getAppid();
            final String nonceStr = bean.getData().getResult().getNoncestr();
            final String partnerId = bean.getData().getResult().getPartnerid();
            final String prepayId = bean.getData().getResult().getPrepayid();
            // The numeric timestamp becomes a string because PayReq.timeStamp is a String.
            final String timeStamp = bean.getData().getResult().getTimestamp() + "";
            final String sign = bean.getData().getResult().getSign();
            bean.getData().getResult().getPackagevalue();

            // The API is created without an app id, which registerApp then supplies before sendReq
            // is used.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            final Runnable wxPayRunnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    // A fixed package string is sent rather than the server's packagevalue, whose
                    // value is read above and discarded.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = sign;
                    // Hands the request to the WeChat app. The outcome is not returned here.
                    msgApi.sendReq(request);
                }
            };
            Thread payThread = new Thread(wxPayRunnable);
            payThread.start();

        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Presenter failure path: it dismisses the loading dialog if one exists and shows the
     * throwable's text in a toast.
     */
    @Override
    public void showGoodError(Throwable e) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Log.d("支付", "Error:" + e);
        Toast.makeText(getContext(), "Error" + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    /**
     * Unregisters from EventBus before reporting, then sends the same tag and TYPE_ENTERPAGE event
     * that onResume sends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bookId == 0) {
            if (URLConstance.IS_TOUTIAO == 0) {
                String tag = "charge" + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, tag, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "charge", deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String tag = "charge_bookId" + bookId;
            if (URLConstance.IS_TOUTIAO == 0) {
                tag = tag + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, tag, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, tag, deviceId, "1.1.1.1", URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        }
    }

    /**
     * @param tag
     * @Description 打点数据
     */
    private void clickDataCollect(String tag) {
        // Click events use TYPE_CLICK and BOOKDETAILS_PAGECODE. For example, "charge_money30.0_wx"
        // becomes "charge_money30.0_wx_toutiao" when IS_TOUTIAO is 0.
        if (URLConstance.IS_TOUTIAO == 0) {
            String tag1 = tag + "_toutiao";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, tag1, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        } else {
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, tag, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        }
    }

    /**
     * @param event
     * @Description 微信支付成功发送event的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccessEvent(WxPaySuccessEvent event) {
        // The tag has no channel suffix, for example "charge_money30.0". getMoney reads the button
        // checked when the event arrives, not the one checked at pay time.
        if (bookId == 0) {
            String tag = "charge_money" + getMoney();
            clickDataCollect(tag);
        } else {
            String tag = "charge_money" + getMoney() + "_bookId_" + bookId;
            clickDataCollect(tag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent saveDataEvent) {
        // Sign-out stores the user id carried by the event and clears the token, so later orders
        // are sent with an empty token.
        uid = saveDataEvent.getUserId();
        token = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus saveDataEvent) {
        // Login replaces both uid and token, so an order sent after this event uses the new
        // session without reloading SPUtils.
        uid = saveDataEvent.getUserId();
        token = saveDataEvent.getToken();
    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. handleMessage runs there, not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is discarded; only resultStatus decides the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), PaySuccessActivity.class);
                        startActivity(intent);
                        // Success opens PaySuccessActivity and reports a tag. In the book case the
                        // tag has an extra "ali_" prefix, for example
                        // "ali_charge_money30.0_bookId_12_ali".
                        if (bookId == 0) {
                            String tag = "charge_money" + getMoney() + "_ali";
                            clickDataCollect(tag);
                        } else {
                            String tag = "ali_charge_money" + getMoney() + "_bookId_" + bookId + "_ali";
                            clickDataCollect(tag);
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Auth results are ignored.
                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };
}
