/*
 * Connects WriteCommentActivity's three view fields to views in its layout, each looked up by id
 * and checked against the field's type, and clears them again on unbind. The one-argument
 * constructor searches the activity window's decor view.
 */
package net.valrovex.edr.mvp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
  private WriteCommentActivity target;

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or it is of another type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_write_comment_back, "field 'backImg'", ImageView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.activity_write_comment_edt, "field 'commentEdt'", EditText.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.activity_write_comment_button, "field 'commentBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCommentActivity target = this.target;
    // target is nulled below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.commentEdt = null;
    target.commentBtn = null;
  }
}
