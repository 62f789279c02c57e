/*
 * Binds a short list of best-selling books to tiles with a rounded cover and a name, plus a rank
 * badge when exactly four books are given. Taps are passed, with the row position and book id, to
 * the listener set by setListener instead of navigating here. Call setBeen with a non-null list
 * before the RecyclerView asks for items. Each book's cover string must be non-null, because it is
 * searched for the placeholder path.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.RankBean;

public class SaleRankAdapter extends RecyclerView.Adapter<SaleRankAdapter.SaleRankViewHolder> {

    /**
     * Books in display order, held by reference from setBeen.
     */
    private List<RankBean.DataBean.SaleDataBean> been;
    private Context context;
    /**
     * Written from the tapped row just before the listener is called.
     */
    private int bookId;
    /**
     * May be null. It is checked at tap time, so it can be set after rows are bound.
     */
    private OnItemClickListener listener;

    public SaleRankAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<RankBean.DataBean.SaleDataBean> been) {
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SaleRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_read, parent, false);
        return new SaleRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaleRankViewHolder holder, final int position) {
        holder.bookName.setText(been.get(position).getBookName());
        // Rounded corners of radius 5 apply to both the real cover and the local default cover.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        // the server's placeholder cover is replaced by the local default image
        if (been.get(position).getBookImg().contains("/public/static/admin/img/none.png")) {
            Glide.with(context).load(R.drawable.bg_defult).apply(options).into(holder.bookImg);
        } else {
            Glide.with(context).load(been.get(position).getBookImg()).apply(options).into(holder.bookImg);
        }
        // The click reads the row at the position captured when it was bound and does nothing if
        // no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookId = been.get(position).getBookId();
                if (listener != null) {
                    listener.click(position, bookId);
                }
            }
        });
        // with exactly four entries, they are ranks two to five
        if (been.size() == 4) {
            holder.rankImg.setVisibility(View.VISIBLE);
            // Position 0 gets rank_two, and each following position gets the next badge, up to
            // rank_five for position 3.
            if (position == 0) {
                Glide.with(context).load(R.mipmap.rank_two).into(holder.rankImg);
            } else if (position == 1) {
                Glide.with(context).load(R.mipmap.rank_three).into(holder.rankImg);
            } else if (position == 2) {
                Glide.with(context).load(R.mipmap.rank_four).into(holder.rankImg);
            } else if (position == 3) {
                Glide.with(context).load(R.mipmap.rank_five).into(holder.rankImg);
            }
        } else {
            // Any other list size hides the badge, so a recycled tile never keeps one from an
            // earlier bind.
            holder.rankImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Requires setBeen to have supplied a list first, because a null list throws here.
        return been.size();
    }

    public class SaleRankViewHolder extends RecyclerView.ViewHolder {

        ImageView bookImg, rankImg;
        TextView bookName;

        public SaleRankViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.item_day_read_img);
            bookName = itemView.findViewById(R.id.item_day_read_name);
            rankImg = itemView.findViewById(R.id.item_rank_img);
        }
    }

    /**
     * Receives the tapped row's position and the book id read from that row.
     */
    public interface OnItemClickListener {
        void click(int position, int id);
    }
}
