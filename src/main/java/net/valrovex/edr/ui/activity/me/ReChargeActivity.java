/*
 * Runs the recharge screen, where the user picks one product and a payment channel and then pays.
 * initView reads the stored user id and token and asks the presenter for the product list.
 * showGoodList splits the products by type into a VIP list and a book-money list, sorts each one
 * by its order value and fills up to three slots per group. The pay button turns the checked
 * button into a product id and asks the presenter for an Alipay or WeChat order. showAliPayMsg and
 * showWxPayMsg then start the matching SDK on a worker thread, and the Alipay result comes back to
 * the main thread through mHandler. Page-enter and click events go out through dataCollect, and
 * EventBus subscribers update uid and token or show a reward dialog.
 */
package net.valrovex.edr.ui.activity.me;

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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.RechargeContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.PayResult;
import net.valrovex.edr.mvp.mode.bean.RechargeGoodBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.mode.event.WxPaySuccessEvent;
import net.valrovex.edr.mvp.presenter.RechargePresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of the recharge MVP pair: it binds RechargePresenter as mPresenter and receives the
 * product and order replies through the RechargeContract.View callbacks below.
 */
public class ReChargeActivity extends BaseMVPActivity<RechargeContract.Presenter> implements RechargeContract.View {

    /**
     * ButterKnife fills these VIP views. The quarter, half-year and year buttons match positions
     * 0, 1 and 2 of vipGoodList in getGoodId and getMoney, and each slot shows the title, price
     * and note of that list entry.
     */
    @BindView(R.id.activity_catalog_back)
    ImageView backImg;
    @BindView(R.id.activity_recharge_vip_quarter)
    RadioButton jdBtn;
    @BindView(R.id.jidu)
    TextView vipJdTitleTv;
    @BindView(R.id.vip_jd_money)
    TextView vipJdMoneyTv;
    @BindView(R.id.vip_js_one)
    TextView vipJdJsTv;
    @BindView(R.id.activity_recharge_vip_half_year)
    RadioButton halfYearBtn;
    @BindView(R.id.half_year)
    TextView vipHalfYearTitleTv;
    @BindView(R.id.half_money)
    TextView vipHalfYearMoneyTv;
    @BindView(R.id.vip_js_two)
    TextView vipHalfYearJsTv;
    @BindView(R.id.activity_recharge_vip_year)
    RadioButton yearBtn;
    @BindView(R.id.year)
    TextView vipYearTitleTv;
    @BindView(R.id.year_money)
    TextView vipYearMoneyTv;
    @BindView(R.id.vip_js_three)
    TextView vipYearJsTv;

    /**
     * The three book-money buttons match positions 0, 1 and 2 of sbGoodList in the same way as the
     * VIP buttons do.
     */
    @BindView(R.id.activity_recharge_book_money_one)
    RadioButton oneBmBtn;
    @BindView(R.id.sb_one_title)
    TextView sbTitleOneTv;
    @BindView(R.id.sb_one_money)
    TextView sbMoneyOneTv;
    @BindView(R.id.sb_js_one)
    TextView sbJsOneTv;
    @BindView(R.id.activity_recharge_book_money_two)
    RadioButton twoBmBtn;
    @BindView(R.id.sb_two_title)
    TextView sbTitleTwoTv;
    @BindView(R.id.sb_two_money)
    TextView sbMoneyTwoTv;
    @BindView(R.id.sb_js_two)
    TextView sbJsTwoTv;
    @BindView(R.id.activity_recharge_book_money_three)
    RadioButton threeBmBtn;
    @BindView(R.id.sb_three_title)
    TextView sbTitleThreeTv;
    @BindView(R.id.sb_three_money)
    TextView sbMoneyThreeTv;
    @BindView(R.id.sb_js_three)
    TextView sbJsThreeTv;

    /**
     * Gets a greyed background in initView and the active background once any payment channel row
     * is tapped.
     */
    @BindView(R.id.activity_recharge_pay_btn)
    Button payBtn;

