/*
 * Two-choice message dialog with the same wiring as the shelf delete dialog, but with its own
 * layout, and it can be dismissed by touching outside. The text is applied once in onCreate. The
 * cancel row and the close image both report to DialogCancelClickListener, while the know row
 * reports to DialogDelClickListener. No handler dismisses the dialog on its own.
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

public class SimpleDialog extends Dialog {

    private TextView contentTv;
    private RelativeLayout knowRl;
    private RelativeLayout cancelRl;
    private ImageView delImg;

    private String content;

    public SimpleDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SimpleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must be set before the first show; later calls do not reach the text view, which has already
     * been filled.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(DialogCancelClickListener listener) {
        this.cancelListener = listener;
    }

    private DialogCancelClickListener cancelListener;
    /**
     * Read when a click happens, so a null listener simply makes that click do nothing.
     */
    private DialogDelClickListener delListener;

    public void setDelListener(DialogDelClickListener delListener) {
        this.delListener = delListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        // An outside tap closes the dialog without calling either listener.
        setCanceledOnTouchOutside(true);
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
        knowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delListener != null)
                    delListener.click();
            }
        });
    }

    /**
     * The dialog_simple layout must supply these ids; findViewById returns null for any it lacks,
     * and initData would then fail.
     */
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
