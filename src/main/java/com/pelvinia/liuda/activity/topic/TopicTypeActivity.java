/*
 * Fetches the list of topic kinds from the server, shows it in a vertical list, and returns the
 * chosen entry to the calling screen as an activity result. onCreate shows the loading state and
 * starts the request. requestDone parses the JSON into lst, and both the adapter and onClickItem
 * read that same list, so a tapped position maps straight to an entry. A failed request shows a
 * retry view whose button repeats the same request, and finish cancels any request still pending
 * under TAG.
 */
package com.pelvinia.liuda.activity.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.topic.TopicTypesAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.interfaces.ClickListener2;
import com.pelvinia.liuda.model.EventVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

/**
 * 话题分类界面
 */
public class TopicTypeActivity extends BaseActivity implements RequestCallback, ClickListener2 {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    TopicTypesAdapter adapter;
    /**
     * Replaced whole by each successful response. The adapter is built from this same list, so a
     * position passed to onClickItem indexes into it.
     */
    private ArrayList<EventVo> lst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_type);
        ButterKnife.bind(this);
        progressLayout.showLoading();
        iv_back.setOnClickListener(this);
        findTopicType();
    }

    private void findTopicType() {
        DataDispatcher dataDispatcher = new DataDispatcher(this,this);
        // requestDone switches on the cache key TOPIC_TYPE, and the name TAG lets finish cancel
        // this request. Caching is turned off for it, which also applies to retries.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://tourapp.example/api/Topic/GetTopicKind")
                .setName(TAG)
                .setCacheKey("TOPIC_TYPE")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataDispatcher.request(repeater);
    }
    @Override
    public void requestDone(final DataRepeater repeater) {
        // Dismisses the overlay that a retry from the error view shows. The page switches to
        // content before the result is checked, so an empty result leaves an empty content area.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        switch (repeater.getCacheKey()) {
            case "TOPIC_TYPE":
                // In this callback a true isSucceeded marks a usable response; false takes the
                // error path with the status code.
                if (repeater.isSucceeded()) {
                    lst = (ArrayList<EventVo>) new JsonListParser<EventVo>().parseList(repeater.getJson(), EventVo.class);
                    // A null or empty result skips setMainView, so the recycler gets no adapter.
                    if (lst != null && lst.size() > 0){
                        setMainView(lst);
                    }
                } else {
                    showErrorView(repeater.getStatus().getCode());
                }
                break;
        }
    }

    // 错误视图显示
    private void showErrorView(final int code) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingView.showLoading(TopicTypeActivity.this);
                findTopicType();
            }
        };

        // Code -3 selects the network-error image. Every other code gets the load-failure image
        // with the same text and retry button.
        if (code == -3){
            Drawable dw = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(dw, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable dw = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(dw, "", "加载失败，点击重试", "重新加载", listener);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Each call builds a new vertical layout manager and adapter, replacing any earlier ones, and
     * registers this activity for item clicks.
     */
    public void setMainView(ArrayList<EventVo> lst){
        LinearLayoutManager lm = new LinearLayoutManager(TopicTypeActivity.this);
        lm.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(lm);
        adapter = new TopicTypesAdapter(this, lst);
        recycler.setAdapter(adapter);
        adapter.setListener(TopicTypeActivity.this);
    }

    @Override
    public void onClickItem(int pos) {
        Intent intent = new Intent();
        // The tapped entry's name and code go back as extras with RESULT_OK before the screen
        // closes.
        intent.putExtra("name", lst.get(pos).name);
        intent.putExtra("code", lst.get(pos).code);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void finish() {
        // The requests were built with setName(TAG), so this cancels them. Both the back button
        // and an item tap reach this path.
        RequestManager.getInstance().cancel(TAG);
        super.finish();
    }
}
