/*
 * Links SearchActivity's six view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set. The two-argument constructor searches a given root. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated type;
    // the quoted text names the field in that error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_search_back, "field 'backImg'", ImageView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.activity_search_edt, "field 'searchEdt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.activity_search_search, "field 'searchTv'", TextView.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.activity_search_rv, "field 'searchRv'", RecyclerView.class);
    target.searchSrl = Utils.findRequiredViewAsType(source, R.id.activity_search_srl, "field 'searchSrl'", SmartRefreshLayout.class);
    target.noSearchLl = Utils.findRequiredViewAsType(source, R.id.no_search_ll, "field 'noSearchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.backImg = null;
    target.searchEdt = null;
    target.searchTv = null;
    target.searchRv = null;
    target.searchSrl = null;
    target.noSearchLl = null;
  }
}
