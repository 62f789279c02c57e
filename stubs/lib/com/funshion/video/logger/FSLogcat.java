/*
 * Stand-in for the Funshion ad SDK (com.funshion.video), which no registry serves. Its logger;
 * here it writes to android.util.Log.
 */
package com.funshion.video.logger;

import android.util.Log;

public final class FSLogcat {

    private FSLogcat() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
