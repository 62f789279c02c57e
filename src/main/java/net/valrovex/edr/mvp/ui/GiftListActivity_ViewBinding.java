/*
 * Butter Knife binding for the gift list screen. It looks up the back image and the RecyclerView
 * by id in the source view and stores them in the activity's fields. unbind nulls them and clears
 * the target so that it can run only once.
 */
package net.valrovex.edr.mvp.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // Binding against the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_gift_list_back, "field 'backImg'", ImageView.class);
    target.giftRv = Utils.findRequiredViewAsType(source, R.id.activity_gift_list_rv, "field 'giftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.giftRv = null;
  }
}
