/*
 * Binds views for CodeLoginActivity with Butter Knife. The constructors look up five views by id
 * under a root view and assign them to the activity's fields. unbind() sets those fields back to
 * null and drops its own reference to the activity.
 */
package net.valrovex.edr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

/**
 * Binds CodeLoginActivity's back button, phone and code fields, get-code text and login button,
 * and clears them in unbind().
 */
public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_code_login_back, "field 'backImg'", ImageView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_code_login_phone, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.activity_code_login_code, "field 'codeEdt'", EditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_code_login_get_code, "field 'getCodeTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.activity_code_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // A second call fails because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.loginBtn = null;
  }
}
