/*
 * Shows a list of recommended entries as rows with a title and a cover image, and reports a tapped
 * row through clickListener with its position and the entry's order value. The caller must pass a
 * list to setBeen before the RecyclerView binds, because getItemCount and onBindViewHolder read it
 * directly. setListener is optional, and taps are ignored while it is null. The adapter keeps the
 * caller's list reference, so later changes to that list show only after the caller notifies the
 * adapter.
 */
package net.valrovex.edr.mvp.mode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;
import net.valrovex.edr.utils.ImgLoadingUtils;

public class DayRecommendItemAdapter extends RecyclerView.Adapter<DayRecommendItemAdapter.DayRecommendItemViewHolder> {
    private Context context;
    private List<DayRecommendBean.DataBean.MessageBean> been;
    /**
     * Holds the order of the most recently tapped row. All rows share this one field and each tap
     * overwrites it.
     */
    private int order;
    private clickListener listener;

    public DayRecommendItemAdapter(Context context) {
        this.context = context;
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    public void setBeen(List<DayRecommendBean.DataBean.MessageBean> been) {
        this.been = been;
    }

    @NonNull
    @Override
    public DayRecommendItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_recommend_item, parent, false);
        return new DayRecommendItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayRecommendItemViewHolder holder, final int position) {
        holder.titleTv.setText(been.get(position).getTitle());
        ImgLoadingUtils.loadingImg(context, been.get(position).getImg(), holder.bookImg, 3);
        // Only the last row hides its separator view. The else branch restores it because a
        // recycled holder may have been the last row before.
        if (position == been.size() - 1){
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, so the order read here
                // is the entry at that index in the current list.
                order = been.get(position).getOrder();
                if (listener!= null){
                    listener.click(position, order);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class DayRecommendItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        ImageView bookImg;
        View view;

        public DayRecommendItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_day_recommend_item_title);
            bookImg = itemView.findViewById(R.id.item_day_recommend_item_img);
            view = itemView.findViewById(R.id.view);
        }
    }

    public interface clickListener{
        void click(int position, int order);
    }
}
