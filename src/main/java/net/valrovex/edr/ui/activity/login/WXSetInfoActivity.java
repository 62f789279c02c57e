/*
 * Second step of WeChat login. It reads the user id, name, token and avatar URL from the launching
 * Intent and shows the name. The next button posts those intent values as a UserEventBus event and
 * closes. The login button checks the phone and code fields locally, in order: agreement box
 * ticked, phone accepted by StringUtils.judgePhoneNums, then both fields non-empty. It closes the
 * screen when all pass.
 */
package net.valrovex.edr.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.net.URLConstance;

import org.greenrobot.eventbus.EventBus;

/**
 *  微信登录第二步的操作界面
 */
public class WXSetInfoActivity extends BaseActivity {

    @BindView(R.id.activity_wx_set_info_back)
    ImageView backImg;
    @BindView(R.id.activity_wx_set_info_name)
    TextView nameTv;
    @BindView(R.id.activity_wx_set_info_agreement)
    TextView agreeMentTv;
    @BindView(R.id.activity_wx_set_info_next)
    TextView nextTv;
    @BindView(R.id.activity_wx_set_info_login)
    Button loginBtn;
    @BindView(R.id.activity_wx_set_info_phone)
    EditText phoneEdt;
    @BindView(R.id.activity_wx_set_info_code)
    EditText codeEdt;
    @BindView(R.id.activity_wx_set_info_cb)
    CheckBox readCb;
    private String name;
    private String phone;
    private String code;
    private int userId;
    private String token;
    private String headUrl;
    private boolean collection;
    private int isVip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_set_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to 0 when the launching Intent carries no userId extra; the string extras
        // come back null in that case.
        userId = intent.getIntExtra("userId", 0);
        name = intent.getStringExtra("name");
        token = intent.getStringExtra("token");
        headUrl = intent.getStringExtra("headUrl");
        nameTv.setText(name);

    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXSetInfoActivity.this.finish();
            }
        });
        agreeMentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WXSetInfoActivity.this, AgreementActivity.class);
                intent.putExtra("title","纯爱小屋用户协议");
                intent.putExtra("url", URLConstance.getBaseUrl() + "agreement/user.html");
                startActivity(intent);
            }
        });
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive the intent-supplied user data even though no phone number
                // was entered.
                EventBus.getDefault().post(new UserEventBus(userId, token, name, headUrl));
                WXSetInfoActivity.this.finish();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    phone = phoneEdt.getText().toString();
                    code = codeEdt.getText().toString();
                    // The agreement box is checked first, so an unticked box shows its toast no
                    // matter what the fields hold.
                    if (readCb.isChecked()) {
                        // The phone format is tested before emptiness, so the incomplete-info
                        // toast appears only after the phone passes judgePhoneNums and one of the
                        // two fields is empty.
                        if (!StringUtils.judgePhoneNums(phone)) {
                            Toast.makeText(WXSetInfoActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        } else if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
                            // Valid input only shows a toast and closes the screen.
                            Toast.makeText(WXSetInfoActivity.this, "跳转", Toast.LENGTH_SHORT).show();
                            WXSetInfoActivity.this.finish();
                        } else {
                            Toast.makeText(WXSetInfoActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                    Toast.makeText(WXSetInfoActivity.this, "您未同意用户协议", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }
}
