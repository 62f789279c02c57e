/*
 * Reads the isMain extra once in initView to choose the title, the hint and, after success, which
 * home screen opens. The confirm button sends the trimmed password with the token and user id
 * through the presenter, whose answer arrives in showQsnOpenCancel. Status 1 saves the new state
 * for this user and restarts the app in a fresh task; any other status empties the field for
 * another try. A network failure only logs and toasts, leaving the entry in place.
 */
package net.valrovex.edr.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.QsnOpenCancelContract;
import net.valrovex.edr.mvp.mode.bean.QsnOpenCancelBean;
import net.valrovex.edr.mvp.presenter.QsnOpenCancelPresenter;
import net.valrovex.edr.mvp.ui.QsnMainActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.QsnEditText;

/**
 * Turns teen mode on or off with a 4-digit password, started by QsnInfoActivity with the extra
 * "isMain": true from the normal home (turn on and set the password), false from the teen home
 * (turn off with the password set then). The server keeps the password and refuses a wrong one.
 * Success stores SP "qsnStatus"+uid, which the splash reads, and restarts the home of the new mode.
 */
public class QsnOpenCancelActivity extends BaseMVPActivity<QsnOpenCancelContract.Presenter> implements QsnOpenCancelContract.View {

    @BindView(R.id.activity_qsn_open_cancel_back)
    ImageView backImg;
    @BindView(R.id.activity_qsn_open_cancel_title)
    TextView titleTv;
    @BindView(R.id.activity_qsn_open_cancel_hint)
    TextView hintTv;
    @BindView(R.id.activity_qsn_open_cancel_pass)
    QsnEditText passEdt;
    @BindView(R.id.activity_qsn_open_cancel_btn)
    Button sureBtn;
    private String TAG = "青少年模式";
    /**
     * False when the extra is absent, so a start without isMain takes the turn-off texts and, on
     * success, opens MainActivity.
     */
    private boolean isMain;
    private int uid;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qsn_open_cancel;
    }

    @Override
    protected QsnOpenCancelContract.Presenter bindPresenter() {
        return new QsnOpenCancelPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isMain = getIntent().getBooleanExtra("isMain", false);
        uid = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        if (isMain) {
            titleTv.setText("开启青少年模式");
            hintTv.setText("请设置4位数字密码，关闭青少年模式时需输入该密码");
        } else {
            titleTv.setText("关闭青少年模式");
            hintTv.setText("请输入开启时设置的4位数字密码");
        }
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = passEdt.getText().toString().trim();
                // The length after trimming is the only local check; e.g. "12 34" stays five
                // characters after trimming and is rejected.
                if (pass.length() != 4) {
                    Toast.makeText(QsnOpenCancelActivity.this, "请输入4位数字密码", Toast.LENGTH_SHORT).show();
                } else {
                    // One call serves both directions; the request carries no isMain value, only
                    // the header, token, uid and password.
                    mPresenter.qsnOpenCancel("Bearer " + "YOUR_API_TOKEN", token, uid, pass);
                }
            }
        });
    }

    @Override
    public void showQsnOpenCancel(QsnOpenCancelBean qsnOpenCancelBean) {
        Toast.makeText(this, qsnOpenCancelBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (qsnOpenCancelBean.getStatus() == 1) {
            // Stores 1 after turning on and 0 after turning off, under a key per user; e.g. uid 42
            // writes qsnStatus42.
            SPUtils.put(this, "qsnStatus" + uid, isMain ? 1 : 0);
            Intent intent = new Intent(this, isMain ? QsnMainActivity.class : MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back cannot
            // return to the screens of the old mode.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // A refused password is cleared so the next attempt starts empty; the server message
            // was already shown above.
            passEdt.setText("");
        }
    }

    @Override
    public void showQsnOpenCancelError(Throwable throwable) {
        Log.d(TAG, "showQsnOpenCancelError: " + throwable);
        Toast.makeText(this, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }
}
