/*
 * Shows one message category as a pull-to-refresh list. The construction index becomes a type
 * string, and the whole type is first marked read on the server; the first page of messages is
 * requested only after that reply succeeds. Each request goes through one DataDispatcher, which
 * hands its DataRepeater back to requestDone, where the cache key picks the branch. Refresh,
 * load-more and the per-item delete and mark-read actions share the page and currentPostion
 * fields, which requestDone reads to decide what to finish and which row to change. Each request
 * is named with TAG so it can be cancelled when the view is destroyed.
 */
package com.pelvinia.liuda.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.NewsAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.interfaces.ReadListener;
import com.pelvinia.liuda.model.NewsEntity;
import com.pelvinia.liuda.model.TypeRequestEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.model.request.RequestNewsEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息的每个fragment，使用的实体类都是一样的
 */

public class NewsFragment extends BaseExtendFragment implements PullToRefreshLayout.OnPullListener,
        NewsAdapter.AdapterItemListener, RequestCallback {
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.newsRv)
    PullableRecyclerView newsRv;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    private DataDispatcher dataManager;
    private NewsAdapter newsAdapter;
    /**
     * Rows shown by the adapter. The parsed first page replaces it and later pages are appended,
     * so the positions the adapter reports index into this list.
     */
    private List<NewsEntity> mNewsEntitys = new ArrayList<>();
    /**
     * Page number sent with the next list request, where 1 means a fresh load. Refresh resets it
     * to 1 and load-more raises it before requesting, so after two load-mores it is 3.
     */
    private int page = 1;
    /**
     * Type string from getType. It is sent with both the type-read request and the list request,
     * and it is passed to the read listener.
     */
    private String mType;
    /**
     * Row of the last open, delete or mark-read action. The DELETEMESSAGE and SETMESSAGE_READ
     * replies change the row at this position, so it must still point at the same row when the
     * reply arrives.
     */
    private int currentPostion;
    /**
     * May be null. When set, it is told the type once the type-read request succeeds.
     */
    private ReadListener listener;

    public static NewsFragment newInstance(int index) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        // initData reads this index back to choose the message type.
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_news);
        // Binding has to come before initData, which uses progressLayout straight away.
        ButterKnife.bind(this, getContentView());
        initData();
        addListener();
    }

    private void addListener() {
        refreshLayout.setOnPullListener(this);
    }

    private void initData() {
        int index = getArguments().getInt("index");
        // The dispatcher reports each reply to this fragment's requestDone.
        dataManager = new DataDispatcher(getActivity(), this);
        //加载首先进行加载布局页面
        progressLayout.showLoading();
        mType = getType(index);
        // The list is not requested here. requestNews runs from the TYPE_READ reply, so a failed
        // type-read ends in the error page with page still 1.
        requestSetTypeMsgRead(mType);
    }

    @Override
    protected void onDestroyViewExtend() {
        // Each request built in this class carries setName(TAG), so this cancels them before the
        // view goes away.
        RequestManager.getInstance().cancel(TAG);
        super.onDestroyViewExtend();
    }

    @Override
    public void requestDone(DataRepeater repeater) {

        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "NEWS"://获取消息列表

                    //解析
                    List<NewsEntity> newsEntities = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<NewsEntity>>() {
                    }.getType());

                    //刷新布局结束
                    if (page == 1) {
                        // The argument 0 ends the pull-down animation as a success; the failure
                        // branch passes 1.
                        refreshLayout.refreshFinish(0);
                        if (newsEntities != null) {
                            // A non-null first page replaces the list, and showMainView builds a
                            // new adapter around it. A null parse result shows the empty page
                            // instead.
                            mNewsEntitys = newsEntities;
                            showMainView();
                        } else {
                            showEmptyView();
                        }
                        //加载
                    } else {
                        // For a later page, the parsed rows are appended and the existing adapter
                        // is redrawn. A null result is taken as the end of the list, so only a
                        // toast is shown and the list stays as it is.
                        refreshLayout.loadmoreFinish(0);
                        progressLayout.showContent();
                        if (newsEntities != null) {
                            mNewsEntitys.addAll(newsEntities);
                            newsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showOnce(getActivity(), "已经全部加载完毕");
                        }
                    }
                    break;

                // The type is now marked read on the server. The listener is told first, then the
                // first page is loaded.
                case "TYPE_READ":
                    if (null != listener) {
                        listener.onRead(mType);
                    }
                    requestNews();
                    break;

                case "DELETEMESSAGE"://删除该选项
                    LoadingView.dismissLoading();
                    // Removes the row recorded in onItemDeleteClickListener once the server has
                    // accepted the delete.
                    mNewsEntitys.remove(currentPostion);
                    newsAdapter.notifyDataSetChanged();
                    ToastUtils.showOnce(getActivity(), "删除成功");
                    break;

                case "SETMESSAGE_READ":
                    LoadingView.dismissLoading();
                    // Marks the recorded row read locally. The value 1 replaces the 0 that
                    // onItemClickListener tests for unread, and the adapter is then redrawn.
                    mNewsEntitys.get(currentPostion).setReadStatus(1);
                    newsAdapter.notifyDataSetChanged();
                    newsAdapter.setItemListener(this);
                    break;
            }
        } else {
            // Any failed request reaches this branch, whatever its cache key. It ends the refresh
            // or the load-more animation depending on page, and then replaces the content with the
            // error page.
            StatusInfo status = repeater.getStatus();
            LoadingView.dismissLoading();
            if (page == 1) {
                refreshLayout.refreshFinish(1);
            } else {
                refreshLayout.loadmoreFinish(1);
            }
            showErrorView(status.getCode());
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        requestNews();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        requestNews();
    }

    /**
     * Maps the tab index to a type string. For example, 0 gives "30", 1 gives "20", 2 gives "10",
     * and any other index gives an empty string.
     */
    private String getType(int index) {
        String type = "";
        switch (index) {
            case 0:
                type = "30";
                break;
            case 1:
                type = "20";
                break;
            case 2:
                type = "10";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * 根据类型请求新闻
     */
    private void requestNews() {
        // Asks for page number page of type mType, with caching turned off.
        RequestNewsEntity requestNewsEntity = new RequestNewsEntity(mType
                , page);

        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(requestNewsEntity).
                setUrl("http://app.example/api/Message/GetMessageList")
                .setCacheKey("NEWS").
                        setRequestMethod(1).setName(TAG).setCacheEnabled(false).build();
        dataManager.request(repeater);
    }


    /**
     * 根据类型，设置全部已读
     */
    private void requestSetTypeMsgRead(String type) {
        TypeRequestEntity typeRequestEntity = new TypeRequestEntity(type);
        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(typeRequestEntity).
                setUrl("http://app.example/api/Message/SetMessageTypeRead")
                .setName(TAG).setCacheKey("TYPE_READ").
                        setRequestMethod(0).setCacheEnabled(false).build();
        dataManager.request(repeater);
    }

    /**
     * 没有数据的时候展示view
     */
    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(
                R.drawable.expression_no_msg);
        progressLayout.showEmpty(drawable,"您暂时没有相关消息～","");
    }

    /**
     * 加载数据失败的展示页面
     *
     * @param code
     */
    private void showErrorView(int code) {
        // Only the drawable depends on the code. Both branches use the same text and the same
        // shared retry listener.
        if (code == -3) {// 网络请求失败
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }

    /**
     * Retry action for the error page. It shows loading again and re-requests the current page of
     * mType without repeating the type-read step.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLayout.showLoading();
            requestNews();
        }
    };

    /**
     * 展示主布局
     */
    private void showMainView() {
        // Runs for each successful non-null first page, so the layout manager and the adapter are
        // rebuilt around the new list on every refresh.
        progressLayout.showContent();
        //设置展现模式
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        newsRv.setLayoutManager(llm);
        newsAdapter = new NewsAdapter(getActivity(),
                mNewsEntitys,
                refreshLayout);
        newsRv.setAdapter(newsAdapter);
        newsAdapter.setItemListener(this);
    }

    @Override
    public void onItemClickListener(final int currentPostion) {
        // Recorded so that a later SETMESSAGE_READ reply marks this row.
        this.currentPostion = currentPostion;
        final NewsEntity newsEntity = mNewsEntitys.get(currentPostion);
        //进入
        IntentRouter.getInstance().openNews(getActivity(), newsEntity);
        //如果未读的话，对其设置已读
        if (newsEntity.getReadStatus() == 0) {
            requestMarkRead(newsEntity.getMsgId());
        }
    }

    @Override
    public void onItemDeleteClickListener(int currentPostion) {
        this.currentPostion = currentPostion;
        NewsEntity newsEntity = mNewsEntitys.get(currentPostion);
        // The loading dialog is closed either by the DELETEMESSAGE reply or by the failure branch.
        LoadingView.showLoading(getActivity());
        requestDeleteNews(newsEntity.getMsgId());
    }

    @Override
    public void onItemMarkReadClickListener(int currentPostion) {
        this.currentPostion = currentPostion;
        NewsEntity newsEntity = mNewsEntitys.get(currentPostion);
        LoadingView.showLoading(getActivity());
        requestMarkRead(newsEntity.getMsgId());
    }


    /**
     * 单个新闻设置已读
     */
    private void requestMarkRead(String msgId) {
        RequestIdParamEntity requestIdParamEntity = new RequestIdParamEntity(msgId);
        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(requestIdParamEntity).
                setUrl("http://app.example/api/Message/SetMessageRead")
                .setName(TAG).
                        setCacheKey("SETMESSAGE_READ").
                        setRequestMethod(0).
                        setCacheEnabled(false).build();
        dataManager.request(repeater);
    }

    /**
     * 单个新闻进行删除
     */
    private void requestDeleteNews(String msgId) {
        RequestIdParamEntity requestIdParamEntity = new RequestIdParamEntity(msgId);
        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(requestIdParamEntity).
                setUrl("http://app.example/api/Message/DeleteMessage")
                .setCacheKey("DELETEMESSAGE").
                        setRequestMethod(1).
                        setName(TAG).
                        setCacheEnabled(false).build();
        dataManager.request(repeater);
    }

    /**
     * 设置新闻项目已读监听
     */
    public void setItemReadListener(ReadListener listener) {
        // Must be set before the TYPE_READ reply arrives for onRead to be called.
        this.listener = listener;
    }
}
