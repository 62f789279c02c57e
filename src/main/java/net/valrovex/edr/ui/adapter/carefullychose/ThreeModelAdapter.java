/*
 * Fills a RecyclerView with book tiles that show only a cover and a name. The row count comes from
 * setShowNum rather than from the list. A tile tap reads the book id for that row and passes it,
 * with the position, to the registered listener, which decides what happens next.
 */
package net.valrovex.edr.ui.adapter.carefullychose;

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
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.ImgLoadingUtils;

/**
 * desc   : 首页精心推荐推荐
 */
public class ThreeModelAdapter extends RecyclerView.Adapter<ThreeModelAdapter.ThreeViewHolder> {

    private Context context;
    private List<CarefullyChoseBean.BooksBean> datas;
    private ThreeModelListener listener;
    /**
     * bookId only holds the id read by the latest tap; showNum is the row count and stays 0 until
     * setShowNum is called.
     */
    private int bookId,showNum;

    public ThreeModelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only; the caller must notify the adapter after changing the list.
     */
    public void setDatas(List<CarefullyChoseBean.BooksBean> datas) {
        this.datas = datas;
    }

    public void setListener(ThreeModelListener listener) {
        this.listener = listener;
    }

    /**
     * Must not exceed datas.size(), because onBindViewHolder calls datas.get for every position
     * below it and a larger value throws IndexOutOfBoundsException.
     */
    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    @NonNull
    @Override
    public ThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.three_model_rv, parent, false);
        return new ThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeViewHolder holder, final int position) {
        // A null list or null entry skips binding, so a recycled tile keeps its earlier cover and
        // name.
        if (datas != null) {
            if (datas.get(position) != null) {
                holder.bookName.setText(datas.get(position).getBookname());
                ImgLoadingUtils.loadingImg(context,datas.get(position).getBookimage(),holder.bookImg,5);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time and reads the id only when the
                        // tap happens.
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
        return showNum;
    }

    /**
     * Gets the bound position and that tile's book id.
     */
    public interface ThreeModelListener {
        void click(int position, int bookId);
    }

    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView bookName;

        public ThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.three_model_book_img);
            bookName = itemView.findViewById(R.id.three_model_book_name);
        }
    }

}