    /**
     * These slot containers are set to GONE by showGoodList when the server returns fewer products
     * than there are slots.
     */
    @BindView(R.id.sb_one_rl)
    RelativeLayout sbOneRl;
    @BindView(R.id.sb_two_rl)
    RelativeLayout sbTwoRl;
    @BindView(R.id.sb_three_rl)
    RelativeLayout sbThreeRl;
    @BindView(R.id.vip_one_rl)
    RelativeLayout vipOneRl;
    @BindView(R.id.vip_two_rl)
    RelativeLayout vipTwoRl;
    @BindView(R.id.vip_three_rl)
    RelativeLayout vipThreeRl;
    /**
     * Each channel has a pair of icons, an unselected one and a selected one. The channel
     * listeners in setBtnStatus show exactly one icon of each pair.
     */
    @BindView(R.id.wx_check)
    ImageView wxCheck;
    @BindView(R.id.wx_checked)
    ImageView wxChecked;
    @BindView(R.id.ali_checked)
    ImageView aliChecked;
    @BindView(R.id.ali_check)
    ImageView aliCheck;
    @BindView(R.id.bb_check)
    ImageView bbCheck;
    @BindView(R.id.bb_checked)
    ImageView bbChecked;

    /**
     * The tappable channel rows. bbRl is hidden in initView.
     */
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    @BindView(R.id.ali_rl)
    RelativeLayout aliRl;
    @BindView(R.id.bb_rl)
    RelativeLayout bbRl;

    /**
     * Defaults to 0 when no user id is stored. The pay handler treats 0 as not logged in and opens
     * LoginActivity instead of paying.
     */
    private int uid;
    private String token;

    /**
     * Channel flags, each 0 or 1. Tapping a channel row sets its own flag to 1 and the other two
     * to 0. The pay handler tests aliPay before wxPay.
     */
    private int wxPay;
    private int aliPay;
    private int bbPay;

    /**
     * Taken from the "bookId" intent extra and 0 when the extra is absent. It decides whether
     * event codes carry a book suffix, and it is sent with every order request.
     */
    private int bookId;

    /**
     * Cached by getMoney. It keeps its previous value when none of the six buttons is checked, and
     * it starts at 0.0.
     */
    private double showMoney;
    private LoadingDialog dialog;
    /**
     * Appended to by showGoodList: type 2 products go into vipGoodList and type 1 products into
     * sbGoodList, and each list is then sorted by ascending order value. Indexes 0 to 2 are read
     * by position in getGoodId and getMoney.
     */
    private List<RechargeGoodBean.DataBean.ProductBean> vipGoodList = new ArrayList<>();
    private List<RechargeGoodBean.DataBean.ProductBean> sbGoodList = new ArrayList<>();
    /**
     * Same caching rule as showMoney: the last id chosen stays if no button is checked.
     */
    private int goodId;

    /**
     * The what value shared by the Alipay worker thread when it posts its result and by mHandler
     * when it reads the result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private int payType;// 0为支付宝支付，1为微信支付
    /**
     * Links the request in requestPermission to the matching branch in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * The device identifiers are read once in initView and sent with every dataCollect call.
     * toutiaoid holds the Android ID and is MD5-hashed at each send.
     */
    private String deviceId;
    private String imei;
    private String toutiaoid;

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity. The
     * Alipay worker thread posts here so that the toast, startActivity and finish run on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map returned by PayTask.payV2 in showAliPayMsg.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Only a resultStatus of exactly "9000" counts as success. Any other status,
                    // including an empty one, takes the failure toast below.
                    Toast.makeText(ReChargeActivity.this, "支付成功" , Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(ReChargeActivity.this,PaySuccessActivity.class);
                    startActivity(intent);
                    // Example: with bookId 0 and a checked item whose showmoney is 30.0, the code
                    // is "charge_money30.0". With bookId 12 it is "charge_money30.0_bookId_12".
                    // clickDataCollect may then add "_toutiao".
                    if(bookId == 0){
                        String eventCode = "charge" + "_money" + getMoney();
                        clickDataCollect(eventCode);
                    } else {
                        String eventCode = "charge" + "_money" + getMoney() + "_bookId_" + bookId;
                        clickDataCollect(eventCode);
                    }
                    // Runs after PaySuccessActivity has been started, so this screen is removed
                    // from the back stack and pressing back does not return to it.
                    finish();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    Toast.makeText(ReChargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.activity_recharge;
    }

    @Override
    protected RechargeContract.Presenter bindPresenter() {
        // A new presenter each time the base class binds one. Every network call in this class
        // goes through mPresenter.
        return new RechargePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The stored value comes back as an Object and is unboxed. The default 0 means the user is
        // logged out.
        uid = (Integer) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        bookId = getIntent().getIntExtra("bookId",0);
        deviceId = DeviceIdUtil.getDeviceId(this);
        toutiaoid = DeviceIdUtil.getAndroidId(this);
        imei = DeviceIdUtil.getIMEI(this);

        // Needed before any of the @Subscribe methods below can receive events. It is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // The pay button starts greyed. Only tapping a channel row in setBtnStatus restores the
        // active background.
        payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_no_pay_btn));
        payBtn.setClickable(false);


