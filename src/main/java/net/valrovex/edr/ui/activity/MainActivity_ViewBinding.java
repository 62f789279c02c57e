/*
 * Butter Knife binder for MainActivity. It looks up the tab RadioGroup and its three RadioButtons
 * by id in the given view, or the decor view, and assigns the four fields. findRequiredViewAsType
 * throws if any id is missing or has a different type. unbind sets all four fields to null again
 * and can only run once.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bookShelfTab = Utils.findRequiredViewAsType(source, R.id.rb_home_book_shelf, "field 'bookShelfTab'", RadioButton.class);
    target.novelTab = Utils.findRequiredViewAsType(source, R.id.rb_home_novel, "field 'novelTab'", RadioButton.class);
    target.meTab = Utils.findRequiredViewAsType(source, R.id.rb_home_me, "field 'meTab'", RadioButton.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'homeTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind clears target, so a repeated call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookShelfTab = null;
    target.novelTab = null;
    target.meTab = null;
    target.homeTab = null;
  }
}
