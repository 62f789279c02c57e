/*
 * Shows one row per entry in a history of sign-ins and recharges, choosing the icon and the
 * visible fields from the entry's numeric type. BaseQuickAdapter inflates the row layout given to
 * its constructor and calls convert for each entry. Types 1 and 2 add an order line and a paid
 * amount to the title, score and time shown for every type.
 */
package net.valrovex.edr.mvp.mode.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.RechargeRecordBean;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.RoundImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.DataBean, BaseViewHolder> {
    public RechargeRecordAdapter() {
        // Row layout the base class inflates for every entry.
        super(R.layout.item_recharge_sign_history);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable RechargeRecordBean.DataBean dataBean) {
        RoundImageView typeImg = baseViewHolder.getView(R.id.type_img);
        TextView nameTv = baseViewHolder.getView(R.id.name_tv);
        TextView sbTv = baseViewHolder.getView(R.id.sb_tv);
        TextView numTv = baseViewHolder.getView(R.id.num_tv);
        TextView timeTv = baseViewHolder.getView(R.id.time_tv);
        TextView moneyTv = baseViewHolder.getView(R.id.money_tv);

        // Type 0 and any type other than 1 or 2 hide the order number and the amount. Types 1 and
        // 2 show and fill them in.
        if (dataBean.getType() == 0) {
            // Icons by type: ic_sign for 0, ic_recharge_sb for 1, ic_recharge_vip for 2, ic_zs for
            // any other value.
            Glide.with(getContext()).load(R.mipmap.ic_sign).into(typeImg);
            nameTv.setText(dataBean.getTitle());
            sbTv.setText(dataBean.getScore());
            timeTv.setText(dataBean.getTime());
            numTv.setVisibility(View.GONE);
            moneyTv.setVisibility(View.GONE);
        } else if (dataBean.getType() == 1) {
            Glide.with(getContext()).load(R.mipmap.ic_recharge_sb).into(typeImg);
            nameTv.setText(dataBean.getTitle());
            // An empty score is written as blank text rather than passed through unchanged.
            if (StringUtils.isEmpty(dataBean.getScore())) {
                sbTv.setText("");
            } else {
                sbTv.setText(dataBean.getScore());
            }
            timeTv.setText(dataBean.getTime());
            numTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            // The order number follows a fixed label, and the amount gets a currency suffix, so a
            // paymoney of 30 shows as 30元. String concatenation prints a null value as the text
            // null.
            numTv.setText("订单号：" + dataBean.getOrdernum());
            moneyTv.setText(dataBean.getPaymoney() + "元");
        } else if (dataBean.getType() == 2) {
            Glide.with(getContext()).load(R.mipmap.ic_recharge_vip).into(typeImg);
            nameTv.setText(dataBean.getTitle());
            if (StringUtils.isEmpty(dataBean.getScore())) {
                sbTv.setText("");
            } else {
                sbTv.setText(dataBean.getScore());
            }
            timeTv.setText(dataBean.getTime());
            numTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            numTv.setText("订单号：" + dataBean.getOrdernum());
            moneyTv.setText(dataBean.getPaymoney() + "元");
        } else {
            Glide.with(getContext()).load(R.mipmap.ic_zs).into(typeImg);
            nameTv.setText(dataBean.getTitle());
            sbTv.setText(dataBean.getScore());
            timeTv.setText(dataBean.getTime());
            numTv.setVisibility(View.GONE);
            moneyTv.setVisibility(View.GONE);
        }
    }
}
