/*
 * Fills HistoryFragment's five annotated view fields from the inflated view by id.
 * Utils.findRequiredViewAsType fails at once if a view is missing or has the wrong type. unbind()
 * sets those fields to null and drops the target.
 */
package net.valrovex.edr.ui.fragment.shelf;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;
    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.historyRv = Utils.findRequiredViewAsType(source, R.id.fragment_history_rv, "field 'historyRv'", RecyclerView.class);
        target.noContentRl = Utils.findRequiredViewAsType(source, R.id.fragment_history_no_content_rl, "field 'noContentRl'", RelativeLayout.class);
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.no_content_rl, "field 'contentRl'", RelativeLayout.class);
        target.delTv = Utils.findRequiredViewAsType(source, R.id.history_del_tv, "field 'delTv'", TextView.class);
        target.manageTv = Utils.findRequiredViewAsType(source, R.id.history_manage_tv, "field 'manageTv'", TextView.class);

    }
    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind() throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyRv = null;
        target.noContentRl = null;
        target.contentRl = null;
        target.delTv = null;
        target.manageTv = null;
    }
}
