/*
 * Shows books ranked by collections in item_day_read rows, each with a rounded cover and its name.
 * When the list holds exactly four books, each row also gets a rank badge. Taps only report the
 * row position and book id to the listener given to setListener. The list comes from setBeen,
 * which has to be called before the RecyclerView asks for the item count.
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

public class CollectRankAdapter extends RecyclerView.Adapter<CollectRankAdapter.CollectRankViewHolder> {
    private Context context;
    private List<RankBean.DataBean.CollectDataBean> been;
    private OnItemClickListener listener;
    /**
     * Holds the book id of the latest tap; it is reassigned inside the click handler.
     */
    private int bookId;

    public CollectRankAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<RankBean.DataBean.CollectDataBean> been) {
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public CollectRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.item_day_read, parent, false);
        return new CollectRankViewHolder(innerView);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectRankViewHolder holder, final int position) {
        holder.bookName.setText(been.get(position).getBookName());

        //圆角设置
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        // Covers whose URL contains this path are replaced with the local bg_defult drawable, and
        // every other URL loads through Glide. The URL must be non-null.
        if (been.get(position).getBookImg().contains("/public/static/admin/img/none.png")) {
            Glide.with(context).load(R.drawable.bg_defult).apply(options).into(holder.bookImg);
        } else {
            Glide.with(context).load(been.get(position).getBookImg()).apply(options).into(holder.bookImg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookId = been.get(position).getBookId();
                // A tap is ignored while no listener is set.
                if (listener != null) {
                    listener.click(position, bookId);
                }
            }
        });

        // Badges depend on the list size, not on any rank field: four books give positions 0 to 3
        // the images rank_two to rank_five, so position 1 gets rank_three. Three or five books
        // show none.
        if (been.size() == 4) {
            holder.rankImg.setVisibility(View.VISIBLE);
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
            // Set explicitly because a holder reused after a four-book list could otherwise keep
            // its badge visible.
            holder.rankImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class CollectRankViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg, rankImg;
        TextView bookName;

        public CollectRankViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.item_day_read_img);
            bookName = itemView.findViewById(R.id.item_day_read_name);
            rankImg = itemView.findViewById(R.id.item_rank_img);
        }
    }

    /**
     * Called with the tapped position and the book id of that row.
     */
    public interface OnItemClickListener {
        void click(int position, int bookId);
    }
}
