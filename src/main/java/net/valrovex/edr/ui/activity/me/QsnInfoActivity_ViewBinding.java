/*
 * Binds QsnInfoActivity's back image, list and open control to views found by id, and clears them
 * on unbind. The single-argument constructor searches the window's decor view. unbind works once;
 * a second call throws because target is already null.
 */
package net.valrovex.edr.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.valrovex.edr.R;

public class QsnInfoActivity_ViewBinding implements Unbinder {
    private QsnInfoActivity target;

    @UiThread
    public QsnInfoActivity_ViewBinding(QsnInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QsnInfoActivity_ViewBinding(QsnInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.openRl = Utils.findRequiredViewAsType(source, R.id.open_rl, "field 'openRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QsnInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the guard above.
        this.target = null;

        target.backImg = null;
        target.rv = null;
        target.openRl = null;
    }
}
