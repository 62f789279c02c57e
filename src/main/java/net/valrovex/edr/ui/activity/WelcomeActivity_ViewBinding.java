/*
 * Binds WelcomeActivity's seven annotated view fields to views found by id, and nulls them on
 * unbind. Each lookup throws when the id is missing or the view has the wrong type.
 */
package net.valrovex.edr.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Its null value is how unbind detects a repeated
   * call.
   */
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeImg = Utils.findRequiredViewAsType(source, R.id.welcome_img, "field 'welcomeImg'", ImageView.class);
    target.welcomeBtn = Utils.findRequiredViewAsType(source, R.id.welcome_btn, "field 'welcomeBtn'", RelativeLayout.class);
    // Field names do not always match their ids: adContainer comes from splash_container, and
    // below, permissionIntroduceRl comes from introduce_rl and introduceTv from
    // permission_introduce_tv.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'adContainer'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.permissionIntroduceRl = Utils.findRequiredViewAsType(source, R.id.introduce_rl, "field 'permissionIntroduceRl'", RelativeLayout.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.permission_introduce_tv, "field 'introduceTv'", TextView.class);
    target.smallIntroduceTv = Utils.findRequiredViewAsType(source, R.id.small_introduce_tv, "field 'smallIntroduceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeImg = null;
    target.welcomeBtn = null;
    target.adContainer = null;
    target.skipView = null;
    target.permissionIntroduceRl = null;
    target.introduceTv = null;
    target.smallIntroduceTv = null;
  }
}
