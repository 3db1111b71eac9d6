/*
 * Shows the album list for one album type of a user. The album type and user are chosen on the
 * previous screen and passed in the intent. onCreate binds the views, creates the DataDispatcher
 * and reads the intent, and onResume then sends the request, so the list is fetched again each
 * time the screen returns to the front. The answer arrives in requestDone, which parses the JSON
 * into AlbumEntity items. It then shows the list, an empty view, or an error view whose retry
 * button sends the same request again.
 */
package com.pelvinia.liuda.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.AlbumAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.AlbumEntity;
import com.pelvinia.liuda.model.AlbumTypeEntity;
import com.pelvinia.liuda.model.request.OnlyUserId;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

/**
 * 功能描述：微游记以及话题各自对应的相册列表
 */

public class AlbumActivity extends BaseActivity implements RequestCallback{

    private static final String TAG = "AlbumActivity";
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_albumName)
    TextView tvAlbumName;
    @BindView(R.id.albumRv)
    RecyclerView albumRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * userId and mTypeEntity are read from the intent in initData and reused by every request,
     * retries included.
     */
    private String userId;
    private DataDispatcher dataManager;
    private AlbumTypeEntity mTypeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);

        // The screen starts in the loading state of the ProgressLayout; requestDone switches it to
        // content before deciding what to draw.
        progressLayout.showLoading();
        addListener();
        // initData must run here, before onResume, because requestAlbumInfo reads the mTypeEntity
        // and userId set there.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests on every resume, so coming back from a child screen reloads the list.
        requestAlbumInfo();
    }

    private void addListener() {
        // The dispatcher is created before the first request, with this activity as its
        // RequestCallback, so answers come back to requestDone.
        dataManager = new DataDispatcher(this, this);
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mTypeEntity = (AlbumTypeEntity) getIntent().getSerializableExtra("obj");
        userId=getIntent().getStringExtra("userId");
        tvAlbumName.setText(mTypeEntity.getAlbumName());
    }

    private void requestAlbumInfo() {
        LoadingView.showLoading(this);
        OnlyUserId mUserId =new OnlyUserId(userId);
        // The request body holds only the user id; the endpoint is picked from the album type of
        // the entity passed in.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(mUserId)
                .setUrl(getRequestUrl(mTypeEntity.getAlbumType()))
                .setName(TAG)
                .setCacheKey("")
                .setRequestMethod(0)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Maps the album type to an endpoint: 1 gives the travel-album URL and 2 the topic-album URL.
     * Any other value leaves url at its initial value.
     */
    private String getRequestUrl(int albumType) {
        String url="";
        switch (albumType){
            case 1:
                url="http://travel.example/api/Travel/GetOtherPersonalTravelAlbums";
                break;
            case 2:
                url="http://travel.example/api/Topic/GetOtherPersonalTopicAlbums";
                break;
        }
        return url;
    }

    /**
     * Only when isSucceeded() is true is the JSON parsed as a list and shown. Any other result
     * shows the error view with the status code.
     */
    @Override
    public void requestDone(DataRepeater repeater) {
        // The loading dialog and the loading state are both cleared first, so whichever branch
        // follows draws over the content state.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        if (repeater.isSucceeded()) {
            List<AlbumEntity> data=GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<AlbumEntity>>() {}.getType());
            showMianView(data);
        }else {
            showErrorView(repeater.getStatus().getCode());
        }
    }

    /**
     * Retry handler for the error view; it sends the same album request again.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestAlbumInfo();
        }
    };

    private void showEmptyView() {
        Drawable emptyDrawable=getResources().getDrawable(R.drawable.expression_no_order);
        progressLayout.showEmpty(emptyDrawable, "暂无照片~","");
    }

    private void showErrorView(int status) {
        // Code -3 picks the network-error picture and every other code the load-failure picture;
        // both use the same text and retry handler.
        if (status== -3) {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试","重新加载", ClickListener);
        }else {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试","重新加载", ClickListener);
        }
    }

    /**
     * 显示相册列表
     */
    private void showMianView(List<AlbumEntity>  albumEntityList) {
        // A null or empty list shows the empty view instead of the RecyclerView.
        if (albumEntityList==null||albumEntityList.isEmpty()){
            showEmptyView();
            return;
        }
        progressLayout.showContent();
        // A new vertical layout manager and a new adapter, which also gets mTypeEntity, are set on
        // each successful load, so every resume rebuilds the list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        albumRv.setLayoutManager(manager);
        //数据展示
        AlbumAdapter albumAdapter = new AlbumAdapter(this, albumEntityList,mTypeEntity);
        albumRv.setAdapter(albumAdapter);
    }
}
