/*
 * Lists gift senders in item_book_details_gift, one row per GiftBean.DataBean. Each row shows the
 * sender's avatar, nickname and a gift icon chosen from the gift's money text. A null list counts
 * as zero rows. setBeen stores the list without notifying, so the caller must refresh the
 * RecyclerView after replacing it.
 */
package net.valrovex.edr.ui.adapter.bookdetails;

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
import net.valrovex.edr.weight.RoundImageView;

public class BookDetailsGiftAdapter extends RecyclerView.Adapter<BookDetailsGiftAdapter.BookDetailsGiftViewHolder> {
    private List<GiftBean.DataBean> been;
    private Context context;

    public void setBeen(List<GiftBean.DataBean> been) {
        this.been = been;
    }

    public BookDetailsGiftAdapter(Context mcontext) {
        this.context = mcontext;
    }

    @NonNull
    @Override
    public BookDetailsGiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_details_gift, parent, false);
        return new BookDetailsGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailsGiftViewHolder holder, int position) {
        // The avatar is loaded the same way as in the comment list, with 1 as ImgLoadingUtils'
        // last argument.
        ImgLoadingUtils.loadingImg(context, been.get(position).getAvatar(), holder.headImg, 1);
        // Matching is exact text on getMoney(), which must not be null. "100", "388", "588" and
        // "888" each map to one icon. Any other value, such as "100.00", clears the icon.
        if (been.get(position).getMoney().equals("100")) {
            // Each branch targets the same giftImg, and a new Glide load replaces the view's
            // pending request. Fast scrolling therefore does not leave a recycled row with the
            // previous sender's icon.
            Glide.with(context).load(R.mipmap.ic_cy).into(holder.giftImg);
        } else if (been.get(position).getMoney().equals("388")) {
            Glide.with(context).load(R.mipmap.ic_xyk).into(holder.giftImg);
        } else if (been.get(position).getMoney().equals("588")) {
            Glide.with(context).load(R.mipmap.ic_bbt).into(holder.giftImg);
        } else if (been.get(position).getMoney().equals("888")) {
            Glide.with(context).load(R.mipmap.ic_jz).into(holder.giftImg);
        } else {
            // Clearing, rather than leaving the view alone, removes an icon left over from the
            // holder's previous row.
            Glide.with(context).clear(holder.giftImg);
        }
        // The nickname is set after the icon and is independent of it, so rows with an unmatched
        // amount still show the sender.
        holder.nameTv.setText(been.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so no bind runs before setBeen supplies data.
        return been == null ? 0 : been.size();
    }

    public class BookDetailsGiftViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView nameTv;
        TextView numTv;
        //礼物图片
        ImageView giftImg;

        public BookDetailsGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_book_details_gift_head);
            nameTv = itemView.findViewById(R.id.item_book_details_gift_name);
            numTv = itemView.findViewById(R.id.item_book_details_gift_num);
            giftImg = itemView.findViewById(R.id.item_book_details_gift_img);
        }
    }
}
