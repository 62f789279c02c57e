/*
 * Shows a list of gift records, each with the sender's avatar, nickname, time and a gift icon
 * picked from the amount. The list must be set through setBeen before binding, since getItemCount
 * and onBindViewHolder read it without a null check. The avatar is loaded through ImgLoadingUtils,
 * and the bundled gift icons are loaded directly through Glide.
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

import com.bumptech.glide.Glide;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.bookdetails.GiftBean;
import net.valrovex.edr.utils.ImgLoadingUtils;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftListViewHolder> {
    private Context context;
    private List<GiftBean.DataBean> been;

    public GiftListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference without notifying, so the caller must refresh the
     * RecyclerView after setting it.
     */
    public void setBeen(List<GiftBean.DataBean> been) {
        this.been = been;
    }


    @NonNull
    @Override
    public GiftListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_list, parent, false);
        return new GiftListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftListViewHolder holder, int position) {
        ImgLoadingUtils.loadingImg(context, been.get(position).getAvatar(), holder.headImg, 1);
        // The gift icon is chosen by exact string match on the amount. Only "100", "388", "588"
        // and "888" map to an icon. Any other text, such as "100.00", clears giftImg.
        if (been.get(position).getMoney().equals("100")){
            Glide.with(context).load(R.mipmap.ic_cy).into(holder.giftImg);
        }else if (been.get(position).getMoney().equals("388")){
            Glide.with(context).load(R.mipmap.ic_xyk).into(holder.giftImg);
        }else if (been.get(position).getMoney().equals("588")){
            Glide.with(context).load(R.mipmap.ic_bbt).into(holder.giftImg);
        }else if (been.get(position).getMoney().equals("888")){
            Glide.with(context).load(R.mipmap.ic_jz).into(holder.giftImg);
        }else {
            // Clearing is needed because holders are recycled. Without it, a row with an unmatched
            // amount would keep the icon of the row it showed before.
            Glide.with(context).clear(holder.giftImg);
        }
        // Nickname and time are set on every bind, so recycled rows never keep stale text.
        holder.nameTv.setText(been.get(position).getNickname());
        holder.timeTv.setText(been.get(position).getAddtime());
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setBeen must have been called first.
        return been.size();
    }

    public class GiftListViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, timeTv;
        ImageView headImg, giftImg;

        public GiftListViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_gift_list_name);
            timeTv = itemView.findViewById(R.id.item_gift_list_time);
            headImg = itemView.findViewById(R.id.item_gift_list_head_img);
            giftImg = itemView.findViewById(R.id.item_gift_list_gift_img);
        }
    }
}
