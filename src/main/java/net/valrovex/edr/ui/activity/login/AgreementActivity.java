package net.valrovex.edr.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

/**
 * Shows an agreement page: the extra "title" in the title bar and the page at the extra "url" in
 * a WebView, as H5Activity does.
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.activity_agreement_back)
    ImageView backImg;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String url;
    private String title;
    private WebSettings mWebSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if (title != null) {
            titleTv.setText(title);
        }
        mWebSettings = webView.getSettings();
        mWebSettings.setBuiltInZoomControls(true); // 开启缩放功能
        mWebSettings.setAllowFileAccess(false); // 禁止WebView访问文件数据
        mWebSettings.setJavaScriptEnabled(true); // 支持JS
        mWebSettings.setTextZoom(120); // 文字缩放120%
        // A missing url leaves the page blank rather than loading "null".
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
