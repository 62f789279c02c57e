/*
 * Assigns the fragment's RecyclerView field from a given root view and clears it on unbind. A
 * second unbind throws IllegalStateException because the target reference is already null.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class DayRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private DayRecommendFragment target;

  @UiThread
  public DayRecommendFragment_ViewBinding(DayRecommendFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from the root or the view is not a RecyclerView.
    target.dayRecommendRv = Utils.findRequiredViewAsType(source, R.id.fragment_day_recommend_rv, "field 'dayRecommendRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayRecommendRv = null;
  }
}
