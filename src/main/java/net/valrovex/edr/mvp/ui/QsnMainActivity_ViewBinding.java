/*
 * Connects QsnMainActivity's three tab views to the views found under a root view, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup fails, naming the quoted field, when no view has the id or the view has another
 * type.
 */
package net.valrovex.edr.mvp.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class QsnMainActivity_ViewBinding implements Unbinder {
  private QsnMainActivity target;

  @UiThread
  public QsnMainActivity_ViewBinding(QsnMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QsnMainActivity_ViewBinding(QsnMainActivity target, View source) {
    this.target = target;

    target.novelTab = Utils.findRequiredViewAsType(source, R.id.rb_home_novel, "field 'novelTab'", RadioButton.class);
    target.meTab = Utils.findRequiredViewAsType(source, R.id.rb_home_me, "field 'meTab'", RadioButton.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'homeTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QsnMainActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.novelTab = null;
    target.meTab = null;
    target.homeTab = null;
  }
}
