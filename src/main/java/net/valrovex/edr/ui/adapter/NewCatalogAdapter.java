/*
 * Shows a chapter catalog from item_catalog, one row per NewCatalogBean.DataBean, with its title,
 * a lock icon and at most one highlighted row. setBeen must be given a non-null list before the
 * RecyclerView asks for its count, since getItemCount calls size() on it directly. setSelectPos
 * stores the highlighted index and redraws every row. Each bind then writes the matching selected
 * flag back into the bean, so the beans carry the same selection as the adapter. Taps are passed
 * to the OnItemClickListener as the row position.
 */
package net.valrovex.edr.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;

public class NewCatalogAdapter extends RecyclerView.Adapter<NewCatalogAdapter.NewCatalogViewHolder> {
    private List<NewCatalogBean.DataBean> been;
    private Context context;
    /**
     * -1 matches no position, so no row is highlighted until setSelectPos is called.
     */
    private int selectPos = -1;
    private OnItemClickListener listener;

    /**
     * Only the reference is stored and nothing is notified, so the caller must call
     * notifyDataSetChanged or setSelectPos after replacing the list.
     */
    public void setBeen(List<NewCatalogBean.DataBean> been) {
        this.been = been;
    }

    public NewCatalogAdapter(Context mcontext) {
        this.context = mcontext;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // Rebinding all rows is how the old row loses its highlight. Moving from 3 to 5 rebinds
        // both, turning row 3 back to light_black2 and row 5 to status_color.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NewCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalog, parent, false);
        return new NewCatalogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewCatalogViewHolder holder, final int position) {
            // The flag is recomputed from selectPos on every bind and overwrites whatever the bean
            // held before. The colour branch below then follows that fresh value.
            if (selectPos == position) {
                been.get(position).setSelected(true);
            } else {
                been.get(position).setSelected(false);
            }
            if (been.get(position).isSelected()) {
                holder.numTv.setTextColor(ContextCompat.getColor(context, R.color.status_color));
                been.get(position).setSelected(true);
            } else {
                holder.numTv.setTextColor(ContextCompat.getColor(context, R.color.light_black2));
                been.get(position).setSelected(false);
            }

        holder.numTv.setText(been.get(position).getTitle());
        //lock = 1 需要阅读币  = 0 不需要阅读币
        if (been.get(position).getLock() == 0) {
            //免费
            holder.lockImg.setVisibility(View.GONE);
        } else {
            //锁定
            holder.lockImg.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on each bind, capturing this bind's position. The listener
        // field is read at tap time, so one set after binding still receives taps, and a null one
        // makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    /**
     * Views are looked up once when the holder is created, so binds only write to cached fields.
     */
    public class NewCatalogViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView contentTv;
        ImageView lockImg;
        public NewCatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.item_catalog_num);
            contentTv = itemView.findViewById(R.id.item_catalog_content);
            lockImg = itemView.findViewById(R.id.lock_img);
        }
    }
    public interface OnItemClickListener{
        void click(int position);
    }
}
