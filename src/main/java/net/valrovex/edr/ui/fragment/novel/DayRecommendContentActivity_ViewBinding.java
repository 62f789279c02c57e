/*
 * Assigns each @BindView field of the activity by looking up its id in a view tree, and sets them
 * all back to null on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Unbind works once, and a second call throws
 * IllegalStateException.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class DayRecommendContentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks bindings that are already cleared.
   */
  private DayRecommendContentActivity target;

  @UiThread
  public DayRecommendContentActivity_ViewBinding(DayRecommendContentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayRecommendContentActivity_ViewBinding(DayRecommendContentActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the tree or the view is not of the given class;
    // the quoted field name identifies the field in that failure.
    target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_back, "field 'backRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_title, "field 'titleTv'", TextView.class);
    target.oneFlowRl = Utils.findRequiredViewAsType(source, R.id.one_flow, "field 'oneFlowRl'", RelativeLayout.class);
    target.oneFlowTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_one_flow, "field 'oneFlowTv'", TextView.class);
    target.twoFlowRl = Utils.findRequiredViewAsType(source, R.id.two_flow, "field 'twoFlowRl'", RelativeLayout.class);
    target.twoFlowTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_two_flow, "field 'twoFlowTv'", TextView.class);
    target.threeFlowRl = Utils.findRequiredViewAsType(source, R.id.three_flow, "field 'threeFlowRl'", RelativeLayout.class);
    target.threeFlowTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_three_flow, "field 'threeFlowTv'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_img, "field 'img'", ImageView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_introduce, "field 'introduceTv'", TextView.class);
    target.toReadTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_to_read, "field 'toReadTv'", TextView.class);
    target.replyNumTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_reply_num, "field 'replyNumTv'", TextView.class);
    target.writeReplyTv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_write_reply, "field 'writeReplyTv'", TextView.class);
    target.replyRv = Utils.findRequiredViewAsType(source, R.id.activity_day_recommend_content_rv, "field 'replyRv'", RecyclerView.class);
    target.noCommentLl = Utils.findRequiredViewAsType(source, R.id.no_comment_ll, "field 'noCommentLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRecommendContentActivity target = this.target;
    // Guards against a second unbind by checking the cleared marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means any later call hits the guard above.
    this.target = null;

    target.backRl = null;
    target.titleTv = null;
    target.oneFlowRl = null;
    target.oneFlowTv = null;
    target.twoFlowRl = null;
    target.twoFlowTv = null;
    target.threeFlowRl = null;
    target.threeFlowTv = null;
    target.img = null;
    target.introduceTv = null;
    target.toReadTv = null;
    target.replyNumTv = null;
    target.writeReplyTv = null;
    target.replyRv = null;
    target.noCommentLl = null;
    target.nameTv = null;
  }
}
