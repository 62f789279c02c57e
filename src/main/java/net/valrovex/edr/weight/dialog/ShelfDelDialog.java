/*
 * Confirmation dialog with a message, a confirm row and two ways to back out, the cancel row and
 * the close image. Callers set the message and listeners before showing; onCreate binds the views,
 * fills the text once and attaches the handlers. Touching outside does nothing, and no handler
 * dismisses the dialog itself, so the listeners are responsible for closing it.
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

public class ShelfDelDialog extends Dialog {

    private TextView contentTv;
    private RelativeLayout knowRl;
    private RelativeLayout cancelRl;
    private ImageView delImg;

    private String content;

    public ShelfDelDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public ShelfDelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShelfDelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applied only in onCreate, so set it before the first show.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Despite its name, this sets the cancel listener, which both the cancel row and the close
     * image use; the confirm row uses setDelListener.
     */
    public void setListener(DialogCancelClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Both listeners are read at click time, so they may be set or replaced after the dialog is
     * shown.
     */
    private DialogCancelClickListener cancelListener;
    private DialogDelClickListener delListener;

    public void setDelListener(DialogDelClickListener delListener) {
        this.delListener = delListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shelf_del);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initData() {
        contentTv.setText(content);
        cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.click();
            }
        });
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.click();
            }
        });
        // The know row is the confirming action and is the only view wired to delListener.
        knowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delListener != null)
                    delListener.click();
            }
        });
    }

    private void initView() {
        contentTv = findViewById(R.id.dialog_shelf_del_content);
        knowRl = findViewById(R.id.dialog_shelf_del_know_rl);
        cancelRl = findViewById(R.id.dialog_shelf_del_cancel_rl);
        delImg = findViewById(R.id.dialog_shelf_del_img);
    }

    public interface DialogCancelClickListener {
        void click();
    }

    public interface DialogDelClickListener {
        void click();
    }
}
