/*
 * Connects LoginActivity's seven view fields to views found by resource id under a root view, and
 * sets them all back to null on unbind.
 */
package net.valrovex.edr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted field name identifies the field in that message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_login_back, "field 'backImg'", ImageView.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.activity_login_code, "field 'codeBtn'", Button.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.activity_login_wx, "field 'wxRl'", RelativeLayout.class);
    target.agreeMentTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'agreeMentTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_login_cb, "field 'checkBox'", CheckBox.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.read_tv, "field 'readTv'", TextView.class);
    target.agreeRl = Utils.findRequiredViewAsType(source, R.id.agree_rl, "field 'agreeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above
    // instead of running twice.
    this.target = null;

    target.backImg = null;
    target.codeBtn = null;
    target.wxRl = null;
    target.agreeMentTv = null;
    target.checkBox = null;
    target.readTv = null;
    target.agreeRl = null;
  }
}
