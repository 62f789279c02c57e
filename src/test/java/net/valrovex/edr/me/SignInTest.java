/*
 * Checks the sign-in calendar screen opened from the me tab. It covers signing today and the
 * resulting streak, the server refusing a second sign-in, the record appearing in the bill
 * screen's third tab, the month arrows, and the login redirect for guests. Marked days are read
 * through reflection from the calendar view's private map, because the calendar only draws them.
 */
package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.me.MeFlow.*;
import static org.junit.Assert.*;

import android.view.View;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.SignInBean;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.BillActivity;
import net.valrovex.edr.ui.activity.me.SignInActivity;
import net.valrovex.edr.weight.SignCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInMarksTodayAndStreak_secondIsRefusedByServer_showsInSignInRecords() {
        MainActivity home = homeOnMeTab();
        JsonObject user = signInNewUser();
        SignInActivity sign = openSignIn(home);
        // Waits for the latest dialog to stop showing, which is taken as the sign that the month's
        // list has arrived.
        waitUntil("this month's list", () -> !latestDialog().isShowing());
        assertEquals("0", text(sign, R.id.acitiviy_sign_day_num));
        assertTrue(marks(sign).isEmpty());

        // LocalDate.toString gives the ISO year-month-day form, which is the key format the
        // calendar's mark map is checked against.
        String today = LocalDate.now().toString();
        click(sign.findViewById(R.id.activity_sign_btn));
        waitUntil("today's mark and the streak", () -> marks(sign).containsKey(today)
                && text(sign, R.id.acitiviy_sign_day_num).equals("1"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.activity_signed_btn).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.activity_sign_btn).getVisibility());

        // Reopening the screen shows that the mark and streak come back from the server, not only
        // from the first screen's state.
        sign.finish();
        SignInActivity again = openSignIn(home);
        waitUntil("the stored sign-in", () -> marks(again).containsKey(today));
        assertEquals("1", text(again, R.id.acitiviy_sign_day_num));
        assertEquals(View.VISIBLE, again.findViewById(R.id.activity_signed_btn).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.activity_sign_btn).getVisibility());
        // The tap reaches the now-hidden sign button, so the refusal toast has to come from the
        // server's answer.
        click(again.findViewById(R.id.activity_sign_btn));
        waitUntil("the server's refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // The newest sign-in record (searchType 2) is fetched so the bill screen's third tab can
        // be checked for its title and score.
        JsonObject record = serverJson("index.php/cms/app/getRecharegHistory?searchType=2&uid=" + user.get("id").getAsInt())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        advance(600);
        click(home.findViewById(R.id.fragment_me_zhangdan));
        BillActivity bill = follow(home, BillActivity.class);
        View signIns = billTab(bill, 2);
        waitUntil("the sign-in record", () -> shownTexts(signIns).contains(record.get("title").getAsString())
                && shownTexts(signIns).contains(record.get("score").getAsString()));
    }

    @Test
    public void signedOutSignInAsksForLogin_arrowsMoveTheMonth() {
        MainActivity home = homeOnMeTab();
        SignInActivity sign = openSignIn(home);
        YearMonth now = YearMonth.now();
        // header() does not zero-pad the month, so month 3 gives "3", not "03".
        assertEquals(header(now), text(sign, R.id.activity_sign_time));
        click(sign.findViewById(R.id.activity_sign_left));
        assertEquals(header(now.minusMonths(1)), text(sign, R.id.activity_sign_time));
        // One step left and two steps right leave the calendar one month ahead; YearMonth handles
        // the year change at either end.
        click(sign.findViewById(R.id.activity_sign_right));
        click(sign.findViewById(R.id.activity_sign_right));
        assertEquals(header(now.plusMonths(1)), text(sign, R.id.activity_sign_time));
        SignCalendar calendar = sign.findViewById(R.id.activity_sign_calendar);
        assertEquals(now.plusMonths(1).getMonthValue(), calendar.getCalendarMonth());

        // A guest still sees the sign button, and tapping it must start the login screen instead
        // of signing in.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.activity_sign_btn).getVisibility());
        click(sign.findViewById(R.id.activity_sign_btn));
        assertEquals(LoginActivity.class.getName(), nextScreen(sign).getComponent().getClassName());
    }

    @Test
    public void earlierMonthSignedOnTodaysDay_todayStaysUnsigned() {
        MainActivity home = homeOnMeTab();
        signInNewUser();
        SignInActivity sign = openSignIn(home);
        waitUntil("this month's list", () -> !latestDialog().isShowing());
        click(sign.findViewById(R.id.activity_sign_left));
        waitUntil("last month's list", () -> !latestDialog().isShowing());
        // last month's answer had the user signed on the day of the month that today is
        List<Integer> days = new ArrayList<>(Collections.nCopies(LocalDate.now().getDayOfMonth(), 0));
        days.set(days.size() - 1, 1);
        SignInBean bean = new SignInBean();
        bean.setStatus(1);
        bean.setDays(days);
        // The answer is fed directly to the screen while last month is displayed; today must stay
        // unsigned because the mark belongs to another month.
        sign.showSignInList(bean);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.activity_sign_btn).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.activity_signed_btn).getVisibility());
    }

    private static SignInActivity openSignIn(MainActivity home) {
        advance(600);
        click(home.findViewById(R.id.fragment_me_qiandao));
        return follow(home, SignInActivity.class);
    }

    private static String header(YearMonth month) {
        return month.getYear() + "年" + month.getMonthValue() + "月";
    }

    /** The days the calendar marks (it draws them; nothing else shows them). */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> marks(SignInActivity sign) {
        try {
            // The field name is looked up by reflection, so renaming mMarks in SignCalendar breaks
            // these tests; reflection errors become an AssertionError so the test fails clearly.
            Field field = SignCalendar.class.getDeclaredField("mMarks");
            field.setAccessible(true);
            return (Map<String, Integer>) field.get(sign.findViewById(R.id.activity_sign_calendar));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
