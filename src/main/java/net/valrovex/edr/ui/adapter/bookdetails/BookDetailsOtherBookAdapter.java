/*
 * Shows a list of books from BookDetailsBean.AuthorarrBean items, each with a cover and a name
 * from item_book_details_ohter_book. A cover URL containing the server's none.png path is replaced
 * by the local bg_defult drawable. Other covers go through ImgLoadingUtils. Taps pass through
 * FastClickUtils and reach the listener as the position plus that book's id. A null list counts as
 * zero rows.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.BookDetailsBean;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;

public class BookDetailsOtherBookAdapter extends RecyclerView.Adapter<BookDetailsOtherBookAdapter.BookDetailsOtherBookViewHolder> {
    private List<BookDetailsBean.AuthorarrBean> been;
    private Context context;
    private OnItemClickListener listener;

    public void setBeen(List<BookDetailsBean.AuthorarrBean> been) {
        this.been = been;
    }

    public BookDetailsOtherBookAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookDetailsOtherBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_details_ohter_book, parent, false);
        return new BookDetailsOtherBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailsOtherBookViewHolder holder, final int position) {
        holder.bookName.setText(been.get(position).getBookName());
        //图片圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        if (been.get(position).getImage().contains("/public/static/admin/img/none.png")) {
            //显示默认图片
            Glide.with(context).load(R.drawable.bg_defult).apply(options).into(holder.bookImg);
        } else {
            ImgLoadingUtils.loadingImg(context, been.get(position).getImage(), holder.bookImg, 10);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes on only when isFastClick() returns true. That helper decides which
                // taps pass, and the timing rules live in FastClickUtils.
                if (FastClickUtils.isFastClick()) {
                    // The book id is read from the list when the tap happens, so it is whatever
                    // entry sits at the captured position at that moment.
                    int bookId = been.get(position).getBookId();
                    if (listener != null) {
                        listener.click(position, bookId);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so binding never starts before setBeen.
        return been == null ? 0 : been.size();
    }

    public class BookDetailsOtherBookViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView bookName;

        public BookDetailsOtherBookViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.item_book_details_comment_other_book_img);
            bookName = itemView.findViewById(R.id.item_book_details_comment_other_book_name);
        }
    }

    public interface OnItemClickListener {
        void click(int position, int bookId);
    }
}
