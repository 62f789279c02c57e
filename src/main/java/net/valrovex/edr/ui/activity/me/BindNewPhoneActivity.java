/*
 * Binds a new phone number to the signed-in account with two requests. The first sends an SMS code
 * to the new number; the second binds the number using that code. Both requests carry the token,
 * which initView reads from SPUtils together with the user id. Results come back through the show
 * callbacks: a successful bind toasts the server message and closes the screen, while a failure
 * shows a toast and stays open.
 */
package net.valrovex.edr.ui.activity.me;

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
import net.valrovex.edr.mvp.contract.BindNewPhoneContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.presenter.BindNewPhonePresenter;
import net.valrovex.edr.ui.bean.BindNewPhoneBean;
import net.valrovex.edr.utils.CodeCountDown;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;

/**
 * 更换手机号, second step (after ChangeBindPhoneActivity checked the old phone): the new phone gets
 * an SMS code and is bound with it. SetActivity shows the new number on return.
 */
public class BindNewPhoneActivity extends BaseMVPActivity<BindNewPhoneContract.Presenter> implements BindNewPhoneContract.View {

    @BindView(R.id.activity_bind_new_phone_back)
    ImageView backImg;
    @BindView(R.id.activity_bind_new_phone_phone)
    EditText phoneEdt;
    @BindView(R.id.activity_bind_new_phone_code)
    EditText codeEdt;
    @BindView(R.id.activity_bind_new_phone_get_code)
    TextView getCodeTv;
    @BindView(R.id.activity_bind_new_phone_btn)
    Button sureBtn;
    /**
     * Log tag used by the two error callbacks.
     */
    private String TAG = "绑定新手机号";
    private CodeCountDown countDown;
    private int uid;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected BindNewPhoneContract.Presenter bindPresenter() {
        return new BindNewPhonePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        countDown = new CodeCountDown(getCodeTv);
        // Read with an int cast because CodeLoginActivity stores "userId" as an int; if no session
        // was stored, the values fall back to 0 and "".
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
                // Ignores clicks while a previous code's countdown is still running.
                if (countDown.isRunning()) {
                    return;
                }
                String phone = phoneEdt.getText().toString().trim();
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(BindNewPhoneActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike the code-login screen, this request sends the stored token along with
                    // the phone number.
                    mPresenter.getSMSCode(token, phone);
                }
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdt.getText().toString().trim();
                String code = codeEdt.getText().toString().trim();
                if (!StringUtils.judgePhoneNums(phone)) {
                    Toast.makeText(BindNewPhoneActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(code)) {
                    Toast.makeText(BindNewPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The code is checked by the server; locally only the phone format and a
                    // non-empty code are required.
                    mPresenter.bindNewPhone(token, uid, phone, code);
                }
            }
        });
    }

    @Override
    public void showSmsCode(StatusBean statusBean) {
        Toast.makeText(this, statusBean.getMsg(), Toast.LENGTH_SHORT).show();
        // Only status 1 starts the countdown; any other status just shows the server message and
        // leaves the button usable.
        if (statusBean.getStatus() == 1) {
            countDown.begin();
        }
    }

    @Override
    public void showSmsCodeError(Throwable throwable) {
        Log.d(TAG, "showSmsCodeError: " + throwable);
        // The countdown was never started, so the user can ask for a code again right away.
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBindNewPhone(BindNewPhoneBean bindNewPhoneBean) {
        Toast.makeText(this, bindNewPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
        // When the status is not 1, the screen stays open with the entered phone and code so the
        // user can correct them.
        if (bindNewPhoneBean.getStatus() == 1) {
            finish();
        }
    }

    @Override
    public void showBindNewPhoneError(Throwable throwable) {
        Log.d(TAG, "showBindNewPhoneError: " + throwable);
        // Shown for any throwable; the detail goes only to the debug log.
        Toast.makeText(this, "绑定失败，请检查网络", Toast.LENGTH_SHORT).show();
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
        // Stops the countdown so it does not update getCodeTv after the activity is destroyed.
        countDown.cancel();
    }
}
