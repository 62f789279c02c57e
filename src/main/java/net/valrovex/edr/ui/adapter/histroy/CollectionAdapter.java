/*
 * Shows the user's collected books as cover-and-title tiles, with an optional selection mode. In
 * normal mode (visible 0), a cover tap opens ReadActivity with this uid's stored reading record
 * for the book from BookRepository, or with a fresh record built from the tile, and a long press
 * reports the book id to the long-click listener. In selection mode (visible 1) checkboxes appear
 * and taps and long presses do nothing. Every check change updates newBeen and posts it in a
 * ShelfCollectionDelEvent. add and refresh change the held list in place and notify the
 * RecyclerView.
 */
package net.valrovex.edr.ui.adapter.histroy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.event.ShelfCollectionDelEvent;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;

import org.greenrobot.eventbus.EventBus;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {
    private Context context;

    /**
     * Owner of the reading records that are looked up, and stamped into any record created on a
     * cover tap.
     */
    private int uid;
    private List<CollectionBean.BooksBean> been;
    private BookshelfCollectionLongClickListener longClickListener;
    /**
     * 0 is normal mode and 1 is selection mode; any other value leaves the checkbox as the
     * previous bind left it.
     */
    private int visible = 0;
    /**
     * bookId, bookName and bookImg are staging fields that a click fills just before
     * getNewCollBookBean reads them.
     */
    private int bookId;
    private String bookName, bookImg;
    /**
     * Record handed to ReadActivity; the lookup on each cover tap sets it.
     */
    private NewCollBookBean readHistoryBean;
    private List<NewCollBookBean> readHistoryBeen;
    private boolean isCollect;
    /**
     * Books checked in selection mode, kept across binds so a recycled row can restore its box;
     * the same list object goes out in every event.
     */
    private List<CollectionBean.BooksBean> newBeen =new ArrayList<>();

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<CollectionBean.BooksBean> been) {
        this.been = been;
    }


    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Rebinds every row so the checkboxes show or hide at once.
     */
    public void setVisible(int visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public void setLongClickListener(BookshelfCollectionLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_img_rv, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        if (been != null) {
            if (been.get(position) != null) {
                if (visible == 0) {
                    holder.checkBox.setVisibility(View.GONE);
                    // The listener from the previous bind is still attached here, so unchecking
                    // runs it, which removes that bind's book from newBeen and posts an event.
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    }
                } else if (visible == 1) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The box shows this book's selection, without the previous bind's listener.
                    holder.checkBox.setOnCheckedChangeListener(null);
                    holder.checkBox.setChecked(newBeen.contains(been.get(position)));
                }
                ImgLoadingUtils.loadingImg(context,been.get(position).getImage(),holder.bookImg,5);
                holder.bookName.setText(been.get(position).getBookName());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked){
                            // add and remove keep newBeen in step with the box, using the position
                            // captured at this bind.
                            newBeen.add(been.get(position));
                        }else {
                            newBeen.remove(been.get(position));
                        }
                        EventBus.getDefault().post(new ShelfCollectionDelEvent(newBeen));
                        Log.d("取消收藏","newBeen:"+ newBeen);
                    }
                });
                holder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap goes on only when isFastClick returns true, and then only
                        // outside selection mode.
                        if (FastClickUtils.isFastClick())
                            if (visible == 1) {
                                return;
                            } else {

                                bookId = been.get(position).getBookId();
                                bookName = been.get(position).getBookName();
                                bookImg = been.get(position).getImage();

                                // Looks for this user's stored record for the book. With stored
                                // records for books 5 and 7, a tap on book 7 builds a fresh record
                                // on the first mismatch and then replaces it with the stored
                                // record for 7. A tap on book 9 ends with the fresh record.
                                readHistoryBeen = BookRepository.getInstance().getNewCollBeen(uid);
                                if ((readHistoryBeen.size() > 0) && readHistoryBeen != null) {
                                    for (NewCollBookBean book : readHistoryBeen) {
                                        if (book.getBookId() == bookId) {
                                            readHistoryBean = book;
                                            break;
                                        } else {
                                            getNewCollBookBean();
                                        }
                                    }
                                } else {
                                    getNewCollBookBean();
                                }
                                // ReadActivity receives the id, cover, title and record; unlike
                                // CollectionImgRvAdapter, no isCollect extra is sent.
                                Intent intent = new Intent(context, ReadActivity.class);
                                intent.putExtra("bookId", bookId);
                                intent.putExtra("bookImg", bookImg);
                                intent.putExtra("bookName", bookName);
                                intent.putExtra("newCollectBean", readHistoryBean);
                                context.startActivity(intent);
                            }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        bookId = been.get(position).getBookId();
                        // Returning true consumes the press in both modes, so a long press never
                        // also counts as a click.
                        if (visible != 1 && longClickListener != null) {
                            longClickListener.click(bookId);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Builds a new record from uid and the staging fields, so those must be set first; each call
     * replaces readHistoryBean.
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
        return been.size();
    }

    public void add(List<CollectionBean.BooksBean> list) {
        // Appends after the current end and notifies only the new range; 10 books plus 5 new
        // notify positions 10 to 14.
        int lastIndex = been.size();
        been.addAll(lastIndex, list);
        notifyItemRangeInserted(lastIndex, list.size());
    }

    public void refresh(List<CollectionBean.BooksBean> list) {
        // Empties the held list in place and refills it, so the object passed to setBeen stays in
        // use; newBeen is left as it was.
        been.removeAll(been);
        been.addAll(list);
        notifyDataSetChanged();
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView bookName;
        ImageView bookImg;

        public CollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.del_cb);
            bookImg = itemView.findViewById(R.id.book_img);
            bookName = itemView.findViewById(R.id.book_name);

        }
    }


    /**
     * Receives the id of a long-pressed book, and only outside selection mode.
     */
    public interface BookshelfCollectionLongClickListener {
        void click(int bookId);
    }

    public interface BookshelfCollectionClickListener {
        void click(int bookId);
    }
}
