/*
 * Fills and clears the five view fields of a ReChargeRecordFragment from its inflated layout. Each
 * view is found by id in source and cast to its field's type. ButterKnife throws, naming the
 * field, when a view is missing or mistyped. unbind nulls the same five fields, after which the
 * binding cannot be used again.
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

public class ReChargeRecordFragment_ViewBinding implements Unbinder {
  private ReChargeRecordFragment target;

  @UiThread
  public ReChargeRecordFragment_ViewBinding(ReChargeRecordFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_recharge_rv, "field 'rv'", RecyclerView.class);
    target.noContentRl = Utils.findRequiredViewAsType(source, R.id.fragment_recharge_record_no_content_rl, "field 'noContentRl'", RelativeLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentTv'", TextView.class);
    target.toLoginRl = Utils.findRequiredViewAsType(source, R.id.to_login_rl, "field 'toLoginRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeRecordFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.noContentRl = null;
    target.contentTv = null;
    target.toLoginRl = null;
  }
}
