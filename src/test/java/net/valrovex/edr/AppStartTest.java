package net.valrovex.edr;

import static net.valrovex.edr.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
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
        assertEquals(true, SPUtils.get(home, "isAgree", false));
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
    public void tapOnTheRecommendedBookOpensItsDetails() {
        firstStartToHome();
        Activity splash = launch();
        waitUntil("the recommended book's image", () -> splash.findViewById(R.id.welcome_btn).getVisibility() == View.VISIBLE);
        click(splash.findViewById(R.id.welcome_img));
        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(9, details.getIntExtra("bookId", 0));
        assertTrue(details.getBooleanExtra("isWelcome", false));
    }
}
