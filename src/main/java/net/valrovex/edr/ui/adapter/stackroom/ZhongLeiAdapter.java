/*
 * Presents content-type choices as radio buttons and remembers the chosen type as the string full.
 * Callers set the rows with setBeen before layout and the current value with setFull. A tap sets
 * single-selection flags on the beans and takes the tapped row's type as full. If that row ends up
 * flagged, it stores full under "zhongleiIndex" via SPUtils and posts a StackRoomEvent, then
 * redraws all rows so the check mark follows full.
 */
package net.valrovex.edr.ui.adapter.stackroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;
import net.valrovex.edr.mvp.mode.event.StackRoomEvent;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 种类适配器
 */
public class ZhongLeiAdapter  extends RecyclerView.Adapter <ZhongLeiAdapter.ZhongLeiViewHolder>{

    private Context context;
    /**
     * Shared with the caller. Click handling flips and clears the checked flag on these beans
     * directly.
     */
    private List< StackRoomStyleBean.DataBean.FullTypeBean> been;
    /**
     * Selected type string, matched against each row's getFull() when binding.
     */
    private String full;

    public ZhongLeiAdapter(Context context){
        this.context=context;
    }

    public void setBeen(List< StackRoomStyleBean.DataBean.FullTypeBean> been) {
        this.been = been;
    }

    public void setFull(String full) {
        this.full = full;
    }

    @NonNull
    @Override
    public ZhongLeiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_zhonglei,parent,false);
        return new ZhongLeiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhongLeiViewHolder holder, final int position) {
        if (been!=null&& been.get(position)!=null){
            // equals is called on getFull(), so every bean needs a non-null type. Matching is
            // exact string equality, so only rows whose type equals full show as checked.
            if (been.get(position).getFull().equals(full)){
                holder.button.setChecked(true);
            }else {
                holder.button.setChecked(false);
            }
            holder.button.setText(been.get(position).getFullName());
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped row keeps a possibly set flag. Every other row is cleared,
                    // and full is overwritten even if the tapped flag was just turned off.
                    for (int i=0;i<been.size();i++){
                        if (i==position){
                            been.get(position).setChecked(!been.get(position).isChecked());
                            full=been.get(position).getFull();
                        }else {
                            been.get(i).setChecked(false);
                        }
                    }
                    // A second tap on an already flagged row clears its flag. Nothing is then
                    // stored or posted, but the redraw still runs.
                    if (been.get(position).isChecked()){
                        // When full is "11", the earlier "zhongleiIndex" entry is removed before
                        // the put. Any other value is put without the remove.
                        if ("11".equals(full)){
                            SPUtils.remove(context,"zhongleiIndex");
                            SPUtils.put(context,"zhongleiIndex",full);
                        }else {
                            SPUtils.put(context,"zhongleiIndex",full);
                        }
                        //刷新列表
                        EventBus.getDefault().post(new StackRoomEvent());
                    }
                    // Redraws every row, so the check mark moves to the row whose type now equals
                    // full.
                    notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class ZhongLeiViewHolder extends RecyclerView.ViewHolder{

        RadioButton button;
        TextView textView;
        public ZhongLeiViewHolder(@NonNull View itemView) {
            super(itemView);
            button=itemView.findViewById(R.id.item_zhonglei_btn);
            textView=itemView.findViewById(R.id.item_zhonglei_tv);
        }
    }
}
