/*
 * Finds the catalog screen's back button and its two lists by id and stores them in
 * CatalogActivity's fields, searching from the window's decor view by default. unbind clears them
 * again and may run only once.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class CatalogActivity_ViewBinding implements Unbinder {
  private CatalogActivity target;

  @UiThread
  public CatalogActivity_ViewBinding(CatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogActivity_ViewBinding(CatalogActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the quoted text names the field in
    // the error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_catalog_back, "field 'backImg'", RelativeLayout.class);
    target.catalogRv = Utils.findRequiredViewAsType(source, R.id.activity_catalog_rv, "field 'catalogRv'", RecyclerView.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.activity_catalog_select_rv, "field 'selectRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogActivity target = this.target;
    // Because the target was cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.catalogRv = null;
    target.selectRv = null;
  }
}
