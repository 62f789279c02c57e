/*
 * Checks the account's current phone before a change: the user asks for an SMS code for a typed
 * number, then submits the code, and the presenter answers through the show* callbacks. Both
 * requests reuse the token read once in initView, and the check also sends the stored user id. The
 * countdown on the get-code text starts only after the server accepts a send, and it blocks
 * further sends while it runs. A passed check replaces this screen with the new-phone screen;
 * failures only toast and log.
 */
package net.valrovex.edr.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.ChangeBindPhoneContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.presenter.ChangeBindPhonePresenter;
import net.valrovex.edr.ui.bean.CheckOldPhoneBean;
import net.valrovex.edr.utils.CodeCountDown;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;

/**
 * 更换手机号, first step (from SetActivity's change-phone row): the old phone gets an SMS code and
 * the server checks it; then BindNewPhoneActivity binds the new phone.
 */
public class ChangeBindPhoneActivity extends BaseMVPActivity<ChangeBindPhoneContract.Presenter> implements ChangeBindPhoneContract.View {

    @BindView(R.id.activity_change_bind_phone_back)
    ImageView backImg;
    @BindView(R.id.activity_change_bind_phone_phone)
    EditText phoneEdt;
    @BindView(R.id.activity_change_bind_phone_code)
    EditText codeEdt;
    @BindView(R.id.activity_change_bind_phone_get_code)
    TextView getCodeTv;
    @BindView(R.id.activity_change_bind_phone_btn)
    Button sureBtn;
    private String TAG = "验证原手机号";
    /**
     * Made in initView around getCodeTv and cancelled in onDestroy; isRunning() gates the get-code
     * tap.
     */
    private CodeCountDown countDown;
    private int uid;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    protected ChangeBindPhoneContract.Presenter bindPresenter() {
        return new ChangeBindPhonePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        countDown = new CodeCountDown(getCodeTv);
        // The casts need an int stored under userId and a String under token; when nothing is
        // stored, the given defaults come back.
        uid = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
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
                // Taps during the countdown are dropped, so no second code can be asked for before
                // it ends.
                if (countDown.isRunning()) {
                    return;
                }
                String phone = phoneEdt.getText().toString().trim();
                // The trimmed text is checked, so spaces around a valid number do not reject it. A
                // number that fails the check never reaches the presenter.
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(ChangeBindPhoneActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getSMSCode(token, phone);
                }
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdt.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    Toast.makeText(ChangeBindPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The typed phone is not sent with the check; only the token, uid and code
                    // are.
                    mPresenter.checkOldPhone(token, uid, code);
                }
            }
        });
    }

    @Override
    public void showSmsCode(StatusBean statusBean) {
        Toast.makeText(this, statusBean.getMsg(), Toast.LENGTH_SHORT).show();
        // The message shows either way, but a status other than 1 leaves the countdown idle, so
        // the get-code text can be tapped again at once.
        if (statusBean.getStatus() == 1) {
            countDown.begin();
        }
    }

    @Override
    public void showSmsCodeError(Throwable throwable) {
        Log.d(TAG, "showSmsCodeError: " + throwable);
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCheckOldPhone(CheckOldPhoneBean checkOldPhoneBean) {
        if (checkOldPhoneBean.getStatus() == 1) {
            startActivity(new Intent(this, BindNewPhoneActivity.class));
            // Finishing here means that pressing back on the new-phone screen skips this check.
            finish();
        } else {
            Toast.makeText(this, checkOldPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCheckOldPhoneError(Throwable throwable) {
        Log.d(TAG, "showCheckOldPhoneError: " + throwable);
        Toast.makeText(this, "验证失败，请检查网络", Toast.LENGTH_SHORT).show();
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
        // Expects countDown to have been set by initView; stops a countdown that is still running
        // when the screen goes away.
        countDown.cancel();
    }
}
