package net.valrovex.edr.utils;

import android.os.SystemClock;

/**
 * Guards against double taps. isFastClick returns true when the click is to be acted on, that is
 * when the last accepted click lies at least MIN_DELAY_TIME back; a quicker second tap gets false.
 */
public class FastClickUtils {

    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_DELAY_TIME;

    public static synchronized boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }
}
