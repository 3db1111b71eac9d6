/*
 * Shows a paged list of topics fetched from a URL passed in the fragment arguments, with
 * pull-to-refresh, load-more, and like or unlike actions. onCreateView binds the views and shows
 * loading, then initData wires the adapter and pull listener and asks for page 1 through
 * findTopic. Every request goes through one DataDispatcher, and every reply arrives in
 * requestDone, which routes it by the request's cache key. pageIndex, isRefresh and isLoadMore are
 * shared between the pull listener and requestDone, and postion_topic holds the row of a pending
 * like request until its reply. Scroll state changes are passed to an OnScrollListener, which must
 * be set before the list can scroll.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.adapter.topic.TopicAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.topic.TopicParam;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

/**
 * The fragment is its own adapter click listener and request callback, so row taps and all network
 * replies land in methods of this class.
 */
public class TopicNewFragment extends Fragment implements TopicAdapter.AdapterClickListener, RequestCallback {

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;
    @BindView(R.id.ptrl_topic_list)
    PullToRefreshLayout ptrl_topic_list;
    private boolean isRefresh = false;//判断是否下拉刷新事件
    private boolean isLoadMore = false;//判断是否加载更多事件
    /**
     * One-based page number sent as pindex; it goes back to 1 on refresh and on retry from the
     * error view.
     */
    private int pageIndex = 1;
    /**
     * Page size sent as count with every list request.
     */
    private int pageCount = 10;
    /**
     * Endpoint for list requests, read from the "url" argument in initData; it stays null when no
     * arguments were set.
     */
    private String url;

    /**
     * Filled when a non-empty page 1 arrives, and later pages are added to it, so click handlers
     * and like replies expect page 1 to have loaded.
     */
    private ArrayList<TopicVo> topicVos;
    private TopicAdapter topicAdapter;

    private int oldPos=0;
    /**
     * Row of the last like or unlike tap, read back when the reply arrives; a second tap before
     * the first reply overwrites it.
     */
    private int postion_topic;
    private String id;
    private OnScrollListener onScrollListener;
    /**
     * Carries every request made here; replies come back to requestDone because this fragment is
     * passed as the callback.
     */
    private DataDispatcher dataManager;

