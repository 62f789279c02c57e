/*
 * Base for item holders. It inflates the subclass's layout and keeps the view and context.
 * createItemView must run before findById, getContext or getItemView, which otherwise see null.
 */
package net.valrovex.edr.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private View view;
    private Context context;

    // 创建 View
    @Override
    public View createItemView(ViewGroup parent) {
        // Passing false inflates with the parent's layout params without attaching, leaving
        // attachment to RecyclerView.
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @Override
    public void onClick() {

    }

    protected abstract int getItemLayoutId();

    protected <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }

}
