/*
 * Displays a list where each item is a page URL loaded into its own WebView. convert casts the
 * item to String and passes it to bindWebPage. bindWebPage finds the row's WebView and hands it to
 * loadWebPage, which configures the WebView and loads the URL.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;

import java.util.List;

/**
 * 特色列表Adapter，每个item用WebView加载一个页面
 */

public class GamelineFeatureAdapter extends BaseQuickAdapter{

    public GamelineFeatureAdapter(Context context, List data) {
        super(context, R.layout.layout_gamelinefeature_item, data);
    }

    protected void bindWebPage(BaseViewHolder helper,final String pageUrl) {
        // 在item的WebView中加载页面
        WebView webView = helper.getView(R.id.mWebview);
        loadWebPage(webView, pageUrl);
    }

    /**
     * Every list item must be a String URL; any other type fails the cast with ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // 加载webPage
        bindWebPage(helper,(String)item);

    }

    private void loadWebPage(WebView webView, String htmlUrl) {
        WebSettings webSettings = webView.getSettings();
        // 让页面内容适应屏幕宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A default WebViewClient keeps the page and any links it follows inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(htmlUrl);
    }
}
