/*
 * Shows a web page whose address comes from the intent extra "url", in a WebView that has zoom
 * controls, JavaScript and 120% text enabled and file access turned off. The back image closes the
 * screen. titleTv is bound, but nothing here writes to it.
 */
package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;

public class H5Activity extends BaseActivity {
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
    protected void initView(Bundle savedInstanceState) {
        // The intent extra is the only source of the address, and it is loaded exactly as given.
        url = getIntent().getStringExtra("url");
        mWebSettings = webView.getSettings();
        mWebSettings.setBuiltInZoomControls(true); // 开启缩放功能
        mWebSettings.setAllowFileAccess(false); // 禁止WebView访问文件数据
        mWebSettings.setJavaScriptEnabled(true); // 支持JS
        mWebSettings.setTextZoom(120); // 文字缩放120%
        webView.loadUrl(url);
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }


}
