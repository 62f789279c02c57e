/*
 * Connects a MoneyReChargeFragment to the views of its layout. The constructor looks up thirty
 * views under source by resource id and stores each one in a field of the fragment, and unbind
 * later sets all thirty fields back to null. The views are a money text view, three option groups
 * of seven views each, two payment groups of three views each, a RecyclerView and a pay button.
 * Construction comes first, and unbind may be called only once per binding; after it the fragment
 * holds no reference to these views.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

/**
 * Implements the ButterKnife Unbinder contract so the owner can release the bound views through a
 * single unbind call.
 */
public class MoneyReChargeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is kept only between construction and unbind, and its
   * null value marks the binding as already cleared.
   */
  private MoneyReChargeFragment target;

  /**
   * Must run on the main thread, with source being a root that contains every id below; a missing
   * id or a view of another class makes the lookup throw, and fields after the failing one stay
   * unassigned.
   */
  @UiThread
  public MoneyReChargeFragment_ViewBinding(MoneyReChargeFragment target, View source) {
    this.target = target;

    // The quoted description only feeds the error message; because the fields are written directly
    // from this class, they cannot be private in the fragment.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_recharge_money, "field 'moneyTv'", TextView.class);
    // First option group, in order: container, radio button, name, money, Js text, discount text
    // and discount container; the second and third groups below repeat this order with their own
    // ids.
    target.moneyOneRl = Utils.findRequiredViewAsType(source, R.id.money_one_rl, "field 'moneyOneRl'", RelativeLayout.class);
    target.moneyOneRBtn = Utils.findRequiredViewAsType(source, R.id.money_one_rbtn, "field 'moneyOneRBtn'", RadioButton.class);
    target.moneyOneName = Utils.findRequiredViewAsType(source, R.id.money_one_name, "field 'moneyOneName'", TextView.class);
    target.moneyOneMoney = Utils.findRequiredViewAsType(source, R.id.money_one_money, "field 'moneyOneMoney'", TextView.class);
    target.moneyOneJs = Utils.findRequiredViewAsType(source, R.id.money_one_js, "field 'moneyOneJs'", TextView.class);
    target.moneyOneDiscount = Utils.findRequiredViewAsType(source, R.id.money_one_discount, "field 'moneyOneDiscount'", TextView.class);
    target.moneyOneDiscountRl = Utils.findRequiredViewAsType(source, R.id.money_one_discount_rl, "field 'moneyOneDiscountRl'", RelativeLayout.class);
    target.moneyTwoRl = Utils.findRequiredViewAsType(source, R.id.money_two_rl, "field 'moneyTwoRl'", RelativeLayout.class);
    target.moneyTwoRBtn = Utils.findRequiredViewAsType(source, R.id.money_two_rbtn, "field 'moneyTwoRBtn'", RadioButton.class);
    target.moneyTwoName = Utils.findRequiredViewAsType(source, R.id.money_two_name, "field 'moneyTwoName'", TextView.class);
    target.moneyTwoMoney = Utils.findRequiredViewAsType(source, R.id.money_two_money, "field 'moneyTwoMoney'", TextView.class);
    target.moneyTwoJs = Utils.findRequiredViewAsType(source, R.id.money_two_js, "field 'moneyTwoJs'", TextView.class);
    target.moneyTwoDiscount = Utils.findRequiredViewAsType(source, R.id.money_two_discount, "field 'moneyTwoDiscount'", TextView.class);
    target.moneyTwoDiscountRl = Utils.findRequiredViewAsType(source, R.id.money_two_discount_rl, "field 'moneyTwoDiscountRl'", RelativeLayout.class);
    target.moneyThreeRl = Utils.findRequiredViewAsType(source, R.id.money_three_rl, "field 'moneyThreeRl'", RelativeLayout.class);
    target.moneyThreeRBtn = Utils.findRequiredViewAsType(source, R.id.money_three_rbtn, "field 'moneyThreeRBtn'", RadioButton.class);
    target.moneyThreeName = Utils.findRequiredViewAsType(source, R.id.money_three_name, "field 'moneyThreeName'", TextView.class);
    target.moneyThreeMoney = Utils.findRequiredViewAsType(source, R.id.money_three_money, "field 'moneyThreeMoney'", TextView.class);
    target.moneyThreeJs = Utils.findRequiredViewAsType(source, R.id.money_three_js, "field 'moneyThreeJs'", TextView.class);
    target.moneyThreeDiscount = Utils.findRequiredViewAsType(source, R.id.money_three_discount, "field 'moneyThreeDiscount'", TextView.class);
    target.moneyThreeDiscountRl = Utils.findRequiredViewAsType(source, R.id.money_three_discount_rl, "field 'moneyThreeDiscountRl'", RelativeLayout.class);
    // Payment views: for each of the two methods, a normal image, a checked image and the row that
    // holds them.
    target.aliNormalImg = Utils.findRequiredViewAsType(source, R.id.money_ali_nomal, "field 'aliNormalImg'", ImageView.class);
    target.aliCheckImg = Utils.findRequiredViewAsType(source, R.id.money_ali_check, "field 'aliCheckImg'", ImageView.class);
    target.aliRl = Utils.findRequiredViewAsType(source, R.id.ali_rl, "field 'aliRl'", RelativeLayout.class);
    target.wxNormalImg = Utils.findRequiredViewAsType(source, R.id.money_wx_nomal, "field 'wxNormalImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.money_wx_check, "field 'wxCheckImg'", ImageView.class);
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    // typeRv is only looked up and cast here; no adapter or layout manager is attached in this
    // class.
    target.typeRv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'typeRv'", RecyclerView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.money_pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first because it is cleared before the fragment's fields are
    // written.
    MoneyReChargeFragment target = this.target;
    // A second call finds null and throws, so each binding can unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the view tree; fragment code that
    // reads these fields after unbind gets null.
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
