/*
 * Robolectric tests of the coin and VIP purchase screens. Products come from the server, the user
 * picks a product and a pay method, and the app reacts to the pay SDK's answer. account(type)
 * reads the server's goods list for the user id stored in SPUtils: type 1 gives the coin balance
 * and type 2 the VIP expiry. Unpaid paths are shown by balances or expiry that stay the same. Paid
 * answers come either from a PayTask shadow or from a WeChat response handed to
 * WXPayEntryActivity.
 */
package net.valrovex.edr.recharge;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.event.WxPaySuccessEvent;
import net.valrovex.edr.mvp.ui.MoneyRechargeActivity;
import net.valrovex.edr.mvp.ui.VipRechargeActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.NewsRechargeActivity;
import net.valrovex.edr.ui.activity.VideoAdActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.PaySuccessActivity;
import net.valrovex.edr.ui.activity.me.ReChargeActivity;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recharge and VIP: products from the server, the order from the server, then the pay SDKs (the Alipay
 * stand-in, the real WeChat SDK), which can't reach their services here and answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() {
        freshClicks();
    }

    private static JsonObject account(int type) {
        // SPUtils falls back to 0 when no user is stored, so the request is made as a signed-out
        // user.
        return serverJson("index.php/cms/app/getGoodListByType?uid=" + SPUtils.get(app(), "userId", 0) + "&type=" + type)
                .getAsJsonObject("data");
    }

    private static String coins() {
        // The balance is a string so it can be compared with the TextView's text exactly.
        return account(1).get("money").getAsString();
    }

    /** Chooses the product row and pay row, pays, and waits for the app's answer. */
    private static void pay(View root, int product, int payRow, int payBtn, String shown) {
        // The screen is ready once either a coin price ("30元") or the quarterly VIP card shows.
        // product 0 keeps the default product. The clock moves 600 ms before the pay button is
        // pressed, and the result is read from the latest toast.
        waitUntil("the products", () -> shownTexts(root).contains("30元") || shownTexts(root).contains("VIP季卡"));
        if (product != 0) {
            click(root.findViewById(product));
        }
        click(root.findViewById(payRow));
        advance(600);
        click(root.findViewById(payBtn));
        waitUntil(shown, () -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View open(Intent intent) {
        return start(intent).getWindow().getDecorView();
    }

    /** The home screen of a first start, then the user signs in and opens the me tab. */
    private static MainActivity meTab() {
        // firstStartToHome comes before signInNewUser, so the me tab is opened by a signed-in
        // user.
        MainActivity home = firstStartToHome();
        signInNewUser();
        click(home.findViewById(R.id.rb_home_me));
        advance(600);
        return home;
    }

    @Test
    public void coinsFromMeTab_alipayReachesSdkAndEndsUnpaid() {
        MainActivity home = meTab();
        String before = coins();
        click(home.findViewById(R.id.fragment_me_chongzhi_btn));
        NewsRechargeActivity recharge = follow(home, NewsRechargeActivity.class);
        View root = recharge.getWindow().getDecorView();
        // The recharge screen's balance must match the server's before paying.
        waitUntil("the balance", () -> before.equals(((TextView) root.findViewById(R.id.money_recharge_money)).getText().toString()));
        pay(root, R.id.money_two_rbtn, R.id.ali_rl, R.id.money_pay_btn, "支付失败");
        // An unpaid answer starts no new screen and leaves the coins as they were.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals(before, coins());
    }

    @Test
    public void vipFromMeTab_wechatReachesSdk_cancelEndsUnpaid() {
        MainActivity home = meTab();
        click(home.findViewById(R.id.vip_rl));
        NewsRechargeActivity recharge = follow(home, NewsRechargeActivity.class);
        View root = recharge.getWindow().getDecorView();
        // The VIP entry opens the shared recharge screen on pager page 1 rather than the coin
        // page.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.vp)).getCurrentItem());
        waitUntil("the VIP expiry", () -> shownTexts(root).contains("VIP季卡") && shownTexts(root).contains("无"));
        click(root.findViewById(R.id.vip_two_rbtn));
        click(root.findViewById(R.id.vip_wx_rl));
        advance(600);
        click(root.findViewById(R.id.vip_pay_btn));
        // the server made the order and the screen handed it to the WeChat SDK, which has no WeChat to open
        waitUntil("the WeChat request", () -> "wxVip".equals(SPUtils.get(app(), "wxVip", "")));
        // WeChat's answer when the user backs out
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("无", account(2).get("vip").getAsString());
    }

    /** Test only: Alipay's answer for a payment that went through. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // The map holds only resultStatus "9000", and the app treats this as paid, showing its
            // success toast and opening PaySuccessActivity.
            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            return paid;
        }
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void coins_alipayPaidOpensPaySuccess() {
        // this test runs in a sandbox of its own, with its own server: give the others theirs back afterwards
        String others = System.getProperty("edr.server");
        try {
            signInNewUser();
            Activity recharge = start(new Intent(app(), NewsRechargeActivity.class));
            pay(recharge.getWindow().getDecorView(), R.id.money_two_rbtn, R.id.ali_rl, R.id.money_pay_btn, "支付成功");
            assertEquals(PaySuccessActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The property is written back only if it was set before, so a missing value stays
            // missing.
            if (others != null) {
                System.setProperty("edr.server", others);
            }
        }
    }

    @Test
    public void moneyRechargeActivityWithBookId_alipayEndsUnpaid() {
        signInNewUser();
        String before = coins();
        // Book id 3 is passed, and the third coin product is chosen. The unpaid answer leaves the
        // balance the same.
        pay(open(new Intent(app(), MoneyRechargeActivity.class).putExtra("bookId", 3)),
                R.id.money_three_rbtn, R.id.ali_rl, R.id.money_pay_btn, "支付失败");
        assertEquals(before, coins());
    }

    @Test
    public void vipRechargeActivityWithBookId_alipayEndsUnpaid() {
        signInNewUser();
        pay(open(new Intent(app(), VipRechargeActivity.class).putExtra("bookId", 3)),
                R.id.vip_three_rbtn, R.id.vip_ali_rl, R.id.vip_pay_btn, "支付失败");
        assertEquals("无", account(2).get("vip").getAsString());
    }

    @Test
    public void reChargeActivityWithBookId_coinsAndVipOnOnePage_alipayEndsUnpaid() {
        signInNewUser();
        String before = coins();
        View root = open(new Intent(app(), ReChargeActivity.class).putExtra("bookId", 3));
        // This screen lists coin and VIP products together, so both must appear before paying.
        waitUntil("both kinds", () -> shownTexts(root).contains("VIP季卡") && shownTexts(root).contains("30元"));
        pay(root, R.id.activity_recharge_book_money_two, R.id.ali_rl, R.id.activity_recharge_pay_btn, "支付失败");
        assertEquals(before, coins());
    }

    @Test
    public void reChargeActivityOffline_noProducts_payDoesNothing() {
        signInNewUser();
        // With no active network the screen loads no products and shows the disconnected toast.
        // Then product, method and pay clicks start nothing.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity recharge = start(new Intent(app(), ReChargeActivity.class));
        assertEquals("网络连接断开", ShadowToast.getTextOfLatestToast());
        click(recharge.findViewById(R.id.activity_recharge_book_money_two));
        click(recharge.findViewById(R.id.ali_rl));
        click(recharge.findViewById(R.id.activity_recharge_pay_btn));
        assertNull(nextScreen(recharge));
    }

    @Test
    public void videoAd_standInHasNoAd_failurePathRuns() {
        start(new Intent(app(), VideoAdActivity.class));
        // valueOf turns a missing toast into "null" so startsWith cannot throw while polling.
        waitUntil("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("onAdLoadedFail"));
    }

    public static class Seen {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(WxPaySuccessEvent e) {
            events.add(e.getWxPayType());
        }
    }

    @Test
    public void payRules_signedOutNoMethodDefaultProduct() {
        server();
        // signed out: pay asks for login, nothing is ordered
        Activity out = start(new Intent(app(), NewsRechargeActivity.class).putExtra("bookId", 3));
        waitUntil("the products", () -> shownTexts(out.getWindow().getDecorView()).contains("30元"));
        click(out.findViewById(R.id.ali_rl));
        click(out.findViewById(R.id.money_pay_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        signInNewUser();
        Activity recharge = start(new Intent(app(), NewsRechargeActivity.class).putExtra("bookId", 3));
        View root = recharge.getWindow().getDecorView();
        waitUntil("the products", () -> shownTexts(root).contains("30元"));
        // no pay method chosen: the pay button does nothing
        advance(600);
        click(root.findViewById(R.id.money_pay_btn));
        advance(600);
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no method chosen, pressing pay makes no toast and writes no log under the pay tag,
        // so nothing was ordered.
        assertTrue(ShadowLog.getLogsForTag("支付").isEmpty());
        // no product tapped: the first one stands chosen
        pay(root, 0, R.id.ali_rl, R.id.money_pay_btn, "支付失败");
        // The first logged order, placed with no product tapped, carries a percent-encoded
        // total_amount of 6.00. That is the default product's price.
        assertTrue(ShadowLog.getLogsForTag("支付").get(0).msg.contains("total_amount%22%3A%226.00"));
    }

    @Test
    public void paidWechatAnswerPostsTheStoredPayType() {
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            // WeChat's paid answer (test only) carries what the screen stored before paying
            SPUtils.put(app(), "wxMoney", "wxMoney");
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
            assertEquals("wxMoney", seen.events.get(0));
            assertEquals("", SPUtils.get(app(), "wxMoney", ""));
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
