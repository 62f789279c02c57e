/*
 * Purchase prompt that shows a price and offers two buttons, one routed to a VIP listener and one
 * to a direct-purchase listener. Callers set the price text and listeners, then show the dialog;
 * onCreate binds the views and applies the price and handlers once.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.valrovex.edr.R;
import net.valrovex.edr.utils.StringUtils;

public class ToBuyDialog extends Dialog {

    private TextView moneyTv;
    private Button vipBtn;
    private Button buyBtn;

    private String money;

    public ToBuyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public ToBuyDialog(Context context, int themeResId) {
        super(context, R.style.CustomDialog);
    }

    protected ToBuyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Read only during onCreate, so it must be set before the first show.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyListener(MoneyRechargeOnClickListener moneyListener) {
        this.moneyListener = moneyListener;
    }

    public void setVipListener(VipRechargeOnclickListener vipListener) {
        this.vipListener = vipListener;
    }

    private MoneyRechargeOnClickListener moneyListener;
    private VipRechargeOnclickListener vipListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tobuy);
        // A tap outside cancels the dialog without notifying either listener.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    private void initData() {
        // When StringUtils.isEmpty reports the price as empty, money_tv keeps the text from the
        // layout instead of being cleared.
        if (!StringUtils.isEmpty(money))
            moneyTv.setText(money);
        // Neither button dismisses the dialog; the listener decides whether to close it, and a
        // missing listener makes the tap do nothing.
        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipListener != null) {
                    vipListener.vipClick();
                }
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moneyListener != null) {
                    moneyListener.moneyClick();
                }
            }
        });
    }

    private void initView() {
        moneyTv = findViewById(R.id.money_tv);
        vipBtn = findViewById(R.id.vip_btn);
        buyBtn = findViewById(R.id.buy_btn);
    }


    public interface MoneyRechargeOnClickListener {
        void moneyClick();
    }

    public interface VipRechargeOnclickListener {
        void vipClick();
    }
}
