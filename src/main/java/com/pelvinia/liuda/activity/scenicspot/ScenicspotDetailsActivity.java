/*
 * Shows one scenic spot's details, loaded by the id passed in the launching intent, and routes its
 * buttons to sharing, maps, albums, ticket notes, ordering and a fold-out list of ticket types.
 * initData configures the WebView and sends one detail request; requestDone either fills every
 * section through showMainView, which also keeps the entity for later clicks, or shows a retry
 * view that repeats the same request. Scrolling fades the title bar in over the height of the
 * cover image, which a layout listener measures. onDestroy cancels pending requests under this
 * screen's TAG, the same name the detail request is built with.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.album.AlbumListActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.ScenicspotDetailsEntity;
import com.pelvinia.liuda.model.TicketKindItemEntity;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StatusBarUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.FoldLayout;
import com.pelvinia.liuda.view.GradationScrollView;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class ScenicspotDetailsActivity extends BaseActivity
        implements View.OnClickListener, RequestCallback, GradationScrollView.ScrollViewListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_detailsCover)
    ImageView ivDetailsCover;
    @BindView(R.id.tv_detailsName)
    TextView tvDetailsName;
    @BindView(R.id.iv_onAlbum)
    ImageView ivOnAlbum;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_openTime)
    TextView tvOpenTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_ticketsCover)
    ImageView ivTicketsCover;
    @BindView(R.id.tv_ticketsName)
    TextView tvTicketsName;
    @BindView(R.id.tv_ticketsPrice)
    TextView tvTicketsPrice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mWebview)
    WebView mWebview;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.scrollView)
    GradationScrollView scrollView;
    @BindView(R.id.iv_onMore)
    ImageView ivOnMore;
    @BindView(R.id.foldLayout)
    FoldLayout foldLayout;
    @BindView(R.id.ll_kindInfo)
    LinearLayout llKindInfo;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    private DataDispatcher dataManager;
    /**
     * Set only in showMainView, so it stays null until a detail response parses; showShareDialog
     * and toOrderWrite do nothing while it is null.
     */
    private ScenicspotDetailsEntity mDetailsEntity;
    private String scenicsId;
    /**
     * Reused for the album and login launches in onClick.
     */
    private Intent intent;
    /**
     * Whether the extra ticket types are unfolded; it starts false, iv_onMore toggles it, and
     * refreshTicketView applies it.
     */
    private boolean isShowType = false;

    private void addListener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivOnAlbum.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
        ivOnMore.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        // The listener stays registered, so imgHeight is re-read on each layout pass; the scroll
        // listener is attached only here, after imgHeight has been written.
        ivDetailsCover.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imgHeight = ivDetailsCover.getHeight();
                        scrollView.setScrollViewListener(ScenicspotDetailsActivity.this);
                    }
                });
    }

    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void initData() {
        // The id extra is the one the list screen puts when an item is tapped.
        scenicsId = getIntent().getStringExtra("id");
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // Overview mode is applied only from API level 7, the level at which
        // setLoadWithOverviewMode exists.
        if (Build.VERSION.SDK_INT >= 7) {
            webSettings.setLoadWithOverviewMode(true);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebview.setWebViewClient(new WebViewClient());
        dataManager = new DataDispatcher(this, this);
        requestScenicsDetails();
    }

    /**
     * The arrow icon and the fold state change together, so the icon always matches isShowType.
     */
    private void refreshTicketView() {
        if (isShowType) {
            ivTag.setImageResource(R.drawable.icon_top);
            foldLayout.showItem();
        } else {
            ivTag.setImageResource(R.drawable.icon_bottom);
            foldLayout.hide();
        }
    }

    private void requestScenicsDetails() {
        // Each call, retries from the error view included, puts the progress layout back into
        // loading before sending.
        progressLayout.showLoading();
        DataRepeater dataRepeater = new DataRepeater.Builder<>().setData(new RequestIdParamEntity(scenicsId))
                .setUrl("http://api.example/api/Scenic/GetScenic").setName(TAG).setCacheEnabled(false)
                .setCacheKey("SCENICSDETAILS").setRequestMethod(0).build();
        dataManager.request(dataRepeater);
    }

    private void setStatusBar() {
        StatusBarUtils.setStatusBarStyle(this, StatusBarUtils.getStatusBarStyle(this));
    }

    private void showErrorView(int ErrorCode) {
        // The retry listener repeats the same detail request for the current scenicsId.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestScenicsDetails();
            }
        };
        // -3: network error
        if (ErrorCode == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showMainView(ScenicspotDetailsEntity entity) {
        mDetailsEntity = entity;
        progressLayout.showContent();
        // 头部部分
        tvTitle.setText(entity.getName());
        flowlayout.setData(entity.getLabels());
        ImageLoader2.loadImage(this, entity.getPictures(), ivDetailsCover);
        tvAlbum.setText(entity.getPicCount() + "");
        // 景点信息部分
        tvDetailsName.setText(entity.getName());
        tvOpenTime.setText("开放时间:  " + entity.getBusinessHours());
        tvLocation.setText(entity.getLocation());
        // 票务部分
        ImageLoader2.loadImage(this, entity.getTicketPictures(), ivTicketsCover);
        tvTicketsName.setText(entity.getTicketName());
        tvTicketsPrice.setText(entity.getPrice());
        // 详细介绍
        mWebview.loadUrl(entity.getIntroducedUrl());
        // 更多票型
        List<View> views = new ArrayList<>();
        // Each ticket type becomes one inflated row of type name and amount, and all rows go into
        // the fold layout at once; a null list adds no rows.
        List<TicketKindItemEntity> amTicketTypes = entity.getAmTickets();
        if (amTicketTypes != null) {
            for (TicketKindItemEntity ticketKindItemEntity : amTicketTypes) {
                View view = getLayoutInflater().inflate(R.layout.layout_ticketkind_item, null);
                TextView tv_ticketKind = (TextView) view.findViewById(R.id.tv_ticketKind);
                TextView tv_ticketPrice = (TextView) view.findViewById(R.id.tv_ticketPrice);
                tv_ticketKind.setText(ticketKindItemEntity.getTypeName());
                tv_ticketPrice.setText(StringUtils2.stripTrailingZeros(ticketKindItemEntity.getAmount() + ""));
                views.add(view);
            }
            foldLayout.addItemView(views);
        }
        // 是否显示更多票型
        double price = 0;
        if (StringUtils2.isNotEmpty(entity.getPrice()))
            price = Double.valueOf(entity.getPrice());
        llKindInfo.setVisibility(entity.getSource() == 2 || price == 0 ? View.GONE : View.VISIBLE);
    }

    private void showShareDialog() {
        // Sharing needs the loaded id and share type, so before a successful load the click does
        // nothing.
        if (mDetailsEntity != null) {
            ShareParam param = new ShareParam();
            param.id = mDetailsEntity.getId();
            param.type = mDetailsEntity.getShareType();
            new ShareDialog(this, param).show();
        }
    }

    private void toOrderWrite() {
        if(mDetailsEntity != null) {
            Intent intent = new Intent(this, OrderWriteActivity.class);
            Bundle bundle = new Bundle();
            // The whole entity goes to the order screen as a Serializable under obj.
            bundle.putSerializable("obj", mDetailsEntity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                // The map dialog gets the address text shown in the label together with the
                // entity's coordinates.
                String address = tvLocation.getText().toString();
                ChooseMapDialog.newInstance(this, mDetailsEntity.getGpsx(), mDetailsEntity.getGpsy(), address)
                        .setOutCancel(false).setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_onAlbum:
                AlbumTypePageParam albumTypePageParam = new AlbumTypePageParam.Builder()
                        .setId(mDetailsEntity.getId())
                        .setType(1)
                        .setUrlType("http://api.example/api/Explore/GetAlbumsType")
                        .setUrlAlbum("http://api.example/api/Scenic/GetAlbums")
                        .build();
                // The album screen receives the builder's parameters, keyed by this spot's id with
                // type 1.
                intent = new Intent(this, AlbumListActivity.class);
                intent.putExtra("albumPage", albumTypePageParam);
                startActivity(intent);
                break;
            case R.id.tv_notice:
                WebNavigator.openWebPage(this, "购票须知", mDetailsEntity.getTicketUrl());
                break;
            case R.id.btn_buy:
                // isNeedLogin decides between the order form and the login screen.
                if (!isNeedLogin()) {
                    toOrderWrite();
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_onMore:
                Log.e("TAG", "点击了");
                // Each tap flips between the unfolded and folded ticket types.
                isShowType = !isShowType;
                refreshTicketView();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenicspot_details);
        // The status bar style is set after setContentView, and ButterKnife.bind comes before
        // addListener and initData, which use the bound views.
        setStatusBar();
        LiuDaApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancel(TAG);
        super.onDestroy();
    }

    /**
     * Height in pixels of the cover image, written by the layout listener and used as the scroll
     * distance over which the title bar becomes opaque.
     */
    private int imgHeight;

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // y为 目前滑动到的 距离
        // 透明度：滑动的距离/图片的高度 100%
        if (y <= 0) {   //设置标题的背景颜色
            //完全透明
            rlTitleBar.setBackgroundColor(Color.argb(0, 144, 151, 166));
            tvTitle.setVisibility(View.GONE);   //TextView设置为不可见
            ivBack.setImageResource(R.drawable.icon_back2);
            ivShare.setImageResource(R.drawable.icon_share);
        } else if (y > 0 && y <= imgHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // For example, with imgHeight 600 and y 300, scale is 0.5 and alpha 127, so the bar is
            // half opaque and the title still hidden; from y 360, where scale reaches 0.6, the
            // title shows and the other back and share icons are used.
            float scale = (float) y / imgHeight;
            int alpha = (int) (255 * scale);
            rlTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            if (scale < 0.6) {
                tvTitle.setVisibility(View.GONE);   //TextView设置为不可见
                ivBack.setImageResource(R.drawable.icon_back2);
                ivShare.setImageResource(R.drawable.icon_share);
            } else {
                tvTitle.setVisibility(View.VISIBLE);    //TextView设置为可见
                ivBack.setImageResource(R.drawable.icon_back);
                ivShare.setImageResource(R.drawable.icon_share_black);
            }
        } else {    //滑动到banner下面设置普通颜色
            rlTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tvTitle.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.icon_back);
            ivShare.setImageResource(R.drawable.icon_share_black);
        }
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            ScenicspotDetailsEntity jsonObject = GsonUtils.fromJson(dataRepeater.getJson(),
                    new TypeToken<ScenicspotDetailsEntity>() {
                    }.getType());
            if (jsonObject != null) {
                showMainView(jsonObject);
            }
        } else {
            // The status code picks the picture in showErrorView: -3 gets the network-error
            // picture, any other code the load-failure one, and both offer the same retry.
            showErrorView(dataRepeater.getStatus().getCode());
        }
    }
}
