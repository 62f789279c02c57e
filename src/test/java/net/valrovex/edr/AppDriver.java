package net.valrovex.edr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BookServer;

/** Test helper: starts the replacement server once and drives the app as a user would. */
public final class AppDriver {
    private static BookServer server;

    private AppDriver() {
    }

    /** The replacement server, started on a free port; the app's server setting points at it. */
    public static synchronized BookServer server() {
        if (server == null) {
            server = BookServer.start(0);
            System.setProperty("edr.server", server.baseUrl());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * FastClickUtils keeps its last accepted click in a static field, which outlives a test while Robolectric's clock
     * starts again with the next one: forget it, as a fresh app process would.
     */
    public static void freshClicks() {
        try {
            java.lang.reflect.Field last = net.valrovex.edr.utils.FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, letting the app's own Rx threads answer. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on (timers, delayed posts). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Fetches one of the server's answers directly, to compare with what the app shows. */
    public static String serverGet(String path) {
        try (java.io.InputStream in = new java.net.URL(server().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static com.google.gson.JsonObject serverJson(String path) {
        return com.google.gson.JsonParser.parseString(serverGet(path)).getAsJsonObject();
    }

    private static int phones;

    /** A phone number no test has used with this server (tests in one sandbox share it). */
    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /**
     * A new user signed in at the server with the SMS code it sent, stored where the app's login stores "userId",
     * "userName" and "token" (for jobs that are not about login). Answers the server's user data and its "phone".
     */
    public static com.google.gson.JsonObject signInNewUser() {
        String phone = newPhone();
        serverGet("index.php/cms/app/sendSmsMessage?phonenum=" + phone);
        com.google.gson.JsonObject data = serverJson("index.php/cms/app/oneclickLogin?mobile=" + phone + "&code="
                + server().smsCode(phone)).getAsJsonObject("data");
        net.valrovex.edr.utils.SPUtils.put(app(), "userId", data.get("id").getAsInt());
        net.valrovex.edr.utils.SPUtils.put(app(), "userName", data.get("nickname").getAsString());
        net.valrovex.edr.utils.SPUtils.put(app(), "token", data.get("token").getAsString());
        data.addProperty("phone", phone);
        return data;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A first start as a user makes it: the launcher activity, the agreement dialog (agree), the two permission
     * prompts (allow), the splash to the home screen.
     */
    public static net.valrovex.edr.ui.activity.MainActivity firstStartToHome() {
        Activity splash = launch();
        waitUntil("the agreement dialog", () -> latestDialog() != null && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.dialog_agreement_agree_rl));
        grantRequested(splash);
        grantRequested(splash);
        return toHome(splash);
    }

    /** Follows the splash to the home screen, letting a welcome image's timer run out. */
    public static net.valrovex.edr.ui.activity.MainActivity toHome(Activity splash) {
        Intent[] next = new Intent[1];
        waitUntil("the home screen to be started", () -> {
            if (next[0] == null) {
                next[0] = nextScreen(splash);
            }
            if (next[0] == null) {
                advance(1000);
            }
            return next[0] != null;
        });
        return start(next[0]);
    }

    /** Starts the manifest's launcher activity as the launcher would. */
    public static Activity launch() {
        server();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one and starts that one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil(expected.getSimpleName() + " to be started", () -> {
            if (next[0] == null) {
                next[0] = nextScreen(from);
            }
            return next[0] != null;
        });
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(next[0]);
    }

    /** The next screen the activity started (permission prompts and results passed over), or null. */
    public static Intent nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Grants what the activity asked for and hands it the answer, as the permission prompt would. */
    public static void grantRequested(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission was requested");
        }
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The classes of the fragments a home screen shows now in its tab container. */
    public static List<Class<?>> shownFragments(androidx.fragment.app.FragmentActivity activity) {
        List<Class<?>> out = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                out.add(f.getClass());
            }
        }
        return out;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View view) {
        if (view == null) {
            throw new AssertionError("no such view");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees under this view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
