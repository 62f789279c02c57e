/*
 * Binds StackRoomFragment's annotated view fields from a root view and later clears them. The
 * constructor looks up each view by id with Utils.findRequiredViewAsType, which fails if the id is
 * absent or the view has a different type. unbind sets the same fields and its own target
 * reference back to null.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

public class StackRoomFragment_ViewBinding implements Unbinder {
  private StackRoomFragment target;

  @UiThread
  public StackRoomFragment_ViewBinding(StackRoomFragment target, View source) {
    this.target = target;

    target.fenleiLl = Utils.findRequiredViewAsType(source, R.id.fenlei_ll, "field 'fenleiLl'", LinearLayout.class);
    target.fenleiTwoLl = Utils.findRequiredViewAsType(source, R.id.fenlei_ll_two, "field 'fenleiTwoLl'", LinearLayout.class);
    target.zhongleiLl = Utils.findRequiredViewAsType(source, R.id.zhonglei_ll, "field 'zhongleiLl'", LinearLayout.class);
    target.paixuLl = Utils.findRequiredViewAsType(source, R.id.paixu_ll, "field 'paixuLl'", LinearLayout.class);
    target.fenleiRv = Utils.findRequiredViewAsType(source, R.id.fenlei_rv, "field 'fenleiRv'", RecyclerView.class);
    target.fenleiTwoRv = Utils.findRequiredViewAsType(source, R.id.fenlei_rv_two, "field 'fenleiTwoRv'", RecyclerView.class);
    target.zhongleiRv = Utils.findRequiredViewAsType(source, R.id.zhonglei_rv, "field 'zhongleiRv'", RecyclerView.class);
    target.paixuRv = Utils.findRequiredViewAsType(source, R.id.paixu_rv, "field 'paixuRv'", RecyclerView.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.fragment_stack_room_list, "field 'listRv'", RecyclerView.class);
    target.zankaiTv = Utils.findRequiredViewAsType(source, R.id.fragment_stack_room_zk, "field 'zankaiTv'", TextView.class);
    target.stackRoomSrl = Utils.findRequiredViewAsType(source, R.id.fragment_stack_room_srl, "field 'stackRoomSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StackRoomFragment target = this.target;
    // Clearing target on the first call makes the binding single-use, so a second unbind throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer holds its views after unbinding.
    target.fenleiLl = null;
    target.fenleiTwoLl = null;
    target.zhongleiLl = null;
    target.paixuLl = null;
    target.fenleiRv = null;
    target.fenleiTwoRv = null;
    target.zhongleiRv = null;
    target.paixuRv = null;
    target.listRv = null;
    target.zankaiTv = null;
    target.stackRoomSrl = null;
  }
}
