/*
 * Butter Knife binding for the comment screen. The constructor looks up each view by id in the
 * source view, which defaults to the window's decor view, and stores it in the matching field of
 * the activity. unbind clears those fields and drops the target. A second unbind call throws.
 */
package net.valrovex.edr.mvp.ui;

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

import net.valrovex.edr.R;

public class DayRecommendCommentActivity_ViewBinding implements Unbinder {
  private DayRecommendCommentActivity target;

  @UiThread
  public DayRecommendCommentActivity_ViewBinding(DayRecommendCommentActivity target) {
    // This uses the decor view, so the activity's content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayRecommendCommentActivity_ViewBinding(DayRecommendCommentActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_comment_back, "field 'backImg'", ImageView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.activity_comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.activity_comment_send_edit, "field 'commentEdt'", EditText.class);
    target.sendRl = Utils.findRequiredViewAsType(source, R.id.activity_comment_send, "field 'sendRl'", RelativeLayout.class);
    target.noCommentLl = Utils.findRequiredViewAsType(source, R.id.no_comment_ll, "field 'noCommentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayRecommendCommentActivity target = this.target;
    // Because target is set to null below, this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.commentRv = null;
    target.commentEdt = null;
    target.sendRl = null;
    target.noCommentLl = null;
  }
}
