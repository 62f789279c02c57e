/*
 * Lists purchased books, and each row shows one of three type badges, the book name, a chapter
 * count and a total amount. A tapped row is reported with its position and book id through
 * OnItemClickListener. The list given to setBeen is used in place: add appends to it and refresh
 * replaces its contents, each followed by the matching change notice. setBeen must run before
 * binding, because getItemCount reads the list without a null check.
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
import net.valrovex.edr.mvp.mode.bean.PayBookBean;

public class PayRecordAdapter extends RecyclerView.Adapter<PayRecordAdapter.PayRecordViewHolder> {
    private Context context;
    private List<PayBookBean.DataBean> been;
    private OnItemClickListener listener;

    public PayRecordAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<PayBookBean.DataBean> been) {
        this.been = been;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PayRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_book, parent, false);
        return new PayRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayRecordViewHolder holder, final int position) {
        // A null entry leaves the holder unbound, so a recycled row keeps the content it showed
        // before.
        if (been == null || been.get(position) == null){
            return;
        }
        // The values 0, 1 and 2 each show exactly one badge and hide the other two. Any other
        // value leaves all three as the previous binding set them.
        if (been.get(position).getIsmanhua() == 0) {
            holder.bookImg.setVisibility(View.VISIBLE);
            holder.mhImg.setVisibility(View.GONE);
            holder.ysImg.setVisibility(View.GONE);
        } else if (been.get(position).getIsmanhua() == 1) {
            holder.bookImg.setVisibility(View.GONE);
            holder.mhImg.setVisibility(View.VISIBLE);
            holder.ysImg.setVisibility(View.GONE);
        } else if (been.get(position).getIsmanhua() == 2) {
            holder.bookImg.setVisibility(View.GONE);
            holder.mhImg.setVisibility(View.GONE);
            holder.ysImg.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(been.get(position).getBookName());
        // The chapter count and the amount are concatenated with a unit suffix, with no number
        // formatting applied.
        holder.numTv.setText(been.get(position).getAllChapterNum() + "章");
        holder.moneyTv.setText(been.get(position).getAllMoney() + "书币");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The book id is read at tap time from the current list, at the position captured
                // when binding.
                int bookId = been.get(position).getBookId();
                if (listener != null) {
                    listener.click(position, bookId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class PayRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView mhImg, bookImg, ysImg;
        TextView moneyTv, timeTv, numTv, nameTv;

        public PayRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mhImg = itemView.findViewById(R.id.item_pay_mh);
            bookImg = itemView.findViewById(R.id.item_pay_book);
            ysImg = itemView.findViewById(R.id.item_pay_ys);
            moneyTv = itemView.findViewById(R.id.item_pay_money);
            timeTv = itemView.findViewById(R.id.item_pay_time);
            numTv = itemView.findViewById(R.id.item_pay_num);
            nameTv = itemView.findViewById(R.id.item_pay_name);
        }
    }

    public interface OnItemClickListener {
        void click(int position, int bookId);
    }

    public void add(List<PayBookBean.DataBean> list) {
        int size = been.size();
        // Appends at the end. With 20 rows and 10 more, rows 20 to 29 are announced as inserted.
        been.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    public void refresh(List<PayBookBean.DataBean> list) {
        // Empties the list in place before refilling it. Passing the adapter's own list here would
        // leave it empty.
        been.removeAll(been);
        been.addAll(list);
        notifyDataSetChanged();
    }
}
