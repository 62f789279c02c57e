package net.valrovex.edr.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * Settings, started with the extra "type" ("normal" from MeFragment, "qsn" from QsnMeFragment).
 * For now it only shows its layout and closes on back; the rows' jobs (SetContract, sign-out)
 * come with the settings screen.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.activity_set_sign_out_rl)
    RelativeLayout signOutRl;
    @BindView(R.id.activity_set_sign_out_tv)
    TextView signOutTv;
    @BindView(R.id.activity_set_back)
    RelativeLayout backImg;
    @BindView(R.id.activity_set_language_btn)
    CheckBox languageCb;
    @BindView(R.id.activity_set_model_btn)
    CheckBox modelCb;
    @BindView(R.id.clear_cache_rl)
    RelativeLayout clearCacheRl;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.user_agreement_rl)
    RelativeLayout userAgreeMentRl;
    @BindView(R.id.user_ancellation_rl)
    RelativeLayout ancellationRl;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.qsn_rl)
    RelativeLayout qsnRl;
    @BindView(R.id.qsnms_status_tv)
    TextView qsnStatusTv;
    @BindView(R.id.change_phone_rl)
    RelativeLayout changePhoneRl;
    @BindView(R.id.unbind_wx_rl)
    RelativeLayout unBindWxRl;
    @BindView(R.id.private_agreement_rl)
    RelativeLayout privateAgreementRl;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.wx_bind_tv)
    TextView wxBindTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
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
