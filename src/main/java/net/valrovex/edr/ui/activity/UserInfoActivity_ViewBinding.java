/*
 * Binds UserInfoActivity's annotated view fields to views found by id, and clears them again on
 * unbind. Each lookup throws when the id is missing or the view has the wrong type.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;
import net.valrovex.edr.weight.RoundImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.headerView = Utils.findRequiredView(source, R.id.view_one, "field 'headerView'");
    target.headerImgView = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImgView'", RoundImageView.class);
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nick_name_edit, "field 'nickNameEdit'", EditText.class);
    target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.register_time_tv, "field 'registerTimeTv'", TextView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.headerView = null;
    target.headerImgView = null;
    target.nickNameEdit = null;
    target.registerTimeTv = null;
    target.uidTv = null;
    target.saveBtn = null;
  }
}
