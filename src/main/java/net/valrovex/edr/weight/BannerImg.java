/*
 * Image view that clips its content to a rectangle with rounded corners of 20 pixels, using the
 * size cached in onLayout. Before API 18, clipPath does not work with hardware acceleration, so on
 * those versions the view is switched to a software layer.
 */
package net.valrovex.edr.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>duscription:轮询图片类</p>
 */
public class BannerImg extends AppCompatImageView {

    float width, height;

    public BannerImg(Context context) {
        super(context);
    }

    public BannerImg(Context context, @Nullable AttributeSet attrs) {
        // This calls super directly with style 0, so views inflated from XML skip the
        // software-layer setup in the three-argument constructor.
        super(context, attrs, 0);
    }

    public BannerImg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw. Both stay 0 until the first layout, which turns clipping off.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping needs more than 20 px in each direction so the 20 px corners fit. Smaller views
        // draw unclipped.
        if (width > 20 && height > 20) {
            Path path = new Path();
            int RX = 20, RY = 20;
            path.moveTo(RX, 0);
            path.lineTo(width - RX, 0);
            // Each quadTo uses the actual corner as its control point, which bends the edge into a
            // rounded corner.
            path.quadTo(width, 0, width, RY);
            path.lineTo(width, height - RY);
            path.quadTo(width, height, width - RX, height);
            path.lineTo(RX, height);
            path.quadTo(0, height, 0, height - RY);
            path.lineTo(0, RY);
            path.quadTo(0, 0, RX, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
