/*
 * Binds each QsnNovelListBean.DataBean to an item_qsn_novel row. The row shows book name, author
 * and description, and Glide loads the cover from the item's image with rounded corners.
 */
package net.valrovex.edr.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.bean.QsnNovelListBean;

public class QsnNovelAdapter extends BaseQuickAdapter<QsnNovelListBean.DataBean, BaseViewHolder> {
    public QsnNovelAdapter(){
        super(R.layout.item_qsn_novel);
    }

    @Override
    protected void convert(BaseViewHolder helper, QsnNovelListBean.DataBean item) {
        //赋值
        helper.setText(R.id.book_name_tv, item.getBookName())
                .setText(R.id.book_author_tv, item.getAuthor())
                .setText(R.id.book_introduce_tv, item.getDesc());

        ImageView bookImg = helper.getView(R.id.book_img);
        //glide图片圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12));
        // Loading into bookImg replaces any earlier Glide request for that view. A recycled row
        // therefore does not briefly finish loading the previous book's cover.
        Glide.with(getContext()).load(item.getImage()).apply(options).into(bookImg);
    }
}
