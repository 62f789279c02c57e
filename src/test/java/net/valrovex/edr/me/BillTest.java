/*
 * Robolectric tests for the bill screen opened from the Me tab, which has three tabs: purchases,
 * recharges and sign-ins. The tests build server state directly: a paid order through
 * Payments.markPaid, one bought VIP chapter per book that has any, a gift, a sign-in. They then
 * expect each tab's list, paging and refresh to match the server's JSON. The failure test makes
 * single requests fail and checks that each SmartRefreshLayout clears its private refreshing or
 * loading flag, read by reflection in state(), rather than spinning forever.
 */
package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.me.MeFlow.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import stubserver.Payments;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;
import net.valrovex.edr.ui.activity.me.PayBookDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Test
    public void signedOutEveryTabAsksForLogin() {
        // Signed out, every tab must show its login prompt, and tapping it must open
        // LoginActivity. The tabs are visited from the last to the first.
        MainActivity home = homeOnMeTab();
        BillActivity bill = openBills(home);
        SlidingTabLayout tabs = bill.findViewById(R.id.activity_bill_tab);
        assertEquals(bill.getString(R.string.dyjl), tabs.getTitleView(0).getText().toString());
        assertEquals(bill.getString(R.string.czjl), tabs.getTitleView(1).getText().toString());
        assertEquals("签到记录", tabs.getTitleView(2).getText().toString());
        for (int tab = 2; tab >= 0; tab--) {
            View page = billTab(bill, tab);
            assertEquals(View.VISIBLE, page.findViewById(R.id.to_login_rl).getVisibility());
            click(page.findViewById(R.id.to_login_rl));
            assertEquals(LoginActivity.class.getName(), nextScreen(bill).getComponent().getClassName());
        }
    }

    @Test
    public void purchasesPageAndOpenTheirChapters_rechargesShown_noSignInsThenOneOnRefresh() {
        MainActivity home = homeOnMeTab();
        JsonObject user = signInNewUser();
        int uid = user.get("id").getAsInt();
        String auth = "uid=" + uid + "&token=" + user.get("token").getAsString();
        // Orders item 1 and marks it paid on the server, so the recharge tab has an entry and the
        // account has coins for the purchases.
        String order = serverJson("index.php/cms/app/doAlipayOrder?id=1&" + auth)
                .getAsJsonObject("data").get("ordernum").getAsString();
        assertTrue(Payments.markPaid(server(), order));
        List<Integer> later = List.of();
        // Book ids 1 to 24 are scanned. For each book with VIP chapters, its first one is bought,
        // and "later" keeps the VIP list of the last book bought for use further down.
        for (int book = 1; book <= 24; book++) {
            List<Integer> paid = new ArrayList<>();
            for (JsonElement c : serverJson("index.php/cms/app/getChapter?id=" + book + "&uid=" + uid).getAsJsonArray("data")) {
                if (c.getAsJsonObject().get("isvip").getAsInt() == 1) {
                    paid.add(c.getAsJsonObject().get("id").getAsInt());
                }
            }
            if (!paid.isEmpty()) {
                buy(auth, paid.get(0));
                later = paid;
            }
        }

        BillActivity bill = openBills(home);
        View purchases = billTab(bill, 0);
        RecyclerView books = purchases.findViewById(R.id.fragment_pay_rv);
        // The first page must hold 12 books and one load-more must add 1 more, so 13 books had VIP
        // chapters; the server's second page confirms the single extra.
        waitUntil("the first page", () -> count(books) == 12);
        JsonObject newest = serverJson("index.php/cms/app/userBooklog?offset=0&limit=12&uid=" + uid)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // Row 0 must be the server's first userBooklog entry, showing "1章" for its one bought
        // chapter.
        waitUntil("the newest purchase first", () -> shownTexts(row(books, 0)).contains(newest.get("bookName").getAsString())
                && shownTexts(row(books, 0)).contains("1章"));
        ((SmartRefreshLayout) purchases.findViewById(R.id.fragment_pay_srl)).autoLoadmore();
        waitUntil("the next page", () -> count(books) == 13);
        assertEquals(1, serverJson("index.php/cms/app/userBooklog?offset=12&limit=12&uid=" + uid).getAsJsonArray("data").size());

        click(row(books, 0));
        PayBookDetailsActivity details = follow(bill, PayBookDetailsActivity.class);
        RecyclerView chapters = details.findViewById(R.id.activity_pay_book_details_rv);
        waitUntil("the bought chapter", () -> count(chapters) == 1);
        // Buys a second chapter of the book held in "later", which the test expects to be row 0's
        // book, so a refresh of its details must show 2 chapters.
        buy(auth, later.get(1));
        ((SmartRefreshLayout) details.findViewById(R.id.activity_pay_book_details_srl)).autoRefresh();
        JsonArray bought = serverJson("index.php/cms/app/userBooklogDetail?offset=0&limit=10&uid=" + uid + "&bookId="
                + newest.get("bookId").getAsInt()).getAsJsonArray("list");
        waitUntil("both chapters", () -> count(chapters) == 2 && shownTexts(chapters)
                .contains(bought.get(0).getAsJsonObject().get("title").getAsString()));
        SmartRefreshLayout detailsSrl = details.findViewById(R.id.activity_pay_book_details_srl);
        detailsSrl.autoLoadmore();
        // The load-more finds no further page, so the wait is on the loading flag clearing, then
        // the count must still be 2.
        waitUntil("the empty next page", () -> !state(detailsSrl, "mLoading"));
        assertEquals(2, count(chapters));

        ((SmartRefreshLayout) purchases.findViewById(R.id.fragment_pay_srl)).autoRefresh();
        // Refreshing purchases must keep 12 on the page and show row 0 with "2章".
        waitUntil("the refreshed first page", () -> count(books) == 12 && shownTexts(row(books, 0)).contains("2章"));

        JsonObject recharge = serverJson("index.php/cms/app/getRecharegHistory?searchType=1&uid=" + uid)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        View recharges = billTab(bill, 1);
        waitUntil("the paid recharge", () -> shownTexts(recharges).contains("订单号：" + order)
                && shownTexts(recharges).contains(recharge.get("title").getAsString())
                && shownTexts(recharges).contains(recharge.get("score").getAsString()));
        // Sending gift 1 on book 1 must succeed (status 1), so the refreshed recharge tab holds 2
        // rows.
        assertEquals(1, serverJson("index.php/cms/app/sendtips?gift_id=1&bid=1&cid=0&" + auth).get("status").getAsInt());
        SmartRefreshLayout rechargesSrl = recharges.findViewById(R.id.srl);
        rechargesSrl.autoRefresh();
        waitUntil("the gift above the recharge", () -> count(recharges.findViewById(R.id.fragment_recharge_rv)) == 2);
        // A second paid order for the same item id 1 must show its order number and an amount
        // equal to the first recharge's paymoney followed by "元".
        String again = serverJson("index.php/cms/app/doAlipayOrder?id=1&" + auth)
                .getAsJsonObject("data").get("ordernum").getAsString();
        assertTrue(Payments.markPaid(server(), again));
        advance(2500);
        rechargesSrl.autoRefresh();
        waitUntil("the new recharge in the gift's row, with its order number and amount", () -> shownTexts(recharges)
                .containsAll(List.of("订单号：" + again, recharge.get("paymoney").getAsString() + "元")));
        View signIns = billTab(bill, 2);
        // Before any sign-in, the tab must show the server's own message for an empty sign-in
        // history. After one sign-in and a refresh, it must list exactly one row.
        String none = serverJson("index.php/cms/app/getRecharegHistory?searchType=2&uid=" + uid).get("msg").getAsString();
        waitUntil("no sign-ins", () -> ((TextView) signIns.findViewById(R.id.content_text)).getText().toString().equals(none)
                && signIns.findViewById(R.id.fragment_recharge_record_no_content_rl).getVisibility() == View.VISIBLE);
        serverJson("index.php/cms/Api2/sign?isapp=1&" + auth);
        ((SmartRefreshLayout) signIns.findViewById(R.id.srl)).autoRefresh();
        waitUntil("the sign-in after the refresh", () -> count(signIns.findViewById(R.id.fragment_recharge_rv)) == 1);
    }

    @Test
    public void failedPurchaseLoadsAreSaid_andEndTheirSpinners() {
        MainActivity home = homeOnMeTab();
        int uid = signInNewUser().get("id").getAsInt();
        // Only the first purchases load fails. Its toast is then the latest, and failEachPull goes
        // on to fail a refresh and a load-more.
        server().failNext("app/userbooklog");
        View purchases = billTab(openBills(home), 0);
        waitUntil("the failed first page said", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        failEachPull(purchases.findViewById(R.id.fragment_pay_srl), "app/userbooklog");

        server().failNext("app/userbooklogdetail");
        // Clears the toast left from the purchases part, so the same text cannot satisfy the
        // details page's wait early.
        ShadowToast.reset();
        PayBookDetailsActivity details = start(new Intent(app(), PayBookDetailsActivity.class)
                .putExtra("uid", uid).putExtra("bookId", 1));
        waitUntil("the failed first page said", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        failEachPull(details.findViewById(R.id.activity_pay_book_details_srl), "app/userbooklogdetail");
    }

    /** A refresh and a load-more that the server fails both end. */
    private static void failEachPull(SmartRefreshLayout layout, String endpoint) {
        // failNext is called again before each pull, so both the refresh and the load-more fail.
        // Each wait passes only once that pull's flag goes back to false.
        server().failNext(endpoint);
        layout.autoRefresh();
        waitUntil("the failed refresh to end", () -> !state(layout, "mRefreshing"));
        server().failNext(endpoint);
        layout.autoLoadmore();
        waitUntil("the failed load-more to end", () -> !state(layout, "mLoading"));
    }

    private static BillActivity openBills(MainActivity home) {
        advance(600);
        // fragment_me_zhangdan is the Me tab entry that opens the bills screen.
        click(home.findViewById(R.id.fragment_me_zhangdan));
        return follow(home, BillActivity.class);
    }

    private static void buy(String auth, int chapterId) {
        // Reading a chapter through the read endpoint with the user's auth counts as a purchase. A
        // status other than 1 stops the test here.
        assertEquals(1, serverJson("index.php/cms/app/read?cid=" + chapterId + "&" + auth).get("status").getAsInt());
    }

    /** Whether the layout still waits for a refresh ("mRefreshing") or load-more ("mLoading") answer. */
    private static boolean state(SmartRefreshLayout layout, String waiting) {
        try {
            // The flag is a private SmartRefreshLayout field. If the field is not found, the
            // AssertionError fails the test at once.
            java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField(waiting);
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Moves the clock forward 50 before the lookup. A row that is not laid out throws with its
        // position instead of returning null.
        advance(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }
}
