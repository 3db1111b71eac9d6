/*
 * Shows a paged, pull-to-refresh list of topics loaded from a URL given to newInstance, with a
 * horizontal row of topic kinds above it that filters the list by code. findTopic, the praise
 * calls and the retry button all go through one DataDispatcher. requestDone tells the replies
 * apart by cache key: "TOPIC_LIST" pages replace or extend topicVos, and the praise keys update
 * the row stored in postion_topic. Page 1 is reloaded on resume, on a pull, on a kind click and on
 * any TopicVo posted to EventBus. Scroll-state changes of the topic list are passed to an outside
 * OnScrollListener.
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

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.adapter.topic.TopicAdapter;
import com.pelvinia.liuda.adapter.topic.TopicTypeAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.interfaces.ClickListener2;
import com.pelvinia.liuda.model.topic.TopicAllVo;
import com.pelvinia.liuda.model.topic.TopicParam;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.topic.TopicType;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * Serves as the click listener for both adapters and as the callback for every request this
 * fragment sends.
 */
public class TopicAllFragment extends Fragment implements TopicAdapter.AdapterClickListener, RequestCallback, ClickListener2 {

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;
    /**
     * Endpoint for the list request, read from the "url" argument in initData; it stays null when
     * no arguments were set.
     */
    private String url;


    /**
     * Rows shown in the list, and the list that click positions index into; replaced on each first
     * page and appended to on later ones.
     */
    private ArrayList<TopicVo> topicVos;

    private TopicAdapter topicAdapter;
    @BindView(R.id.topic_type)
    RecyclerView topic_type;
    TopicTypeAdapter topicTypeAdapter;
    /**
     * Kinds for the filter row; filled once from the first reply that has topics and then kept, so
     * their isCheck flags survive refreshes.
     */
    private ArrayList<TopicType> topicTypeVos;
    @BindView(R.id.ptrl_topic_list)
    PullToRefreshLayout ptrl_topic_list;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int pageIndex = 1; //页号
    private int pageCount = 10; //每页条数

    private DataDispatcher dataManager;
    /**
     * Blocks a second praise request while one is pending; requestDone clears it on any reply,
     * including a list reply.
     */
    private boolean isLoading = false;

    private OnScrollListener onScrollListener;

    /**
     * Kind code sent as Code; null until a kind is clicked, and "" after the selected kind is
     * clicked off.
     */
    private String code;