        //隐藏BB卡充值
        bbRl.setVisibility(View.GONE);

        // The loading dialog is dismissed by showGoodList or showGoodError. When there is no
        // network no request is sent, so both product lists stay empty and the pay handler returns
        // without doing anything.
        dialog = new LoadingDialog(this);
        if (NetworkUtils.getNetWorkInfo(this) == NetworkUtils.NETWORK_NONE) {
            Toast.makeText(this, "网络连接断开", Toast.LENGTH_SHORT).show();
        } else {
            dialog.show();
            mPresenter.getGoodList(uid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-enter event on every resume, including the return from the Alipay or WeChat
        // app. The code is "charge", or "charge_bookId12" for bookId 12. When IS_TOUTIAO is 0,
        // "_toutiao" is added. Apart from that suffix, both inner branches send the same
        // arguments.
        if(bookId == 0){
            String eventCode = "charge";
            if(URLConstance.IS_TOUTIAO == 0){
                eventCode = eventCode + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String eventCode = "charge" + "_bookId" + bookId;
            if(URLConstance.IS_TOUTIAO == 0){
                eventCode = eventCode + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        }
    }

    @Override
    protected void initData() {
        //设置充值Btn的选中状态
        setBtnStatus();

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //点击充值
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline or after a failed product request both lists are empty: nothing to pay for.
                if (vipGoodList.isEmpty() && sbGoodList.isEmpty()) {
                    return;
                }
                //设置goodId
                getGoodId();
                // Login comes first: a user with uid 0 is sent to LoginActivity even after
                // choosing a channel. A user who is logged in but has chosen no channel falls
                // through every branch, and nothing happens.
                if(uid == 0){
                    Intent intent = new Intent(ReChargeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if(aliPay == 1){
                    // payType records the chosen channel, and the order request goes to the
                    // presenter. Its reply arrives later in showAliPayMsg.
                    payType = 0;
                    zfbPay(getGoodId());
                    // This click event is sent as soon as the order is requested, before the
                    // payment has finished. The Alipay success path in mHandler sends a second
                    // event with the same code.
                    if(bookId == 0){
                        String eventCode = "charge" + "_money" + getMoney();
                        clickDataCollect(eventCode);
                    } else {
                        String eventCode = "charge" + "_money" + getMoney() + "_bookId_" + bookId;
                        clickDataCollect(eventCode);
                    }
                } else if(wxPay == 1){
                    // Same pattern as the Alipay branch, but the reply arrives in showWxPayMsg and
                    // completion is reported through wxPaySuccessEvent.
                    payType = 1;
                    wXPay(getGoodId());
                    if(bookId == 0){
                        String eventCode = "charge" + "_money" + getMoney();
                        clickDataCollect(eventCode);
                    } else {
                        String eventCode = "charge" + "_money" + getMoney() + "_bookId_" + bookId;
                        clickDataCollect(eventCode);
                    }
                }
            }
        });
    }

    /**
     * 设置商品id
     */
    private int getGoodId(){
        // Maps the checked button to the product id at the matching list position and caches it in
        // goodId. It expects the list behind the checked button to hold an entry at that index. If
        // nothing is checked, it returns the previous goodId, which starts at 0.
        if(jdBtn.isChecked()){
            goodId = vipGoodList.get(0).getId();
        } else if(halfYearBtn.isChecked()){
            goodId = vipGoodList.get(1).getId();
        } else if(yearBtn.isChecked()){
            goodId = vipGoodList.get(2).getId();
        } else if(oneBmBtn.isChecked()){
            goodId = sbGoodList.get(0).getId();
        } else if(twoBmBtn.isChecked()){
            goodId = sbGoodList.get(1).getId();
        } else if(threeBmBtn.isChecked()){
            goodId = sbGoodList.get(2).getId();
        }

        return goodId;
    }

    /**
     * 设置支付金额
     */
    private double getMoney(){
        // Uses the same button-to-position mapping as getGoodId but returns the display price.
        // Example: with halfYearBtn checked and vipGoodList.get(1).getShowmoney() equal to 68.0,
        // it returns 68.0 and caches that value in showMoney.
        if(jdBtn.isChecked()){
            showMoney = vipGoodList.get(0).getShowmoney();
        } else if(halfYearBtn.isChecked()){
            showMoney = vipGoodList.get(1).getShowmoney();
        } else if(yearBtn.isChecked()){
            showMoney = vipGoodList.get(2).getShowmoney();
        } else if(oneBmBtn.isChecked()){
            showMoney = sbGoodList.get(0).getShowmoney();
        } else if(twoBmBtn.isChecked()){
            showMoney = sbGoodList.get(1).getShowmoney();
        } else if(threeBmBtn.isChecked()){
            showMoney = sbGoodList.get(2).getShowmoney();
        }

        return showMoney;
    }

    /**
     * 微信支付
     *
     * @param goodId
     */
    private void wXPay(int goodId) {
        // Sends uid, token and bookId with the product id. The presenter answers through
        // showWxPayMsg.
        mPresenter.wxPay(uid, goodId, token, bookId);
    }

    /**
     * 支付宝支付
     *
     * @param goodId
     */
    private void zfbPay(int goodId) {
        // The presenter answers through showAliPayMsg with a signed order string.
        mPresenter.aliPay(uid, goodId, token, bookId);
    }

    private void setBtnStatus() {
        // Each of the six product listeners checks its own button and unchecks the other five, so
        // after any tap only one button across both groups is checked. getGoodId and getMoney rely
        // on this, because they take the first checked button they find.
        jdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jdBtn.setChecked(true);
                halfYearBtn.setChecked(false);
                yearBtn.setChecked(false);
                oneBmBtn.setChecked(false);
                twoBmBtn.setChecked(false);
                threeBmBtn.setChecked(false);
            }
        });

        halfYearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jdBtn.setChecked(false);
                halfYearBtn.setChecked(true);
                yearBtn.setChecked(false);
                oneBmBtn.setChecked(false);
                twoBmBtn.setChecked(false);
                threeBmBtn.setChecked(false);
            }
        });

        yearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jdBtn.setChecked(false);
                halfYearBtn.setChecked(false);
                yearBtn.setChecked(true);
                oneBmBtn.setChecked(false);
                twoBmBtn.setChecked(false);
                threeBmBtn.setChecked(false);
            }
        });

        oneBmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jdBtn.setChecked(false);
                halfYearBtn.setChecked(false);
                yearBtn.setChecked(false);
                oneBmBtn.setChecked(true);
                twoBmBtn.setChecked(false);
                threeBmBtn.setChecked(false);
            }
        });

        twoBmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jdBtn.setChecked(false);
                halfYearBtn.setChecked(false);
                yearBtn.setChecked(false);
                oneBmBtn.setChecked(false);
                twoBmBtn.setChecked(true);
                threeBmBtn.setChecked(false);
            }
        });

        threeBmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jdBtn.setChecked(false);
                halfYearBtn.setChecked(false);
                yearBtn.setChecked(false);
                oneBmBtn.setChecked(false);
                twoBmBtn.setChecked(false);
                threeBmBtn.setChecked(true);
            }
        });

        //支付方式选择
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A channel tap shows the selected icon for that channel and the unselected icons
                // for the other two. It sets the flags so that only this channel is 1 and makes
                // the pay button active.
                wxChecked.setVisibility(View.VISIBLE);
                wxCheck.setVisibility(View.GONE);
                aliCheck.setVisibility(View.VISIBLE);
                aliChecked.setVisibility(View.GONE);
                bbCheck.setVisibility(View.VISIBLE);
                bbChecked.setVisibility(View.GONE);
                wxPay = 1;
                aliPay = 0;
                bbPay = 0;
                payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_stausbar));
                payBtn.setClickable(true);

            }
        });
        // Alipay row: same steps as the WeChat row, with aliPay set to 1.
        aliRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxChecked.setVisibility(View.GONE);
                wxCheck.setVisibility(View.VISIBLE);
                aliCheck.setVisibility(View.GONE);
                aliChecked.setVisibility(View.VISIBLE);
                bbCheck.setVisibility(View.VISIBLE);
                bbChecked.setVisibility(View.GONE);
                aliPay = 1;
                wxPay = 0;
                bbPay = 0;
                payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_stausbar));
                payBtn.setClickable(true);

            }
        });
        // This row is GONE from initView onward, so the listener can only fire if the row is made
        // visible again.
        bbRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxChecked.setVisibility(View.GONE);
                wxCheck.setVisibility(View.VISIBLE);
                aliCheck.setVisibility(View.VISIBLE);
                aliChecked.setVisibility(View.GONE);
                bbCheck.setVisibility(View.GONE);
                bbChecked.setVisibility(View.VISIBLE);
                bbPay = 1;
                wxPay = 0;
                aliPay = 0;
                payBtn.setBackground(getResources().getDrawable(R.drawable.shape_22_stausbar));
                payBtn.setClickable(true);

            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showGoodList(RechargeGoodBean rechargeGoodBean) {
        // The dialog is dismissed first, whatever the status, so a server-side failure does not
        // leave the spinner showing.
        dialog.dismiss();
        if(rechargeGoodBean.getStatus() == 1){
            // Products of type 1 go to the book-money group and products of type 2 to the VIP
            // group. Products of any other type are dropped. Entries are appended to whatever the
            // lists already hold.
            for (RechargeGoodBean.DataBean.ProductBean product : rechargeGoodBean.getData().getProduct()){
                if(product.getType() == 1){
                    sbGoodList.add(product);
                } else if(product.getType() == 2){
                    vipGoodList.add(product);
                }
            }

            // Ascending by order value. Example: entries with order 3 and order 1 give 3 - 1 = 2,
            // which is positive, so the order 1 entry moves to index 0 and appears in the first
            // slot.
            Collections.sort(sbGoodList, new Comparator<RechargeGoodBean.DataBean.ProductBean>() {
                @Override
                public int compare(RechargeGoodBean.DataBean.ProductBean productBean, RechargeGoodBean.DataBean.ProductBean t1) {
                    return productBean.getOrder() - t1.getOrder();
                }
            });

            Collections.sort(vipGoodList, new Comparator<RechargeGoodBean.DataBean.ProductBean>() {
                @Override
                public int compare(RechargeGoodBean.DataBean.ProductBean productBean, RechargeGoodBean.DataBean.ProductBean t1) {
                    return productBean.getOrder() - t1.getOrder();
                }
            });

            // Fills slots by list size and hides the unused ones. VIP slots show titlea, the "¥ "
            // price and titlec. With more than three entries no branch matches, and the slots keep
            // the text the layout gives them.
            if(vipGoodList.size() == 0){
                vipOneRl.setVisibility(View.GONE);
                vipTwoRl.setVisibility(View.GONE);
                vipThreeRl.setVisibility(View.GONE);
            } else if(vipGoodList.size() == 1){
                vipJdTitleTv.setText(vipGoodList.get(0).getTitlea());
                vipJdMoneyTv.setText("¥ " + vipGoodList.get(0).getShowmoney());
                vipJdJsTv.setText(vipGoodList.get(0).getTitlec());
                vipTwoRl.setVisibility(View.GONE);
                vipThreeRl.setVisibility(View.GONE);
            } else if(vipGoodList.size() == 2){
                vipJdTitleTv.setText(vipGoodList.get(0).getTitlea());
                vipJdMoneyTv.setText("¥ " + vipGoodList.get(0).getShowmoney());
                vipJdJsTv.setText(vipGoodList.get(0).getTitlec());
                vipHalfYearTitleTv.setText(vipGoodList.get(1).getTitlea());
                vipHalfYearMoneyTv.setText("¥ " + vipGoodList.get(1).getShowmoney());
                vipHalfYearJsTv.setText(vipGoodList.get(1).getTitlec());
                vipThreeRl.setVisibility(View.GONE);
            } else if(vipGoodList.size() == 3){
                vipJdTitleTv.setText(vipGoodList.get(0).getTitlea());
                vipJdMoneyTv.setText("¥ " + vipGoodList.get(0).getShowmoney());
                vipJdJsTv.setText(vipGoodList.get(0).getTitlec());
                vipHalfYearTitleTv.setText(vipGoodList.get(1).getTitlea());
                vipHalfYearMoneyTv.setText("¥ " + vipGoodList.get(1).getShowmoney());
                vipHalfYearJsTv.setText(vipGoodList.get(1).getTitlec());
                vipYearTitleTv.setText(vipGoodList.get(2).getTitlea());
                vipYearMoneyTv.setText("¥ " + vipGoodList.get(2).getShowmoney());
                vipYearJsTv.setText(vipGoodList.get(2).getTitlec());
            }

            // Book-money slots follow the same size rules but show titleb instead of titlea as
            // their title.
            if(sbGoodList.size() == 0){
                sbOneRl.setVisibility(View.GONE);
                sbTwoRl.setVisibility(View.GONE);
                sbThreeRl.setVisibility(View.GONE);
            } else if(sbGoodList.size() == 1){
                sbTitleOneTv.setText(sbGoodList.get(0).getTitleb());
                sbMoneyOneTv.setText("¥ " + sbGoodList.get(0).getShowmoney());
                sbJsOneTv.setText(sbGoodList.get(0).getTitlec());
                sbTwoRl.setVisibility(View.GONE);
                sbThreeRl.setVisibility(View.GONE);
            } else if(sbGoodList.size() == 2){
                sbTitleOneTv.setText(sbGoodList.get(0).getTitleb());
                sbMoneyOneTv.setText("¥ " + sbGoodList.get(0).getShowmoney());
                sbJsOneTv.setText(sbGoodList.get(0).getTitlec());
                sbTitleTwoTv.setText(sbGoodList.get(1).getTitleb());
                sbMoneyTwoTv.setText("¥ " + sbGoodList.get(1).getShowmoney());
                sbJsTwoTv.setText(sbGoodList.get(1).getTitlec());
                sbThreeRl.setVisibility(View.GONE);
            } else if(sbGoodList.size() == 3){
                sbTitleOneTv.setText(sbGoodList.get(0).getTitleb());
                sbMoneyOneTv.setText("¥ " + sbGoodList.get(0).getShowmoney());
                sbJsOneTv.setText(sbGoodList.get(0).getTitlec());
                sbTitleTwoTv.setText(sbGoodList.get(1).getTitleb());
                sbMoneyTwoTv.setText("¥ " + sbGoodList.get(1).getShowmoney());
                sbJsTwoTv.setText(sbGoodList.get(1).getTitlec());
                sbTitleThreeTv.setText(sbGoodList.get(2).getTitleb());
                sbMoneyThreeTv.setText("¥ " + sbGoodList.get(2).getShowmoney());
                sbJsThreeTv.setText(sbGoodList.get(2).getTitlec());
            }
        } else {
            // A status other than 1 shows the server's message. Both lists stay as they were, so
            // the pay button does nothing if they are empty.
            Toast.makeText(this, rechargeGoodBean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showGoodError(Throwable e) {
        // A failed request leaves both lists empty, so the early return in the pay handler blocks
        // payment. The error's text is shown to the user.
        dialog.dismiss();
        Log.d("支付","Error:" + e);
        Toast.makeText(this, "Error" + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAliPayMsg(AliPayBean aliPayBean) {
        // Only a status of 1 carries an order string. Any other status shows the server's message
        // and starts no payment.
        if(aliPayBean.getStatus() == 1){
            Log.d("支付","aliPayMsg:" + aliPayBean.getData().getOrderString());
            final String aliPayMsg = aliPayBean.getData().getOrderString();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
                    // result map is then sent to mHandler for handling on the UI thread.
                    PayTask alipay = new PayTask(ReChargeActivity.this);
                    Map<String, String> result = alipay.payV2(aliPayMsg, true);
                    Log.i("msp", result.toString());

                    // The what value SDK_PAY_FLAG is the only one that mHandler.handleMessage acts
                    // on.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(this, aliPayBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWxPayMsg(WxPayBean wxPayBean) {
        if(wxPayBean.getStatus() == 1){
            final String appid = wxPayBean.getData().getResult().getAppid();
            final String nonceStr = wxPayBean.getData().getResult().getNoncestr();
            final String partnerId = wxPayBean.getData().getResult().getPartnerid();
            final String prepayId = wxPayBean.getData().getResult().getPrepayid();
            // The timestamp getter's value is turned into a String by concatenation, because
            // PayReq.timeStamp is a String field.
            final String timeStamp = wxPayBean.getData().getResult().getTimestamp() + "";
            final String sign = wxPayBean.getData().getResult().getSign();
            final String packageValue = wxPayBean.getData().getResult().getPackagevalue();
            // The API object is created without an app id, and the id is registered on the next
            // line before sendReq uses the object.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);// 参数：上下文、appid
            msgApi.registerApp("YOUR_WECHAT_APP_ID");// 将该app注册到微信中

            Runnable wxPayRunnable = new Runnable() {

                @Override
                public void run() {
                    // PayReq takes its fields from the server's result. packageValue is the
                    // literal "Sign=WXPay" rather than the packagevalue field read above.
                    PayReq request = new PayReq();// 调起微信支付的对象
                    // 下面的参数都是从服务器获得的
                    request.appId = appid;// appid
                    request.partnerId = partnerId;// 商户号
                    request.prepayId = prepayId;// 预付款的交易单
                    request.packageValue = "Sign=WXPay";// 暂只支持固定值
                    request.nonceStr = nonceStr;// 随机字符串
                    request.timeStamp = timeStamp;// 时间戳
                    request.sign = sign;// 签名
                    msgApi.sendReq(request);
                }
            };
            // sendReq hands the request to the WeChat app. The outcome does not come back here; it
            // arrives as WxPaySuccessEvent.
            Thread wxPayThread = new Thread(wxPayRunnable);
            wxPayThread.start();
        } else {
            Toast.makeText(this, wxPayBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent reWardEvent){
        showReWardDialog(reWardEvent.getMsg());
    }

    /**
     * 展示充值书币弹窗
     * @param msg
     */
    private void showReWardDialog(String msg) {
        // A new dialog is created for each event. Its own delete listener dismisses it, and
        // nothing else keeps a reference to it.
        ReWardDialog reWardDialog = new ReWardDialog(this);
        reWardDialog.setContent(msg);
        reWardDialog.show();
        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener() {
            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent){
        // Takes the user id carried by the sign-out event and clears the token. Any later order
        // request sends that id with an empty token.
        uid = signOutEvent.getUserId();
        token = "";
    }

    //修改用户信息 userEventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus){
        // Updates both values in memory, so a login or profile change made while this screen is
        // open reaches the next order request without reading SPUtils again.
        uid = userEventBus.getUserId();
        token = userEventBus.getToken();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccessEvent(WxPaySuccessEvent wxPaySuccessEvent){
        // Sends the same click event code as the Alipay success path, using the price of the
        // button checked now. Unlike that path, it neither opens PaySuccessActivity nor finishes.
        if(bookId == 0){
            String eventCode = "charge" + "_money" + getMoney();
           clickDataCollect(eventCode);
        } else {
            String eventCode = "charge" + "_money" + getMoney() + "_bookId_" + bookId;
           clickDataCollect(eventCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so that no further events reach a destroyed activity. It then
        // sends one more page-enter event: "charge", or "book_details_bookId12" when bookId is 12,
        // with "_toutiao" added when IS_TOUTIAO is 0.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(bookId == 0){
            String eventCode = "charge";
            if(URLConstance.IS_TOUTIAO == 0){
                eventCode = eventCode + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        } else {
            String eventCode = "book_details" + "_bookId" + bookId;
            if(URLConstance.IS_TOUTIAO == 0){
                eventCode = eventCode + "_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            } else {
                mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, eventCode, deviceId, "1.1.1.1"
                        , URLConstance.RECHARGE_PAGECODE, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
            }
        }
    }

    /**
     * 动态申请权限
     */
    private void requestPermission() {
        // Asks for both permissions together if either one is missing. The answer arrives in
        // onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {

            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 处理回调结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array is treated as a denial. Otherwise the first denied entry
        // shows the missing-permission toast and returns, and only when every entry is granted
        // does the granted toast appear.
        if (requestCode == PERMISSIONS_REQUEST_CODE){
            if(grantResults.length == 0){
                Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "缺少权限。请在系统设置中授予所需权限 ", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Toast.makeText(this, "所需权限已授予AlipaySDK ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 点击事件埋点
     * @param eventCode
     */
    private void clickDataCollect(String eventCode) {
        // Sends a click-type event under BOOKDETAILS_PAGECODE, adding "_toutiao" when IS_TOUTIAO
        // is 0. Example: "charge_money30.0" becomes "charge_money30.0_toutiao". The Android ID is
        // MD5-hashed on each call.
        if(URLConstance.IS_TOUTIAO == 0){
            eventCode = eventCode + "_toutiao";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, eventCode, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE
                    , uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        } else {
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, eventCode, deviceId, "1.1.1.1", URLConstance.BOOKDETAILS_PAGECODE
                    , uid, MD5Utils.strToMd5By32(toutiaoid), imei);
        }
    }
}
