/*
 * Shows a consent dialog that builds two blocks of styled text from a DetailBean and passes the
 * user's taps to listeners. onCreate reads the bean once. The five NewTips entries become the
 * first block, and two of them can be tapped to open AgreementActivity. The NewArrays list is
 * joined into an HTML string for the second block, and getClickableHtml sends its links to the
 * user agreement or privacy listener. The agree and sign-out areas only forward taps, and nothing
 * here dismisses the dialog, so the caller's listeners must.
 */
package net.valrovex.edr.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.ui.activity.login.AgreementActivity;
import net.valrovex.edr.utils.SpannableStringUtils;
import net.valrovex.edr.utils.StringUtils;

public class AgreeMentDialog extends Dialog {
    private TextView contentTv;
    private ImageView delImg;
    private TextView twoContentTv;
    private RelativeLayout agreeRl;
    private RelativeLayout signOutRl;
    private DialogSignOutClickListener signOutClickListener;
    private DialogAgreeClickListener agreeClickListener;
    private Context context;
    private UserAgreementClickListener mUserAgreementClickListener;
    private PrivacyClickListener mPrivacyClickListener;
    /**
     * Read only in onCreate, so it must be set before the first show(). A null bean leaves the
     * first TextView with its layout text and the second with empty text.
     */
    private UpdateUserAgreeMentBean.DataBean.DetailBean detailBean;
    /**
     * Accumulates the second block's HTML. It starts empty, and that emptiness is how the loop
     * recognises the first NewArrays entry.
     */
    private String content = "";
    /**
     * Pieces of the first block. Each stays empty when its NewTips entry is missing, so appending
     * it adds nothing.
     */
    private String startContent = "", middleContent = "", yhxyContent = "", yszcContent = "", endContent = "";
    private String listContent = "";
    /**
     * Read when a first-block span is tapped, not when the text is built.
     */
    private String yhxyUrl = "", yszcUrl = "";
    /**
     * yhxyColor and yszcColor are parsed with Color.parseColor each time their span is drawn.
     */
    private String startColor = "", middleColor = "", yhxyColor = "", yszcColor = "", endColor = "";

    /**
     * The context is kept so the first-block spans can start AgreementActivity.
     */
    public AgreeMentDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setDetailBean(UpdateUserAgreeMentBean.DataBean.DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setSignOutClickListener(DialogSignOutClickListener signOutClickListener) {
        this.signOutClickListener = signOutClickListener;
    }

    public void setAgreeClickListener(DialogAgreeClickListener dialogAgreeClickListener) {
        this.agreeClickListener = dialogAgreeClickListener;
    }

    public void setmUserAgreementClickListener(UserAgreementClickListener mUserAgreementClickListener) {
        this.mUserAgreementClickListener = mUserAgreementClickListener;
    }

    public void setmPrivacyClickListener(PrivacyClickListener mPrivacyClickListener) {
        this.mPrivacyClickListener = mPrivacyClickListener;
    }

    public AgreeMentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AgreeMentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // With both this and setCancelable set to false, neither an outside tap nor the back key
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        twoContentTv = findViewById(R.id.dialog_agreement_content_two);
        contentTv = findViewById(R.id.dialog_agreement_content_one);
        agreeRl = findViewById(R.id.dialog_agreement_agree_rl);
        signOutRl = findViewById(R.id.dialog_agreement_signout_rl);
        delImg = findViewById(R.id.dialog_shelf_del_img);
        if (detailBean != null) {
            if (detailBean.getNewTips1() != null) {
                startContent = detailBean.getNewTips1().getContent();
                startColor = detailBean.getNewTips1().getColor();
            }
            if (detailBean.getNewTips2() != null) {
                yhxyContent = detailBean.getNewTips2().getContent();
                yhxyColor = detailBean.getNewTips2().getColor();
                yhxyUrl = detailBean.getNewTips2().getUrl();
                // ChangeLine is compared to the exact string "true", and a match starts the text
                // on a new line. The first tip has no such check.
                if ("true".equals(detailBean.getNewTips2().getChangeLine())) {
                    yhxyContent = "\n" + yhxyContent;
                }
            }
            if (detailBean.getNewTips3() != null) {
                middleContent = detailBean.getNewTips3().getContent();
                middleColor = detailBean.getNewTips3().getColor();
                if ("true".equals(detailBean.getNewTips3().getChangeLine())) {
                    middleContent = "\n" + middleContent;
                }
            }
            if (detailBean.getNewTips4() != null) {
                yszcContent = detailBean.getNewTips4().getContent();
                yszcColor = detailBean.getNewTips4().getColor();
                yszcUrl = detailBean.getNewTips4().getUrl();
                if ("true".equals(detailBean.getNewTips4().getChangeLine())) {
                    yszcContent = "\n" + yszcContent;
                }
            }
            if (detailBean.getNewTips5() != null) {
                endContent = detailBean.getNewTips5().getContent();
                endColor = detailBean.getNewTips5().getColor();
                if ("true".equals(detailBean.getNewTips5().getChangeLine())) {
                    endContent = "\n" + endContent;
                }
            }

            // The append order fixes the reading order, tip 1 through tip 5. Each setClickSpan
            // follows the append of the piece it should cover, so only the tip 2 and tip 4 texts
            // are meant to be tappable.
            contentTv.setText(SpannableStringUtils.getBuilder(startContent)
                    .append(yhxyContent)
                    .setClickSpan(yhxySpan)
                    .append(middleContent)
                    .append(yszcContent)
                    .setClickSpan(yszcSpan)
                    .append(endContent).create());

            // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpans.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());

            //第二段协议
            if (detailBean.getNewArrays() != null && detailBean.getNewArrays().size() > 0) {
                for (UpdateUserAgreeMentBean.DataBean.DetailBean.NewArraysBean newArraysBean : detailBean.getNewArrays()) {
                    // The first entry opens the string, with a leading line break if its
                    // ChangeLine is "true". Any URL on the first entry is ignored.
                    if (StringUtils.isEmpty(content)) {
                        content = newArraysBean.getContent();
                        content = "<font color ='" + newArraysBean.getColor() + "'>" + content + "</font>";
                        if ("true".equals(newArraysBean.getChangeLine())) {
                            content = "<br>" + content;
                        }
                    } else {
                        // An entry that starts a new line gets colour only, even if it has a URL.
                        // Only later entries without ChangeLine "true" can become links.
                        if ("true".equals(newArraysBean.getChangeLine())) {
                            String s1 = newArraysBean.getContent();
                            String s = "<font color ='" + newArraysBean.getColor() + "'>" + s1 + "</font>";
                            content = content + "<br>" + s;
                        } else {
                            String s1 = newArraysBean.getContent();
                            String s = s1;
                            if (!StringUtils.isEmpty(newArraysBean.getUrl())) {
                                String sUrl = newArraysBean.getUrl();
                                s = "<font color ='" + newArraysBean.getColor() + "'><a href=" + sUrl + ">" + s1 + "</font>";
                            } else {
                                s = "<font color ='" + newArraysBean.getColor() + "'>" + s1 + "</font>";
                            }
                            content = content + s;
                        }
                    }
                }
            }
        }
        // Runs even when detailBean is null, and in that case converts the empty string.
        twoContentTv.setText(getClickableHtml(content));
        twoContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        initData();
    }

