/*
 * Shows catalog entries as radio buttons and allows only one selection. The selection lives in
 * each CatalogNumBean's select flag, not in the views. A click marks its entry selected and clears
 * every other entry, tells the listener which entry was chosen, and redraws all rows from the
 * flags.
 */
package net.valrovex.edr.mvp.mode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.CatalogNumBean;

public class CatalogSelectAdapter extends RecyclerView.Adapter<CatalogSelectAdapter.CatalogSelectViewHolder> {
    private Context context;
    private List<CatalogNumBean> been;
    private CatalogSelectListener listener;
    /**
     * Id of the last entry clicked; it stays set between clicks.
     */
    private int id;

    public CatalogSelectAdapter(Context context) {
        this.context = context;
    }

    public void setBeen(List<CatalogNumBean> been) {
        this.been = been;
    }

    public void setListener(CatalogSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CatalogSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View innerView = LayoutInflater.from(context).inflate(R.layout.item_select_catalog, parent, false);
        return new CatalogSelectViewHolder(innerView);
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogSelectViewHolder holder, final int position) {
        // The checked state comes from the data flag, so a reused row never keeps the state of an
        // entry bound to it earlier.
        holder.selectBtn.setChecked(been.get(position).isSelect());
        //如果有一个选中，更新数据源中Select的数据，和条目选中的状态
        holder.selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: three entries with the second selected, and the third is clicked; the
                // flags become false, false, true and id takes the third entry's id. Clicking an
                // entry that is already selected leaves it selected.
                for (int i = 0; i < been.size(); i++) {
                    if (i == position) {
                        if (!been.get(position).isSelect()) {
                            been.get(position).setSelect(!been.get(position).isSelect());
                        }
                        id = been.get(position).getId();
                    } else {
                        been.get(i).setSelect(false);
                    }
                }
                // The listener fires only if the button reads checked when the click is handled,
                // and then gets the position, that id and the entry's catalog text.
                if(holder.selectBtn.isChecked()){
                    if (listener != null) {
                        listener.click(position, id,been.get(position).getCatalogNum());
                    }
                }
                // Every row is rebound so that buttons whose flags were cleared also show as
                // unchecked.
                notifyDataSetChanged();
            }
        });
        holder.selectBtn.setText(been.get(position).getCatalogNum());
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class CatalogSelectViewHolder extends RecyclerView.ViewHolder {

        RadioButton selectBtn;

        public CatalogSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            selectBtn = itemView.findViewById(R.id.item_catalog_select_btn);
        }
    }

    public interface CatalogSelectListener {
        void click(int position, int id,String catalog);
    }
}