    private void findTopic() {
        // key always goes out as "" and Code as the current kind filter; page 2, for example,
        // sends pindex 2 and count 10.
        TopicParam param = new TopicParam();
        param.pindex = pageIndex;
        param.count = pageCount;
        param.Code = code;
        param.key = "";
        DataRepeater repeater = new DataRepeater.Builder()
                .setUrl(url)
                .setCacheKey("TOPIC_LIST")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);

    }

    private void initData() {
        // Must run before onResume's findTopic, since it sets url and dataManager.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }

        dataManager = new DataDispatcher(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicAdapter = new TopicAdapter(getActivity(), topicVos);
        recyclerview.setAdapter(topicAdapter);
        topicAdapter.setClickListener(this);
        ptrl_topic_list.setOnPullListener(pullListener);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topic_type.setLayoutManager(manager);
        // topicTypeVos is null at this point; the adapter receives the kinds later through
        // setTypes.
        topicTypeAdapter = new TopicTypeAdapter(getActivity(), topicTypeVos);
        topic_type.setAdapter(topicTypeAdapter);
        topicTypeAdapter.setClickListener(this);


    }

    /**
     * onScrollListener must be set through setOnScrollListener before the first scroll, because
     * each state change calls it without a null check.
     */
    private void initView() {
        //设置监听事件
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Idle reports 1, while dragging and settling both report 0, so the receiver
                    // only learns whether the list is moving or stopped.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        onScrollListener.onScroll(1);
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        onScrollListener.onScroll(0);
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        onScrollListener.onScroll(0);
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    public static TopicAllFragment newInstance(String url) {
        TopicAllFragment fragment = new TopicAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 网络异常类型
     *
     * @param errorCode
     */
    private void showErrorView(int errorCode) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findTopic();
            }
        };
        if (errorCode == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", clickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", clickListener);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_topic_all, null);
        ButterKnife.bind(this, rootView);
        progressLayout.showLoading();
        // Registered here and unregistered in onDestroyView, so refresh events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHeadClick(int postion) {
        // The position indexes topicVos, and the profile screen gets that row's userId.
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        intent.putExtra("id", topicVos.get(postion).userId);
        startActivity(intent);
    }

    @Override
    public void onCommentClick(int postion) {

    }

    @Subscribe
    public void onResultEvent(TopicVo result) {
        // The event's contents are not read; any posted TopicVo reloads page 1 with isRefresh set,
        // so the reply closes the pull header.
        pageIndex = 1;
        isRefresh = true;
        findTopic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 without setting isRefresh, so the reply closes no refresh header.
        pageIndex = 1;
        findTopic();

    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Cleared on every reply, so a pending praise stops blocking new ones once any response
        // has arrived.
        isLoading = false;
        progressLayout.showContent();
        // Failed list replies pass so their error view can show; failed praise replies stop here
        // without touching the row.
        if (repeater.isSucceeded() || "TOPIC_LIST".equals(repeater.getCacheKey())) {
            switch (repeater.getCacheKey()) {
                case "TOPIC_LIST"://话题列表
                    Logger2.logMessage("saber test topic>>>" + repeater.getJson());
                    if (pageIndex == 1) {
                        if (repeater.isSucceeded()) {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_topic_list.refreshFinish(0);
                            }
                            // The page-1 reply is one object that holds both the topic rows and
                            // the list of kinds.
                            TopicAllVo topicParamVo = new Gson().fromJson(repeater.getJson(), TopicAllVo.class);
                            if (topicParamVo != null) {
                                if (topicParamVo.topic != null && topicParamVo.topic.size() != 0) {
                                    if (topicParamVo.kinds != null) {
                                        if (topicParamVo.kinds.size() > 0) {
                                            // Kinds are taken only while none are loaded and only
                                            // from a reply with topics; later refreshes keep the
                                            // existing list and its selection.
                                            if (topicTypeVos == null || topicTypeVos.size() == 0) {
                                                topicTypeVos = topicParamVo.kinds;
                                                topicTypeAdapter.setTypes(topicTypeVos);
                                            }
                                        }
                                    }

                                    topicVos = topicParamVo.topic;
                                    if (topicVos == null || topicVos.size() == 0) {
                                        topicAdapter.setTopics(null);
                                        ptrl_topic_list.setPullUpEnable(false);
                                        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                                        progressLayout.showEmpty(drawable, "暂无话题", "");
                                    } else {
                                        ptrl_topic_list.setPullUpEnable(true);
                                        topicAdapter.setTopics(topicVos);
                                    }
                                } else {
                                    // A missing or empty topic list gives the same empty view,
                                    // with pull-up turned off.
                                    topicAdapter.setTopics(null);
                                    ptrl_topic_list.setPullUpEnable(false);
                                    Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                                    progressLayout.showEmpty(drawable, "暂无话题", "");

                                }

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
                            TopicAllVo vo = new Gson().fromJson(repeater.getJson(), TopicAllVo.class);
                            // A reply that parses to null changes nothing and shows no toast.
                            if (vo != null) {
                                if (vo.topic == null || vo.topic.size() == 0) {
                                    ToastUtils.showOnce(getActivity(), "已经全部加载完毕");
                                } else {
                                    // topicVos is already set here, because pull-up is turned on
                                    // only after a non-empty first page.
                                    topicVos.addAll(vo.topic);
                                    topicAdapter.setTopics(topicVos);
                                }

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
                case "TOPIC_PRAISE_CANCEL": //取消点赞
                    // postion_topic still holds the row from onPraiseClick; cancelling on row 4
                    // with pointCount 12, for example, leaves isThumpUp false and pointCount 11.
                    topicVos.get(postion_topic).isThumpUp = false;
                    topicVos.get(postion_topic).pointCount--;
                    topicAdapter.notifyDataSetChanged();
                    break;
                case "TOPIC_PRAISE": //点赞
                    // Mirror of the cancel case: a row with pointCount 12 becomes praised with 13.
                    topicVos.get(postion_topic).isThumpUp = true;
                    topicVos.get(postion_topic).pointCount++;
                    topicAdapter.notifyDataSetChanged();
                    break;

            }
        }

    }



    @Override
    public void onClickItem(int position) {
        // Toggles the clicked kind: an unchecked kind becomes the filter, and a checked one clears
        // the filter to "". Either way the list restarts from page 1 with isRefresh set.
        if (!topicTypeVos.get(position).isCheck) {
            code = topicTypeVos.get(position).code;
            topicTypeVos.get(position).isCheck = true;
        } else {
            code = "";
            topicTypeVos.get(position).isCheck = false;
        }
        topicTypeAdapter.setSelectedPosition(position);
        pageIndex = 1;
        isRefresh = true;
        findTopic();
    }


    /**
     * Pull-down restarts at page 1 and pull-up moves to the next page, for example 1 to 2. Each
     * sets the flag that tells requestDone which indicator to close.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            isRefresh = true;
            findTopic();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex++;
            isLoadMore = true;
            findTopic();
        }
    };

    @Override
    public void onItemClick(View view, int postion) {
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        // The position indexes topicVos, the same list handed to the adapter, so the tapped row's
        // id is sent.
        intent.putExtra("id", topicVos.get(postion).id);
        startActivity(intent);
    }

    /**
     * Row whose praise reply is pending; requestDone reads it when a praise reply arrives.
     */
    private int postion_topic;

    @Override
    public void onPraiseClick(int postion) {
        postion_topic = postion;
        // The row's current flag picks the request: a praised row sends a cancel, and any other
        // row sends a praise.
        if (topicVos.get(postion).isThumpUp) {
            toCancelTopicPraise(topicVos.get(postion).id);
        } else {
            toTopicPraise(topicVos.get(postion).id);
        }
    }

    /**
     * 取消点赞话题
     */
    private void toCancelTopicPraise(String applyId) {
        // While isLoading is set the tap does nothing, so a second tap before any reply sends no
        // request.
        if (!isLoading) {
            isLoading = true;
            TopicPraiseParam param = new TopicPraiseParam();
            param.topicId = applyId;
            DataRepeater repeater = new DataRepeater.Builder()
                    .setUrl("http://api.example/api/Topic/CancelTopicPraise")
                    .setCacheKey("TOPIC_PRAISE_CANCEL")
                    .setRequestMethod(1)
                    .setData(param)
                    .setCacheEnabled(false)
                    .setExpireTime(7200000L)
                    .build();
            dataManager.request(repeater);
        }

    }

    /**
     * 点赞话题
     */
    private void toTopicPraise(String applyId) {
        // Same gate as toCancelTopicPraise; only the URL and the cache key differ.
        if (!isLoading) {
            isLoading = true;
            TopicPraiseParam param = new TopicPraiseParam();
            param.topicId = applyId;
            DataRepeater repeater = new DataRepeater.Builder()
                    .setUrl("http://api.example/api/Topic/TopicPraise")
                    .setCacheKey("TOPIC_PRAISE")
                    .setRequestMethod(1)
                    .setData(param)
                    .setCacheEnabled(false)
                    .setExpireTime(7200000L)
                    .build();
            dataManager.request(repeater);
        }

    }

    /**
     * The host implements this to learn when the topic list starts or stops moving.
     */
    public interface OnScrollListener {
        // 自定义一个回调函数
        public void onScroll(int index);
    }

    /**
     * 设置监听的方法
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

}
