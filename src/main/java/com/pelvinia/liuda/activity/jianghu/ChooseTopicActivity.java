/*
 * Collects a user's topic and micro-tag choices through a local HTML page in a WebView. The
 * FirstLake reply JSON is stored, the asset page is loaded, and once it finishes loading the JSON
 * is handed to the page's getData function. Next or Complete asks the page for the selection by
 * calling appGetSelectTag; a string passed to the exposed toapp.getSelectTag is sent through the
 * main-thread handler, parsed, cut down to the selected codes and posted to SetPersonalHobbies.
 * The isExist extra switches between the first-time flow, which moves on to
 * ChooseInterestedActivity and shows a prompt on back, and a revisit, which simply finishes.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.PromptDialog;
import com.pelvinia.liuda.model.GatherDataEntity;
import com.pelvinia.liuda.model.MricroEntity;
import com.pelvinia.liuda.model.request.InterestedCodesEntity;
import com.pelvinia.liuda.model.request.SubmitInterestedEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Null until the INTERESTED_TAG reply arrives; read in onPageFinished, so it has to be set
     * before the page loads.
     */
    private String requestResult;                                                   // 本界面上存的数据请求后的结果
    /**
     * Read from the intent with false as the default; it controls which buttons are visible, what
     * back does and where a successful submit leads.
     */
    private boolean isExist;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            // msg.what is not checked here; every message is treated as a selection result string.
            SubmitInterestedEntity entity = getSubmitParam(result);
            requestCommitData(entity);
        }

    };

    private void addListener() {
        ivGoback.setOnClickListener(this);
        tvNext.setOnClickListener(this);            // 点击下一步
        tvComplete.setOnClickListener(this);
    }

    /**
     * 获取选择的标签
     */
    private List<String> getSelectTag(List<MricroEntity> mricroEntities) {
        List<String> selectTagList = new ArrayList<>();
        // Keeps only the codes of selected entries, in list order; if nothing is selected the
        // result is an empty list, not null.
        for (MricroEntity entity : mricroEntities) {
            if (entity.isSelect()) {
                selectTagList.add(entity.getCode());
            }
        }
        return selectTagList;
    }

    /**
     * 获取提交服务器的实体类
     */
    private SubmitInterestedEntity getSubmitParam(String result) {
        // The page is expected to return JSON with the same GatherDataEntity shape as the
        // FirstLake reply, with isSelect now set by the user.
        GatherDataEntity gatherDataEntity = GsonUtils.fromJson(result,
                new TypeToken<GatherDataEntity>() {
                }.getType());

        List<String> topicCodes = getSelectTag(gatherDataEntity.getTopic());
        List<String> mircroCodes = getSelectTag(gatherDataEntity.getMricro());

        SubmitInterestedEntity param = new SubmitInterestedEntity();
        param.setMircro(new InterestedCodesEntity(mircroCodes));
        param.setTopic(new InterestedCodesEntity(topicCodes));

        return param;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        // isExist true shows the back arrow and Complete and hides Next; false shows only Next.
        isExist = getIntent().getBooleanExtra("isExist", false);
        ivGoback.setVisibility(isExist ? View.VISIBLE : View.GONE);
        tvNext.setVisibility(isExist ? View.GONE : View.VISIBLE);
        tvComplete.setVisibility(isExist ? View.VISIBLE : View.GONE);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);

        //设置加载进来的页面自适应手机屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // TEXT_AUTOSIZING exists only from API 19 (KitKat), so older devices fall back to
            // NORMAL.
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 转义后放入JS单引号字符串
                String data = requestResult == null ? null
                        : requestResult.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled first so the escapes added before quotes are not doubled
                // again; for example it's becomes it\'s, and a null result is passed as the
                // literal text getData('null').
                mWebView.loadUrl("javascript:getData('" + data + "')");
            }

        });

        //通过addJavascriptInterface()将Java对象映射到JS对象
        mWebView.addJavascriptInterface(new JsToJava(), "toapp");
    }

    /**
     * 请求提交感兴趣的标签
     */
    private void requestCommitData(SubmitInterestedEntity submitParam) {
        LoadingView.showLoading(this);

        // A new dispatcher is made for each request instead of one shared field.
        DataDispatcher dataManager = new DataDispatcher(this, this);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(submitParam)
                .setUrl("http://app.example/api/Lake/SetPersonalHobbies")
                .setName(TAG)
                .setCacheKey("SUBMIT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(dataRepeater);
    }

    /**
     * 请求感兴趣的标签数据
     */
    private void requestInterestData() {
        progressLayout.showLoading();

        DataDispatcher dataManager = new DataDispatcher(this, this);
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl("http://app.example/api/Lake/FirstLake")
                .setCacheKey("INTERESTED_TAG")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();

        dataManager.request(dataRepeater);
    }

    /**
     * 展示主界面
     */
    private void showMainView(String result) {
        progressLayout.showContent();
        // Stored before loadUrl so that onPageFinished can inject it when the page completes.
        this.requestResult = result;

        // Loads a bundled asset page; the data arrives afterwards through getData, not through the
        // URL.
        mWebView.loadUrl("file:///android_asset/ChooseInterest.html");

    }

    /**
     * 显示提示对话框
     */
    private void showPromptDialog() {
        PromptDialog prompt = new PromptDialog(this);
        prompt.show();
        // The listener is attached after show(); both choices start a new activity without
        // finishing this one.
        prompt.setOnClickListener(new PromptDialog.PromptDialogListener() {
            @Override
            public void onLast() {
                Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
            }

            @Override
            public void onNext() {
                openActivity(ChooseInterestedActivity.class);
            }
        });
    }

    /**
     * 首次进入时按back键显示提示对话框
     */
    @Override
    public void onBackPressed() {
        // Only the first-time flow intercepts back and shows the prompt instead of leaving.
        if (isExist) {
            super.onBackPressed();
        } else {
            showPromptDialog();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:
                // Next and Complete trigger the same page call; the difference in outcome is
                // decided in the SUBMIT reply by isExist.
                mWebView.loadUrl("javascript:appGetSelectTag()");
                break;
            case R.id.tv_complete:
                mWebView.loadUrl("javascript:appGetSelectTag()");
                break;
            case R.id.iv_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosetopic);

        ButterKnife.bind(this);
        initView();
        addListener();
        requestInterestData();
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            switch (dataRepeater.getCacheKey()) {
                case "INTERESTED_TAG":  // 感兴趣的标签数据请求完成
                    // Parsed only to check that the reply is usable; the raw JSON string, not the
                    // parsed object, is what gets passed on.
                    GatherDataEntity gatherDataEntity = GsonUtils.fromJson(dataRepeater.getJson(),
                            new TypeToken<GatherDataEntity>() {
                            }.getType());
                    if (gatherDataEntity != null) {
                        showMainView(dataRepeater.getJson());
                    }
                    break;
                case "SUBMIT":
                    LoadingView.dismissLoading();
                    // A revisit returns to the previous screen, while the first-time flow
                    // continues to picking people to follow.
                    if (isExist) {
                        finish();
                    } else {
                        openActivity(ChooseInterestedActivity.class);
                    }
                    break;
            }
        }
    }

    /**
     * Bridge object exposed to the page's JavaScript; it only forwards the string to the handler
     * and does no work itself.
     */
    private class JsToJava {

        @JavascriptInterface
        public void getSelectTag(String result) {
            Message msg = new Message();
            msg.obj = result;
            // what is set to 1 but the handler never reads it.
            msg.what = 1;
            handler.sendMessage(msg);
        }

    }
}
