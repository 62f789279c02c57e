/*
 * Butter Knife binder for LxwmActivity. It finds the back RelativeLayout by id in the given view,
 * or in the decor view, and stores it in backRl. unbind clears that field. findRequiredViewAsType
 * throws if the id is missing or has a different type.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class LxwmActivity_ViewBinding implements Unbinder {
  private LxwmActivity target;

  @UiThread
  public LxwmActivity_ViewBinding(LxwmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxwmActivity_ViewBinding(LxwmActivity target, View source) {
    this.target = target;

    target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_set_back, "field 'backRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxwmActivity target = this.target;
    // The target reference is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
  }
}
