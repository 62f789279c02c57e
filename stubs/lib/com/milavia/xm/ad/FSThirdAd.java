/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. A
 * third-party ad slot the SDK hands to its adapters, which report its events back through it.
 * The stand-in loads no ad, so it never hands one out.
 */
package com.milavia.xm.ad;

import android.view.View;

public interface FSThirdAd {

    String getFunADID();

    String getSkExt();

    void onADClick();

    void onADStart(View adView);

    void onADExposuer(View adView);

    void onADEnd(View adView);
}
