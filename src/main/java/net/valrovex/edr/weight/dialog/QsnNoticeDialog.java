/*
 * Shows a notice with an optional message and two actions, each passed to its own listener.
 * onCreate binds the annotated view fields through ButterKnife, sizes the window and fills in the
 * text. Only after that does it attach the click handlers, since those steps need the bound views.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.valrovex.edr.R;
import net.valrovex.edr.utils.StringUtils;

public class QsnNoticeDialog extends Dialog {
    private static final String TAG = "青少年模式dialog";
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.cancel_rl)
    RelativeLayout cancelRl;
    @BindView(R.id.jrqsn_tv)
    TextView qsnmsTv;
    /**
     * Read once in onCreate. An empty value keeps the layout's own text.
     */
    private String content;
    private ToQsnListener qsnListener;
    private CancelListener cancelListener;

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQsnListener(ToQsnListener mQsnListener) {
        this.qsnListener = mQsnListener;
    }

    public QsnNoticeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qsn_notice);
        // Must run right after setContentView, because the @BindView fields stay null until they
        // are bound, and initData and initClick use them.
        ButterKnife.bind(this);
        // Only outside taps are blocked. setCancelable is left unchanged, so the back key can
        // still cancel the dialog, and that path does not call cancelListener.
        setCanceledOnTouchOutside(false);
        setUpWindow();
        initData();
        initClick();
    }

    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, content height, centred.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void initData(){
        if (!StringUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
    }

    private void initClick() {
        qsnmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qsnListener != null) {
                    qsnListener.click();
                }
            }
        });
        cancelRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.click();
                }
            }
        });
    }

    /**
     * Called when qsnmsTv is tapped.
     */
    public interface ToQsnListener {
        void click();
    }

    public interface CancelListener {
        void click();
    }
}
