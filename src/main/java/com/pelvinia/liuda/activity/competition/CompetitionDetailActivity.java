/*
 * Shows one competition's details. It reads an id and an optional source from the launching
 * intent, requests the detail through DataDispatcher, and, once requestDone parses the reply,
 * fills the banner, the info rows, the tabbed web content and the related-items list. Every click
 * handler except back and the expand arrow does nothing until mCompetitionDetail has been set by
 * setMainView. After the banner image's first layout, a scroll listener fades the header from
 * transparent to white across the banner height and swaps the icons and title. Calling the
 * advisory phone goes through a runtime CALL_PHONE request, answered in
 * onRequestPermissionsResult, and leaving through finish cancels requests tagged with TAG.
 */
package com.pelvinia.liuda.activity.competition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.album.AlbumTypesActivity;
import com.pelvinia.liuda.adapter.competition.CompetitionAboutAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.JsonCache;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.dialog.OneKeyCallDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.album.AlbumTypePageParam;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.request.DriveDetails;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ListViewUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.WebViewUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.ObservableScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * The activity is its own click listener, request callback and scroll listener, so clicks, network
 * results and scroll offsets all come back into the methods below.
 */
public class CompetitionDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback, ObservableScrollView.ScrollViewListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.fl_web)
    FrameLayout fl_web;
    @BindView(R.id.ll_grade)
    LinearLayout ll_grade;
    @BindView(R.id.iv_shandown)
    ImageView iv_shandown;
    @BindView(R.id.rl_competition_1)
    RelativeLayout rl_competition_1;
    @BindView(R.id.rl_competition_2)
    RelativeLayout rl_competition_2;
    @BindView(R.id.rl_competition_3)
    RelativeLayout rl_competition_3;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_album)
    LinearLayout ll_album;
    @BindView(R.id.tv_sign_date)
    TextView tv_sign_date;
    @BindView(R.id.tv_competition_date)
    TextView tv_competition_date;
    @BindView(R.id.tv_competition_group)
    TextView tv_competition_group;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.mv)
    MyWebView mv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.view_head)
    View view_head;
    @BindView(R.id.view_title_line)
    View view_title_line;
    @BindView(R.id.view_scroll)
    ObservableScrollView scrollView;

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Set only in setMainView. The click handlers, call() and the fully scrolled header read it
     * from here.
     */
    private CompetitionItemVo mCompetitionDetail;

    Bundle bundle = new Bundle();
    Intent intent = null;
    private String competitionId;
    private DataDispatcher dataManager;
    /**
     * initData overwrites this from the intent extra, so it can become null; getCompetitionDetail
     * checks for null before comparing it.
     */
    private String source = "";

    /**
     * Banner height in dp. onScrollChanged converts it with DisplayUtils.dp2px before comparing it
     * with the pixel scroll offset.
     */
    private int height = 156;
    /**
     * Becomes true once the header has switched to its opaque state, so that branch runs once per
     * pass beyond the banner rather than reloading icons on every scroll event; the two lower
     * branches reset it.
     */
    private boolean hasTitle = false;

    private void addListener() {
        iv_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        ll_album.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        tv_text.setOnClickListener(this);
        ll_grade.setOnClickListener(this);
        tv_question.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        iv_shandown.setOnClickListener(this);
        rl_competition_1.setOnClickListener(this);
        rl_competition_2.setOnClickListener(this);
        rl_competition_3.setOnClickListener(this);
        iv_background.setOnClickListener(this);
    }


    /**
     * Builds a fresh DataDispatcher on each call, including retries from the error view, with this
     * activity as callback, so every reply lands in requestDone.
     */
    private void getCompetitionDetail() {
        int sourceType = 1;
        OnlyIdUp param = new OnlyIdUp();
        param.setId(competitionId);

        String url = "";

        dataManager = new DataDispatcher(CompetitionDetailActivity.this, this);
        // The "SOURCEDRIVER" source switches to the drive endpoint. In that case the body is a
        // DriveDetails built from the id instead of a OnlyIdUp. Any other value,
        // including null, uses the normal endpoint.
        if (source != null && "SOURCEDRIVER".equals(source)) {
            url = "https://api.events.example/api/Event/GetEventDetailForDrive";
            sourceType = 2;
        } else {
            url = "https://api.events.example/api/Event/GetEventDetail";
            sourceType = 1;
        }
        // The cache key "COMPETITION_DETAIL" is also the case label in requestDone, so the two
        // must stay equal or replies are ignored. The expire time is 2 × 60 × 60 × 1000 =
        // 7,200,000 ms, two hours.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("COMPETITION_DETAIL")
                .setRequestMethod(0)
                .setData(sourceType == 1 ? param : new DriveDetails(competitionId))
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build();
        dataManager.request(repeater);
    }

    private void initData() {
        // Only an empty or missing id stops the request; the id is not otherwise checked here.
        competitionId = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("source");
        Logger2.logMessage("saber test competitionId>>>" + competitionId);
        // finish() does not leave initData, so the web view, tab and header setup below still runs
        // on a page that is closing.
        if (!TextUtils.isEmpty(competitionId)) {
            getCompetitionDetail();
        } else {
            finish();
        }

        // Tab 1 starts selected, matching setMainView, which loads eventInstructions first.
        initWebView(mv);
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
        tv_1.setSelected(true);
        tv_2.setSelected(false);
        tv_3.setSelected(false);

        progressLayout.showLoading();

        ImageLoader2.loadImageByResId(this, R.drawable.icon_more_white,iv_right);
        ImageLoader2.loadImageByResId(this, R.drawable.icon_back2,iv_back);

        // Alpha 0 makes the header and title start invisible, the same state onScrollChanged gives
        // for a scroll offset of 0 or less.
        view_head.setBackgroundColor(Color.argb(0, 255, 255, 255));

        tv_title.setTextColor(Color.argb(0, 0, 0, 0));
        //bg加上监听后即可开始监听Scroll事件
        iv_background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The layout listener removes itself first, so the scroll listener is attached
                // only once, after the banner has been laid out.
                iv_background.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollView.setScrollViewListener(CompetitionDetailActivity.this);
            }
        });

        iv_right.setVisibility(View.VISIBLE);


    }

    private void initWebView(WebView wv) {
        // JavaScript, wide viewport and overview mode let the HTML from the detail fields fit the
        // view width as a single column.
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the web view load any followed link itself instead of
                // passing it to another app.
                return false;
            }
        });

        // 拦截所有触摸事件
        wv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the web view itself never handles taps
                // or scrolling.
                return true;
            }
        });
    }

    /**
     * Reached only with a non-null detail from requestDone. It stores the detail for the click
     * handlers before filling the views.
     */
    private void setMainView(final CompetitionItemVo competitionDetail) {
        mCompetitionDetail = competitionDetail;
        ImageLoader2.loadImageWithPlaceholder(CompetitionDetailActivity.this,competitionDetail.firstPhoto,iv_background,R.drawable.icon_default_3_5);
        tv_name.setText(competitionDetail.title);
        tv_price.setText(String.valueOf(competitionDetail.costs));
        tv_location.setText(competitionDetail.place);

        tv_sign_date.setText(competitionDetail.registRangeTime);
        tv_competition_date.setText(competitionDetail.rangeTime);
        tv_competition_group.setText(competitionDetail.groupName);
        // Loads the first tab's HTML, matching the tab state set in initData.
        WebViewUtils.loadUrl(mv,competitionDetail.eventInstructions);

        // With no related items, only the heading is hidden. The list gets no adapter and no click
        // listener.
        if (competitionDetail.relateds==null||competitionDetail.relateds.size()==0){
            tv_about.setVisibility(View.GONE);
        }else{
            CompetitionAboutAdapter adapter = new CompetitionAboutAdapter(CompetitionDetailActivity.this, competitionDetail.relateds);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the related item at the tapped position in the shared web page, using
                    // that item's title and contentUrl.
                    WebNavigator.openWebPage(CompetitionDetailActivity.this,competitionDetail.relateds.get(position).title,competitionDetail.relateds.get(position).contentUrl);
                }
            });
        }

        // Called on both branches, including the one where the list has no adapter.
        ListViewUtils.setListHeightByChildren(lv);


        // Only the status "开始报名" turns on the orange sign-up button. setClickable(false) below
        // overrides the clickable flag that setOnClickListener turned on in addListener, so in
        // every other status tv_sign stops taking clicks.
        if ("开始报名".equals(competitionDetail.activitieStatusName)) {
            tv_sign.setClickable(true);
            tv_sign.setBackgroundResource(R.color.orange_add);
            tv_sign.setText("立即报名");
        } else {
            // "活动开始" and "活动结束" get shorter labels; any other status, including null, is shown as
            // given.
            if ("活动开始".equals(competitionDetail.activitieStatusName)) {
                tv_sign.setText("进行中");
            } else if("活动结束".equals(competitionDetail.activitieStatusName)) {
                tv_sign.setText("已结束");
            } else {
                tv_sign.setText(competitionDetail.activitieStatusName);
            }
            tv_sign.setClickable(false);
            tv_sign.setBackgroundResource(R.color.colorc);
        }

    }

    /**
     * 初始化空内容视图
     */
    private void showEmptyView() {
        Drawable drawable = this.getResources().getDrawable(R.drawable.expression_load_failure);
        // Used when the reply succeeds but its JSON parses to null.
        progressLayout.showEmpty(drawable, "暂无此数据~", "");
    }

    /**
     * 初始化错误内容视图
     */
    private void showErrorView(int code) {
        // The retry shows the LoadingView overlay, which requestDone dismisses, and sends the same
        // request again.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingView.showLoading(CompetitionDetailActivity.this);
                getCompetitionDetail();
            }
        };
        // Code -3 gets the network-error image and any other code the load-failure image; the text
        // and retry action are the same for both.
        if (code == -3) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", click);
        } else {
            Drawable drawable = this.getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", click);
        }

    }

    public void call() {
        // Does nothing before the detail arrives; the dialog is built with its outside-tap cancel
        // turned off.
        if (mCompetitionDetail != null) {
            OneKeyCallDialog
                    .newInstance(this, mCompetitionDetail.advisoryPhone)
                    .setOutCancel(false).show(getSupportFragmentManager());
        }
    }

    @Override
    public void finish() {
        // Back clicks and the empty-id path both go through here, so pending requests tagged with
        // this activity's TAG are cancelled before the page closes.
        RequestManager.getInstance().cancel(TAG);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_detail);
        ButterKnife.bind(this);
        // From API 19 on, the translucent status bar lets the banner draw under it, behind the
        // initially transparent header.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // addListener must run after ButterKnife.bind, because the bound views are null before
        // binding.
        addListener();
        progressLayout.showLoading();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_album:
            // The banner image and the album row both open the album screen, built from the two
            // album endpoints and the competition id.
            case R.id.iv_background:
                if (mCompetitionDetail!=null){
                    Intent intent = new Intent(this, AlbumTypesActivity.class);
                    AlbumTypePageParam albumTypePageParam = new AlbumTypePageParam(
                            "https://api.events.example/api/Event/GetAlbumsType",
                            "https://api.events.example/api/Event/GetAlbums",
                            mCompetitionDetail.id);
                    intent.putExtra("albumPage",albumTypePageParam);
                    startActivity(intent);
                }
                break;
            case R.id.tv_text:
                if (mCompetitionDetail!=null){
                    WebNavigator.openWebPage(this,"费用说明",mCompetitionDetail.costDetail);
                }

                break;
            case R.id.ll_location:
                if (mCompetitionDetail!=null){
                    // The map dialog gets the coordinates and place name and is shown from the
                    // bottom, with outside-tap cancel turned off.
                    ChooseMapDialog.newInstance(mContext, mCompetitionDetail.gpsx,mCompetitionDetail.gpsy, mCompetitionDetail.place)
                            .setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                }

                break;
            case R.id.ll_grade:
                if (mCompetitionDetail!=null){
                    Intent intent = new Intent(this, CompetitionGradeActivity.class);
                    // The grade screen reads these extras under the keys "group" and
                    // "CompetitionId".
                    intent.putExtra("group", mCompetitionDetail.groups);
                    intent.putExtra("CompetitionId", mCompetitionDetail.id);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.rl_competition_1:
                if (mCompetitionDetail!=null){
                    // Each tab shows only its own underline, marks only its own label as selected,
                    // and loads its own HTML field: eventInstructions, eventDetail or bonusSet.
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                    tv_1.setSelected(true);
                    tv_2.setSelected(false);
                    tv_3.setSelected(false);
                    WebViewUtils.loadUrl(mv,mCompetitionDetail.eventInstructions);
                }
                break;
            case R.id.rl_competition_2:
                if (mCompetitionDetail!=null){
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.GONE);
                    tv_1.setSelected(false);
                    tv_2.setSelected(true);
                    tv_3.setSelected(false);
                    WebViewUtils.loadUrl(mv,mCompetitionDetail.eventDetail);
                }
                break;
            case R.id.rl_competition_3:
                if (mCompetitionDetail!=null){
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.VISIBLE);
                    tv_1.setSelected(false);
                    tv_2.setSelected(false);
                    tv_3.setSelected(true);
                    WebViewUtils.loadUrl(mv,mCompetitionDetail.bonusSet);
                }
                break;
            case R.id.iv_shandown:
                // Replaces the web container's layout params with full width and wrap-content
                // height, lifting the height the layout gave it. Hiding the arrow makes this a
                // one-way expand.
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                fl_web.setLayoutParams(para);
                fl_web.invalidate();
                iv_shandown.setVisibility(View.GONE);

                break;
            case R.id.tv_question:
                if (mCompetitionDetail!=null){
                    // 拨打电话
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is the case onRequestPermissionsResult checks before
                        // calling call().
                        ActivityCompat.requestPermissions(CompetitionDetailActivity.this,new String[]{Manifest.permission.CALL_PHONE}, 1);
                        // Returns without calling; the call happens only if the user grants the
                        // permission.
                        return;
                    } else {
                        call();
                    }
                }
                break;
            case R.id.tv_sign:
                if (mCompetitionDetail!=null){
                    // When isNeedLogin() is true, the login screen opens and the pay screen is not
                    // started.
                    if (isNeedLogin()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent = new Intent(this, CompetitionPayActivity.class);
                    // The whole detail object is passed under the key "COMPETITION_DETAIL", the
                    // same string as the request cache key.
                    intent.putExtra("COMPETITION_DETAIL", mCompetitionDetail);
                    startActivity(intent);
                }
                break;
            case R.id.iv_right:
                if (mCompetitionDetail!=null){
                    // The share dialog receives only the competition id and its shareType.
                    ShareParam p = new ShareParam();
                    p.id=mCompetitionDetail.id;
                    p.type= mCompetitionDetail.shareType;
                    new ShareDialog(this, p).show();
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A cancelled request can come back with an empty grantResults; the length check
                // treats that as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.call();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // t is the vertical scroll offset in pixels. At 0 or less the header goes back to
        // transparent with white icons.
        if (t <= 0) {  //设置标题的背景颜色
            view_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_title.setTextColor(Color.argb(0, 0, 0, 0));
            ImageLoader2.loadImageByResId(this, R.drawable.icon_more_white,iv_right);
            ImageLoader2.loadImageByResId(this, R.drawable.icon_back2,iv_back);
            view_title_line.setVisibility(View.GONE);

            hasTitle = false;

        } else if (t > 0 && t <= DisplayUtils.dp2px(height)) { //滑动距离小于banner图的高度时，设置背景和字体颜色透明度渐变
            // Alpha grows linearly with the offset. If dp2px(156) returns 468 px, then t = 234
            // gives scale 0.5 and alpha 127.5, cast to 127. The title stays transparent throughout
            // this range.
            float scale = (float) t / DisplayUtils.dp2px(height);
            float alpha = ( scale) * 255;
            view_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_title.setTextColor(Color.argb(0, 0, 0, 0));
            view_title_line.setVisibility(View.GONE);
            hasTitle = false;
        } else if (!hasTitle) {
            // Past the banner height the header turns opaque white, the title turns black and
            // shows the competition title, and the dark icons replace the white ones.
            hasTitle = true;
            view_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tv_title.setTextColor(Color.argb(255, 0, 0, 0));
            tv_title.setText(mCompetitionDetail.title);
            view_title_line.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(this, R.drawable.icon_back,iv_back);
            ImageLoader2.loadImageByResId(this, R.drawable.icon_more,iv_right);
        }
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Content is shown first on every reply. The empty or error view below then replaces it
        // when needed.
        progressLayout.showContent();

        LoadingView.dismissLoading();

        // Only the isSucceeded() path is treated as carrying the detail payload. The other path
        // finishes the page when its status code is 200 and shows the error view otherwise, so the
        // two branches must be kept as they are.
        if (dataRepeater.isSucceeded()) {
            // Any cache key other than "COMPETITION_DETAIL" matches no case, and the page stays on
            // the content view it just showed.
            switch (dataRepeater.getCacheKey()) {
                case "COMPETITION_DETAIL":
                    CompetitionItemVo detail = GsonUtils.fromJson(dataRepeater.getJson(),
                            new TypeToken<CompetitionItemVo>() {
                            }.getType());
                    try {
                        // The raw JSON is stored under "LIUDA_COMPETITION". A failure here is only
                        // printed, so the page still renders.
                        JsonCache.getInstance().save("LIUDA_COMPETITION", dataRepeater.getJson());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null parse result shows the empty view instead of filling the page.
                    if (detail != null) {
                        setMainView(detail);
                    } else {
                        showEmptyView();
                    }
                    break;
            }
        } else {
            StatusInfo status = dataRepeater.getStatus();
            if (dataRepeater.getStatus().getCode() == 200) {
                finish();
            } else {
                showErrorView(status.getCode());
            }
        }

    }
}
