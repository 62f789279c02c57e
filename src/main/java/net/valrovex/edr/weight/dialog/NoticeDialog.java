/*
 * Shows a message dialog with a cancel area; the caller sets the text and an optional listener
 * before the dialog is first shown, because onCreate copies the text into the view once. Tapping
 * the cancel area only calls the listener, so the listener decides what happens next; touching
 * outside the dialog cancels it.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valrovex.edr.R;

public class NoticeDialog extends Dialog {

    private TextView contentTv;
    private String content;
    private RelativeLayout cancelRl;
    private DialogCancelClickListener cancelListener;

    /**
     * Applies the app's CustomDialog style.
     */
    public NoticeDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(DialogCancelClickListener listener) {
        this.cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        setCanceledOnTouchOutside(true);

        contentTv = findViewById(R.id.dialog_shelf_del_content);
        cancelRl = findViewById(R.id.cancel_rl);
        // Text set by a later setContent call does not reach the view.
        contentTv.setText(content);
        initData();
    }

    private void initData() {
        cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap on the cancel area does nothing.
                if (cancelListener != null) {
                    cancelListener.click();
                }
            }
        });
    }

    public interface DialogCancelClickListener {
        void click();
    }
}
