/*
 * Binds the sign-in screen's back and month arrows, both sign buttons, the header and count texts,
 * and the SignCalendar into SignInActivity fields. It nulls them again on unbind. Each lookup
 * searches by id under the given root and casts to the field's type. unbind can succeed only once,
 * because it clears the stored target first.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;
import net.valrovex.edr.weight.SignCalendar;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searching from the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class ends in IllegalStateException naming the quoted
    // field, so the layout must contain all eight ids.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_sign_back, "field 'backImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.activity_sign_right, "field 'rightImg'", ImageView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.activity_sign_left, "field 'leftImg'", ImageView.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.activity_sign_btn, "field 'signBtn'", Button.class);
    target.signEdBtn = Utils.findRequiredViewAsType(source, R.id.activity_signed_btn, "field 'signEdBtn'", Button.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.activity_sign_time, "field 'dayTv'", TextView.class);
    target.signInNum = Utils.findRequiredViewAsType(source, R.id.acitiviy_sign_day_num, "field 'signInNum'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.activity_sign_calendar, "field 'calendar'", SignCalendar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Unbinding a second time throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.rightImg = null;
    target.leftImg = null;
    target.signBtn = null;
    target.signEdBtn = null;
    target.dayTv = null;
    target.signInNum = null;
    target.calendar = null;
  }
}
