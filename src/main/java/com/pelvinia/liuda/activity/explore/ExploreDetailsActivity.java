/*
 * Loads and shows the detail page of one explore item. onCreate reads the id, type and source
 * extras from the launching Intent, makes the status bar translucent and binds the views; when an
 * id is present it shows the loading state and sends the request. The reply comes back to
 * responseListener, which turns the JSON into a DiscoverDetailVo, stores it in the detailVo field
 * and fills the views through initView. A failed reply shows an error view whose retry button
 * sends the same request again. Scrolling fades the header from clear to white, and onClick opens
 * sign-up, calls, albums, sharing or maps using the loaded detailVo.
 */
package com.pelvinia.liuda.activity.explore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.album.AlbumTypesActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.dialog.OneKeyCallDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.request.DriveDetails;
import com.pelvinia.liuda.model.request.ExploreDetailsParam;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebViewUtils;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.text.DecimalFormat;

/**
 * Handles its own clicks through the onClick override, registered for the bound views in init and
 * in responseListener.
 */
public class ExploreDetailsActivity extends BaseActivity {
    @BindView(R.id.view_title_line)
    View view_title_line;
    Unbinder bind;
    @BindView(R.id.iv_explore_details_share)
    ImageView iv_explore_details_share;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_apply_status)
    TextView tv_apply_status;
    @BindView(R.id.rl_left_back)
    RelativeLayout rl_left_back;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * onCreate overwrites this default with the "type" extra, which may be null; initView compares
     * with "1".equals(type), so a missing extra takes the non-"1" branch instead of throwing.
     */
    private String type = "1";
    /**
     * Request code that onActivityResult matches to decide whether a returned result came from
     * login.
     */
    private static final int TOLOGIN = 8;
    @BindView(R.id.tv_enroll_date)
    TextView tv_enroll_date;
    @BindView(R.id.tv_match_date)
    TextView tv_match_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_location_jijie)
    TextView tv_location_jijie;
    @BindView(R.id.tv_real_count)
    TextView tv_real_count;
    @BindView(R.id.tv_report_count)
    TextView tv_report_count;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.ll_explore_details_travel_count)
    LinearLayout ll_explore_details_travel_count;
    @BindView(R.id.ll_location_travel)
    LinearLayout ll_location_travel;
    @BindView(R.id.ll_price_travel)
    LinearLayout ll_price_travel;
    @BindView(R.id.ll_location_exam)
    LinearLayout ll_location_exam;
    @BindView(R.id.tv_travel_price)
    TextView tv_travel_price;
    @BindView(R.id.tv_current_place_travel)
    TextView tv_current_place_travel;
    @BindView(R.id.tv_current_place_exam)
    TextView tv_current_place_exam;
    @BindView(R.id.ll_jijie_locaiton)
    LinearLayout ll_jijie_locaiton;
    @BindView(R.id.ll_explore_details_toalbum)
    LinearLayout ll_explore_details_toalbum;
    @BindView(R.id.tv_xiangce)
    TextView tv_xiangce;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.scrollView)
    OkScrollView scrollView;
    @BindView(R.id.ll_explore_details_head)
    RelativeLayout ll_explore_details_head;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.img_location_place_travel)
    ImageView img_location_place_travel;
    @BindView(R.id.img_location_place_exam)
    ImageView img_location_place_exam;
    @BindView(R.id.ll_place_locaiton)
    LinearLayout ll_place_locaiton;
    @BindView(R.id.pl_explore_details)
    ProgressLayout pl_explore_details;
    /**
     * Sent to the server as ""+id, so a null id would become the text "null"; init skips the
     * request entirely when it is null.
     */
    private String id;
    private DiscoverDetailVo detailVo;
    /**
     * Picks the endpoint in httpRequest; only the exact value "SOURCEDRIVER" switches to the drive
     * variant.
     */
    private String source;
    /**
     * Length of the header fade, in dp, converted to pixels with DisplayUtils.dp2px each time the
     * scroll position changes.
     */
    private int height=156;
    /**
     * Shared by both requests in this class; results are told apart by cache key, and a successful
     * result with any key other than "Explore_Details" matches no case and changes nothing.
     */
    private RequestCallback responseListener=new RequestCallback() {
        @Override
        public void requestDone(DataRepeater dataRepeater) {
            Log.e(TAG, "------------" + dataRepeater.getCacheKey());
            // Only a result that succeeded carries data here. Any other result is treated as a
            // failure: its status message is toasted and the error view is shown.
            if (!dataRepeater.isSucceeded()) {
                Log.e(TAG, dataRepeater.getStatus().getCode() + "------" + dataRepeater.getStatus().getMessage());
                ToastUtils.showOnce(ExploreDetailsActivity.this, dataRepeater.getStatus().getMessage() + "");
                // When opened with banner "1", a failed load closes the page; onError still runs
                // after finish() and sets the error view on the closing activity.
                String banner=getIntent().getStringExtra("banner");
                if (banner!=null&&banner.equals("1")){
                    Log.e(TAG, "requestDone: 从广告进来"+" 并且数据错误");
                    finish();
                }
                onError(dataRepeater.getStatus().getMessage());
            } else {
                switch (dataRepeater.getCacheKey()) {
                    case "Explore_Details":
                        Log.e(TAG, dataRepeater.getJson());
                        // This local shadows the field; the field is assigned only after the null
                        // check, so a null parse leaves the previous value in place.
                        DiscoverDetailVo detailVo = new Gson().fromJson(dataRepeater.getJson(), DiscoverDetailVo.class);

                        if (detailVo == null) {
                            onError("数据为空");
                            return;
                        }
                        pl_explore_details.showContent();
                        ExploreDetailsActivity.this.detailVo = detailVo;
                        // Re-enables the two buttons whose listeners init cleared; this runs
                        // before initView, so initView can still disable tv_apply when sign-up is
                        // closed and that later state wins.
                        tv_apply.setClickable(true);
                        tv_zixun.setClickable(true);
                        tv_zixun.setOnClickListener(ExploreDetailsActivity.this);
                        tv_apply.setOnClickListener(ExploreDetailsActivity.this);
                        initView(detailVo);
                        break;
                }
            }
        }

    };

    /**
     * 查看权限
     */
    private void checkOutToken() {
        // Cache key "CHECKTOKEN" is how responseListener would tell this reply apart; caching is
        // off, and 7200000 ms is two hours.
        DataRepeater dataRepeater = new DataRepeater.Builder<>().setUrl("http://api.example/api/UserAction/CheckToken")
                .setName(TAG).setCacheKey("CHECKTOKEN").setRequestMethod(1).setCacheEnabled(Boolean.valueOf(false))
                .setExpireTime(7200000L).build();
        new DataDispatcher(ExploreDetailsActivity.this, responseListener).request(dataRepeater);
    }

    /**
     * The default path sends an ExploreDetailsParam holding the id; source "SOURCEDRIVER" sends a
     * DriveDetails with the same id to the drive endpoint instead. The retry button in onError
     * calls this again with the same id and source.
     */
    private void httpRequest() {
        String url="http://api.example/api/Explore/GetExploreDetailForId";
        ExploreDetailsParam param=new ExploreDetailsParam();
        param.setId(""+id);
        Object data=param;
        if (source!=null&&"SOURCEDRIVER".equals(source)){
            url="http://api.example/api/Explore/GetExploreDetailForDrive";
            data=new DriveDetails(""+id);
        }
        DataRepeater dataRepeater = new DataRepeater.Builder<>().setUrl(url).setName(TAG).setCacheKey("Explore_Details")
                .setRequestMethod(0).setCacheEnabled(Boolean.valueOf(false)).setData(data).setExpireTime(7200000L).build();
        new DataDispatcher(ExploreDetailsActivity.this, responseListener).request(dataRepeater);
    }

    private void init() {
        bind = ButterKnife.bind(this);
        // JavaScript is enabled while every kind of file access is turned off, so the loaded page
        // can run scripts but cannot read local files.
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);  //支持js
        webview.getSettings().setAllowFileAccess(false); // 不允许访问本地文件
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 设置此属性，可任意比例缩放。大视图模式
        webview.getSettings().setUseWideViewPort(true);
        // 和setUseWideViewPort(true)一起解决网页自适应问题
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning false lets the WebView load any link inside itself instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Returning true consumes every touch on the WebView, so taps and drags never reach the
        // page inside it.
        webview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Apply and consult stay without listeners until a detail loads; responseListener attaches
        // them again on success.
        tv_zixun.setOnClickListener(null);
        tv_apply.setOnClickListener(null);
        // Below 0 the header is fully clear with white icons; up to the top image height alpha
        // grows linearly; past it the header is opaque, shows the title and switches to dark
        // icons. Example: if dp2px(156) returns 468, y = 234 gives scale 0.5 and alpha 127.5, cast
        // to 127.
        scrollView.setScrollViewListener(new OkScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx, int oldy) {

                //这里控制渐变
                if (y <= 0) {   //设置标题的背景颜色
                    tv_head_title.setVisibility(View.GONE);
                    ll_explore_details_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ImageLoader2.loadImageByResId(ExploreDetailsActivity.this, R.drawable.icon_more_white, iv_explore_details_share);
                    ImageLoader2.loadImageByResId(ExploreDetailsActivity.this, R.drawable.icon_back2, img_back);
                    view_title_line.setVisibility(View.GONE);
                } else if (y > 0 && y <= DisplayUtils.dp2px(height)) {   //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    tv_head_title.setVisibility(View.GONE);
                    float scale = (float) y / DisplayUtils.dp2px(height);
                    float alpha = 255 * scale;
                    ll_explore_details_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    view_title_line.setVisibility(View.GONE);
                } else {    //滑动到banner下面设置普通颜色
                    tv_head_title.setVisibility(View.VISIBLE);
                    // Takes the title from the loaded detailVo once the header becomes opaque.
                    tv_head_title.setText(detailVo.getTitle());
                    ll_explore_details_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    view_title_line.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageByResId(ExploreDetailsActivity.this, R.drawable.icon_back, img_back);
                    ImageLoader2.loadImageByResId(ExploreDetailsActivity.this, R.drawable.icon_more, iv_explore_details_share);
                }
            }
        });
        // Only these views get this activity as listener here; tv_apply and tv_zixun are attached
        // separately once data arrives.
        setOnClickListeners(this, rl_left_back, img_top, rl_share, ll_jijie_locaiton,
                ll_explore_details_toalbum, ll_location_exam, ll_place_locaiton);

        // Without an id no request is made and the progress layout keeps whatever state it starts
        // in.
        if (id != null) {
            pl_explore_details.showLoading();
            httpRequest();
        }

    }

    /**
     * Type "1" shows the price and travel location rows; any other type shows only the exam
     * location row. Both branches hide the travel count row.
     */
    private void initView(DiscoverDetailVo detailVo) {
        this.detailVo = detailVo;
        Log.e(TAG, "discoverDetailVo" + this.detailVo);
        if ("1".equals(type)) {
            ll_explore_details_travel_count.setVisibility(View.GONE);
            tv_apply.setText("立即报名");
            ll_location_travel.setVisibility(View.VISIBLE);
            ll_price_travel.setVisibility(View.VISIBLE);
            ll_location_exam.setVisibility(View.GONE);
            // price must parse as a double or parseDouble throws; for example "12.5" is shown as
            // "12.50" and "3" as "3.00".
            String format = new DecimalFormat("0.00").format(Double.parseDouble(this.detailVo.price));
            tv_travel_price.setText(format);
            tv_current_place_travel.setText(this.detailVo.place);
        } else {
            tv_apply.setText("免费报名");
            ll_explore_details_travel_count.setVisibility(View.GONE);
            ll_location_travel.setVisibility(View.GONE);
            ll_price_travel.setVisibility(View.GONE);
            ll_location_exam.setVisibility(View.VISIBLE);
            tv_current_place_exam.setText(this.detailVo.place);
        }
        tv_apply_status.setText("开始报名");
        // Statuses "3", "4" and "5" all count as sign-up closed: the button is disabled, both
        // labels read the closed text and the background turns grey, overriding the text set
        // above.
        if ("3".equals(this.detailVo.getStatus()) || "4".equals(this.detailVo.getStatus()) ||
                "5".equals(this.detailVo.getStatus())) {
            tv_apply.setClickable(false);
            tv_apply.setText("报名结束");
            tv_apply_status.setText("报名结束");
            ll_explore_details_travel_count.setVisibility(View.GONE);
            tv_apply.setBackground(getResources().getDrawable(R.color.colorc));
        }
        tv_title.setText(this.detailVo.title);
        tv_enroll_date.setText(this.detailVo.exploreTimeRange);
        tv_match_date.setText(this.detailVo.exploreContestTimeRange);
        tv_type.setText(this.detailVo.activeType);
        tv_location_jijie.setText(this.detailVo.rallyLocation);
        // Appending "" turns realNumber into a string before setText.
        tv_real_count.setText(this.detailVo.realNumber + "");
        tv_report_count.setText(this.detailVo.number);

        ImageLoader2.loadImageWithPlaceholder(mContext, this.detailVo.firstPhoto,
                img_top, R.drawable.icon_default_3_5);
        // The page body is a separate web page loaded from contextUrl into the touch-blocked
        // WebView.
        WebViewUtils.loadUrl(webview, this.detailVo.contextUrl);

    }


    /**
     * On API 19 and above the status bar turns translucent so the header can sit behind it; on
     * lower versions the window is left unchanged.
     */
    private void mmersedi() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 跳转到活动报名页面
     */
    private void toSignUpPage() {
        // The sign-up page receives the id, the whole detailVo as JSON and its type, so it needs
        // no reload; it needs detailVo to be loaded already.
        Intent intent = new Intent(mContext, ExploreSignUpActivity.class);
        intent.putExtra("id", id + "");
        intent.putExtra("details", new Gson().toJson(detailVo));
        // Starts in a new task and keeps that task out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        Log.e("探索详情", "-----------" + detailVo.type);
        intent.putExtra("type", detailVo.type);
        mContext.startActivity(intent);
    }

    //登录后，返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TOLOGIN:
                switch (resultCode) {
                    case Activity.RESULT_OK: //登录成功后，跳转到报名页面
                        toSignUpPage();
                        break;
                }
                break;
        }
    }

    /**
     * The extras must be read before init, because init checks id and httpRequest reads id and
     * source.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_details);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        Log.e(TAG, "-------现在是" + type + "类型的探索详情");
        //透明状态栏
        mmersedi();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in init.
        bind.unbind();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below then acts on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_left_back://返回
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_apply:
                // When isNeedLogin reports that login is required, this opens the login screen;
                // otherwise it goes straight to sign-up.
                if (isNeedLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    toSignUpPage();
                }
                break;
            case R.id.tv_zixun:
                // Without CALL_PHONE this tap only asks for the permission with request code 1;
                // the call dialog opens on a tap made once it is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);
                }else {
                    Log.e(TAG, "详情打电话异常" + detailVo.advisoryPhone);
                    // Outside taps do not close the dialog, and the number comes from the loaded
                    // advisoryPhone.
                    OneKeyCallDialog.newInstance(this, detailVo.advisoryPhone)
                            .setOutCancel(false)
                            .show(getSupportFragmentManager());
                }
                break;

            case R.id.img_top://跳转到相册图片
            case R.id.ll_explore_details_toalbum:
                // The top image and the album row lead to the same screen, given both album
                // endpoints and this item's id.
                Intent intent = new Intent(this, AlbumTypesActivity.class);
                intent.putExtra("albumPage", new AlbumTypePageParam("http://api.example/api/Explore/GetAlbumsType",
                        "http://api.example/api/Explore/GetAlbums", detailVo.getId()));
                this.startActivity(intent);
                break;
            case R.id.rl_share:
                // Share is registered in init before data arrives, so it does nothing until a
                // detail has loaded.
                if (detailVo != null) {
                    ShareParam param = new ShareParam();
                    param.id = detailVo.id;
                    param.type = detailVo.shareType;
                    new ShareDialog(this, param).show();
                }
                break;
            case R.id.ll_jijie_locaiton://集结地导航
                // Uses the rally point's own coordinates and name, separate from the event place
                // used below.
                ChooseMapDialog.newInstance(mContext, detailVo.getRallyGpsX(), detailVo.getRallyGpsY(), detailVo.rallyLocation)
                        .setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                break;
            case R.id.ll_location_exam://地点导航
                // The exam location row and the place row both open the map chooser for the event
                // place coordinates.
                ChooseMapDialog.newInstance(mContext, detailVo.gpsx, detailVo.gpsy, detailVo.place)
                        .setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                break;
            case R.id.ll_place_locaiton://地点导航
                ChooseMapDialog.newInstance(mContext, detailVo.gpsx, detailVo.gpsy, detailVo.place)
                        .setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                break;

        }
    }

    /**
     * Shows a failure picture with the message and a reload button; the reload runs httpRequest
     * with the current id and source.
     */
    public void onError(String errorMsg) {
        pl_explore_details.showError(getResources().getDrawable(R.drawable.expression_load_failure), errorMsg,
                "", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        httpRequest();
                    }
                });
    }
}
