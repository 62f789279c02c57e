/*
 * Connects a VipReChargeFragment to its layout in the same way. The constructor fetches thirty
 * views from source by id and stores them in the fragment's fields, and unbind nulls those fields
 * again. The views are an end-time text, a message text, three option groups of seven views each,
 * two payment groups of three views each and a pay button. Construction comes first, and unbind
 * may run only once.
 */
package net.valrovex.edr.ui.fragment.recharege;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

/**
 * Holds the fragment only while it is bound; the constructor is the only place where views are
 * looked up.
 */
public class VipReChargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private VipReChargeFragment target;

  /**
   * Call on the main thread with the layout's root view; a missing id or a view of another class
   * makes the lookup throw an exception quoting the description string, leaving the later fields
   * unassigned.
   */
  @UiThread
  public VipReChargeFragment_ViewBinding(VipReChargeFragment target, View source) {
    this.target = target;

    // The fields are assigned directly from this class, so they must not be private in the
    // fragment.
    target.vipEndTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_end_time, "field 'vipEndTimeTv'", TextView.class);
    target.vipMsgTv = Utils.findRequiredViewAsType(source, R.id.vip_msg, "field 'vipMsgTv'", TextView.class);
    // Each option group binds, in order, the container, radio button, name, money, Js text,
    // discount text and discount container.
    target.vipOneRl = Utils.findRequiredViewAsType(source, R.id.vip_one_rl, "field 'vipOneRl'", RelativeLayout.class);
    target.vipOneRBtn = Utils.findRequiredViewAsType(source, R.id.vip_one_rbtn, "field 'vipOneRBtn'", RadioButton.class);
    target.vipOneName = Utils.findRequiredViewAsType(source, R.id.vip_one_name, "field 'vipOneName'", TextView.class);
    target.vipOneMoney = Utils.findRequiredViewAsType(source, R.id.vip_one_money, "field 'vipOneMoney'", TextView.class);
    target.vipOneJs = Utils.findRequiredViewAsType(source, R.id.vip_one_js, "field 'vipOneJs'", TextView.class);
    target.vipOneDiscount = Utils.findRequiredViewAsType(source, R.id.vip_one_discount, "field 'vipOneDiscount'", TextView.class);
    target.vipOneDiscountRl = Utils.findRequiredViewAsType(source, R.id.vip_one_discount_rl, "field 'vipOneDiscountRl'", RelativeLayout.class);
    target.vipTwoRl = Utils.findRequiredViewAsType(source, R.id.vip_two_rl, "field 'vipTwoRl'", RelativeLayout.class);
    target.vipTwoRBtn = Utils.findRequiredViewAsType(source, R.id.vip_two_rbtn, "field 'vipTwoRBtn'", RadioButton.class);
    target.vipTwoName = Utils.findRequiredViewAsType(source, R.id.vip_two_name, "field 'vipTwoName'", TextView.class);
    target.vipTwoMoney = Utils.findRequiredViewAsType(source, R.id.vip_two_money, "field 'vipTwoMoney'", TextView.class);
    target.vipTwoJs = Utils.findRequiredViewAsType(source, R.id.vip_two_js, "field 'vipTwoJs'", TextView.class);
    target.vipTwoDiscount = Utils.findRequiredViewAsType(source, R.id.vip_two_discount, "field 'vipTwoDiscount'", TextView.class);
    target.vipTwoDiscountRl = Utils.findRequiredViewAsType(source, R.id.vip_two_discount_rl, "field 'vipTwoDiscountRl'", RelativeLayout.class);
    target.vipThreeRl = Utils.findRequiredViewAsType(source, R.id.vip_three_rl, "field 'vipThreeRl'", RelativeLayout.class);
    target.vipThreeRBtn = Utils.findRequiredViewAsType(source, R.id.vip_three_rbtn, "field 'vipThreeRBtn'", RadioButton.class);
    target.vipThreeName = Utils.findRequiredViewAsType(source, R.id.vip_three_name, "field 'vipThreeName'", TextView.class);
    target.vipThreeMoney = Utils.findRequiredViewAsType(source, R.id.vip_three_money, "field 'vipThreeMoney'", TextView.class);
    target.vipThreeJs = Utils.findRequiredViewAsType(source, R.id.vip_three_js, "field 'vipThreeJs'", TextView.class);
    target.vipThreeDiscount = Utils.findRequiredViewAsType(source, R.id.vip_three_discount, "field 'vipThreeDiscount'", TextView.class);
    target.vipThreeDiscountRl = Utils.findRequiredViewAsType(source, R.id.vip_three_discount_rl, "field 'vipThreeDiscountRl'", RelativeLayout.class);
    // The payment fields have the same names as in the money binding but resolve to vip-prefixed
    // ids, which differ from the ids the money binding uses.
    target.aliNormalImg = Utils.findRequiredViewAsType(source, R.id.vip_ali_nomal, "field 'aliNormalImg'", ImageView.class);
    target.aliCheckImg = Utils.findRequiredViewAsType(source, R.id.vip_ali_check, "field 'aliCheckImg'", ImageView.class);
    target.aliRl = Utils.findRequiredViewAsType(source, R.id.vip_ali_rl, "field 'aliRl'", RelativeLayout.class);
    target.wxNormalImg = Utils.findRequiredViewAsType(source, R.id.vip_wx_nomal, "field 'wxNormalImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.vip_wx_check, "field 'wxCheckImg'", ImageView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.vip_wx_rl, "field 'wxRl'", RelativeLayout.class);
    // No RecyclerView is bound here, unlike the money binding; the pay button is the last of the
    // thirty lookups.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.vip_pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because the field is cleared before the fragment's fields are.
    VipReChargeFragment target = this.target;
    // Throws on a second call, because the first call has already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field of the fragment is null, so fragment code must not use
    // them once unbind has run.
    target.vipEndTimeTv = null;
    target.vipMsgTv = null;
    target.vipOneRl = null;
    target.vipOneRBtn = null;
    target.vipOneName = null;
    target.vipOneMoney = null;
    target.vipOneJs = null;
    target.vipOneDiscount = null;
    target.vipOneDiscountRl = null;
    target.vipTwoRl = null;
    target.vipTwoRBtn = null;
    target.vipTwoName = null;
    target.vipTwoMoney = null;
    target.vipTwoJs = null;
    target.vipTwoDiscount = null;
    target.vipTwoDiscountRl = null;
    target.vipThreeRl = null;
    target.vipThreeRBtn = null;
    target.vipThreeName = null;
    target.vipThreeMoney = null;
    target.vipThreeJs = null;
    target.vipThreeDiscount = null;
    target.vipThreeDiscountRl = null;
    target.aliNormalImg = null;
    target.aliCheckImg = null;
    target.aliRl = null;
    target.wxNormalImg = null;
    target.wxCheckImg = null;
    target.wxRl = null;
    target.payBtn = null;
  }
}
