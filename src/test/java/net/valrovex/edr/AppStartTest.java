/*
 * Drives the app under Robolectric against the server that server() provides, using AppDriver's
 * helpers, to check its starts. The first test runs a first start to the home screen and compares
 * the home lists with the server's index data. It then launches again and expects no agreement
 * dialog. The second taps the user-agreement link inside the dialog's second paragraph. The third
 * taps the splash's recommended-book image after a first start has already stored the agreement.
 */
package net.valrovex.edr;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.AgreeMentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsAgreementThenHomeWithServerBooks_secondStartGoesStraightHome() {
        MainActivity home = firstStartToHome();
        // The agreement accepted on the first start is kept in preferences under isAgree, and the
        // second start below expects no dialog.
        assertEquals(true, SPUtils.get(home, "isAgree", false));
        // The expected title comes from the server's appIndex answer: the bookname of the first
        // entry in the first module's booklist. The check therefore follows whatever data the
        // server holds.
        JsonArray modules = JsonParser.parseString(serverGet("index.php/cms/app/appIndex")).getAsJsonArray();
        String firstBook = modules.get(0).getAsJsonObject().getAsJsonArray("booklist").get(0).getAsJsonObject()
                .get("bookname").getAsString();
        View root = home.getWindow().getDecorView();
        waitUntil("the featured books", () -> shownTexts(root).contains(firstBook));
        assertTrue(shownTexts(root).contains("精选"));

        Activity splash = launch();
        assertFalse("no agreement dialog on a second start",
                latestDialog() instanceof AgreeMentDialog && latestDialog().isShowing());
        assertNotNull(toHome(splash));
    }

    @Test
    public void agreementLinkInTheSecondParagraphOpensItsPage() {
        Activity splash = launch();
        waitUntil("the agreement dialog", () -> latestDialog() != null && latestDialog().isShowing());
        TextView second = latestDialog().findViewById(R.id.dialog_agreement_content_two);
        Layout layout = second.getLayout();
        // Adding one to indexOf puts the offset inside the bracketed title rather than on its
        // opening bracket, so the touch falls on the link's characters. The padding is added to x
        // and y below because Layout coordinates don't include it.
        int at = second.getText().toString().indexOf("《用户协议》") + 1;
        float x = second.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        // One pixel above the baseline keeps y inside that line's text box.
        float y = second.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - 1;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap on that offset.
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        second.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent page = nextScreen(splash);
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("示例阅读用户协议", page.getStringExtra("title"));
        assertEquals(server().baseUrl() + "agreement/user.html", page.getStringExtra("url"));
    }

    @Test
    public void tapOnTheRecommendedBookOpensItsDetails() {
        // A first start comes first, so the agreement is already stored and the splash below shows
        // the recommended book instead of the dialog.
        firstStartToHome();
        Activity splash = launch();
        // The button becoming visible is taken as the sign that the image is ready to be tapped.
        waitUntil("the recommended book's image", () -> splash.findViewById(R.id.welcome_btn).getVisibility() == View.VISIBLE);
        click(splash.findViewById(R.id.welcome_img));
        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(9, details.getIntExtra("bookId", 0));
        assertTrue(details.getBooleanExtra("isWelcome", false));
    }
}
