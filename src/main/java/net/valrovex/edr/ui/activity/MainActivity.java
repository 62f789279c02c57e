/*
 * Home screen that holds three tab fragments (shelf, novel, me) and runs several startup checks.
 * initView starts crash reporting, the loading adapter and the ad SDK. It then asks the presenter
 * for an app update and a notice popup, registers for EventBus, and adds the fragments once. The
 * presenter's results come back through showUpdateBean, showAgreementUpdateBean and showQsn, which
 * may start an APK download or show dialogs. Tab clicks hide and show fragments that already exist
 * rather than replacing them. EventBus events keep userId current and open reward dialogs.
 * onDestroy unregisters and stores an isDestory flag.
 */
package net.valrovex.edr.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.billy.android.loading.Gloading;
import com.milavia.xm.ad.FSAD;
import com.hjq.language.LanguagesManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.MainContract;
import net.valrovex.edr.mvp.mode.bean.AppUpdateBean;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.MainPresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.me.QsnInfoActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.ui.fragment.me.MeFragment;
import net.valrovex.edr.ui.fragment.novel.NovelFragment;
import net.valrovex.edr.ui.fragment.shelf.BookShelfFragment;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.VersionUtils;
import net.valrovex.edr.weight.dialog.AgreeMentDialog;
import net.valrovex.edr.weight.dialog.QsnNoticeDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;
import net.valrovex.edr.weight.dialog.WxtsDialog;
import net.valrovex.edr.weight.loading.GlobalAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity<MainContract.Presenter> implements MainContract.View, OnButtonClickListener, OnDownloadListener {
    private static final String TAG = "Main界面";
    @BindView(R.id.tabs_rg)
    RadioGroup homeTab;
    @BindView(R.id.rb_home_book_shelf)
    RadioButton bookShelfTab;
    @BindView(R.id.rb_home_novel)
    RadioButton novelTab;
    @BindView(R.id.rb_home_me)
    RadioButton meTab;
    private List<Fragment> mFragments;
    private BookShelfFragment bookShelfFragment;
    private NovelFragment novelFragment;
    private MeFragment meFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long exitTime = 0;
    private DownloadManager manager;
    private AgreeMentDialog agreeMentDialog;
    private WxtsDialog wxtsDialog;
    /**
     * appVersion and the down* fields are filled by showUpdateBean and read later by appUpdate.
     */
    private int appVersion;
    private int downVersion;
    private String downUrl;
    private String downVersionName, downContent, downTitle;
    private boolean restart;
    private Locale appLocale;
    private boolean wasDestroyed = false;
    private QsnNoticeDialog mQsnNoticeDialog;
    /**
     * The last accesstime returned by showQsn, saved to SPUtils and sent back on the next launch.
     */
    private int accesstime;
    private String token;
    private int userId;
    private String msg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSDK();
        userId = (int) SPUtils.get(this, "userId", 0);
        wasDestroyed = (boolean) SPUtils.get(this, "isDestory", false);
        // A value of 0 sends the channel "toutiao"; anything else sends an empty channel. The
        // second argument is "1" in both cases.
        if (URLConstance.IS_TOUTIAO == 0) {
            mPresenter.getAppUpdate("toutiao", "1");
        } else {
            mPresenter.getAppUpdate("", "1");
        }
        mQsnNoticeDialog = new QsnNoticeDialog(this);
        // Paired with the unregister in onDestroy. Without it the @Subscribe methods below never
        // receive events.
        EventBus.getDefault().register(this);
        mFragments = new ArrayList<>();
        // On a recreation the fragment manager has restored the three fragments under their tags.
        bookShelfFragment = savedInstanceState == null ? new BookShelfFragment() : (BookShelfFragment) getSupportFragmentManager().findFragmentByTag("0");
        novelFragment = savedInstanceState == null ? new NovelFragment() : (NovelFragment) getSupportFragmentManager().findFragmentByTag("1");
        meFragment = savedInstanceState == null ? new MeFragment() : (MeFragment) getSupportFragmentManager().findFragmentByTag("2");
        mFragments.add(bookShelfFragment);
        mFragments.add(novelFragment);
        mFragments.add(meFragment);
        fragmentManager = getSupportFragmentManager();
        agreeMentDialog = new AgreeMentDialog(this);
        wxtsDialog = new WxtsDialog(this);
        // Fragments are added only on first creation, under tags "0", "1" and "2", which match the
        // findFragmentByTag lookups above. The novel fragment, index 1, is shown first. After
        // recreation the restored fragments keep their earlier visibility.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, mFragments.get(0), "0").
                    add(R.id.fragment_container, mFragments.get(1), "1").add(R.id.fragment_container, mFragments.get(2), "2").
                    show(mFragments.get(1)).hide(mFragments.get(0)).hide(mFragments.get(2)).commit();
        }
        /**
         * 获取当前软件默认语言
         * */
        appLocale = LanguagesManager.getAppLanguage(this);
        // For China or Taiwan the locale is applied again. setAppLanguage returns whether that
        // needs a restart, and if so selectLanguage relaunches this activity. English and other
        // locales are left alone.
        if (LanguagesManager.equalsCountry(appLocale, Locale.CHINA)) {
            restart = LanguagesManager.setAppLanguage(this, Locale.CHINA);
            selectLanguage(restart);
        } else if (LanguagesManager.equalsCountry(appLocale, Locale.TAIWAN)) {
            restart = LanguagesManager.setAppLanguage(this, Locale.TAIWAN);
            selectLanguage(restart);
        } else if (LanguagesManager.equalsLanguage(appLocale, Locale.ENGLISH)) {
        } else {
        }
        // With no stored value this sends "0", along with the token and the userId read at
        // startup.
        accesstime = (int) SPUtils.get(this, "accesstime", 0);
        token = (String) SPUtils.get(this, "token", "");
        mPresenter.showQsn("Bearer " + "YOUR_API_TOKEN", token, userId, accesstime + "");
    }

    private void initSDK() {
        // The crash callback adds a map with the error type, message and stack to each report,
        // plus a fixed byte payload.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("ErrorTyep", errorType);
                map.put("ErrorMessge", errorMessage);
                map.put("ErrorStack", errorStack);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    // If encoding fails, the report simply has no extra bytes.
                    return null;
                }
            }
        });
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        Gloading.initDefault(new GlobalAdapter());

        /**
         * 初始化广告SDK
         */
        FSAD.init(getApplicationContext(), "YOUR_FSAD_APP_ID");
    }

    /**
     * 显示指定fragment，隐藏其余fragment
     */
    private void showFragment(int i) {
        // All three fragments are hidden before fragment i is shown, so exactly one is visible
        // afterwards. i must be 0 to 2, or get throws.
        fragmentManager.beginTransaction().hide(mFragments.get(0)).hide(mFragments.get(1)).hide(mFragments.get(2)).show(mFragments.get(i)).commit();
    }

    @Override
    protected void initData() {
        bookShelfTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });
        novelTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });
        meTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(2);
            }
        });
        // Agreeing stores isAgree as true. Signing out opens the wxts dialog, and confirming that
        // dialog stores isAgree as false.
        agreeMentDialog.setAgreeClickListener(new AgreeMentDialog.DialogAgreeClickListener() {
            @Override
            public void click() {
                agreeMentDialog.dismiss();
                SPUtils.put(MainActivity.this, "isAgree", true);
            }
        });
        agreeMentDialog.setSignOutClickListener(new AgreeMentDialog.DialogSignOutClickListener() {
            @Override
            public void click() {
                agreeMentDialog.dismiss();
                wxtsDialog.show();
            }
        });
        wxtsDialog.setListener(new WxtsDialog.DialogAgreeListener() {
            @Override
            public void click() {
                wxtsDialog.dismiss();
                SPUtils.put(MainActivity.this, "isAgree", false);
            }
        });
        mQsnNoticeDialog.setCancelListener(new QsnNoticeDialog.CancelListener() {
            @Override
            public void click() {
                mQsnNoticeDialog.dismiss();
            }
        });
        mQsnNoticeDialog.setQsnListener(new QsnNoticeDialog.ToQsnListener() {
            @Override
            public void click() {
                // The isMain extra is set to true before the dialog is dismissed and
                // QsnInfoActivity opens.
                Intent intent = new Intent(MainActivity.this, QsnInfoActivity.class);
                intent.putExtra("isMain", true);
                startActivity(intent);
                mQsnNoticeDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and super is not called, so the activity only closes
        // through exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // For example, exitTime 0 and a press at 10000 gives 10000 > 2000, so the toast shows and
        // exitTime becomes 10000. A press at 11500 gives 1500, so the app exits. A press at 12500
        // instead gives 2500 and shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish the process is ended, so any later lifecycle work, including onDestroy,
            // may not run.
            System.exit(0);
        }
    }


    /**
     * 切换fragment
     */
    public void changeFragment(int position) {
        // Any position other than 0, 1 or 2 is ignored, so showFragment never gets an out-of-range
        // index from here.
        switch (position) {
            case 0:
                showFragment(position);
                break;
            case 1:
                showFragment(position);
                break;
            case 2:
                showFragment(position);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 选择语言
     * @param isRestart
     */
    private void selectLanguage(boolean isRestart) {
        // Only runs when setAppLanguage reports a change. A new MainActivity starts with fade
        // animations and this one finishes. The requests already sent from initView still complete
        // on the old instance.
        if (isRestart) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            finish();
        }
    }

    @Override
    protected MainContract.Presenter bindPresenter() {
        return new MainPresenter();
    }

    @Override
    public void start() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showUpdateBean(AppUpdateBean bean) {
        // Only a status of 1 carries data. Any other status just logs the server message.
        if (bean.getStatus() == 1) {
            appVersion = VersionUtils.getVersionCode(this);
            downVersion = bean.getData().getVersionCode();
            downUrl = bean.getData().getUrl();
            Log.d("Main更新", "当前版本号：" + appVersion + "服务器版本号：" + "downVersion:" + downVersion + ">>>" + "url:" + downUrl);
            downVersionName = bean.getData().getVersionName();
            downContent = bean.getData().getContent();
            downTitle = bean.getData().getTitle();
            /**
             * 新版本更新
             * */
            if (downVersion > appVersion) {
                appUpdate();
            }
        } else {
            Log.d("Main更新", bean.getMsg());
        }
    }

    @Override
    public void showAgreementUpdateBean(UpdateUserAgreeMentBean bean) {
        if (bean.getStatus() == 1) {
            agreeMentDialog.show();
        }
    }

    @Override
    public void showQsn(QsnShowBean bean) {
        if (bean.getStatus() == 1) {
            // Shown only when status and isshow are both 1. The new accesstime is saved for the
            // next launch, and the status is stored per user, for example under "qsnStatus42" for
            // user 42.
            if (bean.getData().getIsshow() == 1) {//弹窗显示
                SPUtils.put(this, "accesstime", bean.getData().getAccesstime());
                mQsnNoticeDialog.setContent(bean.getData().getAlertmsg());
                mQsnNoticeDialog.show();
                SPUtils.put(this, "qsnStatus" + userId, bean.getData().getStatus());
            }
        }
    }

    @Override
    public void showUserDoAgree(StatusBean bean) {

    }


    @Override
    public void showQsnError(Throwable e) {
        Log.d(TAG, "showQsnError: " + e);
    }

    private void appUpdate() {
        // The upgrade is optional and shows a notification. This activity receives the button and
        // download callbacks, which are all empty below.
        UpdateConfiguration configuration = new UpdateConfiguration().setEnableLog(true).setJumpInstallPage(true).setDialogButtonTextColor(Color.WHITE).setShowNotification(true).setShowBgdToast(false).setForcedUpgrade(false).setButtonClickListener(this).setOnDownloadListener(this);
        manager = DownloadManager.getInstance(this);
        // The file is saved as valrovex.apk. Its description is "title:content", and the
        // authorities value is the app's package name.
        manager.setApkName("valrovex.apk").setApkUrl(downUrl).setSmallIcon(R.mipmap.ic_launcher).setShowNewerToast(true).setConfiguration(configuration).setApkVersionCode(downVersion).setApkVersionName(downVersionName).setAuthorities(getPackageName()).setApkDescription(downTitle + ":" + downContent).download();
    }

    @Override
    public void onButtonClick(int id) {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent event) {
        // The latest reward message is kept in msg and shown at once.
        msg = event.getMsg();
        showReWardDialog(msg);
    }

    private void showReWardDialog(String msg) {
        // A new dialog is made for each event, so several events in a row stack several dialogs.
        // Each one closes itself when clicked.
        ReWardDialog reWardDialog = new ReWardDialog(this);
        reWardDialog.setContent(msg);
        reWardDialog.show();

        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener() {
            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus userEventBus) {
        // Login and sign-out events both overwrite userId. That changes the per-user key used
        // later in showQsn, but not the request already sent from initView.
        userId = userEventBus.getUserId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent) {
        userId = signOutEvent.getUserId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super so no more events reach a destroyed activity. isDestory is then
        // stored as true and read into wasDestroyed on the next creation.
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy: ");
        SPUtils.put(this, "isDestory", true);
    }
}
