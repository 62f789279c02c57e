/*
 * Butter Knife binding for NewsRechargeActivity: it looks up back_img as an ImageView and vp as a
 * ViewPager in the window's decor view or a given root. findRequiredViewAsType fails when a view
 * is missing or has another type. unbind nulls both fields, and it may run only once.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class NewsRechargeActivity_ViewBinding implements Unbinder {
  private NewsRechargeActivity target;

  @UiThread
  public NewsRechargeActivity_ViewBinding(NewsRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsRechargeActivity_ViewBinding(NewsRechargeActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRechargeActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.vp = null;
  }
}
