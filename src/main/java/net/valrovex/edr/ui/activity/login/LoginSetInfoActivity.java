/*
 * Shows the activity_login_set_info layout; both initView and initData leave it without listeners
 * or data.
 */
package net.valrovex.edr.ui.activity.login;

import android.os.Bundle;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

public class LoginSetInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_set_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }



}
