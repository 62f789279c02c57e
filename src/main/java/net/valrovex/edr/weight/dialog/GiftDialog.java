/*
 * Lets the user pick one of four gifts and passes the chosen number to a buy listener. Tapping a
 * choice button writes a number from 1 to 4 into giftId. The buy button checks that field before
 * it calls the listener.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import net.valrovex.edr.R;

public class GiftDialog extends Dialog {
    private Button buyBtn;
    private Context context;
    private BuyClickListener listener;

    private RadioButton cyBtn, xykBtn, bbtBtn, jzBtn;
    /**
     * -1 means nothing has been chosen. It is never reset here, so a choice stays in place if the
     * same dialog is shown again.
     */
    private int giftId = -1;

    public GiftDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public GiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected GiftDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);
        initView();
        setCanceledOnTouchOutside(true);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buying with no choice shows a toast and skips the listener. For example, tapping
                // xykBtn and then buy calls listener.click(2).
                if (giftId == -1) {
                    Toast.makeText(context, "请选择一个礼物", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.click(giftId);
                }
            }
        });
        // giftId changes only on taps, not when the checked state is changed in code.
        cyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = 1;
            }
        });
        xykBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = 2;
            }
        });
        bbtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = 3;
            }
        });
        jzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftId = 4;
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The views must be found before initData attaches listeners, which is why onCreate calls
        // initView first.
        cyBtn = findViewById(R.id.cy_btn);
        xykBtn = findViewById(R.id.xyk_btn);
        bbtBtn = findViewById(R.id.bbt_btn);
        jzBtn = findViewById(R.id.jz_btn);
        buyBtn = findViewById(R.id.dialog_gift_btn);
    }

    public interface BuyClickListener {
        void click(int giftId);
    }
}
