/*
 * Built from the fragment and its root view, it looks up each view by id and writes it into the
 * fragment's package-visible fields; unbind() sets those fields to null so the fragment no longer
 * holds the views.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

/**
 * Binds CarefullyChoseFragment's list and its error row and text, and clears them in unbind().
 */
public class CarefullyChoseFragment_ViewBinding implements Unbinder {
  private CarefullyChoseFragment target;

  @UiThread
  public CarefullyChoseFragment_ViewBinding(CarefullyChoseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and it
    // names the field in the message.
    target.carefullyRv = Utils.findRequiredViewAsType(source, R.id.fragment_carefully_chose_rv, "field 'carefullyRv'", RecyclerView.class);
    target.errorRl = Utils.findRequiredViewAsType(source, R.id.fragment_carefully_chose_error_rl, "field 'errorRl'", RelativeLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.fragment_carefully_chose_error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefullyChoseFragment target = this.target;
    // A second call to unbind() finds target already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, carefullyRv is null, which showCarefullyBean and showCarefullError check before
    // they touch any view.
    target.carefullyRv = null;
    target.errorRl = null;
    target.errorTv = null;
  }
}
