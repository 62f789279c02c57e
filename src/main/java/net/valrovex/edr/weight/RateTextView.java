/*
 * TextView that draws a thick coloured outline under its own text, then rotates both 7 degrees
 * counterclockwise. A second TextView that is never attached to the hierarchy holds the outline.
 * It gets the same attributes, layout params, text and bounds, and this view measures, lays out
 * and draws it by hand.
 */
package net.valrovex.edr.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class RateTextView extends TextView {

    /**
     * Because this view is not in any parent, it only updates when this view forwards measure,
     * layout and draw calls to it.
     */
    private TextView outlineTextView;// 增加一个TextView.作为外边的描边
    private Context mContext;

    public RateTextView(Context context) {
        super(context);
        mContext = context;
        outlineTextView = new TextView(context);
        init();
    }

    public RateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Built from the same attrs, so text size and typeface match the main text.
        outlineTextView = new TextView(context, attrs);
        init();
    }

    public RateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        outlineTextView = new TextView(context, attrs, defStyle);
        init();
    }

    private void init() {
        TextPaint tp = outlineTextView.getPaint();
        // The stroke style draws only a 15 px outline around each glyph, in the colour set just
        // below.
        tp.setStrokeWidth(15);
        tp.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(Color.parseColor("#6ec520"));
        // Gravity is copied once here.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Text is synced during measure, so the outline follows any setText. postInvalidate
        // schedules a redraw with the new outline.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative angle rotates counterclockwise around the bottom-right corner, and the
        // rotation applies to both drawings below.
        canvas.rotate(-7, getMeasuredWidth(), getMeasuredHeight());
        // The outline is drawn first, so the normal text is painted on top of it.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
