/*
 * Adapts the list in mList to RecyclerView rows. onCreateViewHolder asks the subclass for an
 * IViewHolder for each view type, lets it build its view and wraps both in a BaseViewHolder.
 * onBindViewHolder unwraps that holder, binds the item and installs a click handler. The handler
 * calls the row's onClick and then onItemClick, which forwards to any registered listener. Items
 * change only through refreshItems, which redraws every row.
 */
package net.valrovex.edr.read.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows are IViewHolder items wrapped in
 * BaseViewHolder.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backs getItemCount and getItem; getItems returns this same list, so edits made through it
     * reach RecyclerView only after a notify call.
     */
    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IViewHolder<T> viewHolder = createViewHolder(viewType);
        View view = viewHolder.createItemView(parent);
        return new BaseViewHolder<>(view, viewHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates every holder and always returns a
        // BaseViewHolder.
        IViewHolder<T> iHolder = ((BaseViewHolder<T>) holder).holder;
        iHolder.onBind(getItem(position), position);
        // A new listener is set on each bind, replacing the one left from the row's previous item.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, since items
            // may have moved since the row was bound.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            iHolder.onClick();
            onItemClick(v, pos);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    /** Called after the row's own onClick; subclasses that override it call super. */
    protected void onItemClick(View view, int pos) {
        if (mClickListener != null) {
            mClickListener.onItemClick(view, pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getItems() {
        return mList;
    }

    /** Replaces the items and redraws the list. */
    public void refreshItems(List<T> list) {
        mList.clear();
        // Copies the elements, so later changes to the caller's list do not show here; passing
        // mList itself leaves the list empty, because it was cleared first.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
