/*
 * Shows collected books as cover-and-title tiles, with no selection mode. A cover tap looks up the
 * user's stored reading record for the book in BookRepository, falls back to a fresh record built
 * from the tile, and opens ReadActivity with that record and isCollect set to true. setBeen must
 * be called before the list is shown, and setUid before a tap.
 */
package net.valrovex.edr.ui.adapter.histroy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.utils.ImgLoadingUtils;

public class CollectionImgRvAdapter extends RecyclerView.Adapter<CollectionImgRvAdapter.CollectionImgViewHolder> {
    private Context context;
    private List<CollectionBean.BooksBean> been;
    /**
     * User whose records are searched, and whose id is stamped into any new record.
     */
    private int uid;
    /**
     * bookId, bookName and bookImg are filled on each tap before getNewCollBookBean reads them.
     */
    private int bookId;
    private String bookName,bookImg;
    private NewCollBookBean readHistoryBean;
    private List<NewCollBookBean> readHistoryBeen;
    /**
     * Set to true on every tap and passed to ReadActivity.
     */
    private boolean isCollect;

    public CollectionImgRvAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<CollectionBean.BooksBean> been) {
        this.been = been;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public CollectionImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_img_rv,parent,false);
        return new CollectionImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionImgViewHolder holder, int position) {
        // 名字
       holder.nameTv.setText(been.get(position).getBookName());
        // 图片
        ImgLoadingUtils.loadingImg(context,been.get(position).getImage(),holder.bookImg,5);

        holder.bookImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap reads the book at the position captured when this row was bound.
                bookId = been.get(position).getBookId();
                bookName = been.get(position).getBookName();
                bookImg = been.get(position).getImage();
                isCollect = true;

                // Each stored record that does not match is replaced by a fresh one until a match
                // ends the loop. With records for books 3 and 4, tapping book 4 ends with the
                // stored record and tapping book 8 ends with a fresh one.
                readHistoryBeen = BookRepository.getInstance().getNewCollBeen(uid);
                if ((readHistoryBeen.size()>0)&& readHistoryBeen!=null){
                    for (NewCollBookBean book :readHistoryBeen){
                        if (book.getBookId() ==bookId){
                            readHistoryBean = book;
                            break;
                        }else {
                            getNewCollBookBean();
                        }
                    }
                }else {
                    getNewCollBookBean();
                }
                Intent intent = new Intent(context,ReadActivity.class);
                intent.putExtra("bookId",bookId);
                intent.putExtra("bookImg",bookImg);
                intent.putExtra("bookName",bookName);
                intent.putExtra("newCollectBean", readHistoryBean);
                intent.putExtra("isCollect",isCollect);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Creates the fallback record from uid and the staging fields the tap has just set.
     */
    private void getNewCollBookBean() {

        readHistoryBean = new NewCollBookBean();
        readHistoryBean.setUid(uid);
        readHistoryBean.setBookId(bookId);
        readHistoryBean.setBookName(bookName);
        readHistoryBean.setBookImg(bookImg);


    }

    @Override
    public int getItemCount() {
        // Needs setBeen first: with been null this call throws.
        return been.size();
    }

    public class CollectionImgViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView bookImg;

        public CollectionImgViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.book_img);
            nameTv = itemView.findViewById(R.id.book_name);
        }
    }
}
