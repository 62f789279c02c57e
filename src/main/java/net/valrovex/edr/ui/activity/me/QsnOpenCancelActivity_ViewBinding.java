package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

/**
 * ButterKnife binding for QsnOpenCancelActivity, written in the form of the generated ones.
 */
public class QsnOpenCancelActivity_ViewBinding implements Unbinder {
  private QsnOpenCancelActivity target;

  @UiThread
  public QsnOpenCancelActivity_ViewBinding(QsnOpenCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QsnOpenCancelActivity_ViewBinding(QsnOpenCancelActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_qsn_open_cancel_back, "field 'backImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QsnOpenCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
  }
}
