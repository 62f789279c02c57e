/*
 * Shows replies to a daily recommendation in item_day_recommend_content_reply rows, one
 * DayRecommendContentReplyBean.DataBean per row. Each row gets the poster's avatar, loaded through
 * ImgLoadingUtils into a RoundImageView, the poster's name and the reply text. It handles no taps.
 * setBeen has to supply the list before the RecyclerView first asks for the item count.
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
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentReplyBean;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.weight.RoundImageView;

public class DayRecommendContentReplyAdapter extends RecyclerView.Adapter<DayRecommendContentReplyAdapter.DayRecommendContentReplyViewHolder> {

    private Context context;
    /**
     * Set only through setBeen; it keeps the caller's list itself.
     */
    private List<DayRecommendContentReplyBean.DataBean> been;

    public DayRecommendContentReplyAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<DayRecommendContentReplyBean.DataBean> been) {
        this.been = been;
    }

    @NonNull
    @Override
    public DayRecommendContentReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.item_day_recommend_content_reply, parent, false);
        return new DayRecommendContentReplyViewHolder(innerView);
    }

    @Override
    public void onBindViewHolder(@NonNull DayRecommendContentReplyViewHolder holder, int position) {
        // The avatar is handed to ImgLoadingUtils.loadingImg together with the flag value 1, and
        // that method does the actual loading.
        ImgLoadingUtils.loadingImg(context, been.get(position).getImage(), holder.headImg, 1);
        holder.nameTv.setText(been.get(position).getPoster());
        holder.contentTv.setText(been.get(position).getPosttext());
    }

    @Override
    public int getItemCount() {
        // Reads the list from setBeen directly, so it has to be set before the adapter is
        // attached.
        return been.size();
    }

    public class DayRecommendContentReplyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        ImageView zanImg;
        TextView nameTv, contentTv, zanNum;

        /**
         * Looks up each row's views once, so binding does not search the view tree again.
         */
        public DayRecommendContentReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_day_recommend_reply_head);
            nameTv = itemView.findViewById(R.id.item_day_recommend_reply_name);
            contentTv = itemView.findViewById(R.id.item_day_recommend_reply_content);
            zanNum = itemView.findViewById(R.id.item_day_recommend_reply_zan_num);
        }
    }

}
