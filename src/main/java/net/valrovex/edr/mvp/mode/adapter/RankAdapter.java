/*
 * Shows three fixed ranking cards in a RecyclerView, one for each list held by a
 * RankBean.DataBean: click data at position 0, collect data at position 1 and sale data at
 * position 2. For each card, onBindViewHolder fills a featured section from the list's first
 * entry: name, intro, author, cover image and up to three labels in a horizontal FlowAdapter list.
 * It puts the remaining entries into a four-column grid driven by ClickRankAdapter,
 * CollectRankAdapter or SaleRankAdapter. Clicks on the cover, the card or a grid cell open
 * BookdetailsActivity with a book id. The more link opens RankDetailsActivity with the card's
 * position. setBean must be called before the first bind, since every branch reads the bean
 * without a null check.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.RankBean;
import net.valrovex.edr.mvp.ui.RankDetailsActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.FlowAdapter;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.StringUtils;

/**
 * Uses a single view type (R.layout.item_rank) for all three cards; the position alone picks which
 * list and title are bound.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

    /**
     * Source data for all three cards, read again on every bind and inside click listeners, so
     * replacing it changes what later clicks open.
     */
    private RankBean.DataBean bean;
    /**
     * Scratch field shared by the featured-book click listeners; each listener writes the id it
     * just read and then passes it to toBookDetails.
     */
    private int bookId;
    private Context context;
    /**
     * A fresh FlowAdapter is created on every bind of the matching position and stored here,
     * replacing the previous one; the other two fields work the same way for positions 1 and 2.
     */
    private FlowAdapter mFlowOneAdapter;
    private FlowAdapter mFlowTwoAdapter;
    private FlowAdapter mFlowThreeAdapter;

    public RankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; nothing here refreshes the list, so a caller that swaps data
     * after the first layout must trigger a redraw itself.
     */
    public void setBean(RankBean.DataBean bean) {
        this.bean = bean;
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself; the layout
        // params still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false);

        return new RankViewHolder(view);
    }

    /**
     * Each position repeats the same four steps on its own list: title, featured first entry,
     * label row and grid of the rest, then the more link. Any position other than 0, 1 or 2 binds
     * nothing, which the fixed item count keeps from happening.
     */
    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {

        // Local placeholder drawable used whenever the server cover path points to its stock
        // "none" image.
        Integer defaultImg = R.drawable.bg_defult;
        // Click ranking card; bail out early when the list is null or empty, leaving this row's
        // views as they were.
        if (position == 0) {
            if (this.bean.getClickData() == null || this.bean.getClickData().size() <= 0){
                return;
            }
            // Card title text for the click ranking; the other two branches set their own title
            // strings the same way.
            holder.titleTv.setText("\u70b9\u51fb\u699c");

            if (this.bean.getClickData().get(0) != null){
                holder.bookName.setText(this.bean.getClickData().get(0).getBookName());
                holder.bookIntroduce.setText(this.bean.getClickData().get(0).getBookIntro());
                holder.authorName.setText(this.bean.getClickData().get(0).getAuthor());

                // RoundedCorners takes a radius in pixels, so covers get 5 px rounded corners
                // regardless of screen density.
                RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
                // A cover URL containing the server's stock "none.png" path means the book has no
                // real image, so the local default drawable is loaded instead of fetching the
                // placeholder over the network.
                if (this.bean.getClickData().get(0).getBookImg().contains("/public/static/admin/img/none.png")) {
                    Glide.with(context).load(defaultImg).apply(cropOptions).into(holder.bookImg);
                } else {
                    Glide.with(context).load(this.bean.getClickData().get(0).getBookImg()).apply(cropOptions).into(holder.bookImg);
                }

                // The whole card and the cover image both open the featured book; the id is read
                // from the bean at click time, not at bind time, and navigation happens only when
                // FastClickUtils.isFastClick() returns true.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()){
                            bookId = RankAdapter.this.bean.getClickData().get(0).getBookId();
                            toBookDetails(bookId);
                        }
                    }
                });

                // Same target as the card listener, set separately because the cover view handles
                // its own clicks.
                holder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()){
                            bookId = RankAdapter.this.bean.getClickData().get(0).getBookId();
                            toBookDetails(bookId);
                        }
                    }
                });

                // oneFlow collects non-empty labels; oneFlow1 holds at most the first three of
                // them for display.
                List<String> oneFlow = new ArrayList<>();
                List<String> oneFlow1 = new ArrayList<>();
                mFlowOneAdapter = new FlowAdapter();
                final LinearLayoutManager oneLayoutManager = new LinearLayoutManager(context);
                oneLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.flowRv.setLayoutManager(oneLayoutManager);
                // The label row's adapter is set only when at least one label survives filtering;
                // otherwise flowRv keeps its layout manager but no new adapter.
                if (this.bean.getClickData().get(0).getBookLabel() != null && this.bean.getClickData().get(0).getBookLabel().size() > 0){
                    for (String s : this.bean.getClickData().get(0).getBookLabel()) {
                        if (!StringUtils.isEmpty(s)) {
                            oneFlow.add(s);
                        }
                    }
                    // Example: labels ["a", "", "b", "c", "d"] filter to ["a", "b", "c", "d"];
                    // size 4 is above 3, so indices 0 to 2 give ["a", "b", "c"]. With two labels
                    // both are copied unchanged.
                    if (oneFlow.size() > 0){
                        if (oneFlow.size() > 3){
                            for (int i = 0; i < oneFlow.size(); i++) {
                                if (i <= 2){
                                    oneFlow1.add(oneFlow.get(i));
                                }
                            }
                            mFlowOneAdapter.setNewData(oneFlow1);
                            holder.flowRv.setAdapter(mFlowOneAdapter);
                        }else {
                            for (String s: oneFlow) {
                                oneFlow1.add(s);
                            }
                            mFlowOneAdapter.setNewData(oneFlow1);
                            holder.flowRv.setAdapter(mFlowOneAdapter);
                        }
                    }
                }
            }
            // The grid shows every entry after the featured one, skipping nulls. Example: 5
            // entries give grid items from indices 1 to 4, which fill one row of four cells; a
            // single-entry list gives an empty grid.
            List<RankBean.DataBean.ClickDataBean> clickDataBeanList = new ArrayList<>();
            if (this.bean.getClickData().size() > 0) {
                RankBean.DataBean.ClickDataBean clickDataBean;
                for (int j = 1; j < this.bean.getClickData().size(); j++) {
                    clickDataBean = this.bean.getClickData().get(j);
                    if (clickDataBean != null) {
                        clickDataBeanList.add(clickDataBean);
                    }
                }
            }
            // A new layout manager and adapter are attached on every bind, so the grid always
            // reflects the current bean list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.rankRv.setLayoutManager(gridLayoutManager);

            ClickRankAdapter adapter = new ClickRankAdapter(context);
            adapter.setBeen(clickDataBeanList);
            holder.rankRv.setAdapter(adapter);

            // Grid cells report the book id through this callback, which opens the details screen
            // under the same isFastClick gate as the featured book.
            adapter.setListener(new ClickRankAdapter.OnItemClickListener() {
                @Override
                public void click(int pos, int bookId) {
                    if (FastClickUtils.isFastClick()){
                        toBookDetails(bookId);
                    }
                }
            });
            // The card's position (0 here) is passed to RankDetailsActivity, which tells it which
            // ranking to show.
            holder.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()){
                        toRankDetails(position);
                    }
                }
            });
        }else if (position == 1){
            // Collect ranking card at position 1; it follows the same steps as position 0 but
            // reads getCollectData and uses the mFlowTwoAdapter field.
            if (this.bean.getCollectData() == null || this.bean.getCollectData().size() <= 0){
                return;
            }
            holder.titleTv.setText("\u6536\u85cf\u699c");
            if (this.bean.getCollectData().get(0) != null){
                holder.bookName.setText(this.bean.getCollectData().get(0).getBookName());
                holder.bookIntroduce.setText(this.bean.getCollectData().get(0).getBookIntro());
                holder.authorName.setText(this.bean.getCollectData().get(0).getAuthor());

                RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
                if (this.bean.getCollectData().get(0).getBookImg().contains("/public/static/admin/img/none.png")) {
                    Glide.with(context).load(defaultImg).apply(cropOptions).into(holder.bookImg);
                } else {
                    Glide.with(context).load(this.bean.getCollectData().get(0).getBookImg()).apply(cropOptions).into(holder.bookImg);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()){
                            bookId = RankAdapter.this.bean.getCollectData().get(0).getBookId();
                            toBookDetails(bookId);
                        }
                    }
                });
                holder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()){
                            bookId = RankAdapter.this.bean.getCollectData().get(0).getBookId();
                            toBookDetails(bookId);
                        }
                    }
                });
                // Same filter-and-cap-at-three label logic as the first card, applied to the first
                // collected book.
                List<String> twoFlow = new ArrayList<>();
                List<String> twoFlow1 = new ArrayList<>();
                mFlowTwoAdapter = new FlowAdapter();
                final LinearLayoutManager twoLayoutManager = new LinearLayoutManager(context);
                twoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.flowRv.setLayoutManager(twoLayoutManager);
                if (this.bean.getCollectData().get(0).getBookLabel() != null && this.bean.getCollectData().get(0).getBookLabel().size() > 0){
                    for (String s : this.bean.getCollectData().get(0).getBookLabel()) {
                        if (!StringUtils.isEmpty(s)) {
                            twoFlow.add(s);
                        }
                    }
                    if (twoFlow.size() > 0){
                        if (twoFlow.size() > 3){
                            for (int i = 0; i < twoFlow.size(); i++) {
                                if (i <= 2){
                                    twoFlow1.add(twoFlow.get(i));
                                }
                            }
                            mFlowTwoAdapter.setNewData(twoFlow1);
                            holder.flowRv.setAdapter(mFlowTwoAdapter);
                        }else {
                            for (String s: twoFlow) {
                                twoFlow1.add(s);
                            }
                            mFlowTwoAdapter.setNewData(twoFlow1);
                            holder.flowRv.setAdapter(mFlowTwoAdapter);
                        }
                    }
                }
            }

            // Entries from index 1 on, nulls skipped, feed the collect grid; the featured entry at
            // index 0 is never repeated in the grid.
            List<RankBean.DataBean.CollectDataBean> collectDataBeanList = new ArrayList<>();

            if (this.bean.getCollectData().size() > 0) {
                RankBean.DataBean.CollectDataBean collectDataBean;
                for (int j = 1; j < this.bean.getCollectData().size(); j++) {
                    collectDataBean = this.bean.getCollectData().get(j);
                    if (collectDataBean != null) {
                        collectDataBeanList.add(collectDataBean);
                    }
                }
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.rankRv.setLayoutManager(gridLayoutManager);

            CollectRankAdapter rankAdapter = new CollectRankAdapter(context);
            rankAdapter.setBeen(collectDataBeanList);
            holder.rankRv.setAdapter(rankAdapter);

            rankAdapter.setListener(new CollectRankAdapter.OnItemClickListener() {
                @Override
                public void click(int pos, int bookId) {
                    if (FastClickUtils.isFastClick()){
                        toBookDetails(bookId);
                    }
                }
            });
            // Opens the details screen with position 1.
            holder.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()){
                        toRankDetails(position);
                    }
                }
            });
        }else if (position == 2){
            // Sale ranking card at position 2, reading getSaleData and using the mFlowThreeAdapter
            // field.
            if (this.bean.getSaleData() == null || this.bean.getSaleData().size() <= 0){
                return;
            }
            // Title for the sale ranking card.
            holder.titleTv.setText("\u9500\u552e\u699c");
            if (this.bean.getSaleData().get(0) != null){
                holder.bookName.setText(this.bean.getSaleData().get(0).getBookName());
                holder.bookIntroduce.setText(this.bean.getSaleData().get(0).getBookIntro());
                holder.authorName.setText(this.bean.getSaleData().get(0).getAuthor());

                RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
                if (this.bean.getSaleData().get(0).getBookImg().contains("/public/static/admin/img/none.png")) {
                    Glide.with(context).load(defaultImg).apply(cropOptions).into(holder.bookImg);
                } else {
                    Glide.with(context).load(this.bean.getSaleData().get(0).getBookImg()).apply(cropOptions).into(holder.bookImg);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()){
                            bookId = RankAdapter.this.bean.getSaleData().get(0).getBookId();
                            toBookDetails(bookId);
                        }
                    }
                });
                holder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtils.isFastClick()){
                            bookId = RankAdapter.this.bean.getSaleData().get(0).getBookId();
                            toBookDetails(bookId);
                        }
                    }
                });
                // Label row for the first sale entry, again limited to the first three non-empty
                // labels.
                List<String> threeFlow = new ArrayList<>();
                List<String> threeFlow1 = new ArrayList<>();
                mFlowThreeAdapter = new FlowAdapter();
                final LinearLayoutManager threeLayoutManager = new LinearLayoutManager(context);
                threeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.flowRv.setLayoutManager(threeLayoutManager);
                if (this.bean.getSaleData().get(0).getBookLabel() != null && this.bean.getSaleData().get(0).getBookLabel().size() > 0){
                    for (String s : this.bean.getSaleData().get(0).getBookLabel()) {
                            if (!StringUtils.isEmpty(s)) {
                            threeFlow.add(s);
                        }
                    }
                    if (threeFlow.size() > 0){
                        if (threeFlow.size() > 3){
                            for (int i = 0; i < threeFlow.size(); i++) {
                                if (i <= 2){
                                    threeFlow1.add(threeFlow.get(i));
                                }
                            }
                            mFlowThreeAdapter.setNewData(threeFlow1);
                            holder.flowRv.setAdapter(mFlowThreeAdapter);
                        }else {
                            for (String s: threeFlow) {
                                threeFlow1.add(s);
                            }
                            mFlowThreeAdapter.setNewData(threeFlow1);
                            holder.flowRv.setAdapter(mFlowThreeAdapter);
                        }
                    }
                }
            }
            // In this branch the grid's layout manager, adapter and listener are set inside the
            // size check, which the early return above has already guaranteed to pass.
            List<RankBean.DataBean.SaleDataBean> saleDataBeanList = new ArrayList<>();
            if (this.bean.getSaleData().size() > 0) {
                RankBean.DataBean.SaleDataBean saleDataBean;
                for (int j = 1; j < this.bean.getSaleData().size(); j++) {
                    saleDataBean = this.bean.getSaleData().get(j);
                    if (saleDataBean != null) {
                        saleDataBeanList.add(saleDataBean);
                    }
                }
                // Four columns, matching the other two cards, so up to four ranked books share a
                // row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                holder.rankRv.setLayoutManager(gridLayoutManager);

                SaleRankAdapter saleRankAdapter = new SaleRankAdapter(context);
                saleRankAdapter.setBeen(saleDataBeanList);
                holder.rankRv.setAdapter(saleRankAdapter);

                saleRankAdapter.setListener(new SaleRankAdapter.OnItemClickListener() {
                    @Override
                    public void click(int pos, int bookId) {
                        if (FastClickUtils.isFastClick()){
                            toBookDetails(bookId);
                        }
                    }
                });
            }
            // Opens the details screen with position 2.
            holder.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtils.isFastClick()){
                        toRankDetails(position);
                    }
                }
            });
        }
    }

    /**
     * Passes the card index under the "pos" extra; RankDetailsActivity must read the same key.
     * Starting the activity relies on the context given to the constructor.
     */
    private void toRankDetails(int pos) {
        Intent mIntent = new Intent(context, RankDetailsActivity.class);
        mIntent.putExtra("pos", pos);
        context.startActivity(mIntent);
    }

    /**
     * Passes the book id under the "bookId" extra expected by BookdetailsActivity; every click
     * path in this adapter ends here.
     */
    private void toBookDetails(int bookId) {
        Intent mIntent = new Intent(context, BookdetailsActivity.class);
        mIntent.putExtra("bookId", bookId);
        context.startActivity(mIntent);
    }

    /**
     * Fixed at three because each position maps to one of the three ranking lists, whatever their
     * sizes.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Holds the views of item_rank, looked up once when the row is created so each bind can reuse
     * them without further findViewById calls.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder{

        TextView titleTv, moreTv, bookName,authorName, bookIntroduce, oneFlowTv, twoFlowTv, threeFlowTv;
        ImageView bookImg;
        RecyclerView rankRv, flowRv;
        RelativeLayout oneFlowRl, twoFlowRl,threeFlowRl;

        /**
         * Each id must exist in item_rank; a missing one leaves its field null and the bind code
         * that uses it would then fail.
         */
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.item_rank_title);
            moreTv = itemView.findViewById(R.id.item_more_tv);
            bookImg = itemView.findViewById(R.id.item_rank_book_img);
            bookName = itemView.findViewById(R.id.item_rank_book_name);
            bookIntroduce = itemView.findViewById(R.id.item_rank_book_introduce);
            authorName = itemView.findViewById(R.id.item_rank_author_name);
            oneFlowRl = itemView.findViewById(R.id.one_flow);
            oneFlowTv = itemView.findViewById(R.id.one_flow_tv);
            twoFlowRl = itemView.findViewById(R.id.two_flow);
            twoFlowTv = itemView.findViewById(R.id.two_flow_tv);
            threeFlowRl = itemView.findViewById(R.id.three_flow);
            threeFlowTv = itemView.findViewById(R.id.three_flow_tv);
            rankRv = itemView.findViewById(R.id.item_rank_rv);
            flowRv = itemView.findViewById(R.id.flow_rv);
        }

    }
}
