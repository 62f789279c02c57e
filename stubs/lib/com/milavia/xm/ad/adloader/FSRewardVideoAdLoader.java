/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. Loads
 * no ad: every loadAD reports onADLoadStart and then onADLoadedFail(-1, "no ad to fill").
 */
package com.milavia.xm.ad.adloader;

import android.content.Context;

import com.milavia.xm.ad.listener.FSRewardVideoADListener;

public class FSRewardVideoAdLoader {

    public FSRewardVideoAdLoader(Context context) {
    }

    public void loadAD(String adId, FSRewardVideoADListener listener) {
        listener.onADLoadStart();
        listener.onADLoadedFail(-1, "no ad to fill");
    }
}
