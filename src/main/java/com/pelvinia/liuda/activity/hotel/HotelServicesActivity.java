/*
 * Shows a hotel introduction page in a WebView, using the URL passed in the "url" intent extra.
 * onCreate sets the titled layout, binds the WebView and reads the URL. init then configures
 * JavaScript and layout settings, keeps link navigation inside the view and loads the page through
 * WebViewUtils.
 */
package com.pelvinia.liuda.activity.hotel;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.utils.WebViewUtils;

/**
 * <b>描    述</b>：酒店介绍<br>
 */
public class HotelServicesActivity extends BaseActivity {
    /**
     * This starts empty but is replaced in onCreate by the "url" extra, which may be null if the
     * extra is absent.
     */
    private String url = "";
    @BindView(R.id.wv_hotel_room_info)
    WebView wv_hotel_room_info;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_hotel_services);
        setTitle("酒店介绍", "", "", R.drawable.icon_back, 0);
        unbinder = ButterKnife.bind(this);

        // The URL must be read before init, because init loads it at once.
        url = getIntent().getStringExtra("url");
        init();
    }

    private void init() {
        wv_hotel_room_info.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_hotel_room_info.getSettings().setJavaScriptEnabled(true);
        wv_hotel_room_info.getSettings().setAllowFileAccess(false);
        // Wide viewport together with overview mode lets pages sized for desktop screens fit the
        // screen width.
        wv_hotel_room_info.getSettings().setUseWideViewPort(true);
        wv_hotel_room_info.getSettings().setLoadWithOverviewMode(true);
        wv_hotel_room_info.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Links are loaded in this same WebView instead of being handed to another app.
        wv_hotel_room_info.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        WebViewUtils.loadUrl(
                wv_hotel_room_info,url
        );
    }

}
