/*
 * Butter Knife binder that fills DelAccountActivity's two @BindView fields from the view tree and
 * clears them on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has a different type.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class DelAccountActivity_ViewBinding implements Unbinder {
  private DelAccountActivity target;

  @UiThread
  public DelAccountActivity_ViewBinding(DelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelAccountActivity_ViewBinding(DelAccountActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.zxBtn = Utils.findRequiredViewAsType(source, R.id.zx_btn, "field 'zxBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelAccountActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.zxBtn = null;
  }
}
