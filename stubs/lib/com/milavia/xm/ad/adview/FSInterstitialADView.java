/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. Here it
 * only holds the two callbacks an interstitial ad adapter reports to; the stand-in loads no ad.
 */
package com.milavia.xm.ad.adview;

import com.milavia.xm.ad.fsadview.FSInterstitialADInterface;

public final class FSInterstitialADView {

    private FSInterstitialADView() {
    }

    public interface LoadCallBack {
        void onADError(FSInterstitialADInterface ad, int code, String msg);

        void onInterstitialVideoAdLoad(FSInterstitialADInterface ad);
    }

    public interface ShowCallBack {
        void onADLoadedFail(int code, String msg);

        void onADClick();

        void onADClose();

        void onADShow();
    }
}
