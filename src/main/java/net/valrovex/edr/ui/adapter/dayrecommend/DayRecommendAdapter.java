/*
 * Binds one card per recommendation day. The day's first message becomes the card's headline text
 * and its rounded background image, and any further messages go into a nested vertical list run by
 * DayRecommendItemAdapter. setBeen must supply the list before the RecyclerView asks for its size,
 * and each day's message list needs at least one entry. Taps on the headline image and on nested
 * rows both reach one DayRecommendListener as the day's id plus a message order, which are first
 * staged in the shared id and messageOrder fields.
 */
package net.valrovex.edr.ui.adapter.dayrecommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.adapter.DayRecommendItemAdapter;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;

public class DayRecommendAdapter extends RecyclerView.Adapter<DayRecommendAdapter.DayRecommendViewHolder> {
    private Context context;
    /**
     * Days shown, one card per entry; the list is held by reference, not copied.
     */
    private List<DayRecommendBean.DataBean> been;
    /**
     * Messages after the first for the card bound most recently; rebuilt on each bind of a day
     * that has more than one message.
     */
    private List<DayRecommendBean.DataBean.MessageBean> newBeen;
    /**
     * Nested adapter from the most recent bind; each such bind creates a fresh one, so cards never
     * share it.
     */
    private DayRecommendItemAdapter adapter;
    private DayRecommendListener listener;
    /**
     * id and messageOrder hold a click's values just before they go to the listener, and every
     * click overwrites them.
     */
    private int id;
    private int messageOrder;

    public DayRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<DayRecommendBean.DataBean> been) {
        this.been = been;
    }

    public void setListener(DayRecommendListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DayRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_recommend, parent, false);
        return new DayRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayRecommendViewHolder holder, int position) {
        // The first card omits its date.
        if (position == 0) {
            holder.timeTv.setVisibility(View.GONE);
        } else {
            holder.timeTv.setVisibility(View.VISIBLE);
            // getSendtime is passed to stampToDate, which treats it as seconds.
            holder.timeTv.setText(stampToDate(been.get(position).getSendtime(), "yyyy-MM-dd "));
        }
        holder.oneContent.setText(been.get(position).getMessage().get(0).getTitle());
        // The loaded drawable is set as the view background, not as the image source. A request
        // still running for the item this card showed before is cancelled first.
        Glide.with(context).clear(holder.target);
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                holder.oneImg.setBackground(resource);
            }
        };
        // Kept on the holder so the next bind of this view can cancel it.
        holder.target = target;
        // Glide rounds the bitmap's corners with a radius of 12 pixels before it reaches the
        // target.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
        Glide.with(context)
                .load(been.get(position).getMessage().get(0).getImg())
                .apply(options)
                .into(target);
        // Messages from index 1 onward feed the nested list; a day with messages [m0, m1, m2]
        // shows m0 as the headline and m1, m2 as two nested rows.
        if (been.get(position).getMessage().size() > 1) {
            newBeen = new ArrayList<>();
            for (int i = 1; i < been.get(position).getMessage().size(); i++) {
                newBeen.add(been.get(position).getMessage().get(i));
            }
            if ((newBeen.size() > 0) && newBeen != null) {
                adapter = new DayRecommendItemAdapter(context);
                adapter.setBeen(newBeen);
                holder.itemRv.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on every bind, replacing whatever the
                // recycled view held before.
                holder.itemRv.setLayoutManager(new LinearLayoutManager(context));
                holder.itemRv.setAdapter(adapter);
                adapter.setListener(new DayRecommendItemAdapter.clickListener() {
                    @Override
                    public void click(int itemPosition, int order) {
                        // The nested row's position is not used. The id reported is this card's
                        // id, with the order supplied by the nested item.
                        DayRecommendAdapter.this.id = been.get(position).getId();
                        messageOrder = order;
                        if (listener != null) {
                            listener.click(DayRecommendAdapter.this.id, messageOrder);
                        }
                    }
                });

            } else {
                holder.itemRv.setVisibility(View.GONE);
            }


        } else {
            // a recycled holder may still show the list of a previous item
            holder.itemRv.setVisibility(View.GONE);
        }
        holder.oneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A headline tap reports the first message's own order value, not the index 0;
                // position is the one captured at this bind.
                messageOrder = been.get(position).getMessage().get(0).getOrder();
                id = been.get(position).getId();
                if (listener != null) {
                    listener.click(id, messageOrder);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Needs setBeen first: with been null this call throws.
        return been.size();
    }

    public class DayRecommendViewHolder extends RecyclerView.ViewHolder {
        TextView timeTv,oneContent;
        ImageView oneImg;
        RecyclerView itemRv;
        SimpleTarget<Drawable> target;
        public DayRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_day_recommend_time);
            oneContent = itemView.findViewById(R.id.item_day_recommend_one_content);
            oneImg = itemView.findViewById(R.id.item_day_recommend_one_img);
            itemRv = itemView.findViewById(R.id.item_day_recommend_rv);

        }
    }
    /**
     * Treats s as Unix seconds and multiplies by 1000 for Date's milliseconds, so s = 1,500
     * becomes 1,500,000 ms. The text uses the device's default time zone and locale. A new
     * SimpleDateFormat is made on each call, so calls share no formatter.
     */
    public static String stampToDate(long s, String dateFormat){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        Date date = new Date(s * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * Receives the day's id and the order of the tapped message, whether the tap came from the
     * headline image or from a nested row.
     */
    public interface DayRecommendListener {
        void click(int id, int order);
    }
}
