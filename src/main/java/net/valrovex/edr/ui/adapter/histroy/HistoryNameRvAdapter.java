/*
 * Shows one history_name_rv row per string in the constructor's list, putting the string in the
 * history_book_name text view. The list must not be null, since size and get are called on it
 * directly.
 */
package net.valrovex.edr.ui.adapter.histroy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;

public class HistoryNameRvAdapter extends RecyclerView.Adapter<HistoryNameRvAdapter.NameRvViewHolder> {

    private Context context;
    private List<String> been;

    /**
     * The list is held by reference; changes to it show after the view is notified.
     */
    public HistoryNameRvAdapter(Context context,List<String> been){
        this.context = context;
        this.been = been;
    }

    @NonNull
    @Override
    public NameRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_name_rv,parent,false);
        return new NameRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NameRvViewHolder holder, int position) {
        // Row n displays the n-th string; a null entry sets the text to null.
        holder.nameTv.setText(been.get(position));
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class NameRvViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        public NameRvViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets text.
            nameTv = itemView.findViewById(R.id.history_book_name);
        }
    }
}
