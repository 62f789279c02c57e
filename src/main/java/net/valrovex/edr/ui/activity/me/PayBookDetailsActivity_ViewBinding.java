/*
 * Binds PayBookDetailsActivity's back image, record list and refresh layout to views found by id,
 * and clears those fields on unbind. The single-argument constructor uses the window's decor view
 * as the search root. unbind may run once; the null check on target makes a second call throw
 * IllegalStateException.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;

public class PayBookDetailsActivity_ViewBinding implements Unbinder {
    private PayBookDetailsActivity target;

    @UiThread
    public PayBookDetailsActivity_ViewBinding(PayBookDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBookDetailsActivity_ViewBinding(PayBookDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three views.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_pay_book_details_back, "field 'backImg'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.activity_pay_book_details_rv, "field 'rv'", RecyclerView.class);
        target.payBookDetailsSrl = Utils.findRequiredViewAsType(source, R.id.activity_pay_book_details_srl, "field 'payBookDetailsSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBookDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind fails at the guard.
        this.target = null;

        // Dropping these references lets the views be released while the activity object lives on.
        target.backImg = null;
        target.rv = null;
        target.payBookDetailsSrl = null;

    }
}
