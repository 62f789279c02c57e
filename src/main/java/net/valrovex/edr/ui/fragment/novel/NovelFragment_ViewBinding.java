/*
 * Binds NovelFragment's tab layout, ViewPager and search image from the inflated view by id, and
 * clears them again on unbind.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.valrovex.edr.R;

public class NovelFragment_ViewBinding implements Unbinder {
  private NovelFragment target;

  @UiThread
  public NovelFragment_ViewBinding(NovelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.novelTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_novel_tab, "field 'novelTabLayout'", SlidingTabLayout.class);
    target.novelVp = Utils.findRequiredViewAsType(source, R.id.fragment_novel_vp, "field 'novelVp'", ViewPager.class);
    target.novelSearchImg = Utils.findRequiredViewAsType(source, R.id.fragment_novel_search, "field 'novelSearchImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.novelTabLayout = null;
    target.novelVp = null;
    target.novelSearchImg = null;
  }
}
