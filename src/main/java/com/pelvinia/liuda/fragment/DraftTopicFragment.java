/*
 * Shows the user's saved topic drafts as a paged, pull-to-refresh list. findDraftTopic builds each
 * page request and sends it through a DataDispatcher, and every reply comes back to requestDone.
 * requestDone routes each reply by its cache key: a list reply either replaces the list (page 1)
 * or appends to it (later pages), and a successful delete reloads page 1. pageIndex, isRefresh and
 * isLoadMore are shared by the pull listener, onResume, the event handler and requestDone, so
 * callers set them before they call findDraftTopic. Views are bound in onCreateView before the
 * dispatcher and adapter are built, and each resume reloads the first page.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.topic.TopicReleaseActivity;
import com.pelvinia.liuda.adapter.topic.TopicDraftAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.topic.TopicParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 草稿的话题列表
 */
public class DraftTopicFragment extends Fragment implements TopicDraftAdapter.AdapterClickListener, RequestCallback {

    /**
     * These stay null until ButterKnife.bind runs in onCreateView, so setMainView must only run
     * after that.
     */
    @BindView(R.id.ptrl_topic_list) PullToRefreshLayout ptrl_topic_list;
    @BindView(R.id.recyclerview) PullableRecyclerView recyclerview;
    @BindView(R.id.progressLayout) ProgressLayout progressLayout;
    private TopicDraftAdapter topicAdapter;
    /**
     * Holds the rows currently shown. A non-empty first page replaces it and later pages append to
     * it. The click callbacks index it with the adapter's position, so it must be the same list
     * the adapter was last given.
     */
    private ArrayList<TopicVo> topicVos;

    private DataDispatcher dataManager;
    //是否刷新
    private boolean isRefresh = false;
    //是否加载更多
    private boolean isLoadMore = false;
    //页签下标
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every list request; pageIndex starts at 1 and only load-more
     * raises it.
     */
    private int pageCount = 10;

    private int position = 0;
    /**
     * 是否可视
     */
    protected boolean isVisible;

    /**
     * Sends a delete request for the draft with the given id. The loading dialog shown here is
     * closed later: directly in requestDone if the delete fails, or by the page-1 reload that a
     * successful delete starts.
     */
    private void delDraftTopic(String id){
        LoadingView.showLoading(getActivity());
        OnlyIdUp onlyId = new OnlyIdUp();
        onlyId.setId(id);
        // requestDone uses the cache key TOPIC_DRAFT_DEL to recognise this reply; caching is off,
        // so every delete goes to the server.
        DataRepeater repeater = new DataRepeater
                .Builder<>()
                .setUrl("http://app-server.example/api/Topic/DeleteTopicDraft")
                .setCacheKey("TOPIC_DRAFT_DEL")
                .setRequestMethod(1)
                .setData(onlyId)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    //===========Pull to refresh=======================
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        // A pull-down restarts at page 1; isRefresh tells requestDone to call refreshFinish so the
        // pull header closes.
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            isRefresh = true;
            findDraftTopic();
        }

