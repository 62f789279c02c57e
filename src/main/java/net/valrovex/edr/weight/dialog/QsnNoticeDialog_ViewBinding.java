/*
 * Assigns QsnNoticeDialog's three @BindView fields from a view tree and clears them again on
 * unbind.
 */
package net.valrovex.edr.weight.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class QsnNoticeDialog_ViewBinding implements Unbinder {
  private QsnNoticeDialog target;

  @UiThread
  public QsnNoticeDialog_ViewBinding(QsnNoticeDialog target) {
    // Searches from the window's decor view, so the lookup covers the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QsnNoticeDialog_ViewBinding(QsnNoticeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.cancelRl = Utils.findRequiredViewAsType(source, R.id.cancel_rl, "field 'cancelRl'", RelativeLayout.class);
    target.qsnmsTv = Utils.findRequiredViewAsType(source, R.id.jrqsn_tv, "field 'qsnmsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QsnNoticeDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.cancelRl = null;
    target.qsnmsTv = null;
  }
}
