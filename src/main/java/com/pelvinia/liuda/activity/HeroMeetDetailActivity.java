/*
 * Shows one hero meet detail page. onCreate binds views, sets up the web view and reads the "id"
 * and "source" extras, then requests the detail through a DataDispatcher whose callback parses the
 * JSON into a HeroMeetDetailVo. The parsed object is kept in detailVo and drives the later
 * actions: the album, share and map handlers do nothing until it arrives, and the apply and
 * consult buttons get their click listener only then. A failed request shows an error view whose
 * retry button repeats the same request. A scroll listener fades the header in as the page
 * scrolls.
 */
package com.pelvinia.liuda.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.album.AlbumTypesActivity;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.dialog.OneKeyCallDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.HeroMeetDetailVo;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.request.DriveDetails;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class HeroMeetDetailActivity extends BaseActivity {

    /**
     * The fields below are filled by HeroMeetDetailActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and they are set back to null by unbind in onDestroy.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_before_price)
    TextView tvBeforePrice;
    @BindView(R.id.tv_report_count)
    TextView tvReportCount;
    @BindView(R.id.tv_from_location)
    TextView tvFromLocation;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.webview)
    MyWebView webView;
    @BindView(R.id.tv_zixun)
    TextView tvZiXun;

    @BindView(R.id.tv_apply)
    TextView tvApply;

    @BindView(R.id.img_title)
    ImageView imgTitle;


    @BindView(R.id.ll_share)
    RelativeLayout llShare;

    @BindView(R.id.ll_from_location)
    RelativeLayout llFromLocation;
    @BindView(R.id.scrollView)
    OkScrollView scrollView;
    @BindView(R.id.rl_left_back)
    RelativeLayout rl_left_back;
    @BindView(R.id.ll_explore_details_toalbum)
    LinearLayout ll_explore_details_toalbum;

    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.view_title_line)
    View view_title_line;
    @BindView(R.id.rl_head_title)
    RelativeLayout rl_head_title;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.ll_hero_details_location)
    LinearLayout ll_hero_details_location;

    @BindView(R.id.pl_hero_details)
    ProgressLayout pl_hero_details;

    /**
     * Set only by a successful detail response and null before that, which several click handlers
     * check before using it.
     */
    private HeroMeetDetailVo detailVo;
    /**
     * Detail id from the "id" intent extra. It is sent in the request body and passed on to the
     * sign-up page.
     */
    private String id;
    /**
     * The "source" intent extra, read by getHttpData to choose the endpoint.
     */
    private String source;
    /**
     * Header fade distance in dp. It is passed through DisplayUtils.dp2px before being compared
     * with the pixel scroll offset.
     */
    private int height = 156;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder bind;
    private static final String BAIDU_PKG = "com.baidu.BaiduMap";
    private static final String BAIDU_HEAD = "baidumap://map/direction?region=0";
    private static final String BAIDU_MODE = "&mode=walking";
    private static final String BAIDU_DESTINATION = "&destination=";
    private static final String BAIDU_ORIGIN = "&origin=";

    /**
     * Request code that onActivityResult matches before it opens the sign-up page.
     */
    private static final int TOLOGIN = 8;

    private void checkOutToken() {
        new DataDispatcher(this, new RequestCallback() {
            @Override
            public void requestDone(DataRepeater dataRepeater) {

            }
        }).request(new DataRepeater.Builder<>()
                .setUrl("http://api.travel-host.example/api/UserAction/CheckToken")
                .setName(TAG)
                .setCacheKey("CHECKTOKEN")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build());

    }

    private void initListener() {

        // This outer listener runs only once. On the first scroll event it installs the inner
        // listener in its place, and the inner listener does all header styling from then on.
        scrollView.setScrollViewListener(new OkScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollView.setScrollViewListener(new OkScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx, int oldy) {
                        if (y <= 0) {   //设置标题的背景颜色
                            tv_head_title.setVisibility(View.GONE);
                            rl_head_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            tv_head_title.setTextColor(Color.argb(0, 0, 0, 0));
                            ImageLoader2.loadImageByResId(HeroMeetDetailActivity.this, R.drawable.icon_more_white, img_right);
                            ImageLoader2.loadImageByResId(HeroMeetDetailActivity.this, R.drawable.icon_back2, imgBack);
                            view_title_line.setVisibility(View.GONE);

                        } else if (y > 0 && y <= DisplayUtils.dp2px(height)) {   //滑动距离小于banner图的高度时，背景颜色透明度渐变
                            tv_head_title.setVisibility(View.GONE);
                            // Alpha grows linearly with the offset. If dp2px(height) returns 312
                            // and y is 78, scale is 0.25 and alpha is 63.75, which is cast to 63
                            // for the background.
                            float scale = (float) y / DisplayUtils.dp2px(height);
                            float alpha = (255 * scale);
                            rl_head_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            tv_head_title.setTextColor(Color.argb(0, 0, 0, 0));
                            view_title_line.setVisibility(View.GONE);
                        } else {    //滑动到banner下面设置普通颜色

                            tv_head_title.setVisibility(View.VISIBLE);
                            rl_head_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            tv_head_title.setTextColor(Color.argb(255, 0, 0, 0));
                            view_title_line.setVisibility(View.VISIBLE);
                            // Past the fade range the dark back and more icons are loaded, which
                            // reverses the white icons set in the y <= 0 branch.
                            ImageLoader2.loadImageByResId(HeroMeetDetailActivity.this, R.drawable.icon_back, imgBack);
                            ImageLoader2.loadImageByResId(HeroMeetDetailActivity.this, R.drawable.icon_more, img_right);
                        }
                    }
                });

            }
        });


    }

    private void mmersedi() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Only responses that succeeded are parsed. Any other response is treated as a failure and its
     * status message is shown.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            if (repeater.isSucceeded()) {
                // Only the HERODETAILS key is handled. A successful response under any other key
                // is ignored.
                switch (repeater.getCacheKey()) {
                    case "HERODETAILS":
                        Log.e(TAG, "-----------" + repeater.getJson());
                        Gson gson = new Gson();
                        HeroMeetDetailVo heroMeetDetailVo = gson.fromJson(repeater.getJson(), HeroMeetDetailVo.class);
                        // Gson returns null when the response body is empty, and that case is
                        // reported as an error instead of filling the views.
                        if (heroMeetDetailVo == null) {
                            onError("数据为空");
                        } else {
                            pl_hero_details.showContent();
                            detailVo = heroMeetDetailVo;
                            // onCreate leaves apply and consult without a listener, so they start
                            // responding only here, after detailVo has been set; that order is why
                            // their handlers can read detailVo.
                            tvApply.setClickable(true);
                            tvApply.setOnClickListener(HeroMeetDetailActivity.this);
                            tvZiXun.setClickable(true);
                            tvZiXun.setOnClickListener(HeroMeetDetailActivity.this);
                            // This runs after the listeners above are attached, so setMianView can
                            // switch the apply button back off for closed statuses.
                            setMianView(heroMeetDetailVo);
                        }

                        break;
                }

            } else {
                ToastUtils.showOnce(HeroMeetDetailActivity.this, repeater.getStatus().getMessage() + "");
                /**
                 * 从广告进来且请求失败时直接finish()
                 */
                String focus = getIntent().getStringExtra("banner");
                // The null check comes first, so a missing "banner" extra simply skips the finish.
                if (focus != null && focus.equals("1")) {
                    Log.e(TAG, "requestDone: 从广告进来 并且数据错误");
                    finish();
                }

                // This line is reached even after finish() above, and it shows the status message
                // in the error view.
                onError(repeater.getStatus().getMessage());
                Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
            }
        }
    };

    private void setMianView(HeroMeetDetailVo heroMeetDetailVo) {
        tv_head_title.setText(heroMeetDetailVo.getTitle());
        tvLocation.setText(heroMeetDetailVo.place);
        tvTitle.setText(heroMeetDetailVo.title);
        // For type 3 in any status other than "3" or "4", the line shows realNumber/number; for
        // example 5 of 20 gives "5/20已报名". Otherwise the text from getActivitieStatus is shown.
        if (heroMeetDetailVo.type == 3 && (!"3".equals(heroMeetDetailVo.getStatus()) && !"4".equals(heroMeetDetailVo.getStatus()))) {
            tvReportCount.setText(heroMeetDetailVo.getRealNumber() + "/" + heroMeetDetailVo.number + "已报名");
        } else {
            tvReportCount.setText(heroMeetDetailVo.getActivitieStatus());
        }
        tvCurrentPrice.setText(StringUtils2.stripTrailingZeros(heroMeetDetailVo.price + ""));
        tvFromLocation.setText(heroMeetDetailVo.rallyLocation);
        tvType.setText(heroMeetDetailVo.typeName);
        ImageLoader2.loadImageWithPlaceholder(mContext, heroMeetDetailVo.firstPhoto, imgTitle, R.drawable.icon_default_3_5);

        // Statuses "3", "4" and "5" close sign-up, so the button is made unclickable, relabelled
        // and greyed. setOnClickListener turns clickable back on, so this call must come after the
        // listener is set in responseListener.
        if (heroMeetDetailVo.getStatus() != null && (heroMeetDetailVo.getStatus().equals("3") || heroMeetDetailVo.getStatus().equals("4") || heroMeetDetailVo.getStatus().equals("5"))) {
            tvApply.setClickable(false);
            tvApply.setText("报名结束");
            tvApply.setBackground(getResources().getDrawable(R.color.colorc));
        }
        // contextUrl is rendered in the web view set up in onCreate.
        webView.loadUrl(heroMeetDetailVo.contextUrl);
    }

    /**
     * Passes the id and the whole detailVo, serialized to JSON under "details". It is reached from
     * the apply button and from onActivityResult.
     */
    private void toSignUpPage() {
        Intent intent = new Intent(mContext, ApplyHomeActivity.class);
        intent.putExtra("id", "" + id);
        String details = (new Gson()).toJson(detailVo);
        intent.putExtra("details", details);
        mContext.startActivity(intent);
    }

    /**
     * Also called by the retry button in onError. It uses the application context and delivers the
     * result to responseListener under cache key HERODETAILS, which is the key that listener
     * handles.
     */
    public void getHttpData() {
        DataDispatcher dispatcher = new DataDispatcher(getApplicationContext(), responseListener);
        String url = "http://api.travel-host.example/api/Hero/GetHeroDetailForId";
        // A value of 1 selects an OnlyIdUp body and 2 selects a DriveDetails body in setData
        // below.
        int type = 1;
        // Source "SOURCEDRIVER" selects the drive endpoint and a DriveDetails body. Every other
        // source, including null, sends OnlyIdUp to the id endpoint.
        if (source != null && "SOURCEDRIVER".equals(source)) {
            url = "http://api.travel-host.example/api/Hero/GetHeroDetailForDrive";
            type = 2;
        }

        dispatcher.request(new DataRepeater.Builder<>()
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("HERODETAILS")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setData(type == 1 ? new OnlyIdUp(id + "") : new DriveDetails(id + ""))
                .setExpireTime(7200000L)
                .build());


    }

    /**
     * Starts loading only when id is non-empty, and installs the scroll listener in either case.
     * With a null or empty id a toast is shown, no request is made and detailVo stays null.
     */
    public void initData() {
        id = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(id)) {
            pl_hero_details.showLoading();
            getHttpData();
        } else {
            ToastUtils.showOnce(mContext, "详情ID为空");
        }
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only TOLOGIN with RESULT_OK continues to sign-up; every other request or result code is
        // ignored.
        if (requestCode == TOLOGIN) {
            switch (resultCode) {
                case RESULT_OK:
                    toSignUpPage();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both the back area and the back icon close the page.
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.img_back:
                finish();

                break;
            // The banner image and the album row share one handler. It needs detailVo for the
            // album id, so taps before the detail loads do nothing.
            case R.id.ll_explore_details_toalbum:
            case R.id.img_title:
                if (detailVo != null) {
                    Intent intent = new Intent(this, AlbumTypesActivity.class);
                    AlbumTypePageParam pageParam = new AlbumTypePageParam("http://api.travel-host.example/api/Hero/GetAlbumsType", "http://api.travel-host.example/api/Hero/GetAlbums", detailVo.getId());
                    intent.putExtra("albumPage", pageParam);
                    startActivity(intent);
                }
                break;
            case R.id.tv_apply:
                // When login is needed the login screen opens; otherwise the sign-up page opens
                // directly.
                if (isNeedLogin()) {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    startActivity(intentLogin);
                } else {
                    toSignUpPage();
                }
                break;
            case R.id.ll_share:
                if (detailVo != null) {
                    ShareParam param = new ShareParam();
                    // The share dialog receives the detail's id and its shareType.
                    param.id = detailVo.id;
                    param.type = detailVo.shareType;
                    new ShareDialog(this, param).show();
                }
                break;
            case R.id.ll_from_location:
                if (detailVo != null) {
                    // This row uses the rally point's GPS values, with rallyLocation as the label.
                    ChooseMapDialog.newInstance(mContext, detailVo.getRallyGpsX(), detailVo.getRallyGpsY(), detailVo.rallyLocation).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                }
                break;
            case R.id.ll_hero_details_location:
                if (detailVo != null) {
                    // This row uses the event place's gpsx and gpsy, with place as the label.
                    ChooseMapDialog.newInstance(mContext, detailVo.gpsx, detailVo.gpsy, detailVo.place).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_zixun:
                // Without CALL_PHONE the permission is requested with code 1, and
                // onRequestPermissionsResult answers that code by showing the same call dialog.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                } else {
                    Log.e(TAG, "详情打电话异常" + detailVo.advisoryPhone);
                    OneKeyCallDialog.newInstance(this, detailVo.advisoryPhone).setOutCancel(false).show(getSupportFragmentManager());
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_meet_detial);
        // Views must be bound before the web view and listeners below are touched, because the
        // bound fields are null until this call.
        bind = ButterKnife.bind(this);
        mmersedi();
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is enabled, while all three file-access settings are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each navigated URL itself.
                return false;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the WebView's own touch handling never
                // runs.
                return true;
            }
        });
        // Apply and consult stay without listeners until responseListener attaches them after a
        // successful load.
        tvApply.setOnClickListener(null);
        imgTitle.setOnClickListener(this);
        tvZiXun.setOnClickListener(null);
        setOnClickListeners(this, rl_left_back, llShare, llFromLocation, ll_explore_details_toalbum, ll_hero_details_location);
        // Called last because it uses the bound views and starts the request.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind on the same binder throws.
        bind.unbind();
    }

    /**
     * Shows the failure image, msg and a reload button that repeats getHttpData. It is called for
     * an empty parse and for failed responses.
     */
    public void onError(String msg) {
        pl_hero_details.showError(getResources().getDrawable(R.drawable.expression_load_failure), msg,
                "", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getHttpData();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults is empty if the request is cancelled, so its length is checked
                // before the first entry is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted, show the call dialog
                    OneKeyCallDialog.newInstance(this, detailVo.advisoryPhone).setOutCancel(false).show(getSupportFragmentManager());
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }

    }

}
