/*
 * Binds a list of ranked books to rows that show a rounded cover, the name, intro and author, and
 * up to three labels in a nested horizontal list. Tapping a row opens the book details screen.
 * Call setBeen with a non-null list before the RecyclerView asks for items, because getItemCount,
 * add and refresh all use that list directly. add appends rows and announces only the inserted
 * range, while refresh replaces the contents in place and redraws every row. The list given to
 * setBeen is held by reference, so add and refresh also change the caller's list.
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
import net.valrovex.edr.mvp.mode.bean.RankDetailsBean;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.FlowAdapter;
import net.valrovex.edr.utils.StringUtils;

public class RankDetailsAdapter extends RecyclerView.Adapter<RankDetailsAdapter.RankDetailsViewHolder> {

    private Context context;
    /**
     * Rows in display order, set by setBeen and changed in place by add and refresh.
     */
    private List<RankDetailsBean.DataBean> been;
    /**
     * Replaced by a new FlowAdapter on every bind, so it only refers to the label adapter of the
     * row bound most recently.
     */
    private FlowAdapter mFlowAdapter;
    /**
     * Written from the tapped row just before navigating, so it holds the id of the last book
     * tapped.
     */
    private int bookId;

    public RankDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<RankDetailsBean.DataBean> been) {
        this.been = been;
    }

    @NonNull
    @Override
    public RankDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank_details, parent, false);
        return new RankDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankDetailsViewHolder holder, final int position) {
        // Rounded corners of radius 5 apply to both the real cover and the local default cover.
        // getBookImg must be non-null, because contains is called on it.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        // the server's placeholder cover is replaced by the local default image
        if (been.get(position).getBookImg().contains("/public/static/admin/img/none.png")) {
            Glide.with(context).load(R.drawable.bg_defult).apply(options).into(holder.imageView);
        } else {
            Glide.with(context).load(been.get(position).getBookImg()).apply(options).into(holder.imageView);
        }
        holder.nameTv.setText(been.get(position).getBookName());
        holder.introTv.setText(been.get(position).getBookIntro());
        holder.authorTv.setText(been.get(position).getAuthor());
        // labels collects the non-empty labels in server order, and shownLabels receives the ones
        // actually displayed.
        List<String> labels = new ArrayList<String>();
        List<String> shownLabels = new ArrayList<String>();
        // Each bind gives the row's nested list a new adapter and a horizontal layout, so a
        // recycled row does not show the labels of the book it held before.
        mFlowAdapter = new FlowAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.flowRv.setLayoutManager(manager);
        holder.flowRv.setAdapter(mFlowAdapter);

        // A null or empty label list, or one whose entries are all empty, never reaches
        // setNewData, so the row's new label adapter gets no data.
        if (been.get(position).getBookLabel() != null) {
            if (been.get(position).getBookLabel().size() > 0) {
                for (String label : been.get(position).getBookLabel()) {
                    if (!StringUtils.isEmpty(label)) {
                        labels.add(label);
                    }
                }
                if (labels.size() > 0) {
                    // show at most the first three labels
                    if (labels.size() > 3) {
                        // Only indexes 0 to 2 are copied. For example, labels a, b, c, d, e are
                        // shown as a, b, c.
                        for (int i = 0; i < labels.size(); i++) {
                            if (i <= 2) {
                                shownLabels.add(labels.get(i));
                            }
                        }

                        mFlowAdapter.setNewData(shownLabels);
                        holder.flowRv.setAdapter(mFlowAdapter);
                    } else {
                        // One to three labels are all shown, unchanged and in order.
                        for (String label : labels) {
                            shownLabels.add(label);

                        }
                        mFlowAdapter.setNewData(shownLabels);
                        holder.flowRv.setAdapter(mFlowAdapter);
                    }
                }
            }
        }

        // The listener reads the row at the position captured when it was bound, then opens that
        // book's details.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookId = been.get(position).getBookId();
                toBookDetails(bookId);
            }
        });
        if (position == been.size()) {
            holder.view.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the id as the int extra "bookId" to the details screen and starts it from the
     * adapter's context.
     */
    private void toBookDetails(int bookId) {
        Intent intent = new Intent(context, BookdetailsActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Requires setBeen to have supplied a list first, because a null list throws here.
        return been.size();
    }

    public void add(List<RankDetailsBean.DataBean> mList) {
        // New rows go after the current last row. For example, with 10 rows and 5 new ones,
        // positions 10 to 14 are announced as inserted and existing rows are not rebound.
        int lastPos = been.size();
        been.addAll(lastPos, mList);
        notifyItemRangeInserted(lastPos, mList.size());
    }

    public void refresh(List<RankDetailsBean.DataBean> mList) {
        // Empties the held list and refills it in place, so the list object given to setBeen stays
        // the one shown, then redraws every row.
        been.removeAll(been);
        been.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the layout again.
     */
    public class RankDetailsViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView imageView;
        TextView nameTv;
        TextView introTv;
        TextView authorTv;
        RelativeLayout oneFlowRl, twoFlowRl, threeFlowRl;
        TextView oneFlowTv, twoFlowTv, threeFlowTv;
        RecyclerView flowRv;

        public RankDetailsViewHolder(@NonNull View itemView) {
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
}
