/*
 * Stand-in for the Milavia/Funshion ad SDK (com.milavia.xm.ad), which no registry serves. Follows
 * a reward video ad load; the stand-in loader only ever calls onADLoadStart and onADLoadedFail.
 */
package com.milavia.xm.ad.listener;

import com.funshion.video.entity.FSADClickParams;
import com.milavia.xm.ad.FSThirdAd;
import com.milavia.xm.ad.fsadview.FSRewardVideoView;

import java.util.List;

public interface FSRewardVideoADListener {

    void onADClick(FSADClickParams clickParams);

    void onADReward();

    void onADClose();

    void onADVideoPlayComplete();

    void onADShow();

    void onADLoadStart();

    void onADLoadSuccess(FSRewardVideoView adView);

    void onCreateThirdAD(List<FSThirdAd> thirdAds);

    void onADLoadedFail(int code, String msg);
}
