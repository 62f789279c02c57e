/*
 * Multi-item list adapter over NewModelBean entries; the base class chooses each row's view type
 * from the entry's getItemType() value.
 */
package net.valrovex.edr.mvp.mode.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.mvp.mode.bean.NewModelBean;

public class NewModelAdapter extends BaseMultiItemQuickAdapter<NewModelBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, NewModelBean item) {

    }
}
