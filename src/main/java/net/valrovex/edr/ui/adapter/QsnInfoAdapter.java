/*
 * Binds each QsnInfoBean.DataBean to an item_qsn_info row, showing its title in bold and its intro
 * underneath.
 */
package net.valrovex.edr.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.QsnInfoBean;

public class QsnInfoAdapter extends BaseQuickAdapter<QsnInfoBean.DataBean, BaseViewHolder> {
    public QsnInfoAdapter() {
        super(R.layout.item_qsn_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, @Nullable QsnInfoBean.DataBean item) {
        TextView titleTv = helper.getView(R.id.title_tv);
        //代码给字体加粗
        titleTv.getPaint().setFakeBoldText(true);
        TextView contentTv = helper.getView(R.id.content_tv);

        //赋值
        titleTv.setText(item.getTitle());
        contentTv.setText(item.getIntro());
    }
}
