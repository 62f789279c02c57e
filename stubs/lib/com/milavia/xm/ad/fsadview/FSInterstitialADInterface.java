/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. What an
 * interstitial ad adapter (the app's FSKSInterstitialADView) implements.
 */
package com.milavia.xm.ad.fsadview;

import com.milavia.xm.ad.adview.FSInterstitialADView;

public interface FSInterstitialADInterface {

    String getFunADID();

    String getSkExtParam();

    boolean isShowCalled();

    void load(FSInterstitialADView.LoadCallBack loadCallBack);

    void show(FSInterstitialADView.ShowCallBack showCallBack);

    void destroy();
}
