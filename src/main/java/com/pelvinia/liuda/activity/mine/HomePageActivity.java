/*
 * Shows a user's personal home page: a profile header plus a paged list of their posts, with a
 * header bar that fades in as the list scrolls. On start the page works out whose page it is and
 * requests the first page of the list. When that list arrives it requests the profile, and only
 * the profile response builds the adapter, so the list and profile reach the screen together.
 * Every server reply comes back through requestDone and is routed by its cache key. The same flow
 * runs again on pull-to-refresh and when an edited profile is posted on EventBus.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.jianghu.ChooseTopicActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.HomePageMainAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.dialog.HomePageMenuDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.interfaces.LikeListener;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.mine.HomePageListVo;
import com.pelvinia.liuda.model.mine.PersonalParam;
import com.pelvinia.liuda.model.request.OnlyUserId;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.PraiseHelper;
import com.pelvinia.liuda.utils.StatusBarUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 类描述： 个人主页
 */
public class HomePageActivity extends BaseActivity implements RequestCallback, HomePageMenuDialog.HomePageMenuClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ptrl_homepage_list)
    PullToRefreshLayout ptrl_homepage_list;

    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;

    @BindView(R.id.view_title_line)
    View view_title_line;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.view_head)
    View view_head;

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Session of the signed-in user, read in initData; its user id is the fallback when no id
     * extra is passed and decides whether the page belongs to the viewer.
     */
    SessionEntity sessionEntity;
    /**
     * Id of the user whose page is shown; it is sent to the server only when the page is someone
     * else's, and it is passed on to the travel, topic and album screens.
     */
    private String userId;

    //请求清单
    //manager for ajax request
    private DataDispatcher dataManager;
    /**
     * One builder shared by every request method; each request sets URL, name, cache key and data
     * on it before build().
     */
    private DataRepeater.Builder builder;

    /**
     * Page number of the list, starting at 1; page 1 replaces the list and chains a profile
     * request, while later pages append.
     */
    private int pageIndex = 1;
    /**
     * List items asked for per page, sent as the count parameter.
     */
    private int pageCount = 10;

    /**
     * Set by pull-to-refresh so the matching response knows to close the refresh header, with code
     * 0 on success and 1 on failure.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * True when userId equals the session's user id; it picks the "My" or "Other" endpoints, shows
     * the settings icon and sets the empty-list text.
     */
    private Boolean IsMe = false; //是否是自己。

    /**
     * List shared with the adapter; page 1 swaps in a new list before the adapter is rebuilt, and
     * later pages add to the same instance the adapter holds.
     */
    private ArrayList<HomePageListVo> homePageListVos = new ArrayList<>();

    UserinfoEntity userinfoEntity;
    private HomePageMainAdapter adapter;

    /**
     * Scroll distance in dp over which the header fades from clear to opaque white.
     */
    private int height = 152;
    /**
     * Running sum of the list's vertical scroll deltas, used as the scroll offset for the header
     * fade.
     */
    private int srocllHigh = 0;
    /**
     * Guards the opaque-header branch so its colours and icons are applied once, not on every
     * scroll event past the fade range.
     */
    private boolean hasTitle = false;


    /**
     * Position of the last clicked item; praise responses read it when they arrive, so they update
     * whichever item was clicked last.
     */
    private int homeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //android4.4及以上使用透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // Translucent status bar on API 19 and above lets the header draw under it;
            // setStatusBar then adjusts for the bar's height.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);
        setStatusBar();
        //注册EvenBus
        EventBus.getDefault().register(this);
        //init managers
        dataManager = new DataDispatcher(this, this);
        // The dispatcher gets this activity as its callback, so all responses land in requestDone.
        builder = new DataRepeater.Builder();
        // The page stays in the loading state until the first response, because requestDone calls
        // showContent before handling any key.
        progressLayout.showLoading();
        initData();
        addListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(TAG);
    }

    /**
     * Reads the "id" extra; a missing or empty id means the signed-in user's own page. Both
     * branches start with the list request, and the profile follows only after page 1 of the list
     * succeeds. The header starts fully transparent with a white title and white icons to match a
     * zero scroll offset.
     */
    private void initData() {
        userId = getIntent().getStringExtra("id");
        sessionEntity = PreferenceStore.getInstance().getSession();

        if (TextUtils.isEmpty(userId)) {
            userId = sessionEntity.getUserid();
        }

        if (userId.equals(sessionEntity.getUserid())) {
            IsMe = true;
            getUserInfoList();
            iv_right.setVisibility(View.VISIBLE);
        } else {
            IsMe = false;
            getUserInfoList();
        }

        tv_title.setText("个人主页");
        ImageLoader2.loadImageByResId(this, R.drawable.setting_white, iv_right);
        ImageLoader2.loadImageByResId(this, R.drawable.icon_back2, iv_back);
        view_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
        tv_title.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void addListener() {
        iv_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ptrl_homepage_list.setOnPullListener(pullListener);
        ptrl_homepage_list.setOnPullStartListener(onPullStartListener);
        // Header style follows the summed scroll offset in three bands: zero or less is
        // transparent, up to dp2px(height) is a linear alpha ramp, and beyond that is opaque white
        // with dark title, dark icons and the divider line.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                srocllHigh = srocllHigh + dy;

                if (srocllHigh <= 0) {
                    // 完全透明
                    view_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tv_title.setTextColor(Color.parseColor("#FFFFFF"));
                    if (IsMe) {
                        ImageLoader2.loadImageByResId(HomePageActivity.this, R.drawable.setting_white, iv_right);
                    }
                    ImageLoader2.loadImageByResId(HomePageActivity.this, R.drawable.icon_back2, iv_back);
                    view_title_line.setVisibility(View.GONE);
                    hasTitle = false;
                } else if (srocllHigh > 0 && srocllHigh <= DisplayUtils.dp2px(height)) {
                    // Example: if dp2px(152) is 456 px and the offset is 228, scale is 0.5 and
                    // alpha is 127.5, cast to 127. Only the background alpha changes in this band,
                    // not the title colour or icons.
                    float scale = srocllHigh / ((float) DisplayUtils.dp2px(height));
                    float alpha = (255 * scale);
                    view_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    view_title_line.setVisibility(View.GONE);
                    hasTitle = false;
                } else {
                    // Once hasTitle is true, further scrolling past the range does nothing until
                    // the offset drops back into a lower band and clears the flag.
                    if (!hasTitle) {
                        hasTitle = true;
                        view_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        tv_title.setTextColor(Color.parseColor("#000000"));
                        view_title_line.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImageByResId(HomePageActivity.this, R.drawable.icon_back, iv_back);
                        if (IsMe) {
                            ImageLoader2.loadImageByResId(HomePageActivity.this, R.drawable.setting_black, iv_right);
                        }
                    }
                }
            }
        });

    }


    /**
     * Called on every successful profile response, so each refresh rebuilds the adapter around the
     * current profile and list and resets the recycler's content. Click handling is routed back to
     * this activity through the adapter's listener.
     */
    private void setMainView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomePageMainAdapter(this, userinfoEntity, homePageListVos, IsMe);
        recyclerview.setAdapter(adapter);

        adapter.setClickListener(new HomePageMainAdapter.HomePageAdapterClickListener() {
            @Override
            public void seeFollowMeClick() {
                Intent intent = new Intent(HomePageActivity.this, MyFollowActivity.class);
                intent.putExtra("source", "followme");
                startActivity(intent);
            }

            @Override
            public void toFollowClick() {
                // Follow state is read from the loaded profile; the request then flips it in
                // requestDone only after the server succeeds.
                if (userinfoEntity.isAttention()) {
                    toCancelFollow();
                } else {
                    toFollow();
                }
            }

            @Override
            public void seeMeFollowClick() {
                Intent intent = new Intent(HomePageActivity.this, MyFollowActivity.class);
                intent.putExtra("source", "mefollow");
                startActivity(intent);
            }

            @Override
            public void onTravelShareClick(int position) {
                // Share needs the item's id and its shareType, both taken from the clicked list
                // entry.
                homeIndex = position;
                ShareParam param = new ShareParam();
                param.id = homePageListVos.get(homeIndex).id;
                param.type = homePageListVos.get(homeIndex).shareType;
                ShareDialog dialog = new ShareDialog(HomePageActivity.this, (param));
                dialog.show();
            }

            @Override
            public void onTravelDisLikeClick(int position) {
                homeIndex = position;
                // Travel-post likes go through PraiseHelper, not through requestDone; the callback
                // updates the item at homeIndex locally without looking at isLike.
                PraiseHelper.togglePraise(HomePageActivity.this, "2", false, homePageListVos.get(homeIndex).id, new LikeListener() {
                    @Override
                    public void likeClick(boolean isLike) {
                        homePageListVos.get(homeIndex).isThumpUp = false;
                        // Counts are adjusted locally by one rather than reloaded, so the shown
                        // number depends on the value the list was loaded with.
                        homePageListVos.get(homeIndex).pointCount -= 1;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onTravellikeClick(int position) {
                homeIndex = position;
                PraiseHelper.togglePraise(HomePageActivity.this, "2", true, homePageListVos.get(homeIndex).id, new LikeListener() {
                    @Override
                    public void likeClick(boolean isLike) {
                        homePageListVos.get(homeIndex).isThumpUp = true;
                        homePageListVos.get(homeIndex).pointCount += 1;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onTopicPraiseClick(int position) {
                homeIndex = position;
                // Topic praise asks the server and waits; the item's flag and count change only in
                // the TOPIC_PRAISE or TOPIC_PRAISE_CANCEL branch of requestDone.
                if (homePageListVos.get(position).isThumpUp) {
                    toCancelTopicPraise(homePageListVos.get(position).id);
                } else {
                    toTopicPraise(homePageListVos.get(position).id);
                }
            }

            @Override
            public void onTopicItemClick(int position) {
                Intent intent = new Intent(HomePageActivity.this, TopicDetailActivity.class);
                intent.putExtra("id", homePageListVos.get(position).id);
                startActivity(intent);
            }

            @Override
            public void onTravelItemClick(HomePageListVo vo) {
                Intent intent = new Intent(HomePageActivity.this, TravelRecordDetailsActivity.class);
                intent.putExtra("id", vo.id);
                startActivity(intent);
            }

            @Override
            public void goTravelClick() {
                Intent intent = new Intent(HomePageActivity.this, MyTravelActivity.class);
                intent.putExtra("id", userId);
                // Nickname comes from the loaded profile, which exists here because the adapter is
                // built only after it is parsed.
                intent.putExtra("name", userinfoEntity.getNickName());
                startActivity(intent);
            }

            @Override
            public void goTopicClick() {
                Intent intent = new Intent(HomePageActivity.this, MyTopicActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("name", userinfoEntity.getNickName());
                startActivity(intent);
            }

            @Override
            public void goDraftClick() {
                openActivity(MyDraftActivity.class);
            }

            @Override
            public void goAlbumClick() {
                Intent intent = new Intent(HomePageActivity.this, AlbumTypeActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
            }
        });
    }


    /**
     * 下拉刷新上拉加载的回调接口
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Refresh restarts at page 1, which again chains the profile request and rebuilds the
            // adapter.
            pageIndex = 1;
            isRefresh = true;
            getUserInfoList();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // pageIndex is bumped before the request; the LIST response then appends or shows the
            // end-of-list notice.
            pageIndex++;
            isLoadMore = true;
            getUserInfoList();
        }
    };

    /**
     * 上拉下拉时回调
     */
    private PullToRefreshLayout.OnPullStartListener onPullStartListener = new PullToRefreshLayout.OnPullStartListener() {
        @Override
        public void onPullStart() {
            // The header is hidden while a pull is in progress and shown again when it is
            // released.
            view_head.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onRelasePull() {
            view_head.setVisibility(View.VISIBLE);
        }
    };

    /**
     * ajax回调
     */
    @Override
    public void requestDone(DataRepeater response) {
        // Called on success and on failure for every key, so the loading placeholder always gives
        // way to content, empty or error view afterwards.
        progressLayout.showContent();

        if (response.isSucceeded()) {

            //根据不同的cacheKey处理不同的数据
            switch (response.getCacheKey()) {
                case "USERINFO":
                    LoadingView.dismissLoading();
                    if (isRefresh) {
                        isRefresh = false;
                        ptrl_homepage_list.refreshFinish(0);
                    }
                    // The adapter is created only when the profile parses to a non-null object;
                    // otherwise the page stays without an adapter.
                    userinfoEntity = new Gson().fromJson(response.getJson(), UserinfoEntity.class);
                    if (userinfoEntity != null) {
                        setMainView();
                    }
                    break;

                case "LIST":
                    // On page 1 the loading overlay stays up and the profile is fetched next; its
                    // own branch dismisses the overlay.
                    if (pageIndex == 1) {
                        getUserInfo();
                    } else {
                        LoadingView.dismissLoading();
                    }
                    // refreshFinish(0) runs on every successful list response, refresh or not.
                    ptrl_homepage_list.refreshFinish(0);
                    if (isLoadMore) {
                        ptrl_homepage_list.loadmoreFinish(0);
                        isLoadMore = false;
                    }
                    JsonListParser<HomePageListVo> response1 = new JsonListParser<>();
                    ArrayList<HomePageListVo> list = (ArrayList<HomePageListVo>) response1.parseList(response.getJson(),
                            HomePageListVo.class);
                    // Page 1 only swaps the list reference; the adapter sees it when setMainView
                    // runs for the profile response. Later pages append to the shared instance and
                    // notify.
                    if (list != null && list.size() > 0) {
                        if (pageIndex == 1) {
                            homePageListVos = list;
                        } else {
                            homePageListVos.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {

                        if (pageIndex != 1) {
                            ToastUtils.showOnce(HomePageActivity.this, "已经全部加载完毕");
                        }
                        // An empty page turns off both pulls, so neither more loading nor
                        // pull-to-refresh is possible after that on this screen.
                        ptrl_homepage_list.setPullUpEnable(false);
                        ptrl_homepage_list.setPullDownEnable(false);
                        // An empty first page means the user has no posts, so the progress layout
                        // shows the empty view with wording that depends on whether it is the
                        // viewer's own page.
                        if (pageIndex == 1) {
                            progressLayout.setVisibility(View.GONE);
                            Drawable d = getResources().getDrawable(R.drawable.expression_no_data);
                            String descStr1 = IsMe ? "还没有动态哦，发一条试试" : "这个人很懒，还没发布过动态";
                            progressLayout.showEmpty(d, descStr1, "");
                        }
                    }
                    break;

                case "FOLLOW":
                    LoadingView.dismissLoading();
                    ToastUtils.show(this, "关注成功");
                    // The profile flag is flipped locally so the adapter's follow button redraws
                    // without reloading the profile.
                    userinfoEntity.setAttention(true);
                    adapter.notifyDataSetChanged();
                    break;

                case "FOLLOW_CANCEL":
                    LoadingView.dismissLoading();
                    userinfoEntity.setAttention(false);
                    ToastUtils.show(this, "取关成功");
                    adapter.notifyDataSetChanged();
                    break;

                case "TOPIC_PRAISE":
                    LoadingView.dismissLoading();
                    // Applies to homeIndex, the item clicked last, when the server confirms the
                    // praise.
                    homePageListVos.get(homeIndex).isThumpUp = true;
                    homePageListVos.get(homeIndex).pointCount += 1;
                    adapter.notifyDataSetChanged();
                    break;

                case "TOPIC_PRAISE_CANCEL":
                    LoadingView.dismissLoading();
                    homePageListVos.get(homeIndex).isThumpUp = false;
                    homePageListVos.get(homeIndex).pointCount -= 1;
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {

            // Failures always dismiss the overlay; only a LIST failure closes the pull header with
            // code 1 and swaps in the error view.
            StatusInfo info = response.getStatus();
            LoadingView.dismissLoading();
            switch (response.getCacheKey()) {
                case "USERINFO":
                    ToastUtils.show(this, info.getMessage());
                    break;
                case "LIST":
                    if (isRefresh) {
                        isRefresh = false;
                        ptrl_homepage_list.refreshFinish(1);
                    }
                    if (isLoadMore) {
                        ptrl_homepage_list.loadmoreFinish(1);
                        isLoadMore = false;
                    }
                    showErrorView(info.getCode());
                    break;
                default:
                    ToastUtils.show(this, info.getMessage());
                    break;
            }
        }
    }

    /**
     * 获取个人主页的列表
     */
    private void getUserInfoList() {
        // The full-screen loading overlay is shown only for the first page; later pages rely on
        // the pull footer.
        if (pageIndex == 1) {
            LoadingView.showLoading(HomePageActivity.this);
        }
        String url = "http://app-server.example/api/PersonalSystem/GetMyPersonalHomePage";
        PersonalParam param = new PersonalParam();
        param.count = String.valueOf(pageCount);
        param.pindex = String.valueOf(pageIndex);
        // The other user's id is sent only for someone else's page; the own-page endpoint is
        // called without a user id.
        if (!IsMe) {
            param.userid = userId;
            url = "http://app-server.example/api/PersonalSystem/GetOtherPersonalHomePage";
        }

        // The expire time is 7,200,000 ms, or two hours, though caching is switched off for this
        // request.
        DataRepeater repeater = builder.setUrl(url)
                .setName(TAG)
                .setCacheKey("LIST")// ** cacheKey = 通知type//
                .setRequestMethod(0)
                .setData(param)// 设置上传的数据
                .setCacheEnabled(false)
                .setExpireTime(7200000L).build();
        dataManager.request(repeater);
    }

    /**
     * 获取个人主页信息
     */
    private void getUserInfo() {
        // Fetches the profile; it runs only after page 1 of the list succeeds, and its response
        // builds the adapter.
        String url = "http://app-server.example/api/PersonalSystem/GetMyPersonalFirst";
        PersonalParam param = new PersonalParam();
        if (!IsMe) {
            param.userid = userId;
            url = "http://app-server.example/api/PersonalSystem/GetOtherPersonalFirst";
        }

        DataRepeater repeater = builder.setUrl(url)
                .setName(TAG)
                .setCacheKey("USERINFO")// ** cacheKey = 通知type//
                .setRequestMethod(0)
                .setData(param)// 设置上传的数据
                .setCacheEnabled(false)
                .setExpireTime(7200000L).build();
        dataManager.request(repeater);
    }

    /**
     * 点赞话题
     */
    private void toTopicPraise(String id) {
        // Shows the loading overlay, which the TOPIC_PRAISE branch of requestDone dismisses.
        LoadingView.showLoading(this);
        TopicPraiseParam param = new TopicPraiseParam();
        param.topicId = id;
        DataRepeater repeater = builder.setUrl("http://app-server.example/api/Topic/TopicPraise")
                .setName(TAG)
                .setCacheKey("TOPIC_PRAISE")// ** cacheKey = 通知type//
                .setRequestMethod(1)
                .setData(param)// 设置上传的数据
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 取消点赞话题
     */
    private void toCancelTopicPraise(String id) {
        // Same as toTopicPraise, but against the cancel endpoint with the TOPIC_PRAISE_CANCEL key.
        LoadingView.showLoading(this);
        TopicPraiseParam param = new TopicPraiseParam();
        param.topicId = id;
        DataRepeater repeater = builder.setUrl("http://app-server.example/api/Topic/CancelTopicPraise")
                .setName(TAG)
                .setCacheKey("TOPIC_PRAISE_CANCEL")// ** cacheKey = 通知type//
                .setRequestMethod(1)
                .setData(param)// 设置上传的数据
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    /**
     * 接受传来的参数
     *
     * @param userinfoEntity
     */
    @Subscribe
    public void onResultEvent(UserinfoEntity userinfoEntity) {
        // Reloads from page 1, which chains the profile fetch and rebuilds the adapter. It also
        // copies the new head image, cover and nickname into the current profile and redraws the
        // header row at position 0. It needs a loaded profile and adapter.
        if (null != userinfoEntity) {
            pageIndex = 1;
            getUserInfoList();
            this.userinfoEntity.setHeadUrl(userinfoEntity.getHeadUrl());
            this.userinfoEntity.setCoverMapUrl(userinfoEntity.getCoverMapUrl());
            this.userinfoEntity.setNickName(userinfoEntity.getNickName());
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * 关注他
     */
    private void toFollow() {
        // Follows the user whose page is shown; the FOLLOW branch of requestDone marks the profile
        // as followed and redraws.
        OnlyUserId onlyUserId = new OnlyUserId(userId);
        DataRepeater repeater = builder.setUrl("http://app-server.example/api/UserAction/AttentionUser")
                .setName(TAG)
                .setCacheKey("FOLLOW")// ** cacheKey = 通知type//
                .setRequestMethod(1)
                .setData(onlyUserId)// 设置上传的数据
                .setCacheEnabled(false)
                .setExpireTime(7200000L).build();
        dataManager.request(repeater);
    }

    /**
     * 取消关注
     */
    private void toCancelFollow() {
        // Unfollows the shown user; the FOLLOW_CANCEL branch clears the flag and redraws.
        OnlyUserId onlyUserId = new OnlyUserId(userId);
        DataRepeater repeater = builder.setUrl("http://app-server.example/api/UserAction/RemoveAttention")
                .setName(TAG)
                .setCacheKey("FOLLOW_CANCEL")// ** cacheKey = 通知type//
                .setRequestMethod(1)
                .setData(onlyUserId)// 设置上传的数据
                .setCacheEnabled(false)
                .setExpireTime(7200000L).build();
        dataManager.request(repeater);
    }

    /**
     * 设置状态栏沉浸式
     */
    private void setStatusBar() {
        // Passes the status bar height back to StatusBarUtils so the layout can allow for the
        // translucent status bar set in onCreate.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setStatusBarHeight(this, statusBarHeight);
    }

    /**
     * 显示错误视图
     *
     * @param errorCode
     */
    private void showErrorView(int errorCode) {
        // Retry reloads with the current pageIndex, so a failed later page is asked for again
        // rather than page 1.
        View.OnClickListener retryData = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfoList();
            }
        };
        // Code -3 picks the network-error image; any other code gets the load-failure image, with
        // the same text and retry button.
        if (errorCode == -3) {
            Drawable d = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(d, "", "加载失败，点击重试", "重新加载", retryData);
        } else {
            Drawable d = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(d, "", "加载失败，点击重试", "重新加载", retryData);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The menu opens only after the profile has loaded, since editing needs the
                // profile to pass on.
                if (null != userinfoEntity) {
                    HomePageMenuDialog homePageMenuDialog = new HomePageMenuDialog(this);
                    homePageMenuDialog.shows();
                    homePageMenuDialog.setHomePageMenuClickListener(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置我感兴趣的
     */
    @Override
    public void onInterestClick() {
        Intent intent = new Intent(HomePageActivity.this, ChooseTopicActivity.class);
        // Opens the topic picker with isExist set to true.
        intent.putExtra("isExist", true);
        startActivity(intent);
    }

    /**
     * 编辑资料
     */
    @Override
    public void onEditUserClick() {
        Intent intent = new Intent(HomePageActivity.this, HomePageSettingActivity.class);
        // The profile is passed under "USER"; edits come back through onResultEvent on EventBus.
        intent.putExtra("USER", userinfoEntity);
        startActivity(intent);
    }
}
