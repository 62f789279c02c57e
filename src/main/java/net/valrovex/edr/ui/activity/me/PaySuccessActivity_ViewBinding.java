/*
 * Binds PaySuccessActivity's two RelativeLayout fields to views found by id and clears them on
 * unbind. The single-argument constructor searches the window's decor view. A second unbind throws
 * because target is already null.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or does not resolve to a RelativeLayout.
        target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_pay_success_back, "field 'backRl'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.activity_pay_success_btn, "field 'backBtn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes a repeated unbind fail at the guard.
        this.target = null;

        target.backRl = null;
        target.backBtn = null;
    }
}
