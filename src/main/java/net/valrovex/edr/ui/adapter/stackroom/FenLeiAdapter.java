/*
 * Shows sort-type options as radio buttons and tracks one selected sort value in sortIndex. The
 * caller supplies rows with setBeen, which must happen before the RecyclerView asks for the item
 * count, and the starting value with setSortIndex. A tap updates the beans' checked flags and
 * sortIndex, may store the value under "fenleiIndex" through SPUtils and post a StackRoomEvent,
 * then rebinds every row.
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
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;
import net.valrovex.edr.mvp.mode.event.StackRoomEvent;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类ada
 */
public class FenLeiAdapter extends RecyclerView.Adapter <FenLeiAdapter.FenLeiViewHolder>{
    private Context context;
    /**
     * Held by reference, so taps change the checked flags on the caller's own beans.
     */
    private List< StackRoomStyleBean.DataBean.SortTypeBean> been;
    private int sortIndex;
    private int size;

    public  FenLeiAdapter(Context context){
        this.context=context;
    }

    public void setBeen( List< StackRoomStyleBean.DataBean.SortTypeBean> been) {
        this.been = been;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @NonNull
    @Override
    public FenLeiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view= LayoutInflater.from(context).inflate(R.layout.item_fenlei,parent,false);
        return new FenLeiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FenLeiViewHolder holder, final int position) {
        if (been!=null&& been.get(position)!=null){
            // The check mark comes from sortIndex, not from the bean's flag. With sorts 0, 1, 2
            // and sortIndex 1, only the middle row is checked.
            if (sortIndex==been.get(position).getSort()){
                holder.button.setChecked(true);
            }else {
                holder.button.setChecked(false);
            }
            holder.button.setText(been.get(position).getSortName());
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's flag flips and every other flag is cleared. sortIndex takes
                    // the tapped row's sort even when the flip turns the flag off.
                    for (int i=0;i<been.size();i++){
                        if (i==position){
                            been.get(position).setChecked(!been.get(position).isChecked());
                            sortIndex=been.get(position).getSort();
                        }else {
                            been.get(i).setChecked(false);
                        }
                    }
                    // If the tapped row's flag was already set, the tap clears it, and nothing is
                    // stored or posted.
                    if (been.get(position).isChecked()){
                        // Values other than -1 have the old entry removed before the new one is
                        // put. A value of -1 is put directly.
                        if (sortIndex!=-1){
                            SPUtils.remove(context,"fenleiIndex");
                            SPUtils.put(context,"fenleiIndex",sortIndex);
                        }else {
                            SPUtils.put(context,"fenleiIndex",sortIndex);
                        }
                        //刷新列表
                        EventBus.getDefault().post(new StackRoomEvent());
                    }
                    // Rebinding all rows moves the check mark to whichever row now matches
                    // sortIndex.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return been.size();
    }

    public class FenLeiViewHolder extends RecyclerView.ViewHolder{

        RadioButton button;
        public FenLeiViewHolder(@NonNull View itemView) {
            super(itemView);
            button=itemView.findViewById(R.id.item_fenlei_btn);
        }
    }
}
