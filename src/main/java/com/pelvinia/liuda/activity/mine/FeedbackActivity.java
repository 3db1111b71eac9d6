/*
 * Feedback page that loads a fixed web address in a WebView with JavaScript on, under a title bar
 * whose back icon closes the page. Its views come from ButterKnife fields.
 */
package com.pelvinia.liuda.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

/**
 * 意见反馈（网页）
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        ivBack.setOnClickListener(this);
        webview.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link navigation stays inside this WebView instead of opening a
        // browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://app.example/Details/PersonalSystemDetail/Feedback");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back icon id here is ivBack, not iv_back as in AboutActivity and MallActivity.
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
