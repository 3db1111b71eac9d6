package com.pelvinia.liuda.activity.tourLine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.TravelRemindEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * 行程提醒：某一天行程的出行提醒（文字和网页）
 */
public class TravelRemindActivity extends BaseActivity implements RequestCallback {

    private TextView tvRemind;
    private WebView webview;
    private ProgressLayout progressLayout;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_remind);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRemind = (TextView) findViewById(R.id.tv_remind);
        webview = (WebView) findViewById(R.id.webview);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        tvTitle.setText("行程提醒");
        ivBack.setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        progressLayout.showLoading();
        requestRemind();
    }

    private void requestRemind() {
        new DataDispatcher(this, this).request(new DataRepeater.Builder<>()
                .setUrl("http://api.example/api/TourLine/GetTravelReminder")
                .setName(TAG)
                .setCacheKey("TRAVEL_REMIND")
                .setData(new RequestIdParamEntity(id))
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            TravelRemindEntity entity = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<TravelRemindEntity>() {
            }.getType());
            if (entity == null) {
                Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                progressLayout.showEmpty(drawable, "暂无数据~", "");
                return;
            }
            progressLayout.showContent();
            tvRemind.setText(entity.getTravelReminder());
            if (!TextUtils.isEmpty(entity.getTravelReminderUrll())) {
                webview.setWebViewClient(new WebViewClient());
                webview.loadUrl(entity.getTravelReminderUrll());
            }
        } else {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressLayout.showLoading();
                    requestRemind();
                }
            };
            Drawable drawable = getResources().getDrawable(dataRepeater.getStatus().getCode() == -3 ? R.drawable.expression_network_error : R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
