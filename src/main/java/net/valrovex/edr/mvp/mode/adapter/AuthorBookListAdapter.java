/*
 * Fills item_person_works rows with one author's books, one AuthorBookListBean.DataBean each;
 * BaseQuickAdapter creates the holders and calls convert per row. Each row gets a rounded cover, a
 * bold title, an HTML-rendered introduction, a status line that may carry a word count, and a
 * label box that shows only when a label exists.
 */
package net.valrovex.edr.mvp.mode.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.AuthorBookListBean;
import net.valrovex.edr.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuthorBookListAdapter extends BaseQuickAdapter<AuthorBookListBean.DataBean, BaseViewHolder> {
    public AuthorBookListAdapter() {
        super(R.layout.item_person_works);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable AuthorBookListBean.DataBean dataBean) {
        ImageView bookImg = baseViewHolder.getView(R.id.book_img);
        TextView bookNameTv = baseViewHolder.getView(R.id.book_name_tv);
        TextView introduceTv = baseViewHolder.getView(R.id.introduce_tv);
        TextView statusSizeTv = baseViewHolder.getView(R.id.status_size_tv);
        TextView labelTv = baseViewHolder.getView(R.id.label_tv);
        RelativeLayout labelRl = baseViewHolder.getView(R.id.label_rl);

        // Glide rounds the cover corners with a 5-pixel radius before it sets the image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5));
        Glide.with(getContext()).load(dataBean.getBookimage()).apply(options).into(bookImg);
        bookNameTv.getPaint().setFakeBoldText(true);
        bookNameTv.setText(dataBean.getBookname());
        // Html.fromHtml renders tags in the introduction as styled text instead of showing them
        // literally.
        introduceTv.setText(Html.fromHtml(dataBean.getIntroduce()));
        String size = dataBean.getSize();
        if (!StringUtils.isEmpty(size)) {
            // size must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException. From 100000 up it is shown in units of ten thousand with
            // integer division: 250000 gives 25万字 and 129999 gives 12万字, while 99999 stays a bare
            // number.
            if (Integer.valueOf(size) >= 100000) {
                size = Integer.valueOf(size) / 10000 + "万字";
            }
        } else {
            size = "";
        }
        String status = dataBean.getStatus();
        if ("已完成".equals(status)) {
            status = "已完结";
        }
        // With no size only the status is shown, so no dangling separator appears; otherwise the
        // text reads like 已完结 | 25万字.
        if (StringUtils.isEmpty(size)) {
            statusSizeTv.setText(status);
        } else {
            statusSizeTv.setText(status + " | " + size);
        }

        // Visibility is set on both branches because rows are reused, so a book without a label
        // must hide a box that an earlier book made visible.
        if (StringUtils.isEmpty(dataBean.getLable())) {
            labelRl.setVisibility(View.GONE);
        } else {
            labelRl.setVisibility(View.VISIBLE);
            labelTv.setText(dataBean.getLable());
        }

    }

}
