/*
 * Fills RankDetailsActivity's five view fields from a root view and clears them on unbind. Each
 * lookup by id fails, naming the quoted field, when the view is absent or not of the expected
 * class, so every id here must exist in the activity's layout. Passing only the activity searches
 * the decor view of its window.
 */
package net.valrovex.edr.mvp.ui;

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

public class RankDetailsActivity_ViewBinding implements Unbinder {
  private RankDetailsActivity target;

  @UiThread
  public RankDetailsActivity_ViewBinding(RankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankDetailsActivity_ViewBinding(RankDetailsActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_rank_details_back, "field 'backRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_rank_details_title, "field 'titleTv'", TextView.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.activity_rank_details_rv, "field 'rankRv'", RecyclerView.class);
    target.rankDetailsSrl = Utils.findRequiredViewAsType(source, R.id.activity_rank_details_srl, "field 'rankDetailsSrl'", SmartRefreshLayout.class);
    target.errorRl = Utils.findRequiredViewAsType(source, R.id.activity_rank_details_error_rl, "field 'errorRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that runs after unbind must not
    // touch them.
    target.backRl = null;
    target.titleTv = null;
    target.rankRv = null;
    target.rankDetailsSrl = null;
    target.errorRl = null;
  }
}
