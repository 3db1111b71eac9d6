/*
 * Shows the map activity rules in a WebView. On start, a loading state is shown and a request for
 * the rules is sent through DataDispatcher with caching turned off. When the reply succeeds, its
 * JSON is parsed as a single string. That string is loaded as a URL, and the progress layout
 * switches to the content. Only a succeeded reply changes the screen.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MapRuleActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.mWebview)
    WebView mWebview;

    private DataDispatcher dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maprule);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    private void addListener() {
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // This activity is passed as both context and RequestCallback, so the reply arrives in
        // requestDone.
        dataManager = new DataDispatcher(this, this);

        // Loading is shown before the request, so the content appears only once showWebview runs.
        progressLayout.showLoading();
        requestRule();
    }

    /**
     * 获地图规则
     */
    private void requestRule() {
        // With the cache disabled and an empty key, each open of the screen makes a fresh request.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://mobile.travel.example/api/Map/GetActivityRules")
                .setCacheKey("")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();

        dataManager.request(repeater);
    }

    @SuppressLint("ObsoleteSdkInt")
    private void showWebview(String content) {
        // Switches from the loading state to the content before the page loads.
        progressLayout.showContent();

        //加载webview
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= 7) {
            webSettings.setLoadWithOverviewMode(true);
        }

        mWebview.setWebViewClient(new WebViewClient());
        mWebview.loadUrl(content);
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Any other outcome leaves the progress layout where it was.
        if (repeater.isSucceeded()) {
            // The response body must be a JSON string literal. For example, the JSON text "abc"
            // with its quotes parses to abc, and the result is passed to loadUrl, so it has to be
            // a URL.
            String content = GsonUtils.fromJson(repeater.getJson(), new TypeToken<String>() {
            }.getType());
            showWebview(content);
        }
    }
}
