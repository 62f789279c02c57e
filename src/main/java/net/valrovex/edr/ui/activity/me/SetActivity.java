/*
 * Fills the settings rows from SharedPreferences and the presenter, and turns row taps into screen
 * starts, presenter requests or stored preferences with EventBus posts. initView reads the type
 * extra, user id and token once, then sets account-row visibility, the version, the cache size and
 * both switches. onResume requests the profile (signed in only) and the teen-mode state, and the
 * show* callbacks write the answers into the row texts. Failed requests only log, so a row keeps
 * its last text. Because uid and token are read just once, signing out finishes the screen rather
 * than redrawing it.
 */
package net.valrovex.edr.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hjq.language.LanguagesManager;

import java.util.Locale;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.SetContract;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.event.ChangeReadPageModelEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.SetPresenter;
import net.valrovex.edr.mvp.ui.QsnMainActivity;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.ui.activity.DelAccountActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.ui.bean.GetDelAccountStatusBean;
import net.valrovex.edr.ui.bean.UnBindWxBean;
import net.valrovex.edr.ui.bean.UserEditInfoBean;
import net.valrovex.edr.utils.DataCleanManager;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.utils.VersionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: started with the extra "type" ("normal" from MeFragment, "qsn" from QsnMeFragment). The
 * account rows (phone, WeChat, cancellation, sign out) show only while signed in. Sign out is the
 * one place that posts SignOutEvent.
 */
