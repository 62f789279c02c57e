/*
 * Fills RankFragment's rankRv from the root view on construction and clears it in unbind(), which
 * throws if it is called a second time.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // The lookup throws when the view fragment_rank is absent or is not a RecyclerView.
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.fragment_rank, "field 'rankRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankRv = null;
  }
}
