/*
 * Shows reading-history books as cover-and-name rows and, when the mode is 1, a checkbox on each
 * row for choosing books to delete. Each checkbox toggle adds or removes that row's book in
 * newBeen and posts the whole selection as a ShelfHistoryDelEvent. Outside mode 1, a cover tap
 * opens ReadActivity for that book and a long press passes the book id to the registered listener.
 * The caller supplies the list with setBeen and switches modes with setVisible, which rebinds
 * every row.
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
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.event.ShelfHistoryDelEvent;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;

import org.greenrobot.eventbus.EventBus;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * Mode 0 hides and unchecks every checkbox, 1 shows them and blocks opening books and
     * long-press callbacks; other values leave the checkbox as it was.
     */
    private int visible = 0;
    private List<NewCollBookBean> been;
    /**
     * Books currently checked for deletion; lookups and removals go through NewCollBookBean
     * equality.
     */
    private List<NewCollBookBean> newBeen = new ArrayList<>();

    private Context context;
    private BookshelfHistoryLongClickListener longClickListener;

    /**
     * Shared by all rows and overwritten on each tap or long press, so they hold only the last
     * touched book.
     */
    private int bookId;
    private String bookImg;
    private String bookName;
    private boolean isCollect;
    private NewCollBookBean newCollBookBean;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; rows show it after the next notify, such as the one
     * setVisible makes.
     */
    public void setBeen(List<NewCollBookBean> been) {
        this.been = been;
    }

    public void setVisible(int visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public void setLongClickListener(BookshelfHistoryLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_img_rv,parent,false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        if (been == null) {
            return;
        }
        if (been.get(position) != null) {
            if (visible == 0) {
                holder.checkBox.setVisibility(View.GONE);
                // The listener left from this holder's previous bind is still attached, so this
                // uncheck removes that earlier book from newBeen and posts an event.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                }
            } else if (visible == 1) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The box shows this book's selection, without the previous bind's listener.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(newBeen.contains(been.get(position)));
            }
            ImgLoadingUtils.loadingImg(context,been.get(position).getBookImg(),holder.bookImg,5);
            holder.bookName.setText(been.get(position).getBookName());

            //选中删除的小说
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        newBeen.add(been.get(position));
                    } else {
                        newBeen.remove(been.get(position));
                    }
                    // Posts after every toggle with the full selection, not just the changed book.
                    EventBus.getDefault().post(new ShelfHistoryDelEvent(newBeen));
                    Log.d("历史删除", "newBeen:" + newBeen);

                }
            });
            holder.bookImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only proceeds when FastClickUtils.isFastClick() returns true.
                    if (FastClickUtils.isFastClick()) {
                        if (visible != 1) {
                            bookId = been.get(position).getBookId();
                            newCollBookBean = been.get(position);
                            bookName = been.get(position).getBookName();
                            bookImg = been.get(position).getBookImg();
                            isCollect = been.get(position).getIsCollect();
                            // Builds a bean from the copied fields so the newCollectBean extra is
                            // never null.
                            if (newCollBookBean == null) {
                                newCollBookBean = new NewCollBookBean();
                                newCollBookBean.setBookId(bookId);
                                newCollBookBean.setBookImg(bookImg);
                                newCollBookBean.setBookName(bookName);
                                newCollBookBean.setIsCollect(isCollect);
                            }
                            // ReadActivity reads these extras under the keys bookId, bookImg,
                            // bookName, newCollectBean and isCollect.
                            Intent intent = new Intent(context, ReadActivity.class);
                            intent.putExtra("bookId",bookId);
                            intent.putExtra("bookImg",bookImg);
                            intent.putExtra("bookName",bookName);
                            intent.putExtra("newCollectBean",newCollBookBean);
                            intent.putExtra("isCollect",isCollect);
                            context.startActivity(intent);
                        }
                    }

                }
            });
            // Returns true in both modes, so a long press is consumed even when no callback runs.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    bookId = been.get(position).getBookId();
                    if (visible != 1) {
                        if(longClickListener != null){
                            longClickListener.click(bookId);
                        }
                    }
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With no list there are no rows, so a bind never runs before setBeen.
        return been == null ? 0 : been.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView bookImg;
        TextView bookName;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.del_cb);
            bookImg = itemView.findViewById(R.id.book_img);
            bookName = itemView.findViewById(R.id.book_name);
        }
    }

    /**
     * Receives the book id of the row long-pressed outside selection mode.
     */
    public interface BookshelfHistoryLongClickListener{
        void click(int bookId);
    }
}
