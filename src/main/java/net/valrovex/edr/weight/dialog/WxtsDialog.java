/*
 * Consent dialog that asks the user to accept the user agreement and privacy policy before
 * continuing. onCreate binds the two buttons, then builds the message with two clickable spans.
 * Each span opens AgreementActivity with a title and a page address under
 * URLConstance.getBaseUrl(). Accept and decline only forward to their listeners, and touching
 * outside does not close the dialog, so the listeners decide what happens next.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.App;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.utils.SpannableStringUtils;
import net.valrovex.edr.net.URLConstance;

public class WxtsDialog extends Dialog {

    private RelativeLayout agreeRl;
    private RelativeLayout noAgreeRl;
    private TextView contentTv;
    private String content;
    private DialogAgreeListener listener;
    private DialogNoAgreeListener noAgreeListener;
    /**
     * Kept so the span click handlers can start activities; it is read at click time, after the
     * constructor has stored it.
     */
    private Context context;

    public void setListener(DialogAgreeListener listener) {
        this.listener = listener;
    }

    public void setNoAgreeListener(DialogNoAgreeListener noAgreeListener) {
        this.noAgreeListener = noAgreeListener;
    }

    public WxtsDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public WxtsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wxts);
        initView();
        initData();
        // Called after the content view is set; the dialog stays open until a listener or the back
        // key closes it.
        setCanceledOnTouchOutside(false);

        contentTv.setText(SpannableStringUtils.getBuilder("您需要同意").append("《用户协议》").setClickSpan(clickableSpan)
                .append("及").append("《隐私政策》").setClickSpan(twoClickableSpan)
                .append("才能使用示例阅读。").create());
        // Without LinkMovementMethod the text view does not deliver taps to a ClickableSpan, so
        // the links would not open.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initData() {
        agreeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.click();
            }
        });
        noAgreeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noAgreeListener != null)
                    noAgreeListener.click();
            }
        });
    }

    private void initView() {
        agreeRl = findViewById(R.id.dialog_wxts_agree_rl);
        noAgreeRl = findViewById(R.id.dialog_wxts_no_agree_rl);
        contentTv = findViewById(R.id.content_tv);
    }

    /**
     * Opens the user agreement. The title and url extras are what AgreementActivity receives, and
     * the url is built by appending agreement/user.html to the base url.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {

            Intent it = new Intent(context, AgreementActivity.class);
            it.putExtra("title", "示例阅读用户协议");
            it.putExtra("url", URLConstance.getBaseUrl() + "agreement/user.html");
            context.startActivity(it);
        }

        // Draws the link in the home color without an underline, replacing the default link
        // styling.
        @Override
        public void updateDrawState(TextPaint ds) {
            // 设置超链接文字颜色
            ds.setColor(App.getContext().getResources().getColor(R.color.home_color));
            // 设置是否显示下划线
            ds.setUnderlineText(false);
        }
    };
    /**
     * Same as the first span, but for the privacy page, agreement/privacy.html.
     */
    private ClickableSpan twoClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent it = new Intent(context, AgreementActivity.class);
            it.putExtra("title", "示例阅读隐私政策");
            it.putExtra("url", URLConstance.getBaseUrl() + "agreement/privacy.html");
            context.startActivity(it);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 设置超链接文字颜色
            ds.setColor(App.getContext().getResources().getColor(R.color.home_color));
            // 设置是否显示下划线
            ds.setUnderlineText(false);
        }
    };


    public interface DialogAgreeListener {
        void click();
    }

    public interface DialogNoAgreeListener {
        void click();
    }
}