    /**
     * Listeners are read at tap time, so the setters may be called before or after show(). A null
     * listener makes the tap do nothing.
     */
    private void initData() {
        signOutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signOutClickListener != null) {
                    signOutClickListener.click();
                }
            }
        });
        // The close icon's handler runs no action, so tapping it changes nothing.
        delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        agreeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeClickListener != null) {
                    agreeClickListener.click();
                }
            }
        });
    }

    /**
     * Receives the address of a second-block link whose URL does not contain "privacyAgreement".
     */
    public interface UserAgreementClickListener {
        void click(String url);
    }

    /**
     * Receives the address of a second-block link whose URL contains "privacyAgreement".
     */
    public interface PrivacyClickListener {
        void click(String url);
    }

    public interface DialogSignOutClickListener {
        void click();
    }

    public interface DialogAgreeClickListener {
        void click();
    }

    /**
     * Replaces one URLSpan from the parsed HTML with a ClickableSpan that has the same start, end
     * and flags. Removing the URLSpan leaves the new span as the only click target on that range.
     * A tap then reaches the listeners instead of URLSpan's own handling of the address.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                Log.d("隐私服务", "onClick: 11111");

                String url = urlSpan.getURL();
                // The routing test is a substring match. Any address containing privacyAgreement
                // anywhere goes to the privacy listener, and every other address goes to the user
                // agreement listener.
                if (url.contains("privacyAgreement")) {
                    if (mPrivacyClickListener != null) {
                        Log.d("隐私服务", "onClick: 2222");
                        mPrivacyClickListener.click(url);
                    }
                } else {
                    if (mUserAgreementClickListener != null) {
                        Log.d("隐私服务", "onClick: 3333");
                        mUserAgreementClickListener.click(url);
                    }
                }
            }

            public void updateDrawState(TextPaint p) {
                // Every second-block link is drawn in this fixed colour with no underline.
                p.setColor(Color.argb(255, 54, 92, 124));
                p.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * Tapping the tip 2 text starts AgreementActivity with the constructor's context, a fixed
     * title and yhxyUrl in the "url" extra.
     */
    private ClickableSpan yhxySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, AgreementActivity.class);
            intent.putExtra("title", "星河阅读用户协议");
            intent.putExtra("url", yhxyUrl);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Parsed on every redraw, so the bean's colour must be in a form Color.parseColor
            // accepts, such as #RRGGBB.
            ds.setColor(Color.parseColor(yhxyColor));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Works like yhxySpan but for the tip 4 text, with the privacy title and yszcUrl.
     */
    private ClickableSpan yszcSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, AgreementActivity.class);
            intent.putExtra("title", "星河阅读隐私政策");
            intent.putExtra("url", yszcUrl);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(yszcColor));
            ds.setUnderlineText(false);
        }
    };

    /**
     * 转换含html标签的String为spannableStringBuilder
     */
    private CharSequence getClickableHtml(String html) {
        // fromHtml turns each anchor into a URLSpan, and the loop below swaps each of those for a
        // routing ClickableSpan.
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // The spans are collected into an array first, so replacing them one by one does not
        // change which ones the loop visits.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0,
                spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }
}
