/*
 * Runs the login screen. The agreement checkbox must be ticked before the WeChat button does
 * anything. Tapping either agreement label flips that checkbox. The code-login button swaps this
 * screen for CodeLoginActivity. A WeChat tap builds an SDK API object, scans installed packages
 * for the WeChat app, sends an authorization request and closes the screen. Login results arrive
 * as a UserBean in showFastResult. On status 1 or 9 the user's id, name, token, VIP end time and
 * avatar URL are saved through SPUtils, a UserEventBus event is posted and a data-collect call
 * goes out with the device ids read once in initView.
 */
package net.valrovex.edr.ui.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.LoginContract;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.presenter.LoginPresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginActivity extends BaseMVPActivity<LoginContract.Presenter> implements LoginContract.View {
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN = 3000;
    private static final int RESULT = 273;
    protected static final int RESULT_OF_SIM_INFO = 546;
    @BindView(R.id.activity_login_back)
    ImageView backImg;
    @BindView(R.id.activity_login_code)
    Button codeBtn;
    @BindView(R.id.activity_login_wx)
    RelativeLayout wxRl;
    @BindView(R.id.activity_login_cb)
    CheckBox checkBox;
    @BindView(R.id.read_tv)
    TextView readTv;
    @BindView(R.id.agree_rl)
    RelativeLayout agreeRl;
    @BindView(R.id.two_tv)
    TextView agreeMentTv;
    /**
     * Created anew on every WeChat tap, in wxLogin, rather than once per activity.
     */
    private IWXAPI mWXapi;
    Dialog alertDialog;
    private String mAccessToken;
    private int userId;
    private int vipEndTime;
    /**
     * The handler holds the activity only weakly, so a message still queued cannot keep a closed
     * screen in memory.
     */
    Handler mHandler = new MyHandler(this);
    private LoadingDialog loadingDialog;
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Filled once in initView and reused by every dataCollect call in showFastResult.
     */
    String deviceId ;
    String toutiaoid ;
    String imei;

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
         // The ids are read once at creation, so later login results report whatever values the
         // device gave at that moment.
         deviceId = DeviceIdUtil.getDeviceId(this);
         toutiaoid = DeviceIdUtil.getAndroidId(this);
         imei =DeviceIdUtil.getIMEI(this);

    }

    @Override
    protected void initData() {
        //返回键
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
        //微信登录，需先同意用户协议
        wxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    wxLogin();
                } else {
                    Toast.makeText(LoginActivity.this, "您还未同意纯爱小屋平台用户协议", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the label text flips the checkbox, so the user does not have to hit the small
        // box itself.
        readTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        // Does the same flip as the label above, for taps anywhere on the agreement row.
        agreeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        //验证码登录
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, CodeLoginActivity.class);
                startActivity(intent);
                // This screen closes after starting code login, so pressing back there does not
                // return here.
                finish();
            }
        });
        agreeMentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                // AgreementActivity receives a title and a URL built from the configured base URL,
                // so the page follows whichever server URLConstance points at.
                intent.putExtra("title", "纯爱小屋用户协议");
                intent.putExtra("url", URLConstance.getBaseUrl() + "agreement/user.html");
                startActivity(intent);
            }
        });

    }

    @Override
    protected LoginContract.Presenter bindPresenter() {
        return new LoginPresenter();
    }

    /**
     * Copied from the last successful login result, then saved and posted in showFastResult.
     */
    String headUrl;
    String token,name;

    /**
     * Branches on the result status. Status 1 and status 9 both save the user, post a UserEventBus
     * event, send dataCollect, dismiss the loading dialog and close the screen. Status 0 keeps the
     * screen open and shows the server message. Any other status matches no branch and changes
     * nothing, so the loading dialog stays up.
     */
    @Override
    public void showFastResult(UserBean userBean) {
        Log.d("快捷登录", "纯爱登陆:" + userBean.getStatus());
        if(userBean.getStatus() == 1){
            userId = userBean.getData().getId();
            name =userBean.getData().getNickname();
            headUrl = userBean.getData().getAvatar();
            token = userBean.getData().getToken();
            vipEndTime = userBean.getData().getVipetime();
            // Stored under the fixed keys userId, userName, token, vipEndTime and headUrl; the
            // status 9 branch writes the same keys.
            SPUtils.put(LoginActivity.this, "userId", userId);
            SPUtils.put(LoginActivity.this, "userName",name);
            SPUtils.put(LoginActivity.this, "token", token);
            SPUtils.put(LoginActivity.this, "vipEndTime", vipEndTime);
            SPUtils.put(LoginActivity.this, "headUrl", headUrl);
            EventBus.getDefault().post(new UserEventBus(userId, token, name, headUrl));

            // Picks the event name: with IS_TOUTIAO at 0 it sends "login_phone_toutiao", otherwise
            // "login_phone". The Android id is sent only after hashing with MD5Utils.strToMd5By32,
            // while deviceId and imei go as read.
            if(URLConstance.IS_TOUTIAO == 0){
                String function = "login_phone"+"_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_CLICK, function,deviceId,"1.1.1.1",1537,userId, MD5Utils.strToMd5By32( toutiaoid),imei);
            }else {
                mPresenter.dataCollect(URLConstance.TYPE_CLICK, "login_phone",deviceId,"1.1.1.1",1537,userId, MD5Utils.strToMd5By32( toutiaoid),imei);
            }
            // Tags crash reports with the user id as a string, for example 42 becomes "42".
            CrashReport.setUserId(userId + "");

            loadingDialog.dismiss();
            finish();
        }else if(userBean.getStatus() == 0){
            loadingDialog.dismiss();
            Toast.makeText(this, userBean.getMsg(), Toast.LENGTH_SHORT).show();

        }else if(userBean.getStatus() == 9){
            userId = userBean.getData().getId();
            name =userBean.getData().getNickname();
            headUrl = userBean.getData().getAvatar();
            token = userBean.getData().getToken();
            vipEndTime = userBean.getData().getVipetime();
            SPUtils.put(LoginActivity.this, "userId", userId);
            SPUtils.put(LoginActivity.this, "userName",name);
            SPUtils.put(LoginActivity.this, "token", token);
            SPUtils.put(LoginActivity.this, "vipEndTime", vipEndTime);
            SPUtils.put(LoginActivity.this, "headUrl", headUrl);
            if(URLConstance.IS_TOUTIAO == 0){
                String function = "login_phone"+"_toutiao";
                mPresenter.dataCollect(URLConstance.TYPE_CLICK, function,deviceId,"1.1.1.1",1537,userId, MD5Utils.strToMd5By32( toutiaoid),imei);
            }else {
                mPresenter.dataCollect(URLConstance.TYPE_CLICK, "login_phone",deviceId,"1.1.1.1",1537,userId, MD5Utils.strToMd5By32( toutiaoid),imei);
            }
            EventBus.getDefault().post(new UserEventBus(userId, token, name, headUrl));
            EventBus.getDefault().post(new ReWardEvent( userBean.getMsg()));
            loadingDialog.dismiss();
            finish();
        }

    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // The third argument asks the SDK to check the app signature; the object must exist before
        // registerApp and sendReq below.
        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Stops before registering or sending if WeChat is absent, so the user sees a toast
        // instead of a request that goes nowhere.
        if(!isWeChatAppInstalled(this)){
            Toast.makeText(this, "微信未安装", Toast.LENGTH_SHORT).show();
            return;
        }
        // 将该app注册到微信
        mWXapi.registerApp("YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for permission to read the user's profile. The SDK
        // returns the state string unchanged with the response, so the two can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "chongaixiaowu";
        mWXapi.sendReq(req);
        // The screen closes as soon as the request is handed to WeChat; no result is awaited in
        // this activity.
        finish();
    }


    /**
     * Walks every package that getInstalledPackages(0) returns and compares each name to
     * com.tencent.mm, ignoring case. It returns true at the first match, and false if no name
     * matches or the list is null.
     */
    private boolean isWeChatAppInstalled(Context context) {
        final PackageManager packageManager =context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> pinfo =packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i= 0; i< pinfo.size(); i++) {
                final String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it holds no hidden reference to the activity; the WeakReference lets the activity
     * be collected while messages are still queued.
     */
    private static class MyHandler extends Handler {

        private WeakReference<LoginActivity> referenceActivity;

        private MyHandler(LoginActivity referenceActivity) {
            this.referenceActivity = new WeakReference<>(referenceActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LoginActivity theActivity = referenceActivity.get();
            // Drops the message if the activity has been collected or is already finishing, so no
            // work touches a dead screen.
            if (null != theActivity && !theActivity.isFinishing()) {
                switch (msg.what) {
                    case RESULT_OF_SIM_INFO:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void initSDK() {
    }


}
