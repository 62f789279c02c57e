/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. The
 * stand-in loads no ad: init only logs the app id.
 */
package com.milavia.xm.ad;

import android.content.Context;

import com.funshion.video.logger.FSLogcat;

public final class FSAD {

    private FSAD() {
    }

    public static void init(Context context, String appId) {
        FSLogcat.e("FSAD", "init " + appId + ": ad SDK stand-in, no ad to fill");
    }
}
