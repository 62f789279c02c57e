package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog built from a subclass's view, style and animation. The Dialog is made in the
 * constructor, so a subclass can set it up right after super(context).
 */
public abstract class AbstractDialog {

    protected Context context;
    protected Dialog dialog;
    protected View view;

    public AbstractDialog(Context context) {
        this.context = context;
        view = getView(LayoutInflater.from(context));
        dialog = new Dialog(context, getStyle());
        dialog.setContentView(view);
    }

    /**
     * Shows the dialog and starts its animation.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            doAnim(view);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract View getView(LayoutInflater inflaterFactory);

    protected abstract void doAnim(View view);

    protected abstract int getStyle();
}
