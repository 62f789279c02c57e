/*
 * Renders each string as a tag chip in item_flow. The chip at adapter position 0 gets one
 * background and text colour, and every later chip gets a shared second style.
 */
package net.valrovex.edr.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.R;

public class FlowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FlowAdapter() {
        super(R.layout.item_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout flowRl = helper.getView(R.id.flow_rl);
        TextView flowTv = helper.getView(R.id.flow_tv);
        // Both branches set the background and the text colour. A holder first bound at position 0
        // and later reused further down is therefore fully restyled and never keeps the first
        // chip's look.
        if (helper.getAdapterPosition() == 0) {
            flowRl.setBackground(getContext().getResources().getDrawable(R.drawable.shape_12_tag_bg_one));
            flowTv.setTextColor(getContext().getResources().getColor(R.color.tag_txt_color_one));
        } else {
            flowRl.setBackground(getContext().getResources().getDrawable(R.drawable.shape_12_tag_bg_three));
            flowTv.setTextColor(getContext().getResources().getColor(R.color.small_tag_color_two));
        }
        // The text is set after the styling and holds only the raw string, so each chip shows
        // exactly one list entry.
        flowTv.setText(item);
    }
}
