/*
 * Shows a paged list of topics posted by one user, whose id and name come from the starting
 * intent, and lets the viewer praise or unpraise each item. onCreate binds the views, registers
 * with EventBus and calls initData, which checks the user against the stored session, builds the
 * list and sends the first page request through a DataDispatcher. Every reply comes back to
 * requestDone, which routes on the request's cache key. List pages replace or extend topicVos, and
 * praise replies change the item saved in postion_topic. pageIndex, isRefresh and isLoadMore are
 * set by the pull callbacks, onResume and the event handler, and they tell requestDone which page
 * arrived and which pull indicator to close.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.topic.TopicReleaseActivity;
import com.pelvinia.liuda.adapter.topic.TopicAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.topic.TopicParam;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

//我的话题
public class MyTopicActivity extends BaseActivity implements TopicAdapter.AdapterClickListener ,RequestCallback {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_draft)
    TextView tv_draft;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.ptrl_topic_list)
    PullToRefreshLayout ptrl_topic_list;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;

    /**
     * Both slide the edit button along X by twice its own width. They are built in initData and
     * played by the scroll listener, so the listener needs initData to have run first.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    private TopicAdapter topicAdapter;
    /**
     * Replaced as a whole by each first-page reply and appended to by later pages; praise handling
     * and item clicks index into it by adapter position.
     */
    private ArrayList<TopicVo> topicVos;

    SessionEntity sessionEntity;
    private DataDispatcher dataManager;

    /**
     * Each marks a pending pull gesture, so requestDone closes the matching header or footer with
     * 0 on success or 1 on failure, then clears the flag.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * The page number sent as pindex; pageCount is sent as count. For example, after two pull-ups
     * from a fresh list, pageIndex is 3.
     */
    private int pageIndex = 1;
    private int pageCount = 10;

    /**
     * Cleared in initData when the intent's user id differs from the session user id.
     */
    private boolean isMe = true;
    /**
     * Position of the most recent praise tap; the praise reply updates the item at this position.
     */
    private int postion_topic;
    private String userId;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up the views, and initData
        // needs the bound views.
        setContentView(R.layout.activity_mine_topic);
        ButterKnife.bind(this);
        // Lets onResultEvent receive posted TopicVo events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The loading state stays up until requestDone calls showContent.
        progressLayout.showLoading();
        initData();
        addListener();

    }

    //添加监听
    private void addListener() {
        // The activity is the listener for all three views; onClick tells them apart by id.
        iv_back.setOnClickListener(this);
        tv_draft.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        //滚动时隐藏编辑按钮,停止滚动时显示
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each branch checks the current visibility first, so a state that repeats does
                // not restart the animation. Idle brings the button back, and dragging or settling
                // hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动
                    if (MyTopicActivity.this.iv_edit.getVisibility() == View.GONE) {
                        MyTopicActivity.this.iv_edit.startAnimation(mShowAction);
                        MyTopicActivity.this.iv_edit.setVisibility(View.VISIBLE);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //用户按住操作
                    if (MyTopicActivity.this.iv_edit.getVisibility() == View.VISIBLE) {
                        MyTopicActivity.this.iv_edit.startAnimation(mHiddenAction);
                        MyTopicActivity.this.iv_edit.setVisibility(View.GONE);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //正在滚动
                    if (MyTopicActivity.this.iv_edit.getVisibility() == View.VISIBLE) {
                        MyTopicActivity.this.iv_edit.startAnimation(mHiddenAction);
                        MyTopicActivity.this.iv_edit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    //获取个人话题列表
    private void findTopic() {
        // The request asks for the current pageIndex of userId's topics, and requestDone
        // recognises its reply by the "TOPIC_LIST" key.
        TopicParam param = new TopicParam();
        param.pindex = pageIndex;
        param.count = pageCount;
        param.userid = userId;
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://app-server.example/api/Topic/GetPersonalTopic")
                .setName(TAG)
                .setCacheKey("TOPIC_LIST")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    //取消话题点赞
    private void toCancelTopicPraise(String topicId) {
        // On success requestDone matches "TOPIC_PRAISE_CANCEL" and takes one from the item's
        // count.
        TopicPraiseParam param = new TopicPraiseParam();
        param.topicId = topicId;
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://app-server.example/api/Topic/CancelTopicPraise")
                .setName(TAG)
                .setCacheKey("TOPIC_PRAISE_CANCEL")
                .setRequestMethod(1)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }


    //添加话题点赞
    private void toTopicPraise(String topicId) {
        // On success requestDone matches "TOPIC_PRAISE" and adds one to the item's count.
        TopicPraiseParam param = new TopicPraiseParam();
        param.topicId = topicId;

        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://app-server.example/api/Topic/TopicPraise")
                .setName(TAG)
                .setCacheKey("TOPIC_PRAISE")
                .setRequestMethod(1)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }


    //上拉加载,下拉刷新监听
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            pageIndex = 1;
            // With pageIndex back at 1, requestDone replaces the list instead of appending.
            isRefresh = true;
            findTopic();
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            pageIndex++;
            // Example: from page 1, the first pull-up requests page 2, and its reply is appended.
            isLoadMore = true;
            findTopic();
        }
    };

    //初始化数据和视图
    private void initData() {
        userId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("name");
        // finish() only schedules the close and does not return, so each check returns after it.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        //获取登录缓存信息
        sessionEntity = PreferenceStore.getInstance().getSession();
        // Without a stored session user id, the viewer cannot be compared with the listed user, so
        // the screen closes.
        if (sessionEntity == null || TextUtils.isEmpty(sessionEntity.getUserid())) {
            finish();
            return;
        }
        // The checks above return early, so userId and sessionEntity are set here.
        if (!userId.equals(sessionEntity.getUserid())) {
            isMe = false;
            tv_title.setText(userName + "的话题");
            tv_draft.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        }
        // Passing this as the callback makes every reply land in requestDone.
        dataManager = new DataDispatcher(this, this);
        //线性布局
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // topicVos has not been filled yet; the adapter receives data later through setTopics.
        topicAdapter = new TopicAdapter(this, topicVos);
        recyclerview.setAdapter(topicAdapter);
        topicAdapter.setClickListener(this);
        //上拉下拉数据刷新
        ptrl_topic_list.setOnPullListener(pullListener);
        findTopic();
        //编辑按钮显示和隐藏的动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(200);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(200);


    }


    /**
     * status is the reply's status code. -3 picks the network-error drawable and any other code
     * picks the load-failure one. Both offer a retry that shows the loading dialog and requests
     * the current pageIndex again.
     */
    private void showErrorView(int status) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                LoadingView.showLoading(MyTopicActivity.this);
                findTopic();
            }
        };
        if (status == -3) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable1, "", "加载失败，点击重试", "重新加载", onClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", onClickListener);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_draft://草稿
                Intent intent = new Intent(this, MyDraftActivity.class);
                intent.putExtra("SOURCE", "topic");
                startActivity(intent);
                break;
            case R.id.iv_edit://话题编辑
                openActivity(TopicReleaseActivity.class);
                break;

        }
    }

    @Override
    public void onPraiseClick(int position) {
        // The praise reply carries no position, so it is saved here for requestDone. isThumpUp
        // picks the request: an item already liked sends a cancel.
        postion_topic = position;
        if (topicVos.get(position).isThumpUp) {
            //取消话题点赞
            toCancelTopicPraise(topicVos.get(position).id);
        } else {
            //添加话题点赞
            toTopicPraise(topicVos.get(position).id);
        }
    }

    @Override
    public void onHeadClick(int position) {
        //跳转到个人主页
        Intent intent1 = new Intent(this, HomePageActivity.class);
        // Opens the author's home page, passing the topic's userId under "id".
        intent1.putExtra("id", topicVos.get(position).userId);
        startActivity(intent1);
    }

    @Override
    public void onCommentClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, TopicDetailActivity.class);
        // The detail screen receives the topic id under "id".
        intent.putExtra("id", topicVos.get(position).id);
        startActivity(intent);
    }
    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Both loading indicators are cleared first, whatever the outcome.
        LoadingView.dismissLoading();
        progressLayout.showContent();
        // Replies are handled only inside this check. A failed list reply also passes it, so the
        // failure branches below can close the pull layout and show the error view.
        if (dataRepeater.isSucceeded() || "TOPIC_LIST".equals(dataRepeater.getCacheKey())) {
            switch (dataRepeater.getCacheKey()) {
                case "TOPIC_LIST":
                    // Page 1 replaces the list, and any higher page is appended to it.
                    if (pageIndex == 1) {
                        if (dataRepeater.isSucceeded()) {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_topic_list.refreshFinish(0);
                            }
                            ptrl_topic_list.setVisibility(View.VISIBLE);
                            //获取数据列表
                            ArrayList<TopicVo> topicList = (ArrayList<TopicVo>) new JsonListParser<TopicVo>().parseList(dataRepeater.getJson(), TopicVo.class);
                            // An empty first page clears the adapter, turns off pull-up because no
                            // more pages can follow, and shows the empty state. The return skips
                            // the content setup below.
                            if (topicList == null || topicList.size() == 0) {
                                topicAdapter.setTopics(null);
                                ptrl_topic_list.setPullUpEnable(false);
                                Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                                progressLayout.showEmpty(drawable, "暂无话题~", "");
                                return;
                            }
                            progressLayout.showEmpty(null, "", "");
                            progressLayout.showContent();
                            // The parsed list becomes the backing list, so later pages and praise
                            // updates work on it.
                            topicVos = topicList;
                            ptrl_topic_list.setPullUpEnable(true);
                            topicAdapter.setTopics(topicVos);
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_topic_list.refreshFinish(1);
                            }
                            showErrorView(dataRepeater.getStatus().getCode());
                        }

                    } else {
                        if (dataRepeater.isSucceeded()) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_topic_list.loadmoreFinish(0);
                            }
                            ArrayList<TopicVo> moreList = (ArrayList<TopicVo>) new JsonListParser<TopicVo>().parseList(dataRepeater.getJson(), TopicVo.class);
                            // An empty later page means the end was reached: a single toast, and
                            // the list is left unchanged.
                            if (moreList == null || moreList.size() == 0) {
                                ToastUtils.showOnce(this, "已经全部加载完毕");
                                return;
                            }
                            // The new items are appended to the same list, which is handed back to
                            // the adapter.
                            topicVos.addAll(moreList);
                            topicAdapter.setTopics(topicVos);
                        } else {
                            showErrorView(dataRepeater.getStatus().getCode());
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_topic_list.loadmoreFinish(1);
                            }
                        }

                    }

                    break;

                case "TOPIC_PRAISE":
                    //添加话题点赞
                    topicVos.get(postion_topic).isThumpUp = true;
                    topicVos.get(postion_topic).pointCount ++;
                    topicAdapter.notifyDataSetChanged();
                    break;
                case "TOPIC_PRAISE_CANCEL":
                    //取消话题点赞
                    topicVos.get(postion_topic).isThumpUp = false;
                    // Mirrors the praise case: a count of 5 becomes 4 and the item is marked not
                    // liked.
                    topicVos.get(postion_topic).pointCount--;
                    topicAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page. isRefresh is
        // not set, so no refresh header is closed.
        pageIndex = 1;
        findTopic();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onResultEvent(TopicVo vo) {
        //接收发布话题
        pageIndex = 1;
        // A published topic reloads page 1 with isRefresh set, so requestDone also closes the
        // refresh header.
        isRefresh = true;
        findTopic();
    }
}
