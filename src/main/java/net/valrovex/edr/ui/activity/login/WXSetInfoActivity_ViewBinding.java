/*
 * Connects WXSetInfoActivity's eight view fields, including the two EditTexts and the agreement
 * checkbox, to views found by resource id under a root view. It releases them on unbind.
 */
package net.valrovex.edr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class WXSetInfoActivity_ViewBinding implements Unbinder {
  private WXSetInfoActivity target;

  @UiThread
  public WXSetInfoActivity_ViewBinding(WXSetInfoActivity target) {
    // Uses the activity window's decor view as the root, so ids anywhere in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXSetInfoActivity_ViewBinding(WXSetInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view's class does not match the field type;
    // the quoted field name appears in the error text.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_back, "field 'backImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_name, "field 'nameTv'", TextView.class);
    target.agreeMentTv = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_agreement, "field 'agreeMentTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_next, "field 'nextTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_login, "field 'loginBtn'", Button.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_phone, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_code, "field 'codeEdt'", EditText.class);
    target.readCb = Utils.findRequiredViewAsType(source, R.id.activity_wx_set_info_cb, "field 'readCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXSetInfoActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not kept alive
    // through it after unbinding.
    target.backImg = null;
    target.nameTv = null;
    target.agreeMentTv = null;
    target.nextTv = null;
    target.loginBtn = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.readCb = null;
  }
}
