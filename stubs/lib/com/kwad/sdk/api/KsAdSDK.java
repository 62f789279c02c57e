/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves. init only logs;
 * the load manager it hands out loads no ad.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public final class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        Log.d("KsAdSDK", "init: ad SDK stand-in, no ad to fill");
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
