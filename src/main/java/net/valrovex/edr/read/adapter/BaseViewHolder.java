/*
 * Wraps an IViewHolder in a RecyclerView holder and calls its initView once, so the item view must
 * already exist.
 */
package net.valrovex.edr.read.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;

    public BaseViewHolder(@NonNull View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        holder.initView();
    }
}
