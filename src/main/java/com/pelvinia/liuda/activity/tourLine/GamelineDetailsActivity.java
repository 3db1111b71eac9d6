/*
 * Shows one tour line's details: a collapsing header with cover, tags and counts, and three pager
 * pages for schedule, features and a collection map. initData reads the id from the intent, starts
 * location updates and requests the details. requestDone fills infoEntity, which the header, the
 * menu actions, the album link and the later pages all read. The collect menu item toggles the
 * collection state through a second request, and its icon depends on both that state and whether
 * the app bar is collapsed. Both requests share TAG so onDestroy can cancel them, and a successful
 * toggle makes finish return RESULT_OK.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.album.AlbumListActivity;
import com.pelvinia.liuda.adapter.CommonTabPagerAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.fragment.CollectMapFragment;
import com.pelvinia.liuda.fragment.GamelineFeatureFragment;
import com.pelvinia.liuda.fragment.SchedulingFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.function.location.LocationHelper;
import com.pelvinia.liuda.interfaces.AppBarStateChangeListener;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.request.CollectParamEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.ViewUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.Arrays;
import java.util.List;

public class GamelineDetailsActivity extends BaseActivity implements View.OnClickListener, CommonTabPagerAdapter.TabPagerListener, RequestCallback, LocationHelper.LocationCallback {

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_detailsCover)
    ImageView ivDetailsCover;
    @BindView(R.id.tv_drawnMap)
    TextView tvDrawnMap;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_detailsName)
    TextView tvDetailsName;
    @BindView(R.id.fl_tag)
    FlowLayout flTag;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;

    /**
     * Sends both the details request and the collect request; their results arrive in requestDone.
     */
    private DataDispatcher dataManager;

    /**
     * Static, so one reference is shared across instances of this activity. It is set up in
     * initData and stopped in onDestroy.
     */
    public static LocationHelper locationHelper;

    /**
     * Tour line id from the intent extra "id". It is sent with both requests and passed to the
     * schedule page and the drawn-map screen.
     */
    public String id;

    /**
     * Null until onCreateOptionsMenu runs; refreshCollectIcon sets its icon.
     */
    MenuItem collectMenu;

    MenuItem moreMenu;

    /**
     * True while the app bar is collapsed. For the not-collected state it picks which collect icon
     * to show.
     */
    private boolean isFold = false;

    /**
     * Set after a successful collect toggle, so finish reports RESULT_OK.
     */
    private boolean isChange = false;

    private CollectMapFragment mapFragment;

    /**
     * Null until the details response parses; stays null if parsing yields nothing.
     */
    GameLineInfoEntity infoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate, and only from KitKat onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameline_details);
        ButterKnife.bind(this);
        // initData starts the details request before initView sets up the toolbar and pager. The
        // views are already bound at this point, so the showLoading call in requestTourDetails
        // works.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        locationHelper = LocationHelper.getInstance();
        locationHelper.setCallback(GamelineDetailsActivity.this);
        locationHelper.start(this);
        dataManager = new DataDispatcher(this, this);

        requestTourDetails();
    }

    private void initView() {
        setSupportActionBar(toolbar);
        setTitle("");
        collapsingToolbar.setTitle("");
        // Alpha 00 makes the expanded title fully transparent, while the collapsed title is white.
        // The title text itself is empty, and tvTitle shows the name instead.
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        List<String> list = Arrays.asList("行程安排", "游线特色", "收集图鉴");
        CommonTabPagerAdapter commendPagerAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(), list.size(), list,this);
        commendPagerAdapter.setPagerListener(this);
        viewpager.setAdapter(commendPagerAdapter);
        // A limit of 3 covers all three pages, so once created they are kept instead of being
        // rebuilt on swipes.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewUtils.getInstance().adjustTabPadding(tabLayout, 30.0F);

        // Draws the drawn-map link underlined.
        tvDrawnMap.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDrawnMap.getPaint().setAntiAlias(true);

        addListener();
    }

    private void addListener() {
        tvDrawnMap.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_more:
                        // Sharing needs the loaded entity's id and share type, so this item does
                        // nothing before the details arrive.
                        if (infoEntity != null) {
                            ShareParam shareParam = new ShareParam();
                            shareParam.id = infoEntity.getId();
                            shareParam.type = infoEntity.getShareType();

                            ShareDialog shareDialog = new ShareDialog(GamelineDetailsActivity.this, shareParam);
                            shareDialog.show();
                        }
                        break;
                    case R.id.action_collect:
                        requestCollect();
                        break;
                }
                // Returns true for every item, which marks the click as handled.
                return true;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 2 is the collection-map tab. Selecting it collapses the app bar with
                // animation, and the login screen opens when isNeedLogin returns true.
                if (tab.getPosition() == 2) {
                    appbar.setExpanded(false, true);
                    if (isNeedLogin()) {
                        openActivity(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This listener skips the menu icon updates until the menu is inflated and details are
        // loaded.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The collapsed state uses the dark back and more icons and shows tvTitle; every
                // other state uses the white icons and hides it. isFold is set first because
                // refreshCollectIcon reads it.
                if (state == State.COLLAPSED) {
                    isFold = true;
                    toolbar.setNavigationIcon(R.drawable.icon_back);
                    if (moreMenu != null) {
                        moreMenu.setIcon(R.drawable.icon_more);
                    }
                    tvTitle.setVisibility(View.VISIBLE);
                    if (infoEntity != null && collectMenu != null) {
                        refreshCollectIcon(infoEntity.getIsCollectionEnum());
                    }
                } else {
                    isFold = false;
                    toolbar.setNavigationIcon(R.drawable.icon_back2);
                    if (moreMenu != null) {
                        moreMenu.setIcon(R.drawable.icon_more_white);
                    }
                    tvTitle.setVisibility(View.GONE);
                    if (infoEntity != null && collectMenu != null) {
                        refreshCollectIcon(infoEntity.getIsCollectionEnum());
                    }
                }
            }
        });
    }

    /**
     * A value of 0 means not collected: the icon is icon_collect_normal2 when collapsed and
     * icon_collect_normal when expanded. Any other value shows icon_collect in both states.
     * collectMenu is used directly, so the menu must already be inflated.
     */
    private void refreshCollectIcon(int isCollectionEnum) {
        if (isCollectionEnum == 0){
            if (isFold){
                collectMenu.setIcon(R.drawable.icon_collect_normal2);
            }else {
                collectMenu.setIcon(R.drawable.icon_collect_normal);
            }
        }else {
            collectMenu.setIcon(R.drawable.icon_collect);
        }
    }

    /**
     * 请求收藏/取消收藏
     */
    private void requestCollect() {
        // The overlay stays up until requestDone dismisses it on either outcome. Request method 1
        // sends a failure to a toast, not to the full error view.
        LoadingView.showLoading(this);
        CollectParamEntity paramEntity = new CollectParamEntity(id);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(paramEntity)
                .setUrl("http://tourapp.example/api/TourLine/SaveTrvlLineCollection")
                .setName(TAG)
                .setCacheKey("COLLECT")
                .setRequestMethod(1)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 请求游线详情
     */
    private void requestTourDetails() {
        // The error view's retry also calls this method, so each retry puts the page back into its
        // loading state.
        progressLayout.showLoading();
        RequestIdParamEntity paramEntity = new RequestIdParamEntity(id);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(paramEntity)
                .setUrl("http://tourapp.example/api/TourLine/GetTourLineBaseData")
                .setName(TAG)
                .setCacheKey("TOURDETAILS")
                .setRequestMethod(0)
                .build();
        dataManager.request(repeater);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps both items so the app-bar listener and refreshCollectIcon can change their icons
        // later.
        getMenuInflater().inflate(R.menu.toolbar_linedetails, menu);
        collectMenu = menu.findItem(R.id.action_collect);
        moreMenu = menu.findItem(R.id.action_more);
        return true;
    }

    @Override
    public void finish() {
        // RESULT_OK is set only after a successful toggle; otherwise the result stays unset.
        if (isChange) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Cancels both requests, which were named TAG, and stops the location updates started in
        // initData.
        RequestManager.getInstance().cancel(TAG);

        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_drawnMap:
                Intent intent = new Intent(this, TourLineActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_album:
                // Reads infoEntity for the id, so the album link relies on the details having
                // loaded. Type 1 and the two URLs go into the parameter passed under "albumPage".
                AlbumTypePageParam albumTypePageParam = new AlbumTypePageParam.Builder()
                        .setId(infoEntity.getId())
                        .setType(1)
                        .setUrlType("http://tourapp.example/api/Explore/GetAlbumsType")
                        .setUrlAlbum("http://tourapp.example/api/TourLine/GetAlbums")
                        .build();
                Intent albumIntent = new Intent(this, AlbumListActivity.class);
                albumIntent.putExtra("albumPage", albumTypePageParam);
                startActivity(albumIntent);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        // The pager adapter creates pages on demand. Position 0 needs only id. Position 1 reads
        // the features URL, and any position from 2 up builds the map page from infoEntity and
        // keeps it in mapFragment, so these pages need the details loaded first.
        BaseExtendFragment fragment = null;
        switch (position) {
            case 0:
                fragment = SchedulingFragment.newInstance(id);
                break;
            case 1:
                fragment = GamelineFeatureFragment.newInstance(infoEntity.getTourLineFeaturesUrl());
                break;
            default:
                mapFragment = CollectMapFragment.newInstance(infoEntity);
                fragment = mapFragment;
                break;
        }
        return fragment;
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // A false isSucceeded means the request failed; request method then picks a full error view or
        // a toast.
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "TOURDETAILS":
                    // setMainView runs whatever the parse yields, and it chooses between the
                    // filled header and the empty view.
                    infoEntity = GsonUtils.fromJson(repeater.getJson(), new TypeToken<GameLineInfoEntity>() {
                    }.getType());
                    setMainView();
                    break;
                case "COLLECT":
                    // The body is the new collection state as an integer, and it updates
                    // infoEntity, the icon and the toast. For example, 0 shows "取消收藏" with the
                    // not-collected icon, and 1 shows "收藏成功" with icon_collect.
                    Integer val = GsonUtils.fromJson(repeater.getJson(), new TypeToken<Integer>() {
                    }.getType());
                    LoadingView.dismissLoading();
                    if (infoEntity != null) {
                        infoEntity.setIsCollectionEnum(val);
                    }
                    isChange = true;
                    refreshCollectIcon(val);
                    if (val == 0) {
                        ToastUtils.showOnce(this, "取消收藏");
                    } else {
                        ToastUtils.showOnce(this, "收藏成功");
                    }
                    break;
            }
        } else {
            // Dismisses the collect overlay if it is shown. Method 0 is the details request, whose
            // failure replaces the page with a retry view. Any other method, such as the collect
            // request's 1, only toasts the server message.
            LoadingView.dismissLoading();
            StatusInfo info = repeater.getStatus();
            if (repeater.getRequestMethod() == 0) {
                showErrorView(info.getCode());
            } else {
                ToastUtils.showOnce(this, info.getMessage());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setMainView() {
        // With details, the title bar is hidden, the header, tags, picture count and view count
        // are filled, and the collect icon is synced. Without them, the title bar returns and the
        // empty view is shown.
        if (infoEntity != null) {
            rlTitleBar.setVisibility(View.GONE);
            progressLayout.showContent();
            ImageLoader2.loadImage(this, infoEntity.getPictures(), ivDetailsCover);
            tvTitle.setText(infoEntity.getTitle());
            tvDetailsName.setText(infoEntity.getTitle());
            tvAlbum.setText(String.valueOf(infoEntity.getPicCount()));
            flTag.setData(infoEntity.getLabels());
            tvBrowse.setText("浏览 " + infoEntity.getViewCount());

            refreshCollectIcon(infoEntity.getIsCollectionEnum());
        } else {
            rlTitleBar.setVisibility(View.VISIBLE);
            Drawable dw = getResources().getDrawable(R.drawable.expression_no_order);
            progressLayout.showEmpty(dw, "暂无数据~", "");
        }
    }

    // 错误视图显示
    private void showErrorView(final int code) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTourDetails();
            }
        };

        // Code -3 gets the network-error image and other codes get the load-failure image. Retry
        // sends only the details request again.
        if (code == -3) {
            Drawable dw = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(dw, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable dw = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(dw, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    // Location results are handled by CollectMapFragment, which takes the callback over.
    @Override
    public void onLocation(com.amap.api.location.AMapLocation aMapLocation) {
    }

    @Override
    public void onLocationFail(String errMsg) {
    }

}
