/*
 * Lists ordering choices as radio buttons and keeps the chosen choice's index in the index field.
 * setBeen must be called before layout, because getItemCount and onBindViewHolder read the list
 * with no null check. Each tap flips the tapped row's checked flag and clears the others. If the
 * flag ends up set, it stores the index under "paixuIndex" and posts a StackRoomEvent on the
 * default EventBus. It then redraws every row.
 */
package net.valrovex.edr.ui.adapter.stackroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.PaiXuBean;
import net.valrovex.edr.mvp.mode.event.StackRoomEvent;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class PaiXuAdapter extends RecyclerView.Adapter <PaiXuAdapter.PaiXuViewHolder>{
    private Context context;
    /**
     * The caller's list itself. Taps rewrite the checked flag of each PaiXuBean in it.
     */
    private List<PaiXuBean> been;
    /**
     * Selected index. Bind compares it with each bean's getIndex(), and every tap overwrites it
     * with the tapped row's index.
     */
    private int index;
    private String order;
    public PaiXuAdapter(Context context){
        this.context=context;
    }
    public void setBeen(List<PaiXuBean> been) {
        this.been = been;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @NonNull
    @Override
    public PaiXuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_paixu,parent,false);
        return new PaiXuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaiXuViewHolder holder, final int position) {
        // A row shows as checked only when its getIndex() equals index. The bean's own checked
        // flag plays no part here.
        if (been.get(position).getIndex()==index){
            holder.button.setChecked(true);
        }else {
            holder.button.setChecked(false);
        }
        holder.button.setText(been.get(position).getName());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this loop at most the tapped row is flagged, and index holds its value
                // even if the flip cleared the flag.
                for (int i=0;i<been.size();i++){
                    if (i==position){
                        been.get(position).setChecked(!been.get(position).isChecked());
                        index=been.get(position).getIndex();
                    }else {
                        been.get(i).setChecked(false);
                    }
                }
                if (been.get(position).isChecked()){
                    // Both branches write the index. Only a value other than -1 first removes the
                    // earlier "paixuIndex" entry.
                    if (index!=-1){
                        SPUtils.remove(context,"paixuIndex");
                        SPUtils.put(context,"paixuIndex",index);
                    }else {
                        SPUtils.put(context,"paixuIndex",index);
                    }
                    //刷新列表
                    EventBus.getDefault().post(new StackRoomEvent());
                }
                // The full redraw is what moves the check mark, since bind derives it from index.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class PaiXuViewHolder extends RecyclerView.ViewHolder{

        RadioButton button;
        public PaiXuViewHolder(@NonNull View itemView) {
            super(itemView);
            button=itemView.findViewById(R.id.item_paixu_btn);
        }
    }
}
