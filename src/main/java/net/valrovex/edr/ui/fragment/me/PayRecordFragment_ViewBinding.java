/*
 * Fills and clears the view fields of a PayRecordFragment from its inflated layout. The
 * constructor looks up five views by id in source and casts each to the field's type.
 * ButterKnife's findRequiredViewAsType throws, naming the field, if a view is missing or of
 * another type. unbind nulls the same fields so the fragment no longer holds its views.
 */
package net.valrovex.edr.ui.fragment.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

public class PayRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private PayRecordFragment target;

  @UiThread
  public PayRecordFragment_ViewBinding(PayRecordFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_pay_rv, "field 'rv'", RecyclerView.class);
    target.noContentRl = Utils.findRequiredViewAsType(source, R.id.fragment_pay_no_content_rl, "field 'noContentRl'", RelativeLayout.class);
    target.toLoginRl = Utils.findRequiredViewAsType(source, R.id.to_login_rl, "field 'toLoginRl'", RelativeLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentTv'", TextView.class);
    target.payRecordSrl = Utils.findRequiredViewAsType(source, R.id.fragment_pay_srl, "field 'payRecordSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.noContentRl = null;
    target.toLoginRl = null;
    target.contentTv = null;
    target.payRecordSrl = null;
  }
}
