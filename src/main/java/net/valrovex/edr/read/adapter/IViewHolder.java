/*
 * Item logic contract: create the view, initialise it, bind data, handle clicks.
 */
package net.valrovex.edr.read.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    View createItemView(ViewGroup parent);

    void initView();

    void onBind(T data, int position);

    void onClick();
}
