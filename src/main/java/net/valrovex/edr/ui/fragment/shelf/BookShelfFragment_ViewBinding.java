/*
 * Binds BookShelfFragment's tab strip and pager fields to views found by id under the given root,
 * failing if either view is missing or of another type, and nulls them again on unbind.
 */
package net.valrovex.edr.ui.fragment.shelf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.valrovex.edr.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    target.shelfTab = Utils.findRequiredViewAsType(source, R.id.fragment_shelf_tab, "field 'shelfTab'", SlidingTabLayout.class);
    target.shelfVp = Utils.findRequiredViewAsType(source, R.id.fragment_shelf_vp, "field 'shelfVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    // Unbinding is allowed once; the target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelfTab = null;
    target.shelfVp = null;
  }
}
