/*
 * Sets the activity's view fields to views found by id under a source view, which defaults to the
 * window's decor view, and sets them back to null on unbind. Each lookup is required, so a missing
 * id or a view of the wrong type fails when binding. unbind works once: target is cleared first,
 * so a second call throws IllegalStateException.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing or has another
    // type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_comment_back, "field 'backImg'", ImageView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.activity_comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.activity_comment_send_edit, "field 'commentEdt'", EditText.class);
    target.sendRl = Utils.findRequiredViewAsType(source, R.id.activity_comment_send, "field 'sendRl'", RelativeLayout.class);
    target.commentSrl = Utils.findRequiredViewAsType(source, R.id.activity_comment_srl, "field 'commentSrl'", SmartRefreshLayout.class);
    target.noCommentLl = Utils.findRequiredViewAsType(source, R.id.no_comment_ll, "field 'noCommentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of touching the
    // activity again.
    this.target = null;

    target.backImg = null;
    target.commentRv = null;
    target.commentEdt = null;
    target.sendRl = null;
    target.commentSrl = null;
    target.noCommentLl = null;
  }
}
