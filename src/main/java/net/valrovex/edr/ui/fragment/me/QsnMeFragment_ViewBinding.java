/*
 * Fills and clears the seven view fields of a QsnMeFragment from its inflated layout. Each field
 * is looked up by id in source and cast to its declared type. ButterKnife throws, naming the
 * field, when a view is absent or mistyped. unbind nulls every field it set, so the fragment drops
 * its views, and the binding can be used only once.
 */
package net.valrovex.edr.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class QsnMeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind.
   */
  private QsnMeFragment target;

  @UiThread
  public QsnMeFragment_ViewBinding(QsnMeFragment target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_name, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_id, "field 'idTv'", TextView.class);
    target.vipRl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vipRl'", RelativeLayout.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_vip, "field 'vipTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_money, "field 'moneyTv'", TextView.class);
    target.setImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_set, "field 'setImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QsnMeFragment target = this.target;
    // Because target is cleared first, a second unbind fails fast here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.idTv = null;
    target.vipRl = null;
    target.vipTv = null;
    target.moneyTv = null;
    target.setImg = null;
  }
}
