/*
 * Shop page that reads the shopping URL from the stored ConfigEntity, optionally appends an "id"
 * query parameter from the intent, and loads the result in a WebView. Back first walks back
 * through the web history and closes the page only when there is none.
 */
package com.pelvinia.liuda.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.ConfigEntity;

/**
 * 商城：打开基础配置中的商城地址，带"id"时打开该商品
 */
public class MallActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.webview);
        tvTitle.setText("商城");
        ivBack.setOnClickListener(this);
        loadMall();
    }

    private void loadMall() {
        // With no stored config or an empty shopping URL the method returns early, leaving the
        // title set and the WebView blank.
        ConfigEntity config = PreferenceStore.getInstance().getConfig();
        String url = config == null ? null : config.getShoppingUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            // appendQueryParameter percent-encodes id and joins it with '?' or '&' depending on
            // whether the base already has a query. For example, a base query "a=1" with id "42"
            // becomes "a=1&id=42".
            url = Uri.parse(url).buildUpon().appendQueryParameter("id", id).build().toString();
        }
        // Settings are applied only when a page will actually be loaded.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            // 网页可后退时先后退
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }
}
