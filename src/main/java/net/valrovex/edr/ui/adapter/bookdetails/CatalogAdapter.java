/*
 * Shows a chapter catalog from item_catalog, one row per NewCatalogBean.DataBean, with its title
 * and a lock icon. Taps are reported as position plus chapter id. Unlike NewCatalogAdapter, it
 * keeps no selection and never changes text colour. A null list counts as zero rows. setBeen
 * stores the list without notifying, so the caller refreshes the view after replacing it.
 */
package net.valrovex.edr.ui.adapter.bookdetails;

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
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>{
    private List<NewCatalogBean.DataBean> been;
    private Context context;
    private CatalogOnItemClickListener listener;


    public void setBeen(List<NewCatalogBean.DataBean> been) {
        this.been = been;
    }

    public CatalogAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setListener(CatalogOnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalog, parent, false);
        return new CatalogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogViewHolder holder, final int position) {
        // Binding is skipped for a null list or a null entry, so such a position gets no text,
        // lock state or click listener in this pass.
        if (been != null && been.get(position) != null) {
            holder.numTv.setText(been.get(position).getTitle());
            //lock = 1 需要阅读币  = 0 不需要阅读币
            if (been.get(position).getLock() == 0) {
                //免费
                holder.lockImg.setVisibility(View.GONE);
            } else {
                //锁定
                holder.lockImg.setVisibility(View.VISIBLE);
            }
            // The listener is attached on each bind and reads the listener field at tap time. A
            // listener set later still receives taps, and a null one makes taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chapter id is looked up at tap time from the current list at the
                    // captured position.
                    int id = been.get(position).getId();
                    if (listener != null) {
                        listener.click(position, id);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is not reached before data is set.
        return been == null ? 0 : been.size();
    }

    public class CatalogViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView contentTv;
        ImageView lockImg;

        public CatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.item_catalog_num);
            contentTv = itemView.findViewById(R.id.item_catalog_content);
            lockImg = itemView.findViewById(R.id.lock_img);
        }
    }

    public interface CatalogOnItemClickListener{
        void click(int position, int id);
    }
}
