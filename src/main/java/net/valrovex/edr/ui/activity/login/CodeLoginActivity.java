package net.valrovex.edr.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * Login by SMS code, opened from LoginActivity (no extras). For now it only shows its layout and
 * closes on back; sending the code and logging in (CodeLoginContract) come with the login screens.
 */
public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.activity_code_login_back)
    ImageView backImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
