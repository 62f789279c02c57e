/*
 * Looks up five views in the fragment's layout by id when constructed and stores them in the
 * fragment's fields. unbind() then nulls those fields and drops its own reference to the fragment,
 * so a binding can be cleared only once.
 */
package net.valrovex.edr.ui.fragment.shelf;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

/**
 * Binds CollectionFragment's refresh layout, list, empty row and the delete and manage texts, and
 * clears them in unbind().
 */
public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is of another type.
    // The quoted field name goes into that error message.
    target.collectionSrl = Utils.findRequiredViewAsType(source, R.id.fragment_collection_srl, "field 'collectionSrl'", SmartRefreshLayout.class);
    target.collectionRv = Utils.findRequiredViewAsType(source, R.id.fragment_collection_rv, "field 'collectionRv'", RecyclerView.class);
    target.noContentRl = Utils.findRequiredViewAsType(source, R.id.fragment_collection_no_content_rl, "field 'noContentRl'", RelativeLayout.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.collection_del_tv, "field 'delTv'", TextView.class);
    target.manageTv = Utils.findRequiredViewAsType(source, R.id.collection_manage_tv, "field 'manageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind() call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionSrl = null;
    target.collectionRv = null;
    target.noContentRl = null;
    target.delTv = null;
    target.manageTv = null;
  }
}
