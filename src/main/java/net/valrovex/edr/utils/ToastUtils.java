/*
 * Shows a short toast with the application context, posting it to the main thread when called from
 * another thread; a missing context or message shows nothing.
 */
package net.valrovex.edr.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import net.valrovex.edr.base.App;

/**
 * Short toasts on the application context, from any thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so posted toasts run on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        final Context context = App.getContext();
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
