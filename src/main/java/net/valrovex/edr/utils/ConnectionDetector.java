package net.valrovex.edr.utils;

import android.content.Context;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionDetector {

    private final Context mContext;

    public ConnectionDetector(Context context) {
        this.mContext = context;
    }

    public boolean isConnectingToInternet() {
        return NetworkUtils.getNetWorkInfo(mContext) != NetworkUtils.NETWORK_NONE;
    }
}
