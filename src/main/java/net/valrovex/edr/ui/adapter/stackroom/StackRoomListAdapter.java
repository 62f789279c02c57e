/*
 * Binds book entries to rows with a rounded cover image, name, intro, author and a horizontal
 * strip of tags, and opens the book's detail screen when a row is tapped. The caller supplies the
 * list with setBeen before layout. add and refresh then change that same list in place and notify
 * the RecyclerView. Each bind builds a fresh tag adapter for its row, and a tap goes through
 * FastClickUtils before BookdetailsActivity is started with the book's id.
 */
package net.valrovex.edr.ui.adapter.stackroom;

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
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.FlowAdapter;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.StringUtils;

/**
 * 书库列表
 */
public class StackRoomListAdapter extends RecyclerView.Adapter <StackRoomListAdapter.StackRoomListViewHolder>{
    private Context context;
    private List<StackRoomListBean.DataBean>been;
    /**
     * Path fragment that marks a missing cover. Any cover URL containing it is shown with the
     * bundled bg_defult image instead.
     */
    private String url = "/public/static/admin/img/none.png";
    /**
     * Set from the tapped row just before toBookDetails, so it holds the last book opened.
     */
    private int bookId;
    private FlowAdapter mFlowAdapter;

    public StackRoomListAdapter(Context context){
        this.context=context;
    }

    public void setBeen(List<StackRoomListBean.DataBean> been) {
        this.been = been;
    }
    @NonNull
    @Override
    public StackRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_stack_room_list,parent,false);
        return new StackRoomListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StackRoomListViewHolder holder, final int position) {
        if (been!=null&& been.get(position)!=null){
            // The same options apply to both the default image and a remote cover, so every cover
            // gets corners of radius 5.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
            // getBookImg() must not be null here, because contains is called on it.
            if (been.get(position).getBookImg().contains(url)) {

                Glide.with(context).load(R.drawable.bg_defult).apply(options).into(holder.imageView);
            } else {
                Glide.with(context).load(been.get(position).getBookImg()).apply(options).into(holder.imageView);
            }
            holder.nameTv.setText(been.get(position).getBookName());
            holder.introTv.setText(been.get(position).getBookIntro());
            holder.authorTv.setText(been.get(position).getAuthor());
            List<String>labels=new ArrayList<>();
            List<String>shownLabels=new ArrayList<>();
            // A new FlowAdapter and a horizontal LinearLayoutManager are created on every bind.
            // mFlowAdapter therefore always points at the most recently bound row's tags, and a
            // recycled row never keeps the previous book's tags.
            mFlowAdapter=new FlowAdapter();
            LinearLayoutManager lm=new LinearLayoutManager(context);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.flowRv.setLayoutManager(lm);
            holder.flowRv.setAdapter(mFlowAdapter);
            // Blank labels are dropped, then at most the first three are kept. For example,
            // ["a","","b","c","d"] shows a, b, c. If no label remains, the empty adapter set above
            // shows no tags.
            if (been.get(position)!=null&& been.get(position).getBookLabel()!=null&& been.get(position).getBookLabel().size()>0){
                for (String str:been.get(position).getBookLabel()){
                    if (!StringUtils.isEmpty(str)){
                        labels.add(str);
                    }
                }
                if (labels.size()>0){
                    if (labels.size()>3){
                        for (int i=0;i<labels.size();i++){
                            if (i<=2){
                                shownLabels.add(labels.get(i));
                            }
                        }
                        mFlowAdapter.setNewData(shownLabels);
                        holder.flowRv.setAdapter(mFlowAdapter);
                    }else {
                        for (String str:labels){
                            shownLabels.add(str);
                        }
                        mFlowAdapter.setNewData(shownLabels);
                        holder.flowRv.setAdapter(mFlowAdapter);
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only when isFastClick returns true. Otherwise the tap is
                    // ignored.
                    if (FastClickUtils.isFastClick()){
                        bookId=been.get(position).getBookId();
                        toBookDetails(bookId);
                    }
                }
            });
            if (position==been.size()){
                holder.view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Holds the row's views. flowRv gets its layout manager and adapter anew on every bind.
     */
    public class StackRoomListViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView nameTv;
        TextView introTv,authorTv;
        RecyclerView flowRv;
        View view;
        RelativeLayout oneFlowRl;
        TextView oneFlowTv;
        RelativeLayout twoFlowRl;
        TextView twoFlowTv;
        RelativeLayout threeFlowRl;
        TextView threeFlowTv;
        public StackRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.item_stack_room_img);
            nameTv=itemView.findViewById(R.id.item_stack_room_name);
            introTv=itemView.findViewById(R.id.item_stack_room_intro);
            view=itemView.findViewById(R.id.view);
            authorTv=itemView.findViewById(R.id.item_stack_room_author_name);
            oneFlowRl=itemView.findViewById(R.id.one_flow);
            oneFlowTv=itemView.findViewById(R.id.one_flow_tv);
            twoFlowRl=itemView.findViewById(R.id.two_flow);
            twoFlowTv=itemView.findViewById(R.id.two_flow_tv);
            threeFlowRl=itemView.findViewById(R.id.three_flow);
            threeFlowTv=itemView.findViewById(R.id.three_flow_tv);
            flowRv=itemView.findViewById(R.id.tag_rv);
        }
    }
    /**
     * Builds an explicit intent for BookdetailsActivity carrying the id as the int extra "bookId"
     * and starts it from the adapter's Context.
     */
    private void toBookDetails(int bookId) {
        Intent detailsIntent = new Intent(context, BookdetailsActivity.class);
        detailsIntent.putExtra("bookId",bookId);
        context.startActivity(detailsIntent);
    }
    /**
     * Appends at the current end and announces only the new range. With 10 rows and 5 new ones,
     * items land at 10 to 14 and notifyItemRangeInserted(10, 5) runs. When the current list is
     * null or empty, nothing is added.
     */
    public void add(List<StackRoomListBean.DataBean> newList) {
        int position;
        if (been != null && been.size() > 0) {
            position = been.size();
            been.addAll(position, newList);
            notifyItemRangeInserted(position, newList.size());
        }
    }
    /**
     * 刷新
     */
    public void refresh(List<StackRoomListBean.DataBean> newList) {
        if (been != null && been.size() > 0) {
            // removeAll with the list itself empties it, so the same list object is refilled with
            // newList. Like add, this does nothing when the current list is null or empty.
            been.removeAll(been);
            been.addAll(newList);
            notifyDataSetChanged();
        }
    }
    /**
     * Callback contract that receives a type and a position.
     */
    public interface StackRoomItemClick {
        void click(int type, int position);
    }
}
