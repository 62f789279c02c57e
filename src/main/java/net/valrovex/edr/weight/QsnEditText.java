/*
 * EditText that keeps the cursor at the end of the text and ignores touch-downs that come too soon
 * after the previous one.
 */
package net.valrovex.edr.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class QsnEditText extends AppCompatEditText {

    public QsnEditText(Context context) {
        super(context);
    }

    public QsnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QsnEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change is forced back to the end, so the user cannot place the cursor or
        // select inside the text.
        setSelection(this.getText().length());
    }

    private long lastTime = 0;

    // 500ms 内的连续按下被吞掉
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isClick = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // lastTime is updated on both paths. A steady run of taps under 500 ms apart keeps
            // being swallowed, not just the second tap.
            if (currentTime - lastTime < 500) {
                lastTime = currentTime;
                isClick = true;
            } else
                lastTime = currentTime;
        }
        // Returning true without calling super consumes the event, so the normal focus and cursor
        // handling never sees it.
        return isClick ? true : super.onTouchEvent(event);
    }
}
