/*
 * Butter Knife binding for the recharge screen. It looks up the views by id in the source view and
 * assigns each one to a field of the activity: the amount text, three recharge options built from
 * the same set of views, two payment choices, a type RecyclerView and the pay button. unbind sets
 * every one of these fields to null and clears the target. A second unbind call throws.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class MoneyRechargeActivity_ViewBinding implements Unbinder {
  private MoneyRechargeActivity target;

  @UiThread
  public MoneyRechargeActivity_ViewBinding(MoneyRechargeActivity target) {
    // The one-argument constructor binds against the window's decor view, so the layout must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyRechargeActivity_ViewBinding(MoneyRechargeActivity target, View source) {
    this.target = target;

    // The amount text is bound on its own, separate from the option groups below.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_recharge_money, "field 'moneyTv'", TextView.class);
    // Each option has the same seven views: a container, a radio button, name, money, js and
    // discount texts, and a discount container. The "One" group comes first.
    target.moneyOneRl = Utils.findRequiredViewAsType(source, R.id.money_one_rl, "field 'moneyOneRl'", RelativeLayout.class);
    target.moneyOneRBtn = Utils.findRequiredViewAsType(source, R.id.money_one_rbtn, "field 'moneyOneRBtn'", RadioButton.class);
    target.moneyOneName = Utils.findRequiredViewAsType(source, R.id.money_one_name, "field 'moneyOneName'", TextView.class);
    target.moneyOneMoney = Utils.findRequiredViewAsType(source, R.id.money_one_money, "field 'moneyOneMoney'", TextView.class);
    target.moneyOneJs = Utils.findRequiredViewAsType(source, R.id.money_one_js, "field 'moneyOneJs'", TextView.class);
    target.moneyOneDiscount = Utils.findRequiredViewAsType(source, R.id.money_one_discount, "field 'moneyOneDiscount'", TextView.class);
    target.moneyOneDiscountRl = Utils.findRequiredViewAsType(source, R.id.money_one_discount_rl, "field 'moneyOneDiscountRl'", RelativeLayout.class);
    // The "Two" group mirrors the "One" group with its own ids.
    target.moneyTwoRl = Utils.findRequiredViewAsType(source, R.id.money_two_rl, "field 'moneyTwoRl'", RelativeLayout.class);
    target.moneyTwoRBtn = Utils.findRequiredViewAsType(source, R.id.money_two_rbtn, "field 'moneyTwoRBtn'", RadioButton.class);
    target.moneyTwoName = Utils.findRequiredViewAsType(source, R.id.money_two_name, "field 'moneyTwoName'", TextView.class);
    target.moneyTwoMoney = Utils.findRequiredViewAsType(source, R.id.money_two_money, "field 'moneyTwoMoney'", TextView.class);
    target.moneyTwoJs = Utils.findRequiredViewAsType(source, R.id.money_two_js, "field 'moneyTwoJs'", TextView.class);
    target.moneyTwoDiscount = Utils.findRequiredViewAsType(source, R.id.money_two_discount, "field 'moneyTwoDiscount'", TextView.class);
    target.moneyTwoDiscountRl = Utils.findRequiredViewAsType(source, R.id.money_two_discount_rl, "field 'moneyTwoDiscountRl'", RelativeLayout.class);
    // The "Three" group follows the same pattern, so a change to one option's views needs the same
    // change in all three.
    target.moneyThreeRl = Utils.findRequiredViewAsType(source, R.id.money_three_rl, "field 'moneyThreeRl'", RelativeLayout.class);
    target.moneyThreeRBtn = Utils.findRequiredViewAsType(source, R.id.money_three_rbtn, "field 'moneyThreeRBtn'", RadioButton.class);
    target.moneyThreeName = Utils.findRequiredViewAsType(source, R.id.money_three_name, "field 'moneyThreeName'", TextView.class);
    target.moneyThreeMoney = Utils.findRequiredViewAsType(source, R.id.money_three_money, "field 'moneyThreeMoney'", TextView.class);
    target.moneyThreeJs = Utils.findRequiredViewAsType(source, R.id.money_three_js, "field 'moneyThreeJs'", TextView.class);
    target.moneyThreeDiscount = Utils.findRequiredViewAsType(source, R.id.money_three_discount, "field 'moneyThreeDiscount'", TextView.class);
    target.moneyThreeDiscountRl = Utils.findRequiredViewAsType(source, R.id.money_three_discount_rl, "field 'moneyThreeDiscountRl'", RelativeLayout.class);
    // The ali choice has a normal image, a checked image and a container that holds them.
    target.aliNormalImg = Utils.findRequiredViewAsType(source, R.id.money_ali_nomal, "field 'aliNormalImg'", ImageView.class);
    target.aliCheckImg = Utils.findRequiredViewAsType(source, R.id.money_ali_check, "field 'aliCheckImg'", ImageView.class);
    target.aliRl = Utils.findRequiredViewAsType(source, R.id.ali_rl, "field 'aliRl'", RelativeLayout.class);
    // The wx choice uses the same three views as the ali choice.
    target.wxNormalImg = Utils.findRequiredViewAsType(source, R.id.money_wx_nomal, "field 'wxNormalImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.money_wx_check, "field 'wxCheckImg'", ImageView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    // The type list and the pay button finish the set of bound views.
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.money_pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyRechargeActivity target = this.target;
    // Because target is cleared below, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a view added to one list must be
    // added to the other as well.
    target.moneyTv = null;
    target.moneyOneRl = null;
    target.moneyOneRBtn = null;
    target.moneyOneName = null;
    target.moneyOneMoney = null;
    target.moneyOneJs = null;
    target.moneyOneDiscount = null;
    target.moneyOneDiscountRl = null;
    target.moneyTwoRl = null;
    target.moneyTwoRBtn = null;
    target.moneyTwoName = null;
    target.moneyTwoMoney = null;
    target.moneyTwoJs = null;
    target.moneyTwoDiscount = null;
    target.moneyTwoDiscountRl = null;
    target.moneyThreeRl = null;
    target.moneyThreeRBtn = null;
    target.moneyThreeName = null;
    target.moneyThreeMoney = null;
    target.moneyThreeJs = null;
    target.moneyThreeDiscount = null;
    target.moneyThreeDiscountRl = null;
    target.aliNormalImg = null;
    target.aliCheckImg = null;
    target.aliRl = null;
    target.wxNormalImg = null;
    target.wxCheckImg = null;
    target.wxRl = null;
    target.typeRv = null;
    target.payBtn = null;
  }
}
