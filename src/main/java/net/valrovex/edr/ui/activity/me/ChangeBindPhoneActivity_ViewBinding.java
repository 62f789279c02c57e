/*
 * Copies the five views of the old-phone check screen into ChangeBindPhoneActivity's fields by id,
 * and nulls them again when unbind runs. Between the two, the binding holds only the activity
 * reference.
 */
package net.valrovex.edr.ui.activity.me;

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
 * Binds ChangeBindPhoneActivity's back button, phone and code fields, get-code text and confirm
 * button, and clears them in unbind().
 */
public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here marks the bindings as already released.
   */
  private ChangeBindPhoneActivity target;

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    // The search root is the whole decor view, so the ids are found anywhere in the activity
    // window once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when a required id is absent or holds a view of another
    // type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_change_bind_phone_back, "field 'backImg'", ImageView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.activity_change_bind_phone_phone, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.activity_change_bind_phone_code, "field 'codeEdt'", EditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_change_bind_phone_get_code, "field 'getCodeTv'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.activity_change_bind_phone_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.getCodeTv = null;
    target.sureBtn = null;
  }
}
