/*
 * Supplies the layout, animation and style that AbstractDialog needs for a loading indicator that
 * ignores taps outside it.
 */
package net.valrovex.edr.weight.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import net.valrovex.edr.R;

public class LoadingDialog extends AbstractDialog {

    public LoadingDialog(Context context) {
        super(context);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getView(LayoutInflater inflaterFactory) {

        // Inflated with a null parent, so the layout is not attached to anything here.
        return inflaterFactory.inflate(R.layout.dialog_loading, null);

    }

    @Override
    protected void doAnim(View view) {
        ImageView iv_anim_line = view.findViewById(R.id.imgv_diaglog);
        // The animation is loaded and started on the image each time doAnim is called.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.loading_animation);
        iv_anim_line.startAnimation(animation);
    }

    @Override
    protected int getStyle() {
        return R.style.loading_dialog;
    }

}
