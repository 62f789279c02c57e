/*
 * Holds only the activity reference between binding and unbind. The password field is looked up as
 * QsnEditText, so the layout must declare that type at that id.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;
import net.valrovex.edr.weight.QsnEditText;

/**
 * Binds QsnOpenCancelActivity's back button, title, hint, password field and confirm button, and
 * clears them in unbind().
 */
public class QsnOpenCancelActivity_ViewBinding implements Unbinder {
  private QsnOpenCancelActivity target;

  @UiThread
  public QsnOpenCancelActivity_ViewBinding(QsnOpenCancelActivity target) {
    // Delegates with the decor view as the root, which holds the views only after the content
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QsnOpenCancelActivity_ViewBinding(QsnOpenCancelActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_qsn_open_cancel_back, "field 'backImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_qsn_open_cancel_title, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.activity_qsn_open_cancel_hint, "field 'hintTv'", TextView.class);
    // The type check fails if the view at this id is not a QsnEditText, and the error names the
    // field.
    target.passEdt = Utils.findRequiredViewAsType(source, R.id.activity_qsn_open_cancel_pass, "field 'passEdt'", QsnEditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.activity_qsn_open_cancel_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QsnOpenCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.hintTv = null;
    target.passEdt = null;
    target.sureBtn = null;
  }
}
