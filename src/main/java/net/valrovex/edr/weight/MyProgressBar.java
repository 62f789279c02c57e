/*
 * Horizontal bar that draws a light rounded track and then a filled rounded segment whose width is
 * progress / max of the view width. The starting values come from XML attributes, and setProgress
 * replaces both and schedules a redraw.
 */
package net.valrovex.edr.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.valrovex.edr.R;

public class MyProgressBar extends View {
    private int max = 100;
    private int progress = 0;
    private int type = 1;
    private int NORMAL_TYPE = 1;
    private int ALERT_TYPE = 2;
    private Paint mPaint = null;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        max = array.getInteger(R.styleable.MyProgressBar_max, 100);
        progress = array.getInteger(R.styleable.MyProgressBar_progress, 0);
        type = array.getInt(R.styleable.MyProgressBar_type, NORMAL_TYPE);
        // The TypedArray must be recycled after its values are read.
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The double cast avoids integer division. For example, 30 / 120 gives 0.25 rather than 0.
        drawProgressBar(canvas, new Point(0, 0), new Point(getWidth(), getHeight()), (double) progress / max);
    }

    //设置进度
    public void setProgress(int i,int m) {
        this.progress = i;
        this.max = m;
        // invalidate makes the next onDraw use the new ratio.
        this.invalidate();
    }

    //绘制进度条(左上右下)
    private void drawProgressBar(Canvas canvas, Point p1, Point p2, double p) {
        //背景
        mPaint.setColor(Color.parseColor("#f4f5f9"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        RectF rectF = new RectF(p1.x, p1.y, p2.x, p2.y);
        int r = 12;
        canvas.drawRoundRect(rectF, r, r, mPaint);
        //进度
        mPaint.setColor(Color.GREEN);
        mPaint.setColor(Color.parseColor("#e7f1f1"));
        mPaint.setStyle(Paint.Style.FILL);
        // Example: p = 0.25 on a 400 px wide view gives a 100 px fill.
        int pp = (int) (p * p2.x);
        // The 1 px inset on each side lets the track show as a thin border around the fill.
        canvas.drawRoundRect(new RectF(p1.x + 1, p1.y + 1, pp - 1, p2.y - 1),  r, r, mPaint);
    }
}
