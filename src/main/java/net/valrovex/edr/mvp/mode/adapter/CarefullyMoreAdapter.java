/*
 * Shows a list of recommended books in item_rank_details rows: a rounded cover, name, intro,
 * author, and at most three non-empty labels in a horizontal tag strip. A tap on a row opens
 * BookdetailsActivity with that book's id. The row data is one list, handed in by setBeen before
 * the adapter is attached, because getItemCount reads it; add appends a page to it and refresh
 * replaces its contents, and both notify the RecyclerView.
 */
package net.valrovex.edr.mvp.mode.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.CarefullyMoreBean;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.FlowAdapter;
import net.valrovex.edr.utils.StringUtils;

public class CarefullyMoreAdapter extends RecyclerView.Adapter<CarefullyMoreAdapter.CarefullyMoreViewHolder> {
    private Context context;
    /**
     * The caller's own list, not a copy: add and refresh change it in place, so it must allow
     * addAll and removeAll.
     */
    private List<CarefullyMoreBean.DataBean.BooklistBean> been;
    /**
     * Overwritten on each tap, just before it is passed to toBookDetails.
     */
    private int bookId;
    /**
     * Replaced with a new FlowAdapter on every bind, so it only ever refers to the row bound last.
     */
    private FlowAdapter mFlowAdapter;

    public CarefullyMoreAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<CarefullyMoreBean.DataBean.BooklistBean> been) {
        this.been = been;
    }

    @NonNull
    @Override
    public CarefullyMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.item_rank_details, parent, false);
        return new CarefullyMoreViewHolder(innerView);
    }

    @Override
    public void onBindViewHolder(@NonNull CarefullyMoreViewHolder holder, final int position) {
        //圆角设置
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));

        Glide.with(context)
                .load(been.get(position).getBookimage())
                .apply(options)
                .into(holder.imageView);

        holder.nameTv.setText(been.get(position).getBookname());
        holder.introTv.setText(been.get(position).getBookintro());
        holder.authorTv.setText(been.get(position).getAuthor());

        // list gathers the non-empty labels, and newList holds those the tag strip will show.
        List<String> list = new ArrayList<>();
        List<String> newList = new ArrayList<>();
        mFlowAdapter = new FlowAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.flowRv.setLayoutManager(layoutManager);
        // The new adapter is set empty first, so a book with no labels, or only empty ones, shows
        // no tags instead of those of the book this row showed before.
        holder.flowRv.setAdapter(mFlowAdapter);
        // Null and empty label lists leave the empty strip set above. Example: labels [a, "", b,
        // c, d] filter to [a, b, c, d]; that is more than three, so only indexes 0 to 2 are kept
        // and the strip shows a, b, c.
        if (been.get(position).getBooklabel() != null && been.get(position).getBooklabel().size() > 0) {
            for (String label : been.get(position).getBooklabel()) {
                if (!StringUtils.isEmpty(label)) {
                    list.add(label);
                }
            }

            if (list.size() > 0) {
                if (list.size() > 3) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i <= 2) {
                            newList.add(list.get(i));
                        }
                    }
                    mFlowAdapter.setNewData(newList);
                    holder.flowRv.setAdapter(mFlowAdapter);
                } else {
                    for (String s : list) {
                        newList.add(s);
                    }
                    mFlowAdapter.setNewData(newList);
                    holder.flowRv.setAdapter(mFlowAdapter);
                }
            }

        }

        // The listener keeps the position from bind time. That stays right because add only
        // inserts after the last row and refresh rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookId = been.get(position).getBookid();
                toBookDetails(bookId);
            }
        });
    }

    /**
     * The book id is passed under the extra key "bookId", which the details screen reads.
     */
    private void toBookDetails(int bookId) {
        Intent intent = new Intent(context, BookdetailsActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class CarefullyMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTv, introTv, authorTv;
        RecyclerView flowRv;
        View view;
        TextView oneFlowTv,twoFlowTv,threeFlowTv;
        RelativeLayout oneFlowRl,twoFlowRl,threeFlowRl;

        public CarefullyMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_rank_details_img);
            nameTv = itemView.findViewById(R.id.item_rank_details_name);
            introTv = itemView.findViewById(R.id.item_rank_details_intro);
            view = itemView.findViewById(R.id.view);
            authorTv = itemView.findViewById(R.id.item_rank_details_author_name);
            oneFlowRl = itemView.findViewById(R.id.one_flow);
            oneFlowTv = itemView.findViewById(R.id.one_flow_tv);
            twoFlowRl = itemView.findViewById(R.id.two_flow);
            twoFlowTv = itemView.findViewById(R.id.two_flow_tv);
            threeFlowRl = itemView.findViewById(R.id.three_flow);
            threeFlowTv = itemView.findViewById(R.id.three_flow_tv);
            flowRv = itemView.findViewById(R.id.tag_rv);
        }
    }

    public void add(List<CarefullyMoreBean.DataBean.BooklistBean> listBeans) {
        // Inserting at index size appends, and the notify call then covers exactly the new rows:
        // with 10 rows and 5 new ones, positions 10 to 14.
        int position = been.size();
        been.addAll(position, listBeans);
        notifyItemRangeInserted(position, listBeans.size());
    }

    public void refresh(List<CarefullyMoreBean.DataBean.BooklistBean> listBeans) {
        // Empties the shared list, then refills it with the new batch, and notifyDataSetChanged
        // redraws every row.
        been.removeAll(been);
        been.addAll(listBeans);
        notifyDataSetChanged();
    }

}
