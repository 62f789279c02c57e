/*
 * Binds strings to the same item_flow chip layout as FlowAdapter. Here the first chip uses the
 * second tag background and tag_color_two, while later chips share the third-style look.
 */
package net.valrovex.edr.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.R;

public class TypeFiveFlowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TypeFiveFlowAdapter() {
        super(R.layout.item_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout flowRl = helper.getView(R.id.flow_rl);
        TextView flowTv = helper.getView(R.id.flow_tv);
        // Every branch sets both the background and the colour. A holder reused away from position
        // 0 is therefore fully restyled.
        if (helper.getAdapterPosition() == 0) {
            flowRl.setBackground(getContext().getResources().getDrawable(R.drawable.shape_12_tag_bg_two));
            flowTv.setTextColor(getContext().getResources().getColor(R.color.tag_color_two));
        } else {
            flowRl.setBackground(getContext().getResources().getDrawable(R.drawable.shape_12_tag_bg_three));
            flowTv.setTextColor(getContext().getResources().getColor(R.color.small_tag_color_two));
        }
        // The chip text is the raw string entry, so an empty string gives an empty but still
        // styled chip.
        flowTv.setText(item);
    }
}
