/*
 * Shows a list of book comments, one item_comment row per comment, with avatar, poster, text, time
 * and like count, and a preview of the first reply when a comment has replies. The adapter keeps
 * the list given to setBeen, and add and refresh change that same list in place before notifying
 * the RecyclerView, so setBeen must receive a mutable list before either is called. A tap on a row
 * sends the whole comment to the OnItemClickListener. A tap on the unliked thumb sends the comment
 * id to the zanClickListener. Both listeners are optional, and a tap with no listener set does
 * nothing.
 */
package net.valrovex.edr.ui.adapter.bookdetails;

import android.content.Context;
import android.util.Log;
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
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.weight.RoundImageView;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * Passed as the last argument of ImgLoadingUtils.loadingImg for every avatar.
     */
    public static final int AVATAR_RADIUS = 1;
    private Context context;
    /**
     * Held by reference, not copied, so the in-place changes made by add and refresh also show in
     * the caller's list.
     */
    private List<NewCommentBean.DataBean> been;
    private OnItemClickListener listener;
    private zanClickListener zanListener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<NewCommentBean.DataBean> been) {
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setZanListener(zanClickListener zanListener) {
        this.zanListener = zanListener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, final int position) {
        // A reply count of zero hides the preview box. Any other count shows reply 0 and the
        // total, e.g. three replies whose first is poster A saying hi gives "A:hi" and "共3条评论".
        // Holders are recycled between comments, so both the GONE and VISIBLE branches are needed.
        if (been.get(position).getRepliesNum() == 0) {
            holder.fpRl.setVisibility(View.GONE);
        } else {
            holder.fpRl.setVisibility(View.VISIBLE);
            holder.fpContentTv.setText(been.get(position).getReplies().get(0).getPoster() + ":" + been.get(position).getReplies().get(0).getPosttext());
            holder.fpNumTv.setText("共" + been.get(position).getRepliesNum() + "条评论");
        }
        ImgLoadingUtils.loadingImg(context, been.get(position).getAvatar(), holder.headImg, AVATAR_RADIUS);
        holder.nameTv.setText(been.get(position).getPoster());
        holder.contentTv.setText(been.get(position).getPosttext());
        holder.timeTv.setText(been.get(position).getPosttime());
        // An is_updown of 0 shows the plain thumb and 1 shows the checked thumb, and only one of
        // the two is visible at a time.
        if (been.get(position).getIs_updown() == 0) {
            holder.zanImg.setVisibility(View.VISIBLE);
            holder.zanCheckImg.setVisibility(View.GONE);
        } else if (been.get(position).getIs_updown() == 1) {
            holder.zanCheckImg.setVisibility(View.VISIBLE);
            holder.zanImg.setVisibility(View.GONE);
        }
        holder.zanNum.setText("" + been.get(position).getLikes());
        // Only the plain thumb gets a handler, so a tap on the checked thumb is not reported. The
        // position is the one captured when the row was bound.
        holder.zanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = been.get(position).getId();
                if (zanListener != null) {
                    zanListener.click(position, id);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position, been.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until setBeen supplies a list, so the adapter can be attached before any
        // data arrives.
        return been == null ? 0 : been.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImg;
        TextView nameTv, timeTv, zanNum, fpContentTv, contentTv, fpNumTv;
        ImageView zanImg, zanCheckImg;
        RelativeLayout fpRl;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.item_comment_head);
            nameTv = itemView.findViewById(R.id.item_comment_name);
            timeTv = itemView.findViewById(R.id.item_comment_time);
            zanNum = itemView.findViewById(R.id.item_comment_zan_num);
            fpContentTv = itemView.findViewById(R.id.item_comment_fp_content);
            contentTv = itemView.findViewById(R.id.item_comment_content);
            fpNumTv = itemView.findViewById(R.id.item_comment_fp_num);
            zanImg = itemView.findViewById(R.id.item_comment_zan);
            zanCheckImg = itemView.findViewById(R.id.item_comment_zan_check);
            fpRl = itemView.findViewById(R.id.item_comment_fp_rl);
        }
    }

    public interface OnItemClickListener {
        void click(int position, NewCommentBean.DataBean bean);
    }

    public interface zanClickListener {
        void click(int position, int id);
    }

    /**
     * New comments go after the current last row. For example, 10 existing comments plus 5 new
     * ones inserts positions 10 to 14, so only those rows are bound rather than the whole list.
     */
    public void add(List<NewCommentBean.DataBean> list) {
        int startPos = been.size();
        been.addAll(startPos, list);
        Log.d("CommentAdapter》》》", "加载:" + list);
        notifyItemRangeInserted(startPos, list.size());
    }

    public void refresh(List<NewCommentBean.DataBean> list) {
        // Removing every element of the list from itself empties it but keeps the same list
        // object. The new items are then copied in and every row is redrawn.
        been.removeAll(been);
        been.addAll(list);
        Log.d("CommentAdapter》》》", "刷新:" + list);
        notifyDataSetChanged();
    }
}
