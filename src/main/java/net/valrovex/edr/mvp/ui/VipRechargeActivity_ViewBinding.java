/*
 * Fills VipRechargeActivity's view fields from a root view and sets them back to null on unbind.
 * Two texts come first. Three parallel groups follow for the first, second and third plan, each
 * with a row layout, a radio button, name, money, js and discount texts, and a discount layout.
 * Then come the ali and wx rows, each with a normal image, a checked image and its layout, and
 * last the pay button. Every lookup fails, naming the quoted field, when its id is missing or the
 * view has another class, so the layout must hold all thirty ids.
 */
package net.valrovex.edr.mvp.ui;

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

public class VipRechargeActivity_ViewBinding implements Unbinder {
  private VipRechargeActivity target;

  @UiThread
  public VipRechargeActivity_ViewBinding(VipRechargeActivity target) {
    // Searches the whole window, so views anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRechargeActivity_ViewBinding(VipRechargeActivity target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    // Lookups run in this order, so when several ids are missing, the first one in this list is
    // the one reported.
    target.vipEndTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_end_time, "field 'vipEndTimeTv'", TextView.class);
    target.vipMsgTv = Utils.findRequiredViewAsType(source, R.id.vip_msg, "field 'vipMsgTv'", TextView.class);
    // The first plan group; the second and third groups below use the same seven kinds of view,
    // each with its own ids.
    target.vipOneRl = Utils.findRequiredViewAsType(source, R.id.vip_one_rl, "field 'vipOneRl'", RelativeLayout.class);
    target.vipOneRBtn = Utils.findRequiredViewAsType(source, R.id.vip_one_rbtn, "field 'vipOneRBtn'", RadioButton.class);
    target.vipOneName = Utils.findRequiredViewAsType(source, R.id.vip_one_name, "field 'vipOneName'", TextView.class);
    target.vipOneMoney = Utils.findRequiredViewAsType(source, R.id.vip_one_money, "field 'vipOneMoney'", TextView.class);
    target.vipOneJs = Utils.findRequiredViewAsType(source, R.id.vip_one_js, "field 'vipOneJs'", TextView.class);
    target.vipOneDiscount = Utils.findRequiredViewAsType(source, R.id.vip_one_discount, "field 'vipOneDiscount'", TextView.class);
    target.vipOneDiscountRl = Utils.findRequiredViewAsType(source, R.id.vip_one_discount_rl, "field 'vipOneDiscountRl'", RelativeLayout.class);
    // The second plan group, bound the same way as the first.
    target.vipTwoRl = Utils.findRequiredViewAsType(source, R.id.vip_two_rl, "field 'vipTwoRl'", RelativeLayout.class);
    target.vipTwoRBtn = Utils.findRequiredViewAsType(source, R.id.vip_two_rbtn, "field 'vipTwoRBtn'", RadioButton.class);
    target.vipTwoName = Utils.findRequiredViewAsType(source, R.id.vip_two_name, "field 'vipTwoName'", TextView.class);
    target.vipTwoMoney = Utils.findRequiredViewAsType(source, R.id.vip_two_money, "field 'vipTwoMoney'", TextView.class);
    target.vipTwoJs = Utils.findRequiredViewAsType(source, R.id.vip_two_js, "field 'vipTwoJs'", TextView.class);
    target.vipTwoDiscount = Utils.findRequiredViewAsType(source, R.id.vip_two_discount, "field 'vipTwoDiscount'", TextView.class);
    target.vipTwoDiscountRl = Utils.findRequiredViewAsType(source, R.id.vip_two_discount_rl, "field 'vipTwoDiscountRl'", RelativeLayout.class);
    // The third plan group, bound the same way as the first two.
    target.vipThreeRl = Utils.findRequiredViewAsType(source, R.id.vip_three_rl, "field 'vipThreeRl'", RelativeLayout.class);
    target.vipThreeRBtn = Utils.findRequiredViewAsType(source, R.id.vip_three_rbtn, "field 'vipThreeRBtn'", RadioButton.class);
    target.vipThreeName = Utils.findRequiredViewAsType(source, R.id.vip_three_name, "field 'vipThreeName'", TextView.class);
    target.vipThreeMoney = Utils.findRequiredViewAsType(source, R.id.vip_three_money, "field 'vipThreeMoney'", TextView.class);
    target.vipThreeJs = Utils.findRequiredViewAsType(source, R.id.vip_three_js, "field 'vipThreeJs'", TextView.class);
    target.vipThreeDiscount = Utils.findRequiredViewAsType(source, R.id.vip_three_discount, "field 'vipThreeDiscount'", TextView.class);
    target.vipThreeDiscountRl = Utils.findRequiredViewAsType(source, R.id.vip_three_discount_rl, "field 'vipThreeDiscountRl'", RelativeLayout.class);
    // The ali row binds its normal image, its checked image and then its row layout; the wx row
    // below follows the same pattern.
    target.aliNormalImg = Utils.findRequiredViewAsType(source, R.id.vip_ali_nomal, "field 'aliNormalImg'", ImageView.class);
    target.aliCheckImg = Utils.findRequiredViewAsType(source, R.id.vip_ali_check, "field 'aliCheckImg'", ImageView.class);
    target.aliRl = Utils.findRequiredViewAsType(source, R.id.vip_ali_rl, "field 'aliRl'", RelativeLayout.class);
    target.wxNormalImg = Utils.findRequiredViewAsType(source, R.id.vip_wx_nomal, "field 'wxNormalImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.vip_wx_check, "field 'wxCheckImg'", ImageView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.vip_wx_rl, "field 'wxRl'", RelativeLayout.class);
    // The pay button is the last of the thirty fields.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.vip_pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; a field added to one
    // list must also be added to the other, or it keeps holding its view after unbind.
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
