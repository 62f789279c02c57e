/*
 * Exercises the home screen under Robolectric. One test starts the app, checks that the stub
 * server offers a newer version and waits for that package to reach the cache. It then presses
 * back twice and expects the second press to reach a process exit, which a temporary security
 * manager catches. The other test recreates the home activity and checks that each tab tap leaves
 * exactly one fragment shown.
 */
package net.valrovex.edr.me;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.me.MeFlow.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.google.gson.JsonObject;

import java.io.File;
import java.security.Permission;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.fragment.me.MeFragment;
import net.valrovex.edr.ui.fragment.shelf.BookShelfFragment;
import net.valrovex.edr.utils.VersionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    @SuppressWarnings("removal")
    public void startFetchesTheServersNewerVersion_doubleBackExits() {
        // The package is deleted first so that a non-zero length later can only come from this
        // start's download; length() of a missing file is 0.
        File apk = new File(app().getCacheDir(), "valrovex.apk");
        apk.delete();
        MainActivity home = homeOnMeTab();
        JsonObject version = serverJson("index.php/cms/app/versionCheck").getAsJsonObject("data");
        assertTrue(version.get("versionCode").getAsInt() > VersionUtils.getVersionCode(home));
        waitUntil("the offered update to be fetched", () -> apk.length() > 0);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so the exit requested by the second back press unwinds out of
        // onKeyDown instead of stopping the test JVM; the empty checkPermission overrides let
        // every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // fail throws an AssertionError, which the catch below does not take, so a second
            // press that returns normally fails the test.
            fail("a second back within two seconds exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish must have been requested before the exit call, because the thrown exception cuts
        // off anything in onKeyDown after it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void recreatedHomeShowsOnlyTheTappedTab() {
        server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation rebuilds the activity from saved state, so the tab checks below show that
        // restored fragments do not stay visible beside the tapped one.
        controller.recreate();
        MainActivity home = controller.get();
        click(home.findViewById(R.id.rb_home_me));
        assertEquals(List.of(MeFragment.class), shownFragments(home));
        click(home.findViewById(R.id.rb_home_book_shelf));
        assertEquals(List.of(BookShelfFragment.class), shownFragments(home));
    }
}
