/*
 * Lays out book cards, each with a cover, name, author, intro, a rounded background image and up
 * to two tag chips in a horizontal inner RecyclerView. Before the list is shown the caller
 * supplies the books through setDatas, one background resource per row through setBitmapList, and
 * the row count through setShowNums. Both lists are read by position, so each must hold at least
 * showNums entries. A tap on a card passes its position and book id to the optional listener.
 */
package net.valrovex.edr.ui.adapter.carefullychose;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.adapter.TypeFiveFlowAdapter;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.utils.StringUtils;

public class FiveModelAdapter extends RecyclerView.Adapter<FiveModelAdapter.FiveViewHolder> {
    private Context context;
    private List<CarefullyChoseBean.BooksBean> datas;
    private FiveModelListener listener;
    /**
     * Starts empty, so setBitmapList must be called before any row is bound. Glide loads each
     * Integer value as an Android resource id.
     */
    private List<Integer> bitmapList = new ArrayList<>();
    private int oneNum, twoNum, bookId, showNums;
    private List<Integer> newBitMapList;
    /**
     * Reassigned on every bind, so it refers only to the tag adapter of the row bound most
     * recently.
     */
    private TypeFiveFlowAdapter mTypeFiveFlowAdapter;

    public FiveModelAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<CarefullyChoseBean.BooksBean> datas) {
        this.datas = datas;
    }

    public void setListener(FiveModelListener listener) {
        this.listener = listener;
    }

    public void setBitmapList(List<Integer> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public void setShowNums(int showNums) {
        this.showNums = showNums;
    }

    @NonNull
    @Override
    public FiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.five_model_rv, parent, false);
        return new FiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FiveViewHolder holder, final int position) {
        // A null list or null book leaves the row as it was created or last bound, because nothing
        // is reset here.
        if (datas != null) {
            if (datas.get(position) != null) {
                holder.bookName.setText(datas.get(position).getBookname());
                holder.authorTv.setText(datas.get(position).getAuthor());
                holder.contentTv.setText(datas.get(position).getBookintro());

                List<String> strings = new ArrayList<>();
                List<String> newStrings = new ArrayList<>();
                // A new tag adapter and horizontal layout manager are made on every bind, so a
                // recycled row does not keep the tags of the book it showed before.
                mTypeFiveFlowAdapter = new TypeFiveFlowAdapter();
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.flowRv.setLayoutManager(manager);
                holder.flowRv.setAdapter(mTypeFiveFlowAdapter);
                // Empty labels are dropped and at most the first two are kept. For example,
                // ["a","","b","c"] becomes ["a","b"]. If no label is non-empty, the tag list set
                // above stays empty.
                if (datas.get(position).getBooklabel() != null && datas.get(position).getBooklabel().size() > 0) {
                    for (String string : datas.get(position).getBooklabel()) {
                        if (!StringUtils.isEmpty(string)) {
                            strings.add(string);
                        }
                    }
                    if (strings.size() > 0) {
                        // With more than two labels, only indices 0 and 1 are copied.
                        if (strings.size() > 2) {
                            for (int i = 0; i < strings.size(); i++) {
                                if (i <= 1) {
                                    newStrings.add(strings.get(i));
                                }
                            }
                            mTypeFiveFlowAdapter.setNewData(newStrings);
                            holder.flowRv.setAdapter(mTypeFiveFlowAdapter);
                        } else {
                            for (String string : strings) {
                                newStrings.add(string);
                            }
                            mTypeFiveFlowAdapter.setNewData(newStrings);
                            holder.flowRv.setAdapter(mTypeFiveFlowAdapter);
                        }
                    }
                }

                // Glide delivers the drawable to this target, which sets it as the background of
                // bg_view instead of an ImageView source. A load still running for this row's
                // previous book is cancelled first.
                Glide.with(context).clear(holder.target);
                SimpleTarget target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        holder.view.setBackground(resource);
                    }
                };
                // Kept on the holder so the next bind of this row can cancel this load before
                // starting its own.
                holder.target = target;

                // A corner radius of 12 pixels is applied to the background bitmap before it
                // reaches the target.
                RoundedCorners roundedCorners = new RoundedCorners(12);
                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                Glide.with(context).load(bitmapList.get(position)).apply(options).into(target);

                // The cover goes through the shared loader with 5, the same value DayReadAdapter
                // first uses for its covers.
                ImgLoadingUtils.loadingImg(context, datas.get(position).getBookimage(), holder.bookImg, 5);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookId = datas.get(position).getBookid();
                        if (listener != null) {
                            listener.click(position, bookId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Taken from setShowNums rather than from datas, so the list size does not limit the row
        // count.
        return showNums;
    }

    public class FiveViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView bookName, authorTv, contentTv, oneFlow, twoFlow;
        RelativeLayout oneFlowRl, twoFlowRl, modelRl;
        View view;
        RecyclerView flowRv;
        /**
         * Glide target of the row's current background load, cleared when the row is bound again.
         */
        SimpleTarget target;

        public FiveViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.five_model_book_img);
            bookName = itemView.findViewById(R.id.five_model_book_name);
            authorTv = itemView.findViewById(R.id.five_model_book_author);
            contentTv = itemView.findViewById(R.id.five_model_book_content);
            oneFlow = itemView.findViewById(R.id.five_model_book_one_flow);
            twoFlow = itemView.findViewById(R.id.five_model_book_two_flow);
            oneFlowRl = itemView.findViewById(R.id.one_flow);
            twoFlowRl = itemView.findViewById(R.id.two_flow);
            modelRl = itemView.findViewById(R.id.model_bg);
            view = itemView.findViewById(R.id.bg_view);
            flowRv = itemView.findViewById(R.id.tag_rv);
        }
    }

    public interface FiveModelListener {
        void click(int position, int bookId);
    }
}
