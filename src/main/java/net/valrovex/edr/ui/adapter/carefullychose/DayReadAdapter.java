/*
 * Shows a row of book covers with names, and lets the caller enlarge or shrink one cover by
 * notifying a change with TO_BIG or TO_SMALL as the payload. All binding happens in the payload
 * overload of onBindViewHolder. It loads the name and cover, applies any size action, then sets a
 * tap handler that passes the book id to the optional listener. The row count comes from
 * setShowNums rather than the data list, so the list must hold at least showNums minus one books.
 */
package net.valrovex.edr.ui.adapter.carefullychose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;
import net.valrovex.edr.utils.ImgLoadingUtils;

public class DayReadAdapter extends RecyclerView.Adapter<DayReadAdapter.DayReadViewHolder> {
    private Context context;
    private List<CarefullyChoseBean.BooksBean> itemBeen;
    private OnItemClickListener listener;
    /**
     * bookId only holds the last tapped book, and showNums sets the row count.
     */
    private int bookId, showNums;
    /**
     * Payload values read by the payload bind, e.g. notifyItemChanged(pos, TO_BIG) runs the grow
     * animation on that row only.
     */
    public static final int TO_BIG = 1;
    public static final int TO_SMALL = 2;


    public DayReadAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<CarefullyChoseBean.BooksBean> itemBeen) {
        this.itemBeen = itemBeen;
    }

    public void setShowNums(int showNums) {
        this.showNums = showNums;
    }

    @NonNull
    @Override
    public DayReadAdapter.DayReadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_read, parent, false);
        return new DayReadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayReadViewHolder holder, final int position, @NonNull List<Object> payloads) {
        holder.bookName.setText(itemBeen.get(position).getBookname());
        // The cover is always loaded with 5 first. A size payload then reloads it with 1 before
        // animating.
        ImgLoadingUtils.loadingImg(context, itemBeen.get(position).getBookimage(), holder.bookImg, 5);

        // Only the first payload is read, and only when it is an Integer. TO_BIG grows the cover,
        // TO_SMALL shrinks it, and any other value just rebinds.
        if (payloads.isEmpty() == false && payloads.size() > 0 && payloads.get(0) instanceof Integer) {
            int action = ((Integer) payloads.get(0)).intValue();
            switch (action) {
                case TO_BIG:
                    ImgLoadingUtils.loadingImg(context, itemBeen.get(position).getBookimage(), holder.bookImg, 1);
                    bigAnim(holder.bookImg);
                    break;
                case TO_SMALL:
                    ImgLoadingUtils.loadingImg(context, itemBeen.get(position).getBookimage(), holder.bookImg, 1);
                    smallAnim(holder.bookImg);
                    break;
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookId = itemBeen.get(position).getBookid();
                if (listener != null) {
                    listener.click(position, bookId);
                }
            }
        });
    }

    private void smallAnim(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_to_small);
        // setFillAfter keeps the view at the animation's final scale instead of snapping back when
        // the animation ends.
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    private void bigAnim(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_to_big);
        animation.setFillAfter(true);
        // Same as smallAnim but with the grow animation, also held at its end state.
        imageView.startAnimation(animation);
    }

    /**
     * RecyclerView routes every bind through the three-argument overload, which is overridden
     * above, so this one is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull DayReadViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // One less than showNums, e.g. setShowNums(5) gives four rows at positions 0 to 3.
        return showNums - 1;
    }

    public class DayReadViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView bookName;

        public DayReadViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.item_day_read_img);
            bookName = itemView.findViewById(R.id.item_day_read_name);
        }
    }

    public interface OnItemClickListener {
        void click(int position, int bookId);
    }
}
