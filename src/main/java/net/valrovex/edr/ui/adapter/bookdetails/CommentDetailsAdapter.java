/*
 * Lists the replies under one comment, one item_comment_details row each, as a single line of
 * text. A reply that names a reposter is shown as addressed to that person. A tap on a row passes
 * the reply's position, id and poster name to the optional listener.
 */
package net.valrovex.edr.ui.adapter.bookdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.utils.StringUtils;

public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.CommentDetailsViewHolder> {
    private Context context;
    /**
     * Holds the id of the last tapped reply. It is overwritten on every tap and only used to build
     * the listener call.
     */
    private int floorTwoId;
    /**
     * Held by reference exactly as passed to setBeen.
     */
    private List<NewCommentBean.DataBean.RepliesBean> been;
    private OnItemClickListener listener;

    public CommentDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<NewCommentBean.DataBean.RepliesBean> been) {
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommentDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_details, parent, false);
        return new CommentDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentDetailsViewHolder holder, final int position) {
        // Without a reposter the line reads "poster:text". With one it reads "poster:@reposter
        // text", e.g. B replying to C with ok shows "B:@C ok".
        if (StringUtils.isEmpty(been.get(position).getReposter())) {
            holder.contentTv.setText(been.get(position).getPoster() + ":" + been.get(position).getPosttext());
        } else {
            holder.contentTv.setText(been.get(position).getPoster() + ":@" + been.get(position).getReposter() + " " + been.get(position).getPosttext());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floorTwoId = been.get(position).getId();
                String name = been.get(position).getPoster();
                if (listener != null) {
                    listener.click(position, floorTwoId, name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setBeen supplies a list.
        return been == null ? 0 : been.size();
    }

    public class CommentDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;

        public CommentDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.item_comment_details_content);
        }
    }

    public interface OnItemClickListener {
        void click(int position, int floorTwoId, String name);
    }
}
