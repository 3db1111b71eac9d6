/*
 * Shows a paged, pull-to-refresh list of red packets filtered by a status passed in through
 * newInstance. onCreateView binds the views, shows the loading state and wires the adapter and
 * pull listener. onResume and the pull gestures set pageIndex and call findRedPacket, and
 * DataDispatcher hands each reply back to requestDone. A reply for page 1 replaces the list or
 * shows the empty or error view, while later pages are appended to topicVos. The isRefresh and
 * isLoadMore flags record which gesture started a request, so the reply can close the matching
 * header or footer.
 */
package com.pelvinia.liuda.fragment;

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
import com.pelvinia.liuda.adapter.MyRedPacketAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.mine.RedPacketParam;
import com.pelvinia.liuda.model.mine.RedPacketVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

/**
 * Receives every network reply, because initData hands this fragment to DataDispatcher as its
 * callback.
 */
public class RedPacketFragment extends Fragment implements RequestCallback {

    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.ptrl_topic_list)
    PullToRefreshLayout ptrl_topic_list;
    @BindView(R.id.recyclerview)
    PullableRecyclerView recyclerview;

    /**
     * Rows currently shown; null until the first non-empty page 1 arrives, after which later pages
     * are appended to this same list.
     */
    private ArrayList<RedPacketVo> topicVos;

    private MyRedPacketAdapter adapter;

    /**
     * Only the pull gestures set these flags and requestDone clears them; onResume and retry
     * clicks leave them alone, so their replies close no indicator unless a gesture is also
     * pending.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * 1-based page number sent as pindex; at 1 the reply replaces the list, and any higher value
     * makes it an append.
     */
    private int pageIndex = 1; //页号
    private int pageCount = 10; //每页条数
    /**
     * Status filter sent with every request; onResume copies it from the "stutas" argument, so it
     * stays 0 until the first resume.
     */
    private int stutas = 0;


    private DataDispatcher dataManager;

    private String id;

    /**
     * 获取红包列表
     */
    private void findRedPacket() {
        // All three query values go out as strings; with pageIndex 2 and the defaults, this sends
        // pindex "2", pcount "10" and status "0".
        RedPacketParam param = new RedPacketParam();
        param.pindex = String.valueOf(pageIndex);
        param.pcount = String.valueOf(pageCount);
        param.status = String.valueOf(stutas);
        // The cache key doubles as the tag that requestDone switches on, so it must match the
        // "MINE_REDPACKET" case there.
        DataRepeater repeater = new DataRepeater.Builder()
                .setUrl("http://api.example/api/RedPacket/GetRedPacketList")
                .setCacheKey("MINE_REDPACKET")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    private void initData() {
        // Must run before onResume, since findRedPacket uses dataManager.
        dataManager = new DataDispatcher(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // topicVos is still null here; the adapter gets real rows later through setRedPackets.
        adapter = new MyRedPacketAdapter(getActivity(), topicVos);
        recyclerview.setAdapter(adapter);
        ptrl_topic_list.setOnPullListener(pullListener);
    }


    /**
     * Use this rather than the constructor so the status survives in the arguments bundle, which
     * onResume reads back under "stutas".
     */
    public static RedPacketFragment newInstance(int stutas) {
        RedPacketFragment fragment = new RedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("stutas", stutas);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 网络异常类型
     *
     * @param errorCode
     */
    private void showErrorView(int errorCode) {
        // The retry reuses the current pageIndex, so a failed page 3 is retried as page 3 rather
        // than from the start.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findRedPacket();
            }
        };
        // Only the picture differs: -3 gets the network-error drawable and every other code the
        // load-failure one, with the same text and retry button.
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
        // Views must be bound before showLoading and initData, which both use the bound fields.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_topic, null);
        ButterKnife.bind(this, rootView);
        progressLayout.showLoading();
        initData();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            stutas = getArguments().getInt("stutas");
        }
        // Restarts from page 1, so a resume replaces the list rather than appending a later page.
        pageIndex = 1;
        findRedPacket();

    }

    @Override
    public void requestDone(DataRepeater repeater) {

        // isSucceeded() acts as the success flag here: true means usable JSON, false means the
        // request failed and getStatus() holds the code.
        progressLayout.showContent();
        // Lets failed list replies through so their error branch can run; failed replies with any
        // other key stop here.
        if (repeater.isSucceeded() || "MINE_REDPACKET".equals(repeater.getCacheKey())) {
            switch (repeater.getCacheKey()) {
                case "MINE_REDPACKET"://红包列表
                    // pageIndex is read when the reply arrives, so it reflects the last request
                    // sent; after onLoadMore raises it to 2, for example, the reply is treated as
                    // an append.
                    if (pageIndex == 1) {
                        if (repeater.isSucceeded()) {
                            if (isRefresh) {
                                isRefresh = false;
                                ptrl_topic_list.refreshFinish(0);
                            }
                            ptrl_topic_list.setVisibility(View.VISIBLE);
                            ArrayList<RedPacketVo> vos = (ArrayList<RedPacketVo>) new JsonListParser<RedPacketVo>().parseList(repeater.getJson(), RedPacketVo.class);
                            // An empty first page clears the adapter and turns pull-up off, which
                            // keeps load-more from being offered while topicVos may still be null.
                            if (vos == null || vos.size() == 0) {
                                adapter.setRedPackets(null);
                                ptrl_topic_list.setPullUpEnable(false);
                                Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
                                progressLayout.showEmpty(drawable, "暂无红包", "");
                            } else {
                                // Pull-up is turned on only here, after a non-empty first page has
                                // set topicVos for later appends.
                                topicVos = vos;
                                adapter.setRedPackets(topicVos);
                                ptrl_topic_list.setPullUpEnable(true);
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
                                // Same success/failure argument as refreshFinish(), but for the load-more
                                // footer.
                                ptrl_topic_list.loadmoreFinish(0);
                            }
                            ArrayList<RedPacketVo> vos = (ArrayList<RedPacketVo>) new JsonListParser<RedPacketVo>().parseList(repeater.getJson(), RedPacketVo.class);
                            if (vos == null || vos.size() == 0) {
                                // An empty later page leaves the list as it is and only shows the
                                // toast.
                                ToastUtils.showOnce(getActivity(), "已经全部加载完毕");
                            } else {
                                topicVos.addAll(vos);
                                adapter.setRedPackets(topicVos);
                            }
                        } else {
                            // The error view covers the list even when a later page fails, and its
                            // retry asks for that same page again.
                            showErrorView(repeater.getStatus().getCode());
                            if (isLoadMore) {
                                isLoadMore = false;
                                ptrl_topic_list.loadmoreFinish(1);
                            }
                        }
                    }
                    break;

            }
        }

    }

    /**
     * Pull-down restarts at page 1 and pull-up asks for the next page, for example 1 to 2. Each
     * gesture sets its flag so requestDone knows which indicator to close.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex = 1;
            isRefresh = true;
            findRedPacket();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pageIndex++;
            isLoadMore = true;
            findRedPacket();
        }
    };


}
