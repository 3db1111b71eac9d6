/*
 * Lists a user's album categories in a two-column grid and opens AlbumActivity for the tapped one.
 * The user id comes from the "id" intent extra, or from the stored session when that extra is
 * empty. It is sent in a single request whose answer arrives in requestDone. A successful answer
 * is parsed into AlbumTypeEntity items kept in mTypeEntitys, which the item-click handler indexes
 * by position. A failed answer shows an error view whose retry button runs initData again.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.AlbumTypeAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.AlbumTypeEntity;
import com.pelvinia.liuda.model.request.OnlyUserId;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.GridSpacingItemDecoration;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

/**
 * 功能描述：微游记以及话题相册分类
 */

public class AlbumTypeActivity extends BaseActivity implements AlbumTypeAdapter.AlbumTypeAdapterListener, RequestCallback {

    private static final String TAG = "AlbumTypeActivity";
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.albumTypeRv)
    RecyclerView albumTypeRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Resolved in initData and forwarded to AlbumActivity, so both screens query the same user.
     */
    private String userId;
    /**
     * Set by showMainView; adapter positions index into it.
     */
    private List<AlbumTypeEntity> mTypeEntitys;
    private DataDispatcher dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumtype);
        ButterKnife.bind(this);
        // addListener must come before initData because it creates the dataManager that
        // requestAlbum uses.
        addListener();
        progressLayout.showLoading();
        initData();
    }

    private void addListener() {
        dataManager = new DataDispatcher(this, this);
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        userId = getIntent().getStringExtra("id");
        // When the "id" extra is absent or empty, the user id of the stored session is used
        // instead.
        if (StringUtils2.isEmpty(userId)) {
            userId = PreferenceStore.getInstance().getSession().getUserid();
        }
        requestAlbum();
    }

    private void requestAlbum() {
        OnlyUserId mUserId = new OnlyUserId(userId);
        // Unlike the request in AlbumActivity, this one sets the cache key "ALBUMTYPE".
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(mUserId)
                .setUrl("http://travel.example/api/PersonalSystem/GetOtherPersonalAlbumsTotal")
                .setRequestMethod(0)
                .setCacheKey("ALBUMTYPE")
                .setName(TAG)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Retry re-runs initData, which reads the user id again and repeats the request.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };

    private void showErrorView(int status) {
        // Code -3 picks the network-error picture and every other code the load-failure picture;
        // the text and retry handler are the same.
        if (status == -3) {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试","重新加载", ClickListener);
        } else {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试","重新加载", ClickListener);

        }
    }

    /**
     * The list is parsed only when isSucceeded() is true; otherwise the error view shows with the
     * status code.
     */
    @Override
    public void requestDone(DataRepeater repeater) {
        // The content state is shown before branching, so the grid or the error view replaces the
        // loading state.
        progressLayout.showContent();
        if (repeater.isSucceeded()) {
            List<AlbumTypeEntity> data = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<AlbumTypeEntity>>() {
            }.getType());
            showMainView(data);
        } else {
            showErrorView(repeater.getStatus().getCode());
        }
    }


    private void showMainView(List<AlbumTypeEntity> albumTypeEntities) {
        // The list is stored before the null check, so a null answer leaves mTypeEntitys null and
        // the screen in the content state with no adapter.
        this.mTypeEntitys = albumTypeEntities;
        if (albumTypeEntities == null) {
            return;
        }
        progressLayout.showContent();
        int column = 2;
        // 10 dp is converted to pixels for the grid decoration, which uses the same two columns as
        // the layout manager.
        int spacing = DisplayUtils.dp2px(10.0F);
        GridLayoutManager manager = new GridLayoutManager(this, column);
        albumTypeRv.setLayoutManager(manager);

        //数据展示
        AlbumTypeAdapter adapter = new AlbumTypeAdapter(this, albumTypeEntities);
        albumTypeRv.setAdapter(adapter);

        //控制item之间的间距
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(column, spacing, true);
        albumTypeRv.addItemDecoration(itemDecoration);
        // Taps on grid items reach onItemClickListener through this listener.
        adapter.setListener(AlbumTypeActivity.this);
    }

    /**
     * recyclerView 的Item的点击
     */
    @Override
    public void onItemClickListener(int position) {
        // Sends userId and the tapped entity under "userId" and "obj", the keys AlbumActivity
        // reads in initData.
        AlbumTypeEntity mAlbumTypeEntity = mTypeEntitys.get(position);
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("obj", mAlbumTypeEntity);
        startActivity(intent);
    }
}
