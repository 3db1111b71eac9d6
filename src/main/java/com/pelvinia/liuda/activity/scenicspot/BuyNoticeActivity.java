/*
 * Shows a web page in an embedded WebView, with a back icon that closes the screen. onCreate
 * inflates the layout, binds the views, then sets up the WebView and loads the address passed in
 * the "url" intent extra.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

public class BuyNoticeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.webview)
    WebView MWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buynotice);
        ButterKnife.bind(this);
        // initView has to run after ButterKnife.bind, because MWebview and ivBack are only filled
        // in by the bind.
        initView();
        addListener();
    }

    private void initView() {
        WebSettings webSettings = MWebview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);

        //其他细节操作
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应HTML
        // With a wide viewport and overview mode together, the page is laid out at its own width
        // and then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);//适应HTML
        //图片缩放模式
        if (Build.VERSION.SDK_INT >= 7){
            webSettings.setLoadWithOverviewMode(true);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        MWebview.setWebViewClient(new WebViewClient());
        String url= getIntent().getStringExtra("url");
        MWebview.loadUrl(url);
    }

    private void addListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
