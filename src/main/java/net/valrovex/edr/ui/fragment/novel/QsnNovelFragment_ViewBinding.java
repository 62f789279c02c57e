/*
 * Binds QsnNovelFragment's RecyclerView, title TextView and status-bar spacer by id, and clears
 * them on unbind.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class QsnNovelFragment_ViewBinding implements Unbinder {
  private QsnNovelFragment target;

  @UiThread
  public QsnNovelFragment_ViewBinding(QsnNovelFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // barView is looked up without a type check because the field is a plain View.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QsnNovelFragment target = this.target;
    // Throws on a second unbind; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.titleTv = null;
    target.barView = null;
  }
}
