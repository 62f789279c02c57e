package net.valrovex.edr.read.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The reader's page surface (R.id.read_pv_page in activity_read). For now a plain view that the
 * reader layout and ReadActivity_ViewBinding can hold; laying out and turning pages comes with the
 * reader.
 */
public class PageView extends View {

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
