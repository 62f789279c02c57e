/*
 * Draws one month as a grid of seven columns: a weekday header row, then six rows where each day
 * sits in its weekday's column. mMonth holds the shown month and is moved by nextMonth and
 * lastMonth. addMarks fills mMarks, keyed by date text. Each change calls invalidate, and onDraw
 * rebuilds every date key of the shown month and looks it up.
 */
package net.valrovex.edr.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar for the sign-in page: a weekday header over six week rows, starting on Sunday.
 * Days passed to addMarks ("yyyy-MM-dd") are drawn on a filled circle (mark type 0) or in a ring
 * (any other type); today's number is drawn in the mark colour. It opens on the current month.
 */
public class SignCalendar extends View {

    /**
     * Sunday comes first, matching the column onDraw works out from DAY_OF_WEEK.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows hold any month: 31 days starting in the last column fill indices 6 to 36, which are
     * rows 0 to 5.
     */
    private static final int ROWS = 6;
    private static final int MARK_COLOR = Color.parseColor("#FF6A3D");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int WEEK_COLOR = Color.parseColor("#999999");

    /** First day of the month shown. */
    private final Calendar mMonth = Calendar.getInstance();
    /**
     * Maps date text to mark type. A key matches only in the zero-padded form onDraw builds, so a
     * date written without padding is never shown.
     */
    private final Map<String, Integer> mMarks = new HashMap<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public SignCalendar(Context context) {
        this(context, null);
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        // Pinning the day to 1 keeps DAY_OF_WEEK at the month's first weekday, and it keeps month
        // steps from clamping a day such as the 31st.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
        mMarkPaint.setColor(MARK_COLOR);
        mMarkPaint.setStrokeWidth(1.5f * mDensity);
    }

    public int getCalendarYear() {
        return mMonth.get(Calendar.YEAR);
    }

    /**
     * The month shown, 1 for January.
     */
    public int getCalendarMonth() {
        return mMonth.get(Calendar.MONTH) + 1;
    }

    public void nextMonth() {
        // Calendar carries the year over, so December plus one month is January of the next year.
        mMonth.add(Calendar.MONTH, 1);
        invalidate();
    }

    public void lastMonth() {
        mMonth.add(Calendar.MONTH, -1);
        invalidate();
    }

    /**
     * Marks these days ("yyyy-MM-dd") with the given type; days already marked stay marked.
     */
    public void addMarks(List<String> dates, int type) {
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            if (date != null) {
                // A date that is already present gets its type replaced; nothing here removes a
                // mark.
                mMarks.put(date.trim(), type);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An unconstrained width falls back to seven cells of 44 dp.
            width = (int) (7 * 44 * mDensity);
        }
        // Rows are as tall as a cell is wide, capped at 44 dp. At 1080 px wide and density 3 this
        // gives min(154, 132) = 132 px, so seven rows make 924 px plus padding.
        int rowHeight = Math.min(width / 7, (int) (44 * mDensity));
        int height = resolveSize(rowHeight * (ROWS + 1) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) (ROWS + 1);
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the text centres on a point: an ascent of -30 and a descent of 8
        // give an offset of 11.
        float textOffset = -(fm.ascent + fm.descent) / 2f;

        mTextPaint.setColor(WEEK_COLOR);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], left + cellWidth * (i + 0.5f), top + cellHeight / 2f + textOffset, mTextPaint);
        }

        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == getCalendarYear()
                && today.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so this gives a column from 0 to 6.
        int firstColumn = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellWidth, cellHeight) * 0.38f;
        for (int day = 1; day <= days; day++) {
            int index = firstColumn + day - 1;
            float cx = left + cellWidth * (index % 7 + 0.5f);
            // The 1.5 skips the header row and centres the day in its cell: with firstColumn 3,
            // day 5 has index 7, which is column 0, and cy = top + 2.5 cell heights.
            float cy = top + cellHeight * (index / 7 + 1.5f);
            String key = String.format(Locale.US, "%04d-%02d-%02d", getCalendarYear(), getCalendarMonth(), day);
            Integer mark = mMarks.get(key);
            int textColor = thisMonth && today.get(Calendar.DAY_OF_MONTH) == day ? MARK_COLOR : TEXT_COLOR;
            if (mark != null) {
                // A mark's colour wins over today's. The paint is shared, so its style is set
                // again for each mark.
                if (mark == 0) {
                    mMarkPaint.setStyle(Paint.Style.FILL);
                    textColor = Color.WHITE;
                } else {
                    mMarkPaint.setStyle(Paint.Style.STROKE);
                    textColor = MARK_COLOR;
                }
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
            }
            mTextPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
        }
    }
}