    private void initData() {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        dataManager = new DataDispatcher(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On first creation topicVos is still null, so the adapter has no rows until requestDone
        // calls setTopics.
        topicAdapter = new TopicAdapter(getActivity(), topicVos);

        recyclerview.setAdapter(topicAdapter);
        topicAdapter.setClickListener(this);
        ptrl_topic_list.setOnPullListener(pullListener);
        // First page load; the loading view is already showing, set in onCreateView.
        findTopic();
    }

    private void initView() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 静止时通知 1，滑动中通知 0
                if (newState == 0) {
                    onScrollListener.onScroll(1);
                }
                // SETTLING and DRAGGING both report 0, and newState 0 is SCROLL_STATE_IDLE, so the
                // listener only learns moving versus still.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onScrollListener.onScroll(0);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollListener.onScroll(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //上拉下拉监听
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Restarting at page 1 makes requestDone replace the list instead of appending to it.
            pageIndex = 1;
            isRefresh = true;
            findTopic();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // pageIndex rises before the request and is lowered again when the page comes back
            // empty or fails.
            pageIndex++;
            // This flag tells requestDone to close the load-more footer when the reply arrives.
            isLoadMore = true;
            findTopic();
        }
    };


    /**
     * Every page uses the same cache key, TOPIC_LIST, so requestDone tells pages apart by the
     * current pageIndex, not by anything in the reply.
     */
    private void findTopic() {

        TopicParam param = new TopicParam();
        param.pindex = pageIndex;
        param.count = pageCount;
        param.Code = "";
        param.key = "";
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl(url)
                .setCacheKey("TOPIC_LIST")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(1000L * 60 * 60 * 2)
                .build();

        dataManager.request(repeater);
    }

    /**
     * The URL is kept in the arguments Bundle, which Android keeps when it recreates the fragment,
     * so initData can still read it.
     */
    public static TopicNewFragment newInstance(String url) {
        TopicNewFragment fragment = new TopicNewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Code -3 picks the network-error picture and any other code picks the general failure
     * picture; both show the same text and a retry button.
     */
    private void showErrorView(int errorCode) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry always reloads page 1, even when the failure came from a later page.
                pageIndex = 1;
                findTopic();
            }
        };
        Drawable errorDrawable = null;
        if (errorCode == -3) {
            errorDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            errorDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(errorDrawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    /**
     * Sends an unlike request for one topic using request method 1, unlike the list's 0; the reply
     * is matched by the TOPIC_PRAISE_CANCEL key.
     */
    private void toCancelTopicPraise(String topicId) {
        TopicPraiseParam param = new TopicPraiseParam();
        param.topicId = topicId;
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://mobile.example/api/Topic/CancelTopicPraise")
                .setCacheKey("TOPIC_PRAISE_CANCEL")
                .setRequestMethod(1)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(1000L * 60 * 60 * 2)
                .build();

        dataManager.request(repeater);
    }

    /**
     * Same as the unlike request but with the like URL; the reply is matched by the TOPIC_PRAISE
     * key.
     */
    private void toTopicPraise(String topicId) {

        TopicPraiseParam param = new TopicPraiseParam();
        param.topicId = topicId;
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://mobile.example/api/Topic/TopicPraise")
                .setCacheKey("TOPIC_PRAISE")
                .setRequestMethod(1)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(1000L * 60 * 60 * 2)
                .build();

        dataManager.request(repeater);
    }

    @Override
    public void onCommentClick(int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the container are not applied to
        // the root view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_topic, null);
        // Binding must come before initData and initView, since both use the bound views.
        ButterKnife.bind(this, view);
        progressLayout.showLoading();

        initData();
        initView();
        return view;
    }

    @Override
    public void onHeadClick(int position) {
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        // Reads topicVos by adapter position, so the adapter must be showing this same list.
        intent.putExtra("id",topicVos.get(position).userId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        intent.putExtra("id", topicVos.get(position).id);
        startActivity(intent);
    }

    /**
     * Picks like or unlike from the row's current isThumpUp; the row itself changes only after a
     * successful reply.
     */
    @Override
    public void onPraiseClick(int postion) {
        postion_topic = postion;
        if (topicVos.get(postion).isThumpUp) {
            toCancelTopicPraise(topicVos.get(postion).id);
        } else {
            toTopicPraise(topicVos.get(postion).id);
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // The loading view is hidden for every reply, including like replies and failures.
        progressLayout.showContent();
        // Only list results and results with isSucceeded true are handled; all others return
        // right after the loading view is hidden.
        if (!repeater.isSucceeded() && !"TOPIC_LIST".equals(repeater.getCacheKey())) {
            return;
        }
        ArrayList<TopicVo> list = null;
        switch (repeater.getCacheKey()) {
            case "TOPIC_LIST":
                // pageIndex 1 means a first load, refresh or retry, so the list is replaced; any
                // higher page is appended.
                if (pageIndex == 1) {
                    if (repeater.isSucceeded()) {
                        // refreshFinish and loadmoreFinish get 0 on success and 1 on failure.
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_topic_list.refreshFinish(0);
                        }
                        list = (ArrayList<TopicVo>) new JsonListParser<TopicVo>()
                                .parseList(repeater.getJson(), TopicVo.class);
                        // An empty first page clears the adapter, turns pull-up off and shows the
                        // empty view; a non-empty one turns pull-up back on.
                        if (list == null || list.size() == 0) {
                            topicAdapter.setTopics(null);
                            ptrl_topic_list.setPullUpEnable(false);
                            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_no_data);
                            progressLayout.showEmpty(errorDrawable, "暂无话题", "");
                        } else {
                            // The parsed list becomes the backing list, so later pages are added
                            // onto it.
                            topicVos = list;
                            ptrl_topic_list.setPullUpEnable(true);
                            topicAdapter.setTopics(topicVos);
                        }
                    } else {
                        if (isRefresh) {
                            isRefresh = false;
                            ptrl_topic_list.refreshFinish(1);
                        }
                        showErrorView(repeater.getStatus().getCode());
                    }
                } else {
                    if (repeater.isSucceeded()) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_topic_list.loadmoreFinish(0);
                        }
                        list = (ArrayList<TopicVo>) new JsonListParser<TopicVo>()
                                .parseList(repeater.getJson(), TopicVo.class);
                        if (list == null || list.size() == 0) {
                            // An empty later page shows a toast and steps the page back; pull-up
                            // stays on.
                            pageIndex--;
                            ToastUtils.showOnce(getActivity(),
                                    "已经全部加载完毕");
                        } else {
                            // Adds the new page and passes the same growing list to the adapter
                            // again.
                            topicVos.addAll(list);

                            topicAdapter.setTopics(topicVos);
                        }
                    } else {
                        // For example, a failed page 3 sets pageIndex back to 2, so the next
                        // pull-up asks for page 3 again.
                        pageIndex--;
                        showErrorView(repeater.getStatus().getCode());
                        if (isLoadMore) {
                            isLoadMore = false;
                            ptrl_topic_list.loadmoreFinish(1);
                        }
                    }
                }


                break;
            case "TOPIC_PRAISE":
                // A successful like marks the row at postion_topic and adds one to its count; the
                // cancel branch below undoes both.
                topicVos.get(postion_topic).isThumpUp = true;
                topicVos.get(postion_topic).pointCount++;
                topicAdapter.notifyDataSetChanged();
                break;
            case "TOPIC_PRAISE_CANCEL":
                topicVos.get(postion_topic).isThumpUp = false;
                topicVos.get(postion_topic).pointCount--;
                topicAdapter.notifyDataSetChanged();
                break;
        }

    }
    /**
     * Gets 1 when scrolling stops and 0 while the list is dragged or settling.
     */
    public interface OnScrollListener{
        void onScroll(int os);
    }
    /**
     * The listener is called from the scroll listener added in initView.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener=onScrollListener;
    }
}
