/*
 * Shows page-style drawables and marks one position as checked. The checked index is set either
 * from a ReadPageStyle's ordinal or from the last clicked position. A click refreshes every item.
 */
package net.valrovex.edr.read.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.valrovex.edr.read.page.ReadPageStyle;

public class PageStyleAdapter extends BaseListAdapter<Drawable> {

    // adapter 当前选中的项
    private int currentChecked;

    public PageStyleAdapter() {
    }

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because createViewHolder always returns a PageStyleViewHolder, which the
        // base adapter wraps in a BaseViewHolder.
        PageStyleViewHolder pageStyleViewHolder = (PageStyleViewHolder) ((BaseViewHolder) holder).holder;
        if (currentChecked == position) {
            pageStyleViewHolder.setChecked();
        }
    }

    /**
     * 根据 pageStyle 设置 Item 的勾选状态
     */
    public void setPageStyleChecked(ReadPageStyle pageStyle) {
        // The ordinal is used as a list position, so the drawables must follow ReadPageStyle's
        // declaration order. No refresh happens here.
        currentChecked = pageStyle.ordinal();
    }

    @Override
    protected void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        currentChecked = pos;
        // A full refresh rebinds both the newly clicked item and the previously checked one.
        notifyDataSetChanged();
    }
}
