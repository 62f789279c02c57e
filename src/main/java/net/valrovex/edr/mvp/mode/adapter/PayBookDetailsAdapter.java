/*
 * Lists purchase detail rows, each showing a title, a time and an amount with a currency suffix
 * appended. The adapter works on the very list passed to setBeen. add appends to it and refresh
 * replaces its contents, so that list must be mutable and must be set before either call or any
 * binding.
 */
package net.valrovex.edr.mvp.mode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.PayBookDetailsBean;

public class PayBookDetailsAdapter extends RecyclerView.Adapter<PayBookDetailsAdapter.PayBookDetailsViewHolder> {
    private List<PayBookDetailsBean.ListBean> been;
    private Context context;

    public PayBookDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<PayBookDetailsBean.ListBean> been) {
        this.been = been;
    }

    @NonNull
    @Override
    public PayBookDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_book_details, parent, false);
        return new PayBookDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayBookDetailsViewHolder holder, int position) {
        holder.moneyTv.setText(been.get(position).getMoney() + "书币");
        holder.timeTv.setText(been.get(position).getTime());
        holder.nameTv.setText(been.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class PayBookDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, timeTv, moneyTv;

        public PayBookDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_pay_bookdetails_name);
            timeTv = itemView.findViewById(R.id.item_pay_bookdetails_time);
            moneyTv = itemView.findViewById(R.id.item_pay_bookdetails_money);
        }
    }

    public void add(List<PayBookDetailsBean.ListBean> list) {
        int size = been.size();
        // Inserting at size appends. With 10 rows and 5 new ones, rows 10 to 14 are added and
        // announced as one range of 5.
        been.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    public void refresh(List<PayBookDetailsBean.ListBean> list) {
        // Removing every element of the list from itself empties it. If list is that same object,
        // it is emptied too and stays empty.
        been.removeAll(been);
        been.addAll(list);
        // The whole contents may differ, so a full change notice is sent rather than a range.
        notifyDataSetChanged();
    }
}