        // A pull-up asks for the next page, for example moving pageIndex from 1 to 2; isLoadMore
        // makes requestDone close the footer with loadmoreFinish.
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex++;
            isLoadMore = true;
            findDraftTopic();
        }
    };
    //===========End Pull to refresh===================


    /**
     * 查询话题列表
     */
    private void findDraftTopic() {
        // The blocking loading dialog appears only for a first-page load while the fragment is
        // visible to the user; later pages show progress through the pull footer instead.
        if (pageIndex == 1 && isVisible) {
            LoadingView.showLoading(getActivity());
        }
        TopicParam param = new TopicParam();
        param.pindex = pageIndex;
        param.count = pageCount;
        // requestDone uses the cache key TOPIC_LIST to route this reply, and it tells first-page
        // from later-page replies by reading pageIndex, not the reply itself.
        DataRepeater repeater = new DataRepeater
                .Builder<>()
                .setUrl("http://app-server.example/api/Topic/GetAllTopicDraft")
                .setCacheKey("TOPIC_LIST")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    public static DraftTopicFragment newInstance(String param1) {
        return new DraftTopicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_topic, null);
        // Binding must come before initData, because setMainView uses recyclerview and
        // ptrl_topic_list.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The fragment itself is the callback, so every reply from this dispatcher arrives in
        // requestDone.
        dataManager = new DataDispatcher(getActivity(), this);
        setMainView();
    }


    private void setMainView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets topicVos as it is before any request has run; after that, data reaches
        // it only through setDrafts.
        topicAdapter = new TopicDraftAdapter(getActivity(), topicVos);
        recyclerview.setAdapter(topicAdapter);
        //recyclerview禁止操作后，设置下拉刷新可滑动
        topicAdapter.setScrollEnableListener(new TopicDraftAdapter.OnScrollEnableListener() {
            // The adapter calls pauseScroll and goScroll, which turn the pull-down gesture off and
            // back on.
            @Override
            public void pauseScroll() {
                ptrl_topic_list.setPullDownEnable(false);
            }

            @Override
            public void goScroll() {
                ptrl_topic_list.setPullDownEnable(true);
            }
        });
        topicAdapter.setClickListener(this);
        ptrl_topic_list.setOnPullListener(pullListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1 without setting isRefresh, so this
        // load closes no refresh header.
        pageIndex = 1;
        findDraftTopic();
    }

    /**
     * Runs when a TopicVo event is delivered through greenrobot EventBus; the payload is ignored,
     * and the first page is reloaded as a refresh.
     */
    @Subscribe
    public void onResultEvent(TopicVo vo){
        pageIndex =1;
        isRefresh = true;
        findDraftTopic();
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Successful replies of any key, and all TOPIC_LIST replies, enter the switch, so a failed
        // list load can still show its error view. A failed delete only reaches the else branch,
        // which dismisses the dialog.
        if (repeater.getStatus().getCode() == 1 || "TOPIC_LIST".equals(repeater.getCacheKey())) {
            switch (repeater.getCacheKey()) {
                case "TOPIC_DRAFT_DEL":
                    ToastUtils.showOnce(getActivity(), "删除成功");
                    pageIndex = 1;
                    findDraftTopic();
                    break;
                case "TOPIC_LIST":
                    LoadingView.dismissLoading();
                    // The current pageIndex decides the branch: 1 means replace the whole list,
                    // and anything higher means append to it.
                    if (pageIndex == 1) {
                        if (repeater.getStatus().getCode() == 1) {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_topic_list.refreshFinish(0);
                            }
                            ptrl_topic_list.setVisibility(View.VISIBLE);
                            JsonListParser<TopicVo> listParser = new JsonListParser<>();
                            ArrayList<TopicVo> vos = (ArrayList<TopicVo>) listParser.parseList(repeater.getJson(), TopicVo.class);
                            // An empty first page clears the adapter, turns off pull-up paging and
                            // shows the no-drafts drawing in place of the list.
                            if (vos == null || vos.size() == 0) {
                                topicAdapter.setDrafts(null);
                                ptrl_topic_list.setPullUpEnable(false);
                                Drawable drawable = getResources().getDrawable(
                                        R.drawable.expression_no_data);
                                progressLayout.showEmpty(drawable, "没有草稿哟~ ", "");
                            } else {
                                topicVos = vos;
                                // A non-empty first page replaces topicVos and turns pull-up back
                                // on, so further pages can be loaded.
                                ptrl_topic_list.setPullUpEnable(true);
                                progressLayout.showContent();
                                topicAdapter.setDrafts(topicVos);
                            }
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                                // On this failure path the header is closed with 1, where the
                                // success path above used 0; the load-more footer follows the same
                                // pattern.
                                ptrl_topic_list.refreshFinish(1);
                            }
                            showErrorView(repeater.getStatus().getCode());
                        }
                    } else {
                        if (repeater.getStatus().getCode() == 1) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_topic_list.loadmoreFinish(0);
                            }
                            progressLayout.showContent();
                            JsonListParser<TopicVo> listParser = new JsonListParser<>();
                            ArrayList<TopicVo> vos = (ArrayList<TopicVo>) listParser.parseList(repeater.getJson(), TopicVo.class);
                            // An empty later page means paging has reached the end, so only a
                            // toast is shown and the list stays as it was.
                            if (vos == null || vos.size() == 0) {
                                ToastUtils.showToast(getActivity(), "已经全部加载完毕");
                            } else {
                                // Later pages are appended to the existing list, and the whole
                                // list is handed back to the adapter.
                                topicVos.addAll(vos);
                                topicAdapter.setDrafts(topicVos);
                            }
                        } else {
                            showErrorView(repeater.getStatus().getCode());
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_topic_list.loadmoreFinish(1);
                            }
                        }
                    }
                    break;
            }
        } else {
            // A failed reply that is not TOPIC_LIST, which here means a failed delete, ends with
            // the dialog dismissed and no message.
            LoadingView.dismissLoading();
        }
    }

    /**
     * Replaces the list area with an error view whose retry button requests the current pageIndex
     * again; the only difference between a -3 code and any other failure code is the drawing.
     */
    private void showErrorView(int code) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findDraftTopic();
            }
        };
        // -3: network error
        if (code == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", onClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", onClickListener);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // 编辑
        Intent intent = new Intent(getActivity(), TopicReleaseActivity.class);
        // position indexes topicVos, so this relies on the adapter showing the same list. The
        // chosen draft goes to TopicReleaseActivity under TOPIC, with SOURCE set to draft.
        intent.putExtra("TOPIC", topicVos.get(position));
        intent.putExtra("SOURCE", "draft");
        startActivity(intent);
    }

    @Override
    public void onDelClick(int position) {
        // Keeps the tapped position and sends a delete for that draft's id; the list is reloaded
        // only after requestDone sees that the delete succeeded.
        this.position = position;
        delDraftTopic(topicVos.get(position).id);
    }

    /**
     * fragment改变时回调
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible mirrors the hint and only decides whether findDraftTopic shows the loading
        // dialog.
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }
}
