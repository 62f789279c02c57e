/*
 * Loads a reward video ad on creation and shows it as soon as the SDK reports a successful load.
 * Each SDK callback logs its event and shows it as a toast. isLoading blocks a new load while one
 * is running. onADLoadStart sets it, and a successful load, a third-party ad list or a failure
 * each clear it.
 */
package net.valrovex.edr.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.milavia.xm.ad.FSThirdAd;
import com.milavia.xm.ad.adloader.FSRewardVideoAdLoader;
import com.milavia.xm.ad.fsadview.FSRewardVideoView;
import com.milavia.xm.ad.listener.FSRewardVideoADListener;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.utils.ToastUtils;

public class VideoAdActivity extends AppCompatActivity {
    private FSRewardVideoAdLoader mFsAdLoader;
    private String TAG = "视频";
    private boolean isLoading = false;
    String adid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);
        // The container is hidden before loading, and nothing in this class makes it visible
        // again.
        findViewById(R.id.view_container).setVisibility(View.GONE);
        loadAD();
    }

    private void loadAD() {
        // A call while a load is in progress only shows a toast and returns, without creating
        // another loader.
        if(isLoading){
            ToastUtils.show("广告加载中，请稍后再试！");
            return;
        }
        // Each accepted call creates a new loader and replaces the previous one in mFsAdLoader.
        mFsAdLoader = new FSRewardVideoAdLoader(this);
        mFsAdLoader.loadAD(adid, new FSRewardVideoADListener() {

            @Override
            public void onADClick(FSADClickParams clickParams) {
                Log.e(TAG, "onADClick" + (clickParams == null ? "" : (": " + clickParams.getOpenType() + " - " + clickParams.getOpenUrl())));
                ToastUtils.show("onADClick"+(clickParams == null ? "" : (": " + clickParams.getOpenType() + " - " + clickParams.getOpenUrl())));
            }

            @Override
            public void onADReward() {
                Log.e(TAG, "onADReward");
                ToastUtils.show("onADReward");
            }

            @Override
            public void onADClose() {
                Log.e(TAG, "onADClose");
                ToastUtils.show("onADClose");
            }

            @Override
            public void onADVideoPlayComplete() {
                Log.e(TAG, "onADVideoPlayComplete");
                ToastUtils.show("onADVideoPlayComplete");
            }

            @Override
            public void onADShow() {
                Log.e(TAG, "onADShow");
                ToastUtils.show("onADShow");
            }

            @Override
            public void onADLoadStart() {
                Log.e(TAG, "onADLoadStart");
                ToastUtils.show("onADLoadStart");
                // The flag is set only when the SDK reports the start, so calls made between
                // loadAD and this callback are not blocked.
                isLoading = true;
            }

            @Override
            public void onADLoadSuccess(FSRewardVideoView adView) {
                Log.e(TAG, "onLoadSuccess");
                ToastUtils.show("onADLoadSuccess激励");
                isLoading = false;
                // With a null view nothing is shown, but the loading flag has already been
                // cleared.
                if (adView != null) {
                    adView.showAD();

                }
            }

            @Override
            public void onCreateThirdAD(List<FSThirdAd> thirdAds) {
                Log.e(TAG, "onCreateThirdAD");
                ToastUtils.show("onCreateThirdAD");
                // The ads in thirdAds are not displayed here. This callback only ends the loading
                // state.
                isLoading = false;
            }

            @Override
            public void onADLoadedFail(int code, String msg) {
                Log.e(TAG, "onAdLoadedFail code=" + code + ", msg=" + msg);
                ToastUtils.show("onAdLoadedFail code=" + code + ", msg=" + msg);
                // Clearing the flag on failure lets a later loadAD call try again.
                isLoading = false;
            }
        });
    }
}
