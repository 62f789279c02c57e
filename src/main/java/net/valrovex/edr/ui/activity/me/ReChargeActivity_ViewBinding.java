/*
 * Fills ReChargeActivity's view fields from its window by resource id, nulls every one of them in
 * unbind, and holds only the activity reference in between. The fields fall into three vip rows
 * (quarter, half year, year), three sb rows, a pay button and three payment rows named wx, ali and
 * bb. Each vip and sb row binds a radio button, a title, a money text, a js text and a
 * RelativeLayout. Each payment row binds a check icon, a checked icon and a RelativeLayout.
 */
package net.valrovex.edr.ui.activity.me;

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

public class ReChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared first in unbind; null means the fields were
   * already released, and a repeat unbind throws.
   */
  private ReChargeActivity target;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    // Searches the activity's decor view, so every id below must exist somewhere in the window
    // once the content layout is set; a single missing id aborts the binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form takes any root view, so callers can bind against a view other than the
   * window; lookups and their failure rules are the same.
   */
  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target, View source) {
    this.target = target;

    // The back button is found under activity_catalog_back, so this layout must carry that id.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_catalog_back, "field 'backImg'", ImageView.class);
    // Quarter row: radio button, then the title under jidu, the money text and the js text. The
    // half-year and year rows follow the same four-field order.
    target.jdBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_vip_quarter, "field 'jdBtn'", RadioButton.class);
    target.vipJdTitleTv = Utils.findRequiredViewAsType(source, R.id.jidu, "field 'vipJdTitleTv'", TextView.class);
    target.vipJdMoneyTv = Utils.findRequiredViewAsType(source, R.id.vip_jd_money, "field 'vipJdMoneyTv'", TextView.class);
    target.vipJdJsTv = Utils.findRequiredViewAsType(source, R.id.vip_js_one, "field 'vipJdJsTv'", TextView.class);
    target.halfYearBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_vip_half_year, "field 'halfYearBtn'", RadioButton.class);
    target.vipHalfYearTitleTv = Utils.findRequiredViewAsType(source, R.id.half_year, "field 'vipHalfYearTitleTv'", TextView.class);
    target.vipHalfYearMoneyTv = Utils.findRequiredViewAsType(source, R.id.half_money, "field 'vipHalfYearMoneyTv'", TextView.class);
    target.vipHalfYearJsTv = Utils.findRequiredViewAsType(source, R.id.vip_js_two, "field 'vipHalfYearJsTv'", TextView.class);
    target.yearBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_vip_year, "field 'yearBtn'", RadioButton.class);
    target.vipYearTitleTv = Utils.findRequiredViewAsType(source, R.id.year, "field 'vipYearTitleTv'", TextView.class);
    target.vipYearMoneyTv = Utils.findRequiredViewAsType(source, R.id.year_money, "field 'vipYearMoneyTv'", TextView.class);
    target.vipYearJsTv = Utils.findRequiredViewAsType(source, R.id.vip_js_three, "field 'vipYearJsTv'", TextView.class);
    // The sb rows repeat that pattern with ids numbered one to three, each pairing a radio button
    // with title, money and js texts.
    target.oneBmBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_book_money_one, "field 'oneBmBtn'", RadioButton.class);
    target.sbTitleOneTv = Utils.findRequiredViewAsType(source, R.id.sb_one_title, "field 'sbTitleOneTv'", TextView.class);
    target.sbMoneyOneTv = Utils.findRequiredViewAsType(source, R.id.sb_one_money, "field 'sbMoneyOneTv'", TextView.class);
    target.sbJsOneTv = Utils.findRequiredViewAsType(source, R.id.sb_js_one, "field 'sbJsOneTv'", TextView.class);
    target.twoBmBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_book_money_two, "field 'twoBmBtn'", RadioButton.class);
    target.sbTitleTwoTv = Utils.findRequiredViewAsType(source, R.id.sb_two_title, "field 'sbTitleTwoTv'", TextView.class);
    target.sbMoneyTwoTv = Utils.findRequiredViewAsType(source, R.id.sb_two_money, "field 'sbMoneyTwoTv'", TextView.class);
    target.sbJsTwoTv = Utils.findRequiredViewAsType(source, R.id.sb_js_two, "field 'sbJsTwoTv'", TextView.class);
    target.threeBmBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_book_money_three, "field 'threeBmBtn'", RadioButton.class);
    target.sbTitleThreeTv = Utils.findRequiredViewAsType(source, R.id.sb_three_title, "field 'sbTitleThreeTv'", TextView.class);
    target.sbMoneyThreeTv = Utils.findRequiredViewAsType(source, R.id.sb_three_money, "field 'sbMoneyThreeTv'", TextView.class);
    target.sbJsThreeTv = Utils.findRequiredViewAsType(source, R.id.sb_js_three, "field 'sbJsThreeTv'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_pay_btn, "field 'payBtn'", Button.class);
    // The row containers are bound separately from their radio buttons, sb first and then vip.
    target.sbOneRl = Utils.findRequiredViewAsType(source, R.id.sb_one_rl, "field 'sbOneRl'", RelativeLayout.class);
    target.sbTwoRl = Utils.findRequiredViewAsType(source, R.id.sb_two_rl, "field 'sbTwoRl'", RelativeLayout.class);
    target.sbThreeRl = Utils.findRequiredViewAsType(source, R.id.sb_three_rl, "field 'sbThreeRl'", RelativeLayout.class);
    target.vipOneRl = Utils.findRequiredViewAsType(source, R.id.vip_one_rl, "field 'vipOneRl'", RelativeLayout.class);
    target.vipTwoRl = Utils.findRequiredViewAsType(source, R.id.vip_two_rl, "field 'vipTwoRl'", RelativeLayout.class);
    target.vipThreeRl = Utils.findRequiredViewAsType(source, R.id.vip_three_rl, "field 'vipThreeRl'", RelativeLayout.class);
    // Payment icons come in pairs per method. The ali pair is listed checked-first, which changes
    // nothing because each lookup is independent.
    target.wxCheck = Utils.findRequiredViewAsType(source, R.id.wx_check, "field 'wxCheck'", ImageView.class);
    target.wxChecked = Utils.findRequiredViewAsType(source, R.id.wx_checked, "field 'wxChecked'", ImageView.class);
    target.aliChecked = Utils.findRequiredViewAsType(source, R.id.ali_checked, "field 'aliChecked'", ImageView.class);
    target.aliCheck = Utils.findRequiredViewAsType(source, R.id.ali_check, "field 'aliCheck'", ImageView.class);
    target.bbCheck = Utils.findRequiredViewAsType(source, R.id.bb_check, "field 'bbCheck'", ImageView.class);
    target.bbChecked = Utils.findRequiredViewAsType(source, R.id.bb_checked, "field 'bbChecked'", ImageView.class);
    // Containers for the three payment rows, bound last.
    target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    target.aliRl = Utils.findRequiredViewAsType(source, R.id.ali_rl, "field 'aliRl'", RelativeLayout.class);
    target.bbRl = Utils.findRequiredViewAsType(source, R.id.bb_rl, "field 'bbRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    // Throws on a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added there
    // must be added here too, or the activity keeps a reference to that view after unbind.
    target.backImg = null;
    target.jdBtn = null;
    target.vipJdTitleTv = null;
    target.vipJdMoneyTv = null;
    target.vipJdJsTv = null;
    target.halfYearBtn = null;
    target.vipHalfYearTitleTv = null;
    target.vipHalfYearMoneyTv = null;
    target.vipHalfYearJsTv = null;
    target.yearBtn = null;
    target.vipYearTitleTv = null;
    target.vipYearMoneyTv = null;
    target.vipYearJsTv = null;
    target.oneBmBtn = null;
    target.sbTitleOneTv = null;
    target.sbMoneyOneTv = null;
    target.sbJsOneTv = null;
    target.twoBmBtn = null;
    target.sbTitleTwoTv = null;
    target.sbMoneyTwoTv = null;
    target.sbJsTwoTv = null;
    target.threeBmBtn = null;
    target.sbTitleThreeTv = null;
    target.sbMoneyThreeTv = null;
    target.sbJsThreeTv = null;
    target.payBtn = null;
    target.sbOneRl = null;
    target.sbTwoRl = null;
    target.sbThreeRl = null;
    target.vipOneRl = null;
    target.vipTwoRl = null;
    target.vipThreeRl = null;
    target.wxCheck = null;
    target.wxChecked = null;
    target.aliChecked = null;
    target.aliCheck = null;
    target.bbCheck = null;
    target.bbChecked = null;
    target.wxRl = null;
    target.aliRl = null;
    target.bbRl = null;
  }
}
