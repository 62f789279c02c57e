/*
 * Binds the settings screen's views into fields of SetActivity using ButterKnife's helper, and
 * clears them again. The constructor looks up each view id under the source view, casts it to the
 * field's type and stores it on the target. unbind later nulls every field and the stored target,
 * so only one unbind call can succeed after binding.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * The window's decor view is the search root, so the activity must already have its content view
   * set, or every lookup below fails.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view is of another class. Every id here must therefore exist in
    // the layout with the matching view type.
    target.signOutRl = Utils.findRequiredViewAsType(source, R.id.activity_set_sign_out_rl, "field 'signOutRl'", RelativeLayout.class);
    target.signOutTv = Utils.findRequiredViewAsType(source, R.id.activity_set_sign_out_tv, "field 'signOutTv'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_set_back, "field 'backImg'", RelativeLayout.class);
    target.languageCb = Utils.findRequiredViewAsType(source, R.id.activity_set_language_btn, "field 'languageCb'", CheckBox.class);
    target.modelCb = Utils.findRequiredViewAsType(source, R.id.activity_set_model_btn, "field 'modelCb'", CheckBox.class);
    target.clearCacheRl = Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clearCacheRl'", RelativeLayout.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    target.userAgreeMentRl = Utils.findRequiredViewAsType(source, R.id.user_agreement_rl, "field 'userAgreeMentRl'", RelativeLayout.class);
    // Names such as ancellationRl and userAgreeMentRl are assigned directly, so they must match
    // the activity's field names exactly.
    target.ancellationRl = Utils.findRequiredViewAsType(source, R.id.user_ancellation_rl, "field 'ancellationRl'", RelativeLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.qsnRl = Utils.findRequiredViewAsType(source, R.id.qsn_rl, "field 'qsnRl'", RelativeLayout.class);
    target.qsnStatusTv = Utils.findRequiredViewAsType(source, R.id.qsnms_status_tv, "field 'qsnStatusTv'", TextView.class);
    target.changePhoneRl = Utils.findRequiredViewAsType(source, R.id.change_phone_rl, "field 'changePhoneRl'", RelativeLayout.class);
    target.unBindWxRl = Utils.findRequiredViewAsType(source, R.id.unbind_wx_rl, "field 'unBindWxRl'", RelativeLayout.class);
    target.privateAgreementRl = Utils.findRequiredViewAsType(source, R.id.private_agreement_rl, "field 'privateAgreementRl'", RelativeLayout.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
    target.wxBindTv = Utils.findRequiredViewAsType(source, R.id.wx_bind_tv, "field 'wxBindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call finds target already null and throws here, so cleanup can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; none of them may be used
    // after this.
    target.signOutRl = null;
    target.signOutTv = null;
    target.backImg = null;
    target.languageCb = null;
    target.modelCb = null;
    target.clearCacheRl = null;
    target.cacheSizeTv = null;
    target.userAgreeMentRl = null;
    target.ancellationRl = null;
    target.versionName = null;
    target.qsnRl = null;
    target.qsnStatusTv = null;
    target.changePhoneRl = null;
    target.unBindWxRl = null;
    target.privateAgreementRl = null;
    target.phoneNumTv = null;
    target.wxBindTv = null;
  }
}
