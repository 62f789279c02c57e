/*
 * Connects the activity's view fields to the inflated layout by id and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. unbind() can run once: the target reference is cleared first, so a second call
 * throws.
 */
package net.valrovex.edr.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

/**
 * Binds CarefullyMoreActivity's back button, title, refresh layout, list and error row, and clears
 * them in unbind().
 */
public class CarefullyMoreActivity_ViewBinding implements Unbinder {
  private CarefullyMoreActivity target;

  @UiThread
  public CarefullyMoreActivity_ViewBinding(CarefullyMoreActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarefullyMoreActivity_ViewBinding(CarefullyMoreActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted name only labels the error Butter
    // Knife raises when the id is absent or the view is of another type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_carefully_more_back, "field 'backImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_carefully_more_title, "field 'titleTv'", TextView.class);
    target.moreSrl = Utils.findRequiredViewAsType(source, R.id.activity_carefully_more_srl, "field 'moreSrl'", SmartRefreshLayout.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.activity_carefully_more_rv, "field 'moreRv'", RecyclerView.class);
    target.errorRl = Utils.findRequiredViewAsType(source, R.id.activity_carefully_more_error_rl, "field 'errorRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefullyMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleTv = null;
    target.moreSrl = null;
    target.moreRv = null;
    target.errorRl = null;
  }
}
