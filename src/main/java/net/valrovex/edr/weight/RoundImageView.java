/*
 * Draws the image through a circular clip: each draw builds a circle in the content area inside
 * the padding and lets the ImageView draw within it.
 */
package net.valrovex.edr.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to a circle inside its padding, as avatars are shown.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Reused and reset on each draw, so drawing allocates no new path.
     */
    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that leaves no content area would give no circle, so the image is drawn
        // unclipped.
        if (right <= left || bottom <= top) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        // Half the shorter side, centred: a content area of 100 by 60 px gives a 30 px circle.
        float radius = Math.min(right - left, bottom - top) / 2f;
        mClipPath.addCircle((left + right) / 2f, (top + bottom) / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