public class SetActivity extends BaseMVPActivity<SetContract.Presenter> implements SetContract.View {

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
    private String TAG = "设置";
    /**
     * Null when the extra is absent; comparisons use "qsn".equals(type), so null or any other
     * value counts as the normal mode.
     */
    private String type;
    /**
     * 0 is the signed-out value, which comes from the SPUtils default; it hides the account rows
     * and skips the profile request in onResume.
     */
    private int uid;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected SetContract.Presenter bindPresenter() {
        return new SetPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        uid = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        // One value drives all four account rows, so they appear and disappear together; e.g. uid
        // 0 gives GONE for all four.
        int account = uid == 0 ? View.GONE : View.VISIBLE;
        changePhoneRl.setVisibility(account);
        unBindWxRl.setVisibility(account);
        ancellationRl.setVisibility(account);
        signOutRl.setVisibility(account);
        versionName.setText(VersionUtils.getVersionName(this));
        // The cache size text comes from DataCleanManager and is refreshed again only after a
        // clear.
        cacheSizeTv.setText(DataCleanManager.getTotalCacheSize(this));
        // Checked when the app language's country equals that of Locale.TAIWAN. setChecked fires a
        // listener that is already attached, so this relies on initView running before initData
        // adds the listeners.
        languageCb.setChecked(LanguagesManager.equalsCountry(LanguagesManager.getAppLanguage(this), Locale.TAIWAN));
        // An unset showUpDown reads as 0 and leaves the switch off; the cast needs an int stored
        // there, as the model listener writes it.
        modelCb.setChecked((int) SPUtils.get(this, "showUpDown", 0) == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Phone, WeChat and teen-mode state may change on the screens opened from here.
        if (uid != 0) {
            mPresenter.userEditInfo(token, uid);
        }
        // Sent even when signed out, with uid 0; accesstime is read as an int and passed as text,
        // e.g. 15 becomes "15".
        mPresenter.showQsn("Bearer " + "YOUR_API_TOKEN", token, uid, (int) SPUtils.get(this, "accesstime", 0) + "");
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        signOutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is overwritten with 0, the same value a missing key gives through the
                // default used here, while the other account keys are removed.
                SPUtils.put(SetActivity.this, "userId", 0);
                SPUtils.remove(SetActivity.this, "token");
                SPUtils.remove(SetActivity.this, "userName");
                SPUtils.remove(SetActivity.this, "headUrl");
                SPUtils.remove(SetActivity.this, "vipEndTime");
                SPUtils.remove(SetActivity.this, "createtime");
                SPUtils.remove(SetActivity.this, "money");
                SPUtils.remove(SetActivity.this, "vip");
                EventBus.getDefault().post(new SignOutEvent(0));
                Toast.makeText(SetActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                // Closing settings is needed because the uid and token held in this screen are now
                // stale.
                finish();
            }
        });
        clearCacheRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanManager.clearAllCache(SetActivity.this);
                // Recomputed after clearing, so the row shows what is left rather than an assumed
                // zero.
                cacheSizeTv.setText(DataCleanManager.getTotalCacheSize(SetActivity.this));
                Toast.makeText(SetActivity.this, "缓存已清除", Toast.LENGTH_SHORT).show();
            }
        });
        // Checked is traditional Chinese. A changed language restarts the home screen of the mode
        // in use, so every screen shows it.
        languageCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked selects Locale.CHINA; e.g. unchecking while Taiwan is active passes
                // CHINA, and the restart happens only when setAppLanguage returns true.
                boolean restart = LanguagesManager.setAppLanguage(SetActivity.this, isChecked ? Locale.TAIWAN : Locale.CHINA);
                if (restart) {
                    // Uses the same type rule as the teen-mode row: "qsn" restarts
                    // QsnMainActivity, and anything else restarts MainActivity.
                    Intent intent = new Intent(SetActivity.this, "qsn".equals(type) ? QsnMainActivity.class : MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Checked turns the reader's pages by a swipe up or down (ChangeReadPageModelEvent, showUpDown 1),
        // kept for the reader's next start.
        modelCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved before posting, so the stored value and the event agree; both use 1 for
                // checked and 0 for unchecked.
                SPUtils.put(SetActivity.this, "showUpDown", isChecked ? 1 : 0);
                EventBus.getDefault().post(new ChangeReadPageModelEvent(isChecked ? 1 : 0));
            }
        });
        userAgreeMentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement rows share toAgreement and differ only in title and page.
                toAgreement("用户协议", "agreement/user.html");
            }
        });
        privateAgreementRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAgreement("隐私政策", "agreement/privacy.html");
            }
        });
        // The cancellation screen opens once the server says whether a request is pending.
        ancellationRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status request is sent only when isFastClick returns true; the WeChat unbind
                // row uses the same gate.
                if (FastClickUtils.isFastClick()) {
                    mPresenter.getDelAccountStatus("Bearer " + "YOUR_API_TOKEN", token, uid);
                }
            }
        });
        qsnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, QsnInfoActivity.class);
                // True unless the screen was opened with type "qsn", so from normal settings the
                // teen flow turns the mode on, and from teen settings it turns the mode off; e.g.
                // a null type gives true.
                intent.putExtra("isMain", !"qsn".equals(type));
                startActivity(intent);
            }
        });
        changePhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the old-phone check; onResume refreshes the phone row text when settings
                // comes back to the front.
                startActivity(new Intent(SetActivity.this, ChangeBindPhoneActivity.class));
            }
        });
        unBindWxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    mPresenter.unBindWx(token, uid);
                }
            }
        });
    }

    /**
     * Builds the page address by plain concatenation onto URLConstance.getBaseUrl(), e.g. the base
     * plus agreement/privacy.html, so the base must end with a slash to form a valid path.
     */
    private void toAgreement(String title, String page) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", URLConstance.getBaseUrl() + page);
        startActivity(intent);
    }

    @Override
    public void showUserEditInfo(UserEditInfoBean bean) {
        // Needs status 1 and non-null data; otherwise both texts keep what they showed before,
        // which is the layout's own text until a first success.
        if (bean.getStatus() == 1 && bean.getData() != null) {
            String mobile = bean.getData().getMobile();
            // An empty mobile shows 未绑定 (not bound) instead of a blank.
            phoneNumTv.setText(StringUtils.isEmpty(mobile) ? "未绑定" : mobile);
            // Only a wechat value of 1 counts as bound; any other value shows not bound.
            wxBindTv.setText(bean.getData().getWechat() == 1 ? "已绑定" : "未绑定");
        }
    }

    @Override
    public void showUserEditInfoError(Throwable e) {
        // Errors only log, so the rows keep their previous text.
        Log.d(TAG, "showUserEditInfoError: " + e);
    }

    @Override
    public void showUnBindWx(UnBindWxBean bean) {
        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        // Status 1 updates the row at once; the next onResume also rereads it from the server.
        if (bean.getStatus() == 1) {
            wxBindTv.setText("未绑定");
        }
    }

    @Override
    public void showUnBindWxError(Throwable e) {
        Log.d(TAG, "showUnBindWxError: " + e);
    }

    @Override
    public void showCancellationResult(StatusBean bean) {
        // Shows only the server message; no row changes here.
        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDelAccountStatus(GetDelAccountStatusBean bean) {
        if (bean.getStatus() == 1 && bean.getData() != null) {
            Intent intent = new Intent(this, DelAccountActivity.class);
            // The status inside data goes through unchanged as isCancellation, and
            // DelAccountActivity decides what its values mean. A top-level status other than 1, or
            // missing data, shows the message instead.
            intent.putExtra("isCancellation", bean.getData().getStatus());
            startActivity(intent);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDelAccountStatusError(Throwable e) {
        Log.d(TAG, "showDelAccountStatusError: " + e);
    }

    @Override
    public void showQsn(QsnShowBean bean) {
        if (bean.getStatus() == 1 && bean.getData() != null) {
            // Only a data status of 1 shows as on; any other value shows as off.
            qsnStatusTv.setText(bean.getData().getStatus() == 1 ? "已开启" : "未开启");
        }
    }

    @Override
    public void showQsnError(Throwable e) {
        Log.d(TAG, "showQsnError: " + e);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }
}
