/*
 * Shows either a web page or a block of plain text, chosen from the "weburl" extra. A string that
 * passes isUrl is loaded into the web view with a progress bar, and anything else is written into
 * tv_text while the web frame is hidden. The two web clients share the pageLoaded flag: the chrome
 * client sets it when progress reaches 100, and the view client reads it to decide whether later
 * navigations still load.
 */
package com.pelvinia.liuda.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.MyWebView;

public class WebActivity extends BaseActivity implements View.OnClickListener {

    String url;
    String title;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.wv)
    MyWebView wv;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.fl_web)
    FrameLayout fl_web;

    /**
     * Starts false, so navigations are followed inside the view until the first page finishes.
     */
    boolean pageLoaded=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * A string counts as a URL when it matches the platform's web-URL pattern or passes URLUtil's
     * check, so a bare host such as example.com is accepted without a scheme.
     */
    private boolean isUrl(String urlString) {
        return Patterns.WEB_URL.matcher(urlString).matches() || URLUtil
                .isValidUrl(urlString);
    }
    private class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setVisibility(View.VISIBLE);
            pb.setProgress(newProgress);
            // At 100 the bar hides and pageLoaded is set, and it is never reset in the shown code.
            if(newProgress == 100){
                pageLoaded=true;
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private void setupWebView(WebView webview) {
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageLoaded) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }
    void initView() {
        url = getIntent().getStringExtra("weburl");
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        iv_back.setOnClickListener(this);
        if (isUrl(url)) {
            Logger2.logMessage("nova test 这是url");
            // JavaScript stays off. Wide viewport with overview mode fits the page to the screen
            // width, and zoom works by gesture with no on-screen controls.
            wv.getSettings().setJavaScriptEnabled(false);
            wv.getSettings().setSupportZoom(true);
            wv.getSettings().setBuiltInZoomControls(false);
            wv.getSettings().setUseWideViewPort(true);
            wv.getSettings().setLoadWithOverviewMode(true);
            wv.setWebChromeClient(new ProgressChromeClient());
            setupWebView(wv);
            wv.loadUrl(url);
        }else{
            Logger2.logMessage("nova test 这是文本");
            fl_web.setVisibility(View.GONE);
            tv_text.setText(url);
            tv_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
