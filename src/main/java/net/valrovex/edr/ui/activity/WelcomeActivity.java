/*
 * Runs the launch screen, which gets the user through the agreement, runtime permissions and an
 * optional server-driven welcome image before opening MainActivity or QsnMainActivity. initView
 * loads saved flags from SPUtils and calls requestAgreementInfo. That call either leaves straight
 * away when offline or asks the presenter for agreement status. showAgreement then shows the
 * agreement dialogs or goes on to getWelComeBean, and showWelcomeBean stores welcomeType and the
 * image URL before showing the image on a timer or handing off to checkAndRequestPermission.
 * Permission answers return through onRequestPermissionsResult. The usual exit is startIntent,
 * which picks the target from a per-user "qsnStatus" preference, stops the timer and handler, and
 * finishes.
 */
package net.valrovex.edr.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.NoBarBaseMVPActivity;
import net.valrovex.edr.mvp.contract.WelcomeContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.mvp.mode.bean.WelcomeBean;
import net.valrovex.edr.mvp.presenter.WelcomePresenter;
import net.valrovex.edr.mvp.ui.QsnMainActivity;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.VersionUtils;
import net.valrovex.edr.weight.dialog.AgreeMentDialog;
import net.valrovex.edr.weight.dialog.WxtsDialog;

public class WelcomeActivity extends NoBarBaseMVPActivity<WelcomeContract.Presenter> implements WelcomeContract.View {
    private static final String TAG = "welcome界面";
    /**
     * Request codes that route onRequestPermissionsResult: 1003 then 1004 form the one-at-a-time
     * chain after the agreement is accepted, and 1002 is the batch request made by
     * checkAndRequestPermission.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_CODE = 1003;
    private static final int PERMISSIONS_REQUEST_ALL_CODE = 1002;
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_CODE = 1004;
    @BindView(R.id.welcome_btn)
    RelativeLayout welcomeBtn;
    @BindView(R.id.welcome_img)
    ImageView welcomeImg;
    /**
     * Loaded from the "isFirstRequest" preference; requestPermission writes 1 under the same key
     * each time it runs.
     */
    private int isFirstRequest = 0;
    private String deviceId = "";
    private String toutiaoid = "";
    private String imei = "";
    /**
     * Defaults to 2, so when the welcome call fails, has status other than 1 or has no data, the
     * later welcomeType checks take the no-image path straight to startIntent.
     */
    private int welcomeType = 2;
    private String welcomeImgUrl;
    private String advImgUrl;
    /**
     * Only value 1 makes a tap on the image open BookdetailsActivity with intentId; 0 leaves the
     * tap doing nothing.
     */
    private int appWelcomeType = 0; //0为欢迎页，1为推荐页
    private CountDownTimer timer;
    /**
     * Book id taken from the recommendation page, passed as the "bookId" extra when the image is
     * tapped.
     */
    private int intentId = 0;
    private boolean loadAdOnly = false;
    private boolean isClick = false;
    /**
     * oldVersion is the saved version code (default 1) and newVersion the installed one; initView
     * stores newVersion only on a first open.
     */
    private int oldVersion;
    private int newVersion;
    /**
     * Read once in initView; startIntent and next write false to the preference, so only the first
     * launch checks permissions and reports "startapp" in checkAndRequestPermission.
     */
    private boolean isFirstOpen = true;
    /**
     * ip and pageCode are passed unchanged to dataCollect.
     */
    private String ip = "1.1.1.1";
    private int pageCode = 513;
    /**
     * Saved "userId", 0 when absent; 0 is handled as not logged in and the value also suffixes the
     * "qsnStatus" key.
     */
    private int uid;
    /**
     * Loaded in initView only; the agree handlers write the preference but do not update this
     * field, so it keeps its launch-time value for this activity.
     */
    private boolean isAgree = false;//是否同意
    private boolean isUserAgree = false;

    @BindView(R.id.splash_container)
    FrameLayout adContainer;
    @BindView(R.id.skip_view)
    TextView skipView;

