/*
 * Binds BillActivity's three annotated view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one accepts any root view. unbind works once; a second call throws because target is already
 * null.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.valrovex.edr.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is absent or the view is not of the
        // requested type, so the layout must hold all three views.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_bill_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_bill_vp, "field 'viewPager'", ViewPager.class);
        target.backRl = Utils.findRequiredViewAsType(source, R.id.activity_bill_back, "field 'backRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the guard above.
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;
        target.backRl = null;
    }
}
