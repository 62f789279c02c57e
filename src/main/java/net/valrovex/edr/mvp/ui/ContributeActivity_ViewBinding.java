/*
 * Sets ContributeActivity's back-button field from the layout, searching the decor view unless
 * another root is given. unbind() nulls it again and throws if called a second time.
 */
package net.valrovex.edr.mvp.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

/**
 * Binds ContributeActivity's back button and clears it in unbind().
 */
public class ContributeActivity_ViewBinding implements Unbinder {
  private ContributeActivity target;

  @UiThread
  public ContributeActivity_ViewBinding(ContributeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributeActivity_ViewBinding(ContributeActivity target, View source) {
    this.target = target;

    // Fails at binding time, not on first click, if the layout has no such view or it is not an
    // ImageView.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_contribute_back, "field 'backImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
  }
}
