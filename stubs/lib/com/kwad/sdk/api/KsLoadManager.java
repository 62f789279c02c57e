/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves. Loads no ad:
 * every loadInterstitialAd reports onError(-1, "no ad to fill").
 */
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {

    KsLoadManager() {
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        listener.onError(-1, "no ad to fill");
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);

        void onRequestResult(int adNumber);
    }
}
