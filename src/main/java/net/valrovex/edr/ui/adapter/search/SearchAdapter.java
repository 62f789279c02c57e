/*
 * Shows search results with a cover with rounded corners, the title, author and intro of each
 * book. Tapping a row sends its position and aid to the listener. setSearchBeen sets the first
 * list; add appends a further page and refresh replaces the contents. Both of these act only while
 * the current list is non-null and non-empty, and both change that same list in place.
 */
package net.valrovex.edr.ui.adapter.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.bean.search.SearchBean;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context context;
    private List<SearchBean.DataBean> searchBeen;
    private OnItemClickListener listener;
    /**
     * Set on each tap, so it holds the id of the last tapped book.
     */
    private int bookId;

    public SearchAdapter(Context context){
        this.context = context;
    }

    public void setSearchBeen(List<SearchBean.DataBean> searchBeen) {
        this.searchBeen = searchBeen;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search,parent,false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // No list means no rows, as getItemCount returns 0; this return skips binding anyway.
        if(searchBeen == null){
            return;
        }
        if(searchBeen.get(position)!=null) {
            holder.nameTv.setText(searchBeen.get(position).getArticlename());
            // Built on every bind; the same 5-pixel corner rounding is applied to both the
            // placeholder and remote covers.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
            // An image URL that contains this path is swapped for the local bg_defult drawable;
            // getImage must be non-null here.
            if(searchBeen.get(position).getImage().contains("/public/static/admin/img/none.png")){
                Glide.with(context).load(R.drawable.bg_defult).apply(options).into(holder.bookImg);
            }else {
                Glide.with(context).load(searchBeen.get(position).getImage()).apply(options).into(holder.bookImg);
            }

            Log.d("Img","img:"+searchBeen.get(position).getImage());
            holder.authorTv.setText(searchBeen.get(position).getAuthor());
            holder.contentTv.setText(searchBeen.get(position).getIntro());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the aid at click time from the position captured during this bind.
                    bookId = searchBeen.get(position).getAid();
                    if(listener != null){
                        listener.click(position,bookId);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return searchBeen == null ? 0 : searchBeen.size();
    }

    public void add(List<SearchBean.DataBean> beans){
        // With a null or empty list nothing is appended, so the first page must come through
        // setSearchBeen. For example, 10 rows plus a page of 5 inserts at index 10 and notifies
        // range (10, 5).
        if(searchBeen != null && searchBeen.size()>0){
            int position = searchBeen.size();
            // Appends into the caller's list itself, which must therefore support addAll.
            searchBeen.addAll(position,beans);
            Log.d("SearchAdapter》》》","加载:"+beans);
            notifyItemRangeInserted(position, beans.size());
        }
    }
    public void refresh(List<SearchBean.DataBean> beans){
        if(searchBeen != null && searchBeen.size()>0){
            // Removing the list's own elements empties it in place, so the caller's list object is
            // reused rather than replaced.
            searchBeen.removeAll(searchBeen);
            searchBeen.addAll(beans);
            Log.d("SearchAdapter》》》","刷新:"+searchBeen);
            // The whole contents changed, so every row is rebound.
            notifyDataSetChanged();
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView authorTv;
        TextView contentTv;
        ImageView bookImg;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.item_search_book_img);
            nameTv = itemView.findViewById(R.id.item_search_book_name);
            authorTv = itemView.findViewById(R.id.item_search_book_author);
            contentTv = itemView.findViewById(R.id.item_search_book_content);
        }
    }

    /**
     * Receives the adapter position and the aid of the tapped result.
     */
    public interface OnItemClickListener{
        void click(int position,int bookId);
    }
}
