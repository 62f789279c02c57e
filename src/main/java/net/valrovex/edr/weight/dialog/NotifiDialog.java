/*
 * Shows a message set by setContent and reports a close request through one listener. onCreate
 * reads content once, so it must be set before the first show. The acknowledge area and the close
 * icon both call the same listener.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valrovex.edr.R;

public class NotifiDialog extends Dialog {
    private TextView contentTv;
    private RelativeLayout knowRl;
    private ImageView delImg;
    private DialogDelClickListener listener;
    /**
     * A null value shows an empty TextView.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(DialogDelClickListener listener) {
        this.listener = listener;
    }

    public NotifiDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public NotifiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NotifiDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notifi);
        // An outside tap cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        contentTv = findViewById(R.id.dialog_notifi_content);
        knowRl = findViewById(R.id.dialog_notifi_know_rl);
        delImg = findViewById(R.id.dialog_notifi_del_img);
        contentTv.setText(content);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Neither tap dismisses the dialog itself; that is left to the listener. With no listener
        // set, both taps do nothing.
        knowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click();
                }
            }
        });
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click();
                }
            }
        });
    }

    /**
     * Called for both the acknowledge area and the close icon, so the receiver cannot tell which
     * one was tapped.
     */
    public interface DialogDelClickListener {
        void click();
    }
}
