package net.valrovex.edr.read.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page background in the reader's settings: the background swatch and a check mark shown on
 * the selected one. The row is built in code, so it needs no layout resource.
 */
public class PageStyleViewHolder implements IViewHolder<Drawable> {

    private View mReadBg;
    private ImageView mIvChecked;

    @Override
    public View createItemView(ViewGroup parent) {
        Context context = parent.getContext();
        int size = dp(context, 40);
        int margin = dp(context, 8);

        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mReadBg = new View(context);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(size, size);
        bgParams.setMargins(margin, margin, margin, margin);
        item.addView(mReadBg, bgParams);

        mIvChecked = new ImageView(context);
        mIvChecked.setImageResource(android.R.drawable.checkbox_on_background);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        item.addView(mIvChecked, checkParams);
        mIvChecked.setVisibility(View.GONE);
        return item;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onBind(Drawable data, int pos) {
        mReadBg.setBackground(data);
        // Rows are reused, so every row starts unchecked; PageStyleAdapter then checks its row.
        mIvChecked.setVisibility(View.GONE);
    }

    @Override
    public void onClick() {
    }

    public void setChecked() {
        mIvChecked.setVisibility(View.VISIBLE);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
