/*
 * Shows a dialog with one line of text and two tap targets, the know row and the close image, and
 * both call the same ReWardDelClickListener. Callers set the text and the listener, then show the
 * dialog. onCreate inflates the layout, binds the views in initView, and only then applies the
 * text and click handlers in initData.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valrovex.edr.R;

public class ReWardDialog extends Dialog {

    private String content;

    /**
     * The text is read once, in initData during onCreate, so it must be set before the first show;
     * later calls do not change the displayed text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(ReWardDelClickListener listener) {
        this.listener = listener;
    }

    ReWardDelClickListener listener;

    public ReWardDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public ReWardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReWardDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }


    TextView contentTv ;
    RelativeLayout knowRl;
    ImageView delImg ;

    private void initData() {
        contentTv.setText(content);
        // Neither handler dismisses the dialog, so the listener must do that if the dialog should
        // close.
        knowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.click();
            }
        });
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.click();
            }
        });
    }

    private void initView() {
         contentTv = findViewById(R.id.reward_content);
         knowRl = findViewById(R.id.reward_know_rl);
         delImg = findViewById(R.id.reward_del_img);
    }


    public interface ReWardDelClickListener {
        void click();
    }
}
