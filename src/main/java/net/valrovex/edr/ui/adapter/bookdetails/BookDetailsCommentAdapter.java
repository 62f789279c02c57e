/*
 * Lists book comments in item_book_details_comment, one row per CommentBean.DataBean. Each bind
 * fills poster name, avatar, text, post time, like count and reply count from the bean at that
 * position. A null list counts as zero rows, so the adapter can be attached before data arrives.
 * setBeen only swaps the reference, so the caller must call a notify method afterwards for the
 * rows to change.
 */
package net.valrovex.edr.ui.adapter.bookdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.bookdetails.CommentBean;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.weight.RoundImageView;

public class BookDetailsCommentAdapter extends RecyclerView.Adapter<BookDetailsCommentAdapter.BookDetailsCommentViewHolder> {
    /**
     * Null until setBeen is called. getItemCount treats that as an empty list.
     */
    private List<CommentBean.DataBean> been;
    private Context context;

    public void setBeen(List<CommentBean.DataBean> been) {
        this.been = been;
    }

    public BookDetailsCommentAdapter(Context mcontext) {
        this.context = mcontext;
    }

    @NonNull
    @Override
    public BookDetailsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_details_comment, parent, false);
        return new BookDetailsCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailsCommentViewHolder holder, int position) {
        holder.nameTv.setText(been.get(position).getPoster());
        // The avatar goes through ImgLoadingUtils.loadingImg with 1 as its last argument, the same
        // value the gift list passes for avatars.
        ImgLoadingUtils.loadingImg(context, been.get(position).getAvatar(), holder.headImg, 1);
        holder.contentTv.setText(been.get(position).getPosttext());
        holder.timeTv.setText(been.get(position).getPosttime());
        // The + "" makes each count a String. setText then shows the number, instead of treating
        // an int argument as a string resource id.
        holder.zanNum.setText(been.get(position).getLikes() +"");
        holder.plNum.setText(been.get(position).getRepliesNum() +"");
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from ever being called before
        // setBeen.
        return been == null ? 0 : been.size();
    }

    /**
     * The holder looks up every view of the row once at creation, so each bind only writes to
     * these cached fields.
     */
    public class BookDetailsCommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView contentTv;
        TextView zanNum;
        TextView plNum;
        TextView timeTv;
        ImageView zanNormal;
        ImageView zanChecked;
        RoundImageView headImg;
        RelativeLayout bgRl;

        public BookDetailsCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_book_details_comment_name);
            contentTv = itemView.findViewById(R.id.item_book_details_comment_content);
            zanNum = itemView.findViewById(R.id.item_book_details_comment_zan_num);
            plNum = itemView.findViewById(R.id.item_book_details_comment_pl_num);
            timeTv = itemView.findViewById(R.id.item_book_details_comment_time);
            zanNormal = itemView.findViewById(R.id.item_book_details_comment_zan_normal);
            zanChecked = itemView.findViewById(R.id.item_book_details_comment_zan_checked);
            headImg = itemView.findViewById(R.id.item_book_details_comment_head);
            bgRl = itemView.findViewById(R.id.bg_comment_rl);
        }
    }
}
