/*
 * Signs a user in with a phone number and an SMS code. initView creates the countdown and loading
 * dialog and reads three device identifiers. initData wires the back, get-code and login clicks,
 * which check input locally and then call the presenter. The presenter answers through
 * showSmsCode, showCodeLogin and showCodeLoginError. The click handlers and callbacks use fields
 * that initView sets, so initView has to run first.
 */
package net.valrovex.edr.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.bugly.crashreport.CrashReport;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.CodeLoginContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.presenter.CodeLoginPresenter;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.CodeCountDown;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.utils.VersionUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录: opened from LoginActivity (no extras). The phone is checked before a code is sent,
 * phone and code before logging in; the server checks the code. A login stores the session under
 * the keys LoginActivity.showFastResult uses and posts the same events.
 */
public class CodeLoginActivity extends BaseMVPActivity<CodeLoginContract.Presenter> implements CodeLoginContract.View {

    @BindView(R.id.activity_code_login_back)
    ImageView backImg;
    @BindView(R.id.activity_code_login_phone)
    EditText phoneEdt;
    @BindView(R.id.activity_code_login_code)
    EditText codeEdt;
    @BindView(R.id.activity_code_login_get_code)
    TextView getCodeTv;
    @BindView(R.id.activity_code_login_btn)
    Button loginBtn;
    /**
     * Shown only when a login request is sent, and dismissed in both login callbacks; sending a
     * code never shows it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Drives the text of getCodeTv; while it runs, get-code clicks are ignored, and onDestroy
     * cancels it.
     */
    private CodeCountDown countDown;
    /**
     * deviceId, toutiaoid and imei are read once in initView and used only in the dataCollect call
     * after a login; toutiaoid is sent as its 32-character MD5.
     */
    private String deviceId;
    private String toutiaoid;
    private String imei;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected CodeLoginContract.Presenter bindPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs getCodeTv already bound, because the countdown is built around that view.
        countDown = new CodeCountDown(getCodeTv);
        loadingDialog = new LoadingDialog(this);
        deviceId = DeviceIdUtil.getDeviceId(this);
        toutiaoid = DeviceIdUtil.getAndroidId(this);
        imei = DeviceIdUtil.getIMEI(this);
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting down: the code was sent less than a minute ago.
                if (countDown.isRunning()) {
                    return;
                }
                // Trimmed so that leading or trailing spaces do not make judgePhoneNums reject a
                // valid number.
                String phone = phoneEdt.getText().toString().trim();
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(CodeLoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown is not started here but in showSmsCode, and only on status 1,
                    // so a failed send leaves the button usable.
                    mPresenter.getSMSCode(phone);
                }
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdt.getText().toString().trim();
                String code = codeEdt.getText().toString().trim();
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(CodeLoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(code)) {
                    Toast.makeText(CodeLoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Shown before the request; the result callback and the error callback both
                    // dismiss it, so it cannot stay on screen.
                    loadingDialog.show();
                    // BookApi order: authorization, version, mobile, iscodecheck (1: check the
                    // code), code, tlink, sxid.
                    mPresenter.codeLogin("Bearer " + "YOUR_API_TOKEN", VersionUtils.getVersionCode(CodeLoginActivity.this),
                            phone, 1, code, 0, 0);
                }
            }
        });
    }

    @Override
    public void showSmsCode(StatusBean statusBean) {
        Toast.makeText(this, statusBean.getMsg(), Toast.LENGTH_SHORT).show();
        // The server message is toasted for every status, but only status 1 starts the countdown
        // that blocks re-sending.
        if (statusBean.getStatus() == 1) {
            countDown.begin();
        }
    }

    /**
     * Status 1 and 9 store the session and close, 9 also posts a ReWardEvent with the server
     * message; any other status shows the message and stays.
     */
    @Override
    public void showCodeLogin(UserBean userBean) {
        loadingDialog.dismiss();
        if (userBean.getStatus() == 1 || userBean.getStatus() == 9) {
            // Relies on getData() being present whenever the status is 1 or 9.
            int userId = userBean.getData().getId();
            String name = userBean.getData().getNickname();
            String headUrl = userBean.getData().getAvatar();
            String token = userBean.getData().getToken();
            // "userId" is stored as an int; BindNewPhoneActivity reads it back with an int cast
            // and a default of 0.
            SPUtils.put(this, "userId", userId);
            SPUtils.put(this, "userName", name);
            SPUtils.put(this, "token", token);
            SPUtils.put(this, "vipEndTime", userBean.getData().getVipetime());
            SPUtils.put(this, "headUrl", headUrl);
            // With IS_TOUTIAO equal to 0 the event name becomes "login_phone_toutiao"; with any
            // other value it is "login_phone".
            String function = URLConstance.IS_TOUTIAO == 0 ? "login_phone" + "_toutiao" : "login_phone";
            mPresenter.dataCollect(URLConstance.TYPE_CLICK, function, deviceId, "1.1.1.1", 1537, userId, MD5Utils.strToMd5By32(toutiaoid), imei);
            // The crash reporter takes a string id, so an id of 42 becomes "42".
            CrashReport.setUserId(userId + "");
            // Posted before finish() so subscribers receive the new id, token, name and avatar
            // while this screen is closing.
            EventBus.getDefault().post(new UserEventBus(userId, token, name, headUrl));
            if (userBean.getStatus() == 9) {
                EventBus.getDefault().post(new ReWardEvent(userBean.getMsg()));
            }
            finish();
        } else {
            // For any other status, such as 0, the typed phone and code stay in place so the user
            // can retry.
            Toast.makeText(this, userBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCodeLoginError(Throwable throwable) {
        loadingDialog.dismiss();
        // The same network message is shown whatever the throwable is; the dialog is dismissed
        // first.
        Toast.makeText(this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating getCodeTv after the activity is gone.
        countDown.cancel();
    }
}
