/*
 * Lists the game lines the user has collected. onCreate binds the views and initData shows the
 * loading state and requests the list. requestDone closes any LoadingView dialog, then shows the
 * list, an empty state or an error state with a retry button. Tapping a row opens the details
 * screen with COLLECT_SET. When that screen returns RESULT_OK, a message to handler shows the
 * loading dialog and requests the list again. mCollectionEntitys is the shared list that both the
 * adapter and the click handler read.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.adapter.GamelineAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements GamelineAdapter.AdapterListener, RequestCallback {
    /**
     * Request code for the details screen. onActivityResult reloads the list only when this code
     * comes back.
     */
    public static final int COLLECT_SET = 1111;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.collectionRv)
    RecyclerView collectionRv;
    @BindView(R.id.proLayout)
    ProgressLayout proLayout;
    /**
     * Refilled in place on each non-empty successful response. An empty or failed response leaves
     * its old contents as they were.
     */
    private List<GameLineInfoEntity> mCollectionEntitys = new ArrayList<>();


    /**
     * Created with the no-argument Handler constructor in a field initializer, so it runs on the
     * thread that builds the activity. The message content is ignored; any message triggers a
     * reload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reload shows a LoadingView dialog rather than the page's loading state, so the
            // current list stays visible; requestDone closes the dialog.
            LoadingView.showLoading(MyCollectionActivity.this);
            requestCollectionData();
        }
    };

    private void addListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        proLayout.showLoading();
        requestCollectionData();
    }

    private void requestCollectionData() {
        // A new dispatcher is built for every request, with this activity receiving the result in
        // requestDone.
        new DataDispatcher(this, this).request(new DataRepeater.Builder<>()
                .setUrl("http://api.example/api/TourLine/GetMyTrvlLineCollection")
                .setCacheKey("COLLECTION")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_collection);
        proLayout.showEmpty(drawable, "这里暂时还没有内容哦～", "");
    }

    private void showErrorView(int status) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes back to the page loading state and repeats the same request.
                proLayout.showLoading();
                requestCollectionData();
            }
        };

        // Status -3 gets the network-error picture; any other code gets the general failure
        // picture, with the same text and retry button.
        if (status == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            proLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            proLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    private void showMainView() {
        // Builds a fresh layout manager and adapter over mCollectionEntitys each time, so reloads
        // show the refilled list.
        proLayout.showContent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        collectionRv.setLayoutManager(linearLayoutManager);
        GamelineAdapter gamelineAdapter = new GamelineAdapter(this, mCollectionEntitys);
        collectionRv.setAdapter(gamelineAdapter);
        gamelineAdapter.setAdapterListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the details screen started with COLLECT_SET triggers a reload;
        // going back with another result leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == COLLECT_SET) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        initData();
        addListener();
    }

    @Override
    public void onItemClickListener(int position) {
        // position indexes the same list the adapter displays, so the two must not be changed
        // separately.
        GameLineInfoEntity mCollection = mCollectionEntitys.get(position);
        Intent intent = new Intent(this, GamelineDetailsActivity.class);
        intent.putExtra("id", mCollection.getId());
        startActivityForResult(intent, COLLECT_SET);
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Runs for every result; it covers the dialog shown by handler, including the first load,
        // where no dialog was opened.
        LoadingView.dismissLoading();
        if (dataRepeater.isSucceeded()) {
            List<GameLineInfoEntity> collections = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<List<GameLineInfoEntity>>() {
            }.getType());
            // A null parse result and an empty list both lead to the empty view.
            if (collections != null && collections.size() > 0) {
                mCollectionEntitys.clear();
                mCollectionEntitys.addAll(collections);
                showMainView();
            } else {
                showEmptyView();
            }
        } else {
            // The failure's status code picks the error picture in showErrorView.
            showErrorView(dataRepeater.getStatus().getCode());
        }
    }
}