    private boolean isJumpVisible = true;
    /**
     * onPause clears it and onResume sets it, and next only navigates when it is already true.
     */
    public boolean canJump = false;
    private boolean needToMain = true;
    private AgreeMentDialog agreeMentDialog;
    private WxtsDialog wxtsDialog;
    @BindView(R.id.permission_introduce_tv)
    TextView introduceTv;
    @BindView(R.id.introduce_rl)
    RelativeLayout permissionIntroduceRl;
    @BindView(R.id.small_introduce_tv)
    TextView smallIntroduceTv;
    /**
     * Texts for the permission explanation panel: introduceOne goes with the phone-state request,
     * introduceTwo and smallIntroduce with the storage request.
     */
    private String introduceOne = "识别设备、接收短信验证码,账号登录";
    private String introduceTwo = "阅读、下载小说；上传头像及封面";
    private String smallIntroduce = "1.1.3及以前版本的用户建议开启存储权限以免丢失缓存数据如：已下载内容，历史阅读记录";
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper; its queue is cleared in onDestroy and startIntent so nothing
     * queued runs after the screen has left.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected WelcomeContract.Presenter bindPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Transparent status bar with pan-on-keyboard mode so the full-screen splash image is
        // drawn under the status bar.
        ImmersionBar.with(this)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .transparentStatusBar()
                .init();
        // Every value comes from SPUtils with a default, so a fresh install reads uid 0,
        // isFirstOpen true, isAgree false and oldVersion 1.
        uid = (int) SPUtils.get(this, "userId", 0);
        advImgUrl  = (String) SPUtils.get(this, "advImgUrl", "");
        isFirstRequest = (int) SPUtils.get(this, "isFirstRequest", 0);
        oldVersion = (int) SPUtils.get(this, "oldVersion", 1);
        isFirstOpen = (boolean) SPUtils.get(this, "isFirstOpen", true);
        isAgree = (boolean) SPUtils.get(this, "isAgree",false);
        isUserAgree = (boolean) SPUtils.get(this, "isUserAgree",false);
        newVersion = VersionUtils.getVersionCode(this);
        // Placeholder dialogs; showAgreement creates fresh instances before showing them.
        agreeMentDialog = new AgreeMentDialog(this);
        wxtsDialog = new WxtsDialog(this);
        // Starts the async agreement chain before the version bookkeeping below; nothing below
        // depends on its result.
        requestAgreementInfo();
        Log.d(TAG, "initView: isFistopen"+isFirstOpen);
        // Both branches write the version only on a first open and only log otherwise. For
        // example, old 1 and new 5 with isFirstOpen true stores 5, and with isFirstOpen false the
        // stored 1 is left.
        if (oldVersion != newVersion){
            if (isFirstOpen) {
                SPUtils.put(this,"oldVersion",newVersion);
            }else {
                Log.d("welcome统计", "更新不是首次登录");
            }
        }else {
            if (isFirstOpen) {
                SPUtils.put(this,"oldVersion",newVersion);
            }else {
                Log.d("welcome统计", "未更新不是首次登录");
            }
        }

    }

    /**
     * Chooses the first step of the launch chain. Offline goes directly to startIntent, skipping
     * agreement, permissions and the welcome image. A logged-out user who already agreed goes to
     * requestPermission, which fetches the welcome data. Anyone else fetches agreement status,
     * which comes back in showAgreement.
     */
    private void requestAgreementInfo() {
        if (NetworkUtils.isAvailable()) {
            if (uid == 0){
                if (isAgree){
                    Log.d(TAG, "showWelcomeBean-1");
                    requestPermission();
                }else {
                    Log.d(TAG, "showWelcomeBean-2");
                    mPresenter.getUserAgreementUpdate(uid);
                }

            }else {
                Log.d(TAG, "showWelcomeBean-3");
                mPresenter.getUserAgreementUpdate(uid);
            }

        }else {
            startIntent();
        }
    }

    @Override
    protected void initData() {
        // The skip button leaves at once; startIntent cancels the running timer so its onFinish
        // cannot navigate a second time.
        welcomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent();
            }
        });
        welcomeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a recommendation page (appWelcomeType 1) reacts to a tap; it opens the book
                // and finishes without going through startIntent, so the timer is stopped by
                // onDestroy instead.
                if (appWelcomeType != 0){
                    if (appWelcomeType == 1){
                        Intent intent = new Intent(WelcomeActivity.this, BookdetailsActivity.class);
                        intent.putExtra("bookId",intentId);
                        intent.putExtra("isWelcome",true);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared while the activity is in the background so next, if reached, only arms rather
        // than navigating.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // next runs only when canJump is already true on entry; since onPause clears it, the value
        // set here decides what a later call sees.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so its onFinish cannot call startIntent on a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void complete() {

    }

    /**
     * Handles the welcome data. For type 1 it keeps the recommendation page when both pages are
     * present. Below M it shows the image and starts the timer directly, and on M and above it
     * hands off to checkAndRequestPermission.
     */
    @Override
    public void showWelcomeBean(WelcomeBean bean) {
        // Serialising the whole bean with Gson is only for the debug log.
        Log.d(TAG, "showWelcomeBean: "+new Gson().toJson(bean));
        if (bean.getStatus() == 1){
            if (bean.getData() != null){
                // Stored before branching because checkAndRequestPermission and the 1002
                // permission result read it later to choose between showing the image and leaving.
                welcomeType = bean.getData().getType();
                if (bean.getData().getType() == 1){
                    Log.d(TAG, "showWelcomeBean1");
                    //欢迎页或者推荐页有一个就显示一个，都有取推荐页
                    if ((bean.getData().getWelcom() != null) && (bean.getData().getAdv() == null)){
                        Log.d(TAG, "showWelcomeBean1--只有欢迎页");
                        appWelcomeType = 0;
                        welcomeImgUrl = bean.getData().getWelcom().getImage();
                        // On M and above checkAndRequestPermission shows the image once the
                        // permissions are there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        }else {
                            welcomeBtn.setVisibility(View.VISIBLE);
                            Glide.with(this).load(welcomeImgUrl).into(welcomeImg);
                            // Welcome-only page below M stays for a fixed 3000 ms; onTick does
                            // nothing, so the timer just delays startIntent.
                            timer = new CountDownTimer(3 * 1000, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    startIntent();
                                }
                            }.start();
                        }


                    }else if ((bean.getData().getWelcom() == null) && (bean.getData().getAdv() != null)){
                        Log.d(TAG, "showWelcomeBean1--只有小说/有声/漫画推荐页");
                        appWelcomeType = 1;
                        intentId = bean.getData().getAdv().getBookid();
                        welcomeImgUrl = bean.getData().getAdv().getImage();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        }else {
                            welcomeBtn.setVisibility(View.VISIBLE);
                            Glide.with(this).load(welcomeImgUrl).into(welcomeImg);
                            // Display time comes from the server in seconds, e.g. getSecond() 4
                            // gives 4000 ms before startIntent. On M and above,
                            // checkAndRequestPermission uses a fixed 5000 ms instead.
                            timer = new CountDownTimer(bean.getData().getAdv().getSecond()*1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    startIntent();
                                }
                            }.start();
                        }

                    }else if ((bean.getData().getWelcom() == null) && (bean.getData().getAdv() == null)){
                        Log.d(TAG, "showWelcomeBean1--没有欢迎页也没有推荐页的时候");
                        appWelcomeType = 0;
                        // With neither page there is no image URL; on M and above
                        // checkAndRequestPermission still runs and, with welcomeType 1, shows the
                        // image view on a 5 s timer.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        }else {
                            startIntent();

                        }
                    }else if ((bean.getData().getWelcom() != null) && (bean.getData().getAdv() != null)){
                        Log.d(TAG, "showWelcomeBean1--既有欢迎页 又有推荐页的时候 默认取推荐页");
                        appWelcomeType = 1;
                        intentId = bean.getData().getAdv().getBookid();
                        welcomeImgUrl = bean.getData().getAdv().getImage();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        }else {
                            welcomeBtn.setVisibility(View.VISIBLE);
                            Glide.with(this).load(welcomeImgUrl).into(welcomeImg);
                            timer = new CountDownTimer(bean.getData().getAdv().getSecond() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    startIntent();
                                }
                            }.start();
                        }
                    }
                }else if (bean.getData().getType() == 2){
                    Log.d(TAG, "showWelcomeBean1");
                    Log.d(TAG, "showWelcomeBean1--腾讯优量汇");
                    // Type 2 leaves at once on every API level without checking permissions.
                    welcomeBtn.setVisibility(View.GONE);
                    startIntent();
                }else if (bean.getData().getType() == 3){
                    Log.d(TAG, "showWelcomeBean1");
                    Log.d(TAG, "showWelcomeBean1--头条");
                    // Type 3 on M and above goes through the permission check, whose welcomeType
                    // branches then call startIntent because 3 is neither 1 nor 2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkAndRequestPermission();
                    }else {
                        welcomeBtn.setVisibility(View.GONE);
                        startIntent();
                    }
                }
            }else {
                // Null data leaves welcomeType at its previous value, 2 by default, so after the
                // permission step the screen leaves without an image.
                Log.d(TAG, "showWelcomeBean1--none");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission();
                }else {
                    welcomeBtn.setVisibility(View.GONE);
                    startIntent();
                }
            }
        }else {
            Log.d(TAG, "showWelcomeBean1--else");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            }else {
                welcomeBtn.setVisibility(View.GONE);
                startIntent();
            }
        }
    }

    @Override
    public void showWelcomeBeanError(Throwable throwable) {
        Log.d(TAG, "showWelcomeBeanError: "+throwable);
        // A failed welcome call is handled like an empty answer: permissions on M and above,
        // otherwise leave directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }else {
            welcomeBtn.setVisibility(View.GONE);
            startIntent();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void showAgreement(UpdateUserAgreeMentBean updateUserAgreeMentBean) {
        // Null data means the agreement status could not be read, so the flow falls back to
        // requestPermission and then the welcome fetch.
        if (updateUserAgreeMentBean.getData() != null){
            if ((uid == 0) && (!isAgree)){
                //用户没有登录 弹窗提示协议 同意之后保存授权状态
                Log.d(TAG, "showWelcomeBean-4");
                // A new dialog per call so details and listeners from an earlier dialog are not
                // reused.
                agreeMentDialog = new AgreeMentDialog(WelcomeActivity.this);
                if (updateUserAgreeMentBean.getData().getDetail() != null){
                    agreeMentDialog.setDetailBean(updateUserAgreeMentBean.getData().getDetail());
                }
                agreeMentDialog.show();
                agreeMentDialog.setAgreeClickListener(new AgreeMentDialog.DialogAgreeClickListener() {
                    @Override
                    public void click() {
                        // Starts the one-at-a-time chain: phone state (1003), then storage (1004),
                        // then the welcome fetch from onRequestPermissionsResult.
                        requestPhoneStatePermission();
                        Log.d(TAG, "请求权限showWelcomeBean-5");
                        agreeMentDialog.dismiss();
                        SPUtils.put(WelcomeActivity.this,"isAgree",true);
                    }
                });
                // Declining gives a second prompt in WxtsDialog: accepting there starts the same
                // permission chain, refusing finishes the activity.
                agreeMentDialog.setSignOutClickListener(new AgreeMentDialog.DialogSignOutClickListener() {
                    @Override
                    public void click() {
                        Log.d(TAG, "不同意showWelcomeBean-6");
                        agreeMentDialog.dismiss();
                        wxtsDialog = new WxtsDialog(WelcomeActivity.this);
                        wxtsDialog.show();
                        wxtsDialog.setListener(new WxtsDialog.DialogAgreeListener() {
                            @Override
                            public void click() {
                                requestPhoneStatePermission();
                                SPUtils.put(WelcomeActivity.this,"isAgree",true);
                                wxtsDialog.dismiss();
                            }
                        });
                        wxtsDialog.setNoAgreeListener(new WxtsDialog.DialogNoAgreeListener() {
                            @Override
                            public void click() {
                                wxtsDialog.dismiss();
                                //退出APP
                                finish();
                            }
                        });
                    }
                });
                // Policy and agreement links open AgreementActivity on top, leaving the dialog up
                // so the user returns to it.
                agreeMentDialog.setmPrivacyClickListener(new AgreeMentDialog.PrivacyClickListener() {
                    @Override
                    public void click(String url) {
                        Intent intent = new Intent(WelcomeActivity.this, AgreementActivity.class);
                        Log.d("隐私服务", "onClick: 55555");
                        intent.putExtra("title","示例阅读隐私政策");
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }
                });
                agreeMentDialog.setmUserAgreementClickListener(new AgreeMentDialog.UserAgreementClickListener() {
                    @Override
                    public void click(String url) {
                        Intent intent = new Intent(WelcomeActivity.this, AgreementActivity.class);
                        Log.d("用户协议", "onClick: 4444");
                        intent.putExtra("title","示例阅读用户协议");
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }

                });
            }else if((uid == 0) && (isAgree)){
                //用户没有登录，且已经同意协议的情况
                mPresenter.getWelComeBean();
            }else if (uid != 0){
                //已经登录的用户
                if (updateUserAgreeMentBean.getData().getNeedAgreement() == 1){
                    //需要同意的情况
                    if (isAgree){
                        // A previous local consent is reported to the server without showing the
                        // dialog again.
                        mPresenter.userDoAgree(uid);
                    }else {
                        agreeMentDialog = new AgreeMentDialog(WelcomeActivity.this);
                        if (updateUserAgreeMentBean.getData().getDetail() != null){
                            agreeMentDialog.setDetailBean(updateUserAgreeMentBean.getData().getDetail());
                        }
                        agreeMentDialog.show();
                        // Unlike the logged-out path, agreeing here skips the phone-state and
                        // storage chain and goes straight to userDoAgree.
                        agreeMentDialog.setAgreeClickListener(new AgreeMentDialog.DialogAgreeClickListener() {
                            @Override
                            public void click() {
                                agreeMentDialog.dismiss();
                                SPUtils.put(WelcomeActivity.this,"isAgree",true);
                                mPresenter.userDoAgree(uid);
                            }
                        });
                        agreeMentDialog.setSignOutClickListener(new AgreeMentDialog.DialogSignOutClickListener() {
                            @Override
                            public void click() {
                                agreeMentDialog.dismiss();
                                wxtsDialog = new WxtsDialog(WelcomeActivity.this);
                                wxtsDialog.show();
                                wxtsDialog.setListener(new WxtsDialog.DialogAgreeListener() {
                                    @Override
                                    public void click() {
                                        SPUtils.put(WelcomeActivity.this,"isAgree",true);
                                        wxtsDialog.dismiss();
                                        mPresenter.userDoAgree(uid);
                                    }
                                });
                                wxtsDialog.setNoAgreeListener(new WxtsDialog.DialogNoAgreeListener() {
                                    @Override
                                    public void click() {
                                        wxtsDialog.dismiss();
                                        //退出APP
                                        finish();
                                    }
                                });

                            }
                        });
                        agreeMentDialog.setmPrivacyClickListener(new AgreeMentDialog.PrivacyClickListener() {
                            @Override
                            public void click(String url) {
                                Intent intent = new Intent(WelcomeActivity.this, AgreementActivity.class);
                                Log.d("隐私服务", "onClick: 7777");
                                intent.putExtra("title","示例阅读隐私政策");
                                intent.putExtra("url",url);
                                startActivity(intent);
                            }
                        });
                        agreeMentDialog.setmUserAgreementClickListener(new AgreeMentDialog.UserAgreementClickListener() {
                            @Override
                            public void click(String url) {
                                Intent intent = new Intent(WelcomeActivity.this, AgreementActivity.class);
                                Log.d("隐私服务", "onClick: 6666");
                                intent.putExtra("title","示例阅读用户协议");
                                intent.putExtra("url",url);
                                startActivity(intent);
                            }
                        });

                    }
                }else {
                    //不需要同意的情况
                    mPresenter.getWelComeBean();
                }
            }
        }else {
            //获取协议出错的情况，继续执行之前的逻辑
            requestPermission();
        }
    }
    //申请手机信息权限
    private void requestPhoneStatePermission(){
        Log.d(TAG, "申请手机信息权限--requestPhoneStatePermission");
        // Shows the explanation panel above the system prompt; the small note is hidden because it
        // only concerns storage.
        permissionIntroduceRl.setVisibility(View.VISIBLE);
        introduceTv.setText(introduceOne);
        smallIntroduceTv.setVisibility(View.GONE);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_CODE);

    }
    //申请内存权限
    private void requestExternalStoragePermission(){
        Log.d(TAG, "申请内存权限--requestExternalStoragePermission");
        permissionIntroduceRl.setVisibility(View.VISIBLE);
        introduceTv.setText(introduceTwo);
        // Reuses the same panel for storage, adding the note about cached data; the panel is
        // hidden again when the 1004 result arrives.
        smallIntroduceTv.setVisibility(View.VISIBLE);
        smallIntroduceTv.setText(smallIntroduce);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_CODE);
    }

    @Override
    public void showAgreementError(Throwable throwable) {
        //获取协议出错的情况，继续执行之前的逻辑
        Log.d(TAG, "showAgreementError: "+throwable);
        // Skips the dialog and the permission chain and goes straight to the welcome fetch.
        mPresenter.getWelComeBean();
    }

    @Override
    public void showUserDoAgree(StatusBean statusBean) {
    //不管结果是什么 都走接下来的逻辑，获取欢迎页接口
        mPresenter.getWelComeBean();
    }

    @Override
    public void showUserDoAgreeError(Throwable throwable) {
        //不管结果是什么 都走接下来的逻辑，获取欢迎页接口
        mPresenter.getWelComeBean();
    }

    /**
     * 跳转到主页面
     */
    private void next() {
        // Key is per user, e.g. uid 42 reads "qsnStatus42"; 0 opens MainActivity and any other
        // value QsnMainActivity.
        String qsnStatusKey = "qsnStatus" + uid;
        int qsnStatus = (int) SPUtils.get(this, qsnStatusKey, 0);
        if (canJump) {
            // needToMain starts true and is not reassigned in this class, so an armed call always
            // starts one of the two main screens before finishing.
            if (needToMain) {
                if (qsnStatus == 0){
                    SPUtils.put(this, "isFirstOpen", false);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }else {
                    SPUtils.put(this, "isFirstOpen", false);
                    Intent intent = new Intent(this, QsnMainActivity.class);
                    startActivity(intent);
                }

            }
            this.finish();
        } else {
            // First call only arms the flag; a later call with canJump true navigates.
            canJump = true;
        }
    }

    private void requestPermission() {
        // Each of the three branches calls getWelComeBean, so the permission checks here do not
        // change the outcome.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            mPresenter.getWelComeBean();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPresenter.getWelComeBean();
            } else {
                mPresenter.getWelComeBean();
            }
        }
        // Written after the fetch has been queued, whatever the permission state.
        SPUtils.put(this, "isFirstRequest", 1);
    }

    private void checkAndRequestPermission() {
        List<String> lackPermissions = new ArrayList<>();
        // Permissions are checked only on a first open; on later launches the list stays empty and
        // the code below runs as if everything were granted.
        if (isFirstOpen) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        }
        // 权限都已经有了
        if (lackPermissions.size() == 0) {
            // Device id, Android ID and IMEI are read only once permissions are there, because the
            // IMEI lookup relies on phone-state access.
            deviceId = DeviceIdUtil.getDeviceId(WelcomeActivity.this);
            toutiaoid = DeviceIdUtil.getAndroidId(WelcomeActivity.this);
            imei = DeviceIdUtil.getIMEI(WelcomeActivity.this);
            if (isFirstOpen) {
                // The event value combines the version code, e.g. newVersion 37 gives
                // "welcome_version37", with "_toutiao" appended when URLConstance.IS_TOUTIAO is 0.
                String strVersion ="welcome_version" + newVersion;
                if (URLConstance.IS_TOUTIAO == 0){
                    //是头条
                    String strValue = strVersion + "_toutiao";
                    // The Android ID is sent as a 32-character MD5 hash from MD5Utils, while
                    // deviceId and imei are sent as read.
                    mPresenter.dataCollect("startapp",strValue, deviceId, ip, pageCode, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
                }else {
                    mPresenter.dataCollect("startapp",strVersion, deviceId, ip, pageCode, uid, MD5Utils.strToMd5By32(toutiaoid), imei);
                }


            }
            Log.d("welcome统计", "未更新不是首次登录");
            //进入主页面
            if (welcomeType == 1){
                Log.d("welcome界面", "showWelcomeBean6");
                welcomeBtn.setVisibility(View.VISIBLE);
                Glide.with(this).load(welcomeImgUrl).into(welcomeImg);
                timer = new CountDownTimer(5 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        startIntent();
                    }
                }.start();
            }else if (welcomeType == 2){
                Log.d("welcome界面", "showWelcomeBean7");
                welcomeBtn.setVisibility(View.GONE);
                startIntent();
            }
            else {
                Log.d("welcome界面", "showWelcomeBean8");
                welcomeBtn.setVisibility(View.GONE);
                startIntent();
            }

        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            Log.d("welcome界面", "showWelcomeBean9");
            // The list becomes the array that requestPermissions needs; it holds only the
            // permissions still missing.
            String[] requestPermissions = new String[lackPermissions.size()];
            lackPermissions.toArray(requestPermissions);
            // The answer lands in the 1002 branch, which shows the image or jumps by welcomeType.
            ActivityCompat.requestPermissions(this, requestPermissions, PERMISSIONS_REQUEST_ALL_CODE);
        }
    }
    /**
     * @param grantResults
     * @return 当所有权限都允许时返回true, 否则返回false
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Stops at the first denial; an empty array yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: requestCode:"+requestCode+">>>permissions:"+permissions+">>>grantResults:"+grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ALL_CODE:
                Log.d(TAG, "onRequestPermissionsResult: ");
                // Any single denial shows a toast and returns without navigating or starting a
                // timer, so the user stays on the splash. An empty result array passes the loop
                // and continues.
                for (int i = 0; i < grantResults.length; i++) {
                    Log.d(TAG, "onRequestPermissionsResult: i:"+i+">>>>result:"+grantResults[i]);
                    Log.d(TAG, "onRequestPermissionsResult: i:"+i+">>>>permissions:"+permissions[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                        Toast.makeText(this,"您拒绝了app的存储权限导致app无法运行。可在系统设置中授予所需权限",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                String qsnStatusKey =  "qsnStatus" + (int) SPUtils.get(this, "userId", 0);
                int qsnStatus = (int) SPUtils.get(this, qsnStatusKey, 0);
                // Same choice as in checkAndRequestPermission after a grant: image for 5 s when
                // welcomeType is 1, otherwise leave at once. The "startapp" report is not sent on
                // this path.
                if (welcomeType == 1){
                    Log.d("welcome界面", "showWelcomeBean10");
                    welcomeBtn.setVisibility(View.VISIBLE);
                    Glide.with(this).load(welcomeImgUrl).into(welcomeImg);
                    timer = new CountDownTimer(5 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            startIntent();
                        }
                    }.start();
                }else if (welcomeType == 2){
                    Log.d("welcome界面", "showWelcomeBean11");
                    welcomeBtn.setVisibility(View.GONE);
                    startIntent();
                }
                else {
                    Log.d("welcome界面", "showWelcomeBean12");
                    welcomeBtn.setVisibility(View.GONE);
                    startIntent();
                }
                break;
            case PERMISSIONS_REQUEST_READ_PHONE_CODE:
                // Moves on to storage whatever the phone-state answer, since grantResults is not
                // checked here.
                requestExternalStoragePermission();
                break;
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_CODE:
                // Storage answer, granted or not, ends the chain: the panel is hidden and the
                // welcome data is fetched.
                permissionIntroduceRl.setVisibility(View.GONE);
                mPresenter.getWelComeBean();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听到返回
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startIntent(){
        // Same per-user key as next, e.g. uid 0 reads "qsnStatus0"; 0 picks MainActivity.
        int qsnStatus = (int) SPUtils.get(this, "qsnStatus"+uid, 0);
        if (qsnStatus == 0){
            Intent intent = new Intent(this, MainActivity.class);
            // SINGLE_TOP makes Android reuse the main screen if it is already at the top of the
            // task instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, QsnMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Cancelled after starting the target so a skip tap during a countdown cannot trigger a
        // second startIntent from onFinish.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Marks the first open as done, so the next launch skips the permission checks and the
        // "startapp" report in checkAndRequestPermission.
        SPUtils.put(this, "isFirstOpen", false);
        handler.removeCallbacksAndMessages(null);
        finish();
    }

}
