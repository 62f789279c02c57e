/*
 * Shows a reply box with a name label and a text field, and passes non-empty text to a send
 * listener. The name may be set before or after the first show. initView looks up the views before
 * initData attaches the send handler and applies a stored name.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.valrovex.edr.R;
import net.valrovex.edr.utils.StringUtils;

public class CommentDialog extends Dialog {
    private TextView nameTv;
    private EditText commentEdt;
    private RelativeLayout sendRl;
    private Context context;
    private String name;
    private DialogCommentSendListener listener;
    private String comment;

    public void setListener(DialogCommentSendListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.name = name;
        // nameTv is null until onCreate has run, so a call before that only stores the name.
        if (nameTv != null && !StringUtils.isEmpty(name)) {
            nameTv.setText("回复" + name + ":");
        }
    }

    public CommentDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        initView();
        initData();
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        sendRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read on each tap and kept in comment. The dialog stays open after
                // sending, so closing it or clearing the field is left to the caller.
                comment = commentEdt.getText().toString();
                if (StringUtils.isEmpty(comment)) {
                    Toast.makeText(context, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.click(comment);
                }
            }
        });
        // A name set before the first show is applied here, a later one by setName. If it is empty,
        // the label keeps its text.
        if (!StringUtils.isEmpty(name)) {
            nameTv.setText("回复" + name + ":");
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        nameTv = findViewById(R.id.dialog_comment_send_name);
        commentEdt = findViewById(R.id.dialog_comment_send_edit);
        sendRl = findViewById(R.id.dialog_comment_send);
    }

    public interface DialogCommentSendListener {
        void click(String comment);
    }

    /**
     * Returns null until onCreate has run.
     */
    public EditText getCommentEdt() {
        return commentEdt;
    }

    /**
     * The send handler reads whichever field is set at tap time, so the text of a replacement
     * field is the text that gets sent.
     */
    public void setCommentEdt(EditText commentEdt) {
        this.commentEdt = commentEdt;
    }
}
