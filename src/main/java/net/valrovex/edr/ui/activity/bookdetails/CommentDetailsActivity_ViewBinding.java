/*
 * Binds each of the activity's thirteen annotated view fields to its view by resource id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * unbind nulls the stored target and every bound field, and a second call to unbind throws.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;
import net.valrovex.edr.weight.RoundImageView;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind. unbind uses the null value to detect a
   * repeated call.
   */
  private CommentDetailsActivity target;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is not of the given class. A layout change that breaks a binding therefore fails when
    // the activity binds, not later on first use.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_back, "field 'backImg'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_head, "field 'headImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_content, "field 'contentTv'", TextView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_zan_num, "field 'zanNum'", TextView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_zan, "field 'zanImg'", ImageView.class);
    target.zanCheckImg = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_zan_check, "field 'zanCheckImg'", ImageView.class);
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_num, "field 'totalNumTv'", TextView.class);
    target.totalRl = Utils.findRequiredViewAsType(source, R.id.total_rl, "field 'totalRl'", RelativeLayout.class);
    target.sendRl = Utils.findRequiredViewAsType(source, R.id.activity_comment_send, "field 'sendRl'", RelativeLayout.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.activity_comment_send_edit, "field 'commentEdt'", EditText.class);
    target.commentDetailsRv = Utils.findRequiredViewAsType(source, R.id.activity_comment_details_rv, "field 'commentDetailsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.backImg = null;
    target.headImg = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.zanNum = null;
    target.zanImg = null;
    target.zanCheckImg = null;
    target.totalNumTv = null;
    target.totalRl = null;
    target.sendRl = null;
    target.commentEdt = null;
    target.commentDetailsRv = null;
  }
}
