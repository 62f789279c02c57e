/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. A
 * loaded reward video ad, shown with showAD(). The stand-in loads no ad, so it never hands one
 * out.
 */
package com.milavia.xm.ad.fsadview;

public interface FSRewardVideoView {

    void showAD();
}
