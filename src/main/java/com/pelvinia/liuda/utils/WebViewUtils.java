/*
 * Turns on two viewport options, then loads the URL; the settings stay in force for later loads in
 * the same WebView.
 */
package com.pelvinia.liuda.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 在页面内的 WebView 中打开链接
 */
public class WebViewUtils {

    public static void loadUrl(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }
}
