/*
 * Wraps an interstitial ad from the KsAdSDK library behind the FSInterstitialADInterface contract.
 * Construction initialises the SDK with the app id. load requests an ad for the numeric position
 * id, keeps the first ad returned, and reports success or error through the load callback. show
 * records the call and, if an ad is held, attaches a listener that forwards click, show, close and
 * dismiss events to both the FSThirdAd set through setFSThirdAd and the show callback.
 */
package com.milavia.xm.ad.ksadview;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.xm.ad.FSThirdAd;
import com.milavia.xm.ad.adview.FSInterstitialADView;
import com.milavia.xm.ad.fsadview.FSInterstitialADInterface;
import com.funshion.video.logger.FSLogcat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class FSKSInterstitialADView implements FSInterstitialADInterface {

    public String tag = "FSKSInterstitialADView";
    public Activity activity;
    public String appId;
    public String posId;
    public FSInterstitialADView.LoadCallBack loadCallBack;
    public FSThirdAd thirdAd;
    public KsInterstitialAd ksInterstitialAd;
    /**
     * Set by show even when no ad is loaded, so isShowCalled tells that show was attempted, not
     * that anything was displayed.
     */
    public boolean showCalled = false;
    public FSInterstitialADView.ShowCallBack showCallBack;

    public FSKSInterstitialADView(@NonNull Activity context, String appId, String posId) {
        activity = context;
        this.appId = appId;
        this.posId = posId;
        FSLogcat.e("FSKSInterstitialADView", "mAppid:" + this.appId + " mPosid:" + this.posId);
        // The SDK is initialised on every construction, before any load, using the appId stored
        // just above.
        initSdk();
    }

    @Override
    public String getFunADID() {
        // Falls back to an empty string while no FSThirdAd has been set.
        if (thirdAd != null) {
            return thirdAd.getFunADID();
        }
        return "";
    }

    @Override
    public String getSkExtParam() {
        return thirdAd.getSkExt();
    }

    @Override
    public boolean isShowCalled() {
        return showCalled;
    }

    @Override
    public void load(FSInterstitialADView.LoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
        // Clears any earlier ad, so a show between this call and the SDK's answer fails with
        // onADLoadedFail instead of displaying a stale ad.
        ksInterstitialAd = null;
        // posId must be a decimal number: "123" becomes 123L, while a non-numeric id makes
        // Long.parseLong throw NumberFormatException before any request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                FSLogcat.e(tag, "插屏广告请求失败" + code + msg);
                if (FSKSInterstitialADView.this.loadCallBack != null) {
                    FSKSInterstitialADView.this.loadCallBack.onADError(FSKSInterstitialADView.this, code, msg);
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (list != null && list.size() > 0) {
                    FSLogcat.e(tag, "onInterstitialAdLoad");
                    // Only the first ad of the list is kept; any further ads are ignored.
                    ksInterstitialAd = list.get(0);
                    FSKSInterstitialADView.this.loadCallBack.onInterstitialVideoAdLoad(FSKSInterstitialADView.this);
                    return;
                }
                // A null or empty list is reported as an error with code 0.
                FSKSInterstitialADView.this.loadCallBack.onADError(FSKSInterstitialADView.this, 0, "快手插屏广告请求数据为空");

            }

            @Override
            public void onRequestResult(int i) {
                // Only logs the fill count; success or failure reaches the caller through the
                // other two callbacks.
                FSLogcat.e(tag, "快手插屏广告请求填充个数 " + i);
            }
        });
    }

    public void setFSThirdAd(FSThirdAd fsThirdAd) {
        thirdAd = fsThirdAd;
    }

    @Override
    public void show(FSInterstitialADView.ShowCallBack showCallBack) {
        showCalled = true;
        this.showCallBack = showCallBack;
        // Guards against show before a successful load; the callback receives code 0 and showAd is
        // not reached.
        if (ksInterstitialAd == null) {
            showCallBack.onADLoadedFail(0, "请成功加载广告后再进行广告展示！");
            return;
        }
        showAd();
    }

    @Override
    public void destroy() {
    }

    private void showAd() {
        if (ksInterstitialAd != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .build();
            // The listener is attached before showInterstitialAd, so the events of this display
            // are forwarded.
            ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    FSLogcat.e(tag, "onAdClicked");
                    thirdAd.onADClick();
                    showCallBack.onADClick();
                }

                @Override
                public void onAdClosed() {
                    FSLogcat.e(tag, "onAdClosed");
                    showCallBack.onADClose();
                }

                @Override
                public void onAdShow() {
                    FSLogcat.e(tag, "onAdPresent");
                    // Start and exposure are both reported on the SDK's single show event, each
                    // with a null argument.
                    thirdAd.onADStart(null);
                    thirdAd.onADExposuer(null);
                    showCallBack.onADShow();
                }

                @Override
                public void onPageDismiss() {
                    FSLogcat.e(tag, "onPageDismiss");
                    // The end of the ad is reported on page dismissal, not in onAdClosed, which
                    // only informs the show callback.
                    thirdAd.onADEnd(null);
                }

                // Skip, video end, play error and play start are only logged and reach neither
                // thirdAd nor the show callback.
                @Override
                public void onSkippedAd() {
                    FSLogcat.e(tag, "onSkippedAd");
                }

                @Override
                public void onVideoPlayEnd() {
                    FSLogcat.e(tag, "onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayError(int errorCode, int errorStep) {
                    FSLogcat.e(tag, "插屏广告播放失败" + errorCode + ":" + errorStep);
                }

                @Override
                public void onVideoPlayStart() {
                    FSLogcat.e(tag, "onVideoPlayStart");
                }
            });
            // Plays with sound enabled, as set in playConfig, in the Activity given at
            // construction.
            ksInterstitialAd.showInterstitialAd(activity, playConfig);
        } else {
            showCallBack.onADLoadedFail(0, "请成功加载广告后再进行广告展示！");
        }

    }

    private void initSdk() {
        // Notifications and debug mode are switched on for every instance.
        KsAdSDK.init(activity, new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(true)
                .build());
    }

}
