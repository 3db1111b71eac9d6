/*
 * Shows one food venue fetched by the id passed in the launching intent. onCreate binds the views,
 * shows a loading state and sends one network request whose result comes back to requestDone,
 * which parses it into foodVo and then fills the screen or shows an empty or retryable error view.
 * foodVo is the shared state that the click handlers, the call dialog and the scroll header read,
 * and each click handler does nothing until it is set. A WebView renders the venue's business info
 * page, and a scroll listener fades a transparent header into an opaque titled bar as the page
 * scrolls.
 */
package com.pelvinia.liuda.activity.food;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.album.AlbumListActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.dialog.OneKeyCallDialog;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebViewUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.ObservableScrollView;
import com.pelvinia.liuda.view.flow.FoodFlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * Acts as its own click listener, request callback and scroll listener, so all three kinds of
 * event land in methods of this class and share its fields.
 */
public class FoodDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.view_head)
    View view_head;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.view_scroll)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.view_title_line)
    View view_title_line;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_food_name)
    TextView tv_food_name;
    @BindView(R.id.tv_food_type)
    TextView tv_food_type;
    @BindView(R.id.flowlayout)
    FoodFlowLayout flowlayout;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_discountInfo)
    TextView tv_discountInfo;
    @BindView(R.id.mv)
    MyWebView mv;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_album)
    TextView tv_album;
    @BindView(R.id.ll_album)
    LinearLayout ll_album;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_discountInfo)
    LinearLayout ll_discountInfo;


    /**
     * Recreated on every detail request, including each retry from the error view.
     */
    private DataDispatcher dataManager;
    /**
     * Null until a successful response parses; every click action checks it before use.
     */
    private FoodVo foodVo;
    /**
     * Scroll distance in dp over which the header fades in; DisplayUtils.dp2px converts it to
     * pixels before it is compared with the scroll offset.
     */
    private int height = 156;
    /**
     * True once the header is in its opaque state, so that branch of onScrollChanged applies the
     * title, colours and icon once per crossing rather than on every scroll event.
     */
    private boolean hasTitle = false;
    private String foodId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar flag exists from API 19; it is added before super.onCreate
        // and setContentView so the layout is drawn under the status bar with the header over it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        ButterKnife.bind(this);
        addListener();
        // The loading state stays until requestDone switches to content, empty or error.
        progressLayout.showLoading();
        initData();
    }

    private void addListener() {
        iv_back.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_album.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void finish() {
        // The detail request is named with TAG in getFoodDetail, so cancelling by TAG drops that
        // pending request along with the screen.
        RequestManager.getInstance().cancel(TAG);
        super.finish();
    }

    private void getFoodDetail() {
        OnlyIdUp onlyIdUp = new OnlyIdUp();
        onlyIdUp.setId(foodId);
        // The activity is passed as the callback, so the result arrives in requestDone.
        dataManager = new DataDispatcher(this, this);

        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://mobile.example/api/Food/GetFoodInfo")//请求的网络地址
                .setName(TAG)//请求的标示
                .setCacheKey("FOOD_GET_DETAIL")//缓存时保存key值
                .setRequestMethod(0)//缓存模式
                .setData(onlyIdUp)
                .setCacheEnabled(false)
                .setExpireTime(2 * 3600 * 1000)//缓存有效期，单位是毫秒
                .build();

        dataManager.request(repeater);
    }

    private void initData() {
        // The id extra is required: a missing or empty value finishes the activity without a
        // request, but initWebView still runs because finish returns and this method continues.
        foodId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(foodId)) {
            getFoodDetail();
        } else {
            finish();
        }

        initWebView(mv);
    }

    private void initWebView(WebView webView) {
        // Settings for the business info page loaded in setMainView: JavaScript and file access
        // on, wide viewport with overview mode, and single-column layout.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ImageLoader2.loadImageByResId(this, R.drawable.icon_back2, iv_back);
        // The header starts fully transparent (alpha 0) with invisible title text, the same look
        // as the y <= 0 state of onScrollChanged.
        view_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tv_title.setTextColor(Color.argb(0, 0, 0, 0));
        iv_logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the scroll listener is attached only on the first layout
                // pass, after the views have been measured.
                iv_logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                mObservableScrollView.setScrollViewListener(FoodDetailActivity.this);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_phone:
                if (foodVo != null) {
                    // CALL_PHONE is a runtime permission; request code 1 is the one
                    // onRequestPermissionsResult checks before placing the call.
                    int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        //权限已申请
                        call();
                    }
                }
                break;
            case R.id.ll_location:
                if (foodVo != null) {
                    // Passes the venue's gpsx/gpsy coordinates and place name to the map chooser,
                    // which cannot be dismissed by tapping outside.
                    ChooseMapDialog.newInstance(this, foodVo.gpsx, foodVo.gpsy, foodVo.place).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                }
                break;
            case R.id.ll_album:
            // The album row and the logo image both open the venue's album list, keyed by
            // foodVo.id with type 1.
            case R.id.iv_logo:
                if (foodVo != null) {
                    Intent intent = new Intent(this, AlbumListActivity.class);
                    AlbumTypePageParam albumTypePageParam = new AlbumTypePageParam("", "http://mobile.example/api/Food/GetAlbums", foodVo.id);
                    albumTypePageParam.setType(1);
                    intent.putExtra("albumPage", albumTypePageParam);
                    startActivity(intent);
                }
                break;
            case R.id.tv_pay:
                if (foodVo != null) {
                    // A user who must log in is sent to LoginActivity instead; the pay screen
                    // receives the whole FoodVo as an extra.
                    if (isNeedLogin()) {
                        openActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(this, FoodPayActivity.class);
                        intent.putExtra("FOOD", foodVo);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults means the permission request was interrupted, and it is
                // handled like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    // Permission Denied
                    ToastUtils.showOnce(this, "授权失败！");
                }
                break;
        }
    }


    private void call() {
        if (foodVo != null) {
            // Shows the call dialog with the venue's phone number; it cannot be dismissed by
            // tapping outside.
            OneKeyCallDialog.newInstance(this, foodVo.phone).setOutCancel(false).show(getSupportFragmentManager());
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Both loading indicators are cleared first: the LoadingView overlay shown by a retry
        // click and the progressLayout loading state from onCreate. The empty or error view below
        // then replaces the content.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        if (repeater.isSucceeded()) {

            // A successful response whose JSON parses to null counts as no data and shows the
            // empty view.
            foodVo = GsonUtils.fromJson(repeater.getJson(), new TypeToken<FoodVo>() {
            }.getType());
            if (foodVo != null) {
                setMainView(foodVo);//设置界面其他内容
            } else {
                showEmptyView();//没有数据
            }
        } else {
            final StatusInfo statusInfo = repeater.getStatus();
            if (statusInfo.getCode() == 200) {
                finish();
            } else {
                showErrorView(statusInfo.getCode());
            }
        }
    }

    private void setMainView(final FoodVo foodVo) {
        ImageLoader2.loadImageWithPlaceholder(this, foodVo.pictures, iv_logo, R.drawable.icon_default_3_5);
        tv_food_name.setText(foodVo.name);
        // The type label and the discount row are hidden when their text is null or empty, so no
        // blank line is left.
        if (TextUtils.isEmpty(foodVo.typeText)) {
            tv_food_type.setVisibility(View.GONE);
        } else {
            tv_food_type.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(foodVo.discountInfo)) {
            ll_discountInfo.setVisibility(View.GONE);
        } else {
            ll_discountInfo.setVisibility(View.VISIBLE);
        }
        tv_food_type.setText(foodVo.typeText);

        flowlayout.setData(foodVo.labels);
        tv_location.setText(foodVo.place);
        tv_discountInfo.setText(foodVo.discountInfo);
        tv_album.setText(String.valueOf(foodVo.picCount));

        // Loads the business info page into the WebView configured in initWebView.
        WebViewUtils.loadUrl(mv, foodVo.businessInfoUrl);

    }

    private void showEmptyView() {
        Drawable img = getResources().getDrawable(R.drawable.expression_load_failure);
        progressLayout.showEmpty(img, "暂无此数据~", "");
    }

    private void showErrorView(int errorCode) {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the overlay loading view, which requestDone dismisses, and sends a
                // fresh request.
                LoadingView.showLoading(FoodDetailActivity.this);
                getFoodDetail();
            }
        };

        // -3 selects the network-error image; every other code uses the load-failure image, with
        // the same retry text and listener.
        if (errorCode == -3) {
            Drawable img = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(img, "", "加载失败，点击重试", "重新加载", clickListener);
        } else {
            Drawable img = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(img, "", "加载失败，点击重试", "重新加载", clickListener);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Header looks depend only on the current offset y, in three bands: transparent at the
        // top, alpha following y inside the fade range, and opaque beyond it.
        if (y <= 0) {   //设置标题的背景颜色
            view_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_title.setTextColor(Color.argb(0, 0, 0, 0));
            ImageLoader2.loadImageByResId(this, R.drawable.icon_back2, iv_back);
            view_title_line.setVisibility(View.GONE);
            hasTitle = false;
        } else if (y > 0 && y <= DisplayUtils.dp2px(height)) { //滑动距离在height范围内时，背景透明度渐变
            // Alpha grows linearly with the offset: if dp2px(height) returns 312, y = 156 gives
            // scale 0.5 and alpha 127.5, which is cast to 127 for argb.
            float scale = (float) y / DisplayUtils.dp2px(height);
            float alpha = (scale * 255);
            view_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            // Title text stays transparent throughout the fade, and resetting hasTitle lets the
            // opaque branch run again when the offset passes the range once more.
            tv_title.setTextColor(Color.argb(0, 0, 0, 0));
            hasTitle = false;
        } else {    //超出height后显示不透明标题栏
            if (!hasTitle) {
                hasTitle = true;
                tv_title.setText(foodVo.name);
                view_title_line.setVisibility(View.VISIBLE);
                view_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                tv_title.setTextColor(Color.argb(255, 0, 0, 0));
                // The back icon switches from icon_back2 to icon_back on the white bar; the y <= 0
                // branch switches it back.
                ImageLoader2.loadImageByResId(this, R.drawable.icon_back, iv_back);
            }
        }
    }
}
