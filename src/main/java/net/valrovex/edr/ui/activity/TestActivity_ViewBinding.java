/*
 * Links TestActivity's mView field to the ExplosionView with id view, searching the window's decor
 * view unless a root is passed. unbind sets the field back to null, and a second unbind throws
 * IllegalStateException because target is cleared on the first call.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;
import net.valrovex.edr.weight.ExplosionView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or it is not an ExplosionView.
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", ExplosionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
