/*
 * Connects MeFragment's view fields to views in the inflated layout and later clears them. The
 * constructor looks each id up in source and stores the typed view in the matching field of the
 * target. unbind nulls the same thirteen fields and drops the target reference.
 */
package net.valrovex.edr.ui.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_name, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_id, "field 'idTv'", TextView.class);
    target.vipRl = Utils.findRequiredViewAsType(source, R.id.vip_rl, "field 'vipRl'", RelativeLayout.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_vip, "field 'vipTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_money, "field 'moneyTv'", TextView.class);
    target.lxRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_lianxi, "field 'lxRl'", RelativeLayout.class);
    target.reChargeRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_chongzhi, "field 'reChargeRl'", RelativeLayout.class);
    target.reChargeBtn = Utils.findRequiredViewAsType(source, R.id.fragment_me_chongzhi_btn, "field 'reChargeBtn'", Button.class);
    target.signInRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_qiandao, "field 'signInRl'", RelativeLayout.class);
    target.billRl = Utils.findRequiredViewAsType(source, R.id.fragment_me_zhangdan, "field 'billRl'", RelativeLayout.class);
    target.setImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_set, "field 'setImg'", ImageView.class);
    target.contributeRl = Utils.findRequiredViewAsType(source, R.id.user_contribute_rl, "field 'contributeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment object itself may live on. Any
    // later use of these fields gets null.
    target.headImg = null;
    target.nameTv = null;
    target.idTv = null;
    target.vipRl = null;
    target.vipTv = null;
    target.moneyTv = null;
    target.lxRl = null;
    target.reChargeRl = null;
    target.reChargeBtn = null;
    target.signInRl = null;
    target.billRl = null;
    target.setImg = null;
    target.contributeRl = null;
  }
}
