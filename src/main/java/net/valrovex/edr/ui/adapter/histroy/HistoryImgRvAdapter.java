/*
 * Creates history_img_rv rows, one per entry of the list given to the constructor. The list must
 * not be null, because getItemCount calls size on it directly.
 */
package net.valrovex.edr.ui.adapter.histroy;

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
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;

public class HistoryImgRvAdapter extends RecyclerView.Adapter<HistoryImgRvAdapter.HistoryRvViewHolder> {

    private Context context;
    private List<NewCollBookBean> been;
    private int bookId;
    private String bookImg;
    private String bookName;
    private NewCollBookBean newCollBookBean;
    private boolean isCollect;

    /**
     * The list is held by reference, so entries the caller adds or removes later change the row
     * count once the view is notified.
     */
    public HistoryImgRvAdapter(Context context,List<NewCollBookBean> been){
        this.context = context;
        this.been = been;
    }
    @NonNull
    @Override
    public HistoryRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.history_img_rv,parent,false);
        return new HistoryRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryRvViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor got a null list.
        return been.size();
    }

    public class HistoryRvViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView nameTv;
        public HistoryRvViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
