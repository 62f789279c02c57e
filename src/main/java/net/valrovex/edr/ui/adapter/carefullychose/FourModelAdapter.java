/*
 * Fills recommendation cards, each with the recommendation line, intro and cover, for a
 * RecyclerView whose row count the caller sets apart from the list. Tapping a card sends the
 * position and book id to the registered listener. The read button looks up the user's saved
 * reading records through BookRepository, reuses the one for the same book or builds a new one,
 * and opens ReadActivity with it. Both click handlers write into shared adapter fields before they
 * use them, so those fields always hold the values of the last click.
 */
package net.valrovex.edr.ui.adapter.carefullychose;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.ImgLoadingUtils;

/**
 * desc   : 首页精心推荐推荐
 */
public class FourModelAdapter extends RecyclerView.Adapter<FourModelAdapter.FourViewHolder> {

    /**
     * Used to inflate rows, load covers and start ReadActivity.
     */
    private Context context;
    private List<CarefullyChoseBean.BooksBean> datas;
    private FourModelListener listener;
    /**
     * Working values filled by the click handlers; uid comes from setUid and is both the
     * repository lookup key and the owner stamped on new records.
     */
    private int bookId, collect,uid;
    private boolean isCollect;
    private String bookName, bookImg;
    /**
     * The last repository result and the record picked from it; both are replaced on each
     * read-button press.
     */
    private List<NewCollBookBean> readHistoryBeen;
    private NewCollBookBean readHistoryBean;
    /**
     * Row count reported to RecyclerView; it stays 0, so no rows show, until setShowNums is
     * called.
     */
    private int showNums;

    public FourModelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference and makes no notify call, so the caller must refresh the adapter
     * after changing the list.
     */
    public void setDatas(List<CarefullyChoseBean.BooksBean> datas) {
        this.datas = datas;
    }

    public void setListener(FourModelListener listener) {
        this.listener = listener;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Must not exceed datas.size(), because onBindViewHolder calls datas.get(position) for every
     * position below this count, and a larger value throws IndexOutOfBoundsException.
     */
    public void setShowNums(int showNums) {
        this.showNums = showNums;
    }

    @NonNull
    @Override
    public FourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.four_model_rv, parent, false);
        return new FourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FourViewHolder holder, final int position) {
        // A null list or null entry skips binding, so the row keeps whatever its views last held.
        if (datas != null) {
            if (datas.get(position) != null) {
                holder.titleTv.setText(datas.get(position).getBookrecomm());
                holder.contentTv.setText(datas.get(position).getBookintro());
                ImgLoadingUtils.loadingImg(context,datas.get(position).getBookimage(),holder.bookImg,5);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time selects the book when the click
                        // happens.
                        bookId = datas.get(position).getBookid();
                        if (listener != null) {
                            listener.click(position, bookId);
                        }
                    }
                });
                holder.readBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        collect = datas.get(position).getIsCollect();
                        if (collect == 1) {
                            isCollect = true;
                        }else{
                            isCollect = false;
                        }
                        // These three fields must be set before getNewCollBookBean runs, because
                        // it copies them into the new record.
                        bookId = datas.get(position).getBookid();
                        bookName = datas.get(position).getBookname();
                        bookImg = datas.get(position).getBookimage();
                        readHistoryBeen = BookRepository.getInstance().getNewCollBeen(uid);
                        if (readHistoryBeen!=null && readHistoryBeen.size()>0){
                            // Each entry that does not match rebuilds a new record, and a match
                            // replaces it and stops the loop; with saved ids 7 and 12 and a press
                            // on 12, a new record is built for 7, then the saved record for 12 is
                            // sent.
                            for (NewCollBookBean history : readHistoryBeen) {
                                if (history.getBookId() == bookId){
                                    readHistoryBean = history;
                                    break;
                                }else{
                                    getNewCollBookBean();
                                }
                            }
                        }else{
                            // No saved records for this user, so the reader gets a new one for
                            // this book.
                            getNewCollBookBean();
                        }
                        Intent intent = new Intent(context, ReadActivity.class);
                        intent.putExtra("bookId", bookId);
                        intent.putExtra("bookImg", bookImg);
                        intent.putExtra("bookName", bookName);
                        // NewCollBookBean must be a type putExtra accepts, such as Serializable or
                        // Parcelable, for this to compile.
                        intent.putExtra("newCollectBean", readHistoryBean);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Stores the new record in readHistoryBean instead of returning it, built from the fields as
     * they stand at call time.
     */
    private void getNewCollBookBean(){
        readHistoryBean = new NewCollBookBean();
        readHistoryBean.setUid(uid);
        readHistoryBean.setBookId(bookId);
        readHistoryBean.setBookName(bookName);
        readHistoryBean.setBookImg(bookImg);
    }

    @Override
    public int getItemCount() {
        return showNums;
    }

    private void toBookDetails(int bookId) {
        Intent intent = new Intent(context, BookdetailsActivity.class);
        // The details screen reads the id under the key bookId.
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }


    /**
     * Receives the position captured at bind time and that row's book id.
     */
    public interface FourModelListener {
        void click(int position, int bookId);
    }

    /**
     * Looks up the four views of four_model_rv once, so later binds reuse them.
     */
    public class FourViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView titleTv, contentTv;
        Button readBtn;

        public FourViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.four_model_book_img);
            titleTv = itemView.findViewById(R.id.four_model_book_title);
            contentTv = itemView.findViewById(R.id.four_model_book_content);
            readBtn = itemView.findViewById(R.id.four_model_read_btn);
        }
    }

}
