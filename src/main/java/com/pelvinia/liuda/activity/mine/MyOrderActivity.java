/*
 * Shows the user's orders in two modes switched from an OrderTypeSelectPopup: under "我的订单" a
 * tabbed ViewPager with one OrderFragment per subtitle, and for any other type a single
 * pull-to-refresh list filled page by page from the server. All requests go through one
 * DataDispatcher, and requestDone tells the order list, cancel and pay responses apart by their
 * cache keys "ORDERS", "CANCEL_ORDER" and "TOPAY". Cancel and pay store the tapped row in
 * currentPostion so the response finds the same entity. OrderHelper supplies URLs and parameters
 * per order type or business type, and EventBus delivers OrderRefreshEvent between addListener and
 * onDestroy.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.adapter.IndicatorViewAdapter;
import com.pelvinia.liuda.adapter.OrderAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.dialog.OrderTypeSelectPopup;
import com.pelvinia.liuda.fragment.OrderFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.OrderEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.model.request.RequestOrdersEntity;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.DividerItemDecoration;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;
import com.pelvinia.liuda.view.indicator.slidebar.TextWidthColorBar;
import com.pelvinia.liuda.view.indicator.transition.OnTransitionTextListener;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单主页
 */
public class MyOrderActivity extends BaseActivity implements
        View.OnClickListener,
        PullToRefreshLayout.OnPullListener,
        OrderAdapter.AdapterClickListener,
        RequestCallback,
        OrderTypeSelectPopup.PopupClickListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_titleTag)
    ImageView ivTitleTag;
    @BindView(R.id.ll_orderType)
    LinearLayout llOrderType;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.mSViewPager)
    ViewPager mSViewPager;
    @BindView(R.id.indicatorView)
    FixedIndicatorView mIndicator;
    @BindView(R.id.orderRv)
    PullableRecyclerView orderRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.ll_allLayout)
    LinearLayout llAllLayout;
    @BindView(R.id.mLineView)
    View lineView;
    private DataDispatcher dataManager;
    /**
     * Obtained in addListener; it builds the list, cancel and pay URLs and parameters, so it must
     * be set before any request is sent.
     */
    private OrderHelper orderHelper;

    /**
     * Tab titles for the tabbed mode; initView makes one OrderFragment per index, passing indexes
     * 0 to 4.
     */
    List<String> subtitles = Arrays.asList(
            "景点门票",
            "酒店",
            "英雄会",
            "赛事",
            "探索");

    /**
     * Replaced on a first-page load and appended to on later pages; positions from the adapter
     * callbacks index into it.
     */
    private List<OrderEntity> mOrderEntitys;
    /**
     * One-based page number sent with each order-list request; reset to 1 by pull-to-refresh, a
     * type change and a refresh event.
     */
    private int page = 1;
    private OrderAdapter orderAdapter;
    private DividerItemDecoration decoration;
    /**
     * Starts at "我的订单", the tabbed mode, and is changed by the popup; it feeds both the list
     * request parameters and the popup's entries.
     */
    private String currentOrderType = "我的订单";
    /**
     * Row whose cancel or pay request is in flight; requestDone reads it when the response
     * arrives, so a second tap before then replaces it.
     */
    private int currentPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    private void initView() {
        List<BaseExtendFragment> currentPages = new ArrayList<>();
        for (int i = 0; i < subtitles.size(); i++) {
            OrderFragment fragment = OrderFragment.newInstance(i);
            currentPages.add(fragment);
        }
        // Selected tabs use this colour at 1.1 times the 14 text size (15.4), unselected tabs
        // black at 14.
        int select_color = Color.parseColor("#faaa3c");

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mIndicator, mSViewPager);
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(select_color, Color.BLACK).setSize(14 * 1.1f, 14));
        TextWidthColorBar scrollBar = new TextWidthColorBar(this, mIndicator, select_color, 4);
        mIndicator.setScrollBar(scrollBar);
        indicatorViewPager.setAdapter(new IndicatorViewAdapter(getSupportFragmentManager(), subtitles, currentPages));
        // A limit of 5 covers the other four tabs, so all five OrderFragment pages are kept rather
        // than destroyed and recreated while swiping.
        mSViewPager.setOffscreenPageLimit(5);
    }

    private void addListener() {
        // Registered here and unregistered in onDestroy, so onOrderRefreshEvent can be delivered
        // for the activity's whole life.
        EventBus.getDefault().register(this);

        ivBack.setOnClickListener(this);
        llOrderType.setOnClickListener(this);
        refreshLayout.setOnPullListener(this);
        orderHelper = OrderHelper.getInstance();

        // One dispatcher serves every request of this activity; all results come back to
        // requestDone.
        dataManager = new DataDispatcher(this, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_orderType:
                // The title arrow changes while the popup is up; onPopupDismiss puts the other
                // icon back.
                ivTitleTag.setImageResource(R.drawable.icon_top_black);

                // The popup's entries depend on the currently selected type.
                ArrayList<String> selectedOrders = orderHelper.getTopOrderType(currentOrderType);
                OrderTypeSelectPopup popup = new OrderTypeSelectPopup(this, selectedOrders);
                popup.show(rlTitleBar);
                popup.setPopupListener(this);
                break;
        }
    }

    @Override
    public void onItemCancel(int position) {
        // Saved before the dialog so a successful cancel response removes this same row.
        currentPostion = position;
        OrderEntity entity = mOrderEntitys.get(position);
        showCancelDialog(entity.getOrderId(), entity.getBusinessType());
    }

    private void showCancelDialog(final String orderId, final int orderType) {
        final ChooseBaseDialog mDialog = new ChooseBaseDialog(this);
        mDialog.initData("确定要取消订单吗？", "再想想", "确定");
        mDialog.show();
        mDialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Cancelling the dialog does nothing; only confirming shows the LoadingView and
                // sends the cancel request.
                LoadingView.showLoading(MyOrderActivity.this);
                requestCancelOrder(orderId, orderType);

            }
        });
    }

    private void requestCancelOrder(String orderId, int orderType) {
        // The cancel URL depends on the order's business type; the response is recognised by the
        // CANCEL_ORDER key.
        String cancelOrderUrl = orderHelper.getCancelOrderUrl(orderType);
        RequestOrderDetailsEntity param = new RequestOrderDetailsEntity(orderId);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(param)
                .setUrl(cancelOrderUrl)
                .setCacheKey("CANCEL_ORDER")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    @Override
    public void onAfreshBuy(int position) {
        // Buy-again and a plain item tap both open a screen through IntentRouter with the tapped
        // entity and send no request here.
        OrderEntity entity = mOrderEntitys.get(position);
        IntentRouter.getInstance().openOrderFragmentDetail(this, entity);
    }

    @Override
    public void onItemClick(int position) {
        OrderEntity entity = mOrderEntitys.get(position);
        IntentRouter.getInstance().openOrderDetail(this, entity);
    }

    @Override
    public void onItemPay(int position) {
        // For example, paying the third row stores 2 here; the TOPAY response then reads
        // mOrderEntitys.get(2) for its business type and entity.
        currentPostion = position;
        OrderEntity entity = mOrderEntitys.get(position);
        String url = orderHelper.getToPayUrl(entity.getBusinessType());
        RequestOrderDetailsEntity param = orderHelper.getToPayParams(entity);
        //去支付
        LoadingView.showLoading(this);
        requestToPay(param, url);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        // The tabbed mode hides progressLayout, so this reload from page one only runs while the
        // single filtered list is showing.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            LoadingView.showLoading(this);
            page = 1;
            requestOrders();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestOrders() {
        // Parameters come from the current type and page, so callers set page before calling.
        RequestOrdersEntity reuqestParam = orderHelper.getReuqestParam(currentOrderType, page);
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(reuqestParam)
                .setUrl("http://app.example/api/Order/QueryOrderList")
                .setName(TAG)
                .setCacheKey("ORDERS")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    private void requestToPay(RequestOrderDetailsEntity param, String url) {
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setData(param)
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("TOPAY")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        requestOrders();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Page is incremented before the request succeeds and is rolled back on failure, so a
        // failed load-more asks for that page again next time.
        page++;

        requestOrders();
    }

    @Override
    public void requestDone(DataRepeater request) {
        if (request.isSucceeded()) {
            // Switching on the cache key is how this one callback tells the three request kinds
            // apart.
            switch (request.getCacheKey()) {
                case "ORDERS":
                    List<OrderEntity> list = GsonUtils.fromJson(request.getJson(), new TypeToken<List<OrderEntity>>() {
                    }.getType());
                    // page is already the page that was requested: 1 after a refresh or type
                    // change, higher after load-more.
                    if (page == 1) {
                        refreshLayout.refreshFinish(0);
                        // A null or empty first page shows the empty view instead of the list.
                        if (null != list && !list.isEmpty()) {
                            mOrderEntitys = list;
                            showMainView();
                        } else {
                            showEmptyView();
                        }
                    } else {
                        refreshLayout.loadmoreFinish(0);
                        // A null later page only shows an all-loaded toast; a non-null list is
                        // appended and the existing adapter notified.
                        if (null != list) {
                            mOrderEntitys.addAll(list);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showOnce(getBaseContext(), "已经全部加载完毕");
                        }
                    }
                    break;
                case "CANCEL_ORDER":
                    LoadingView.dismissLoading();
                    // Removes the row at the position saved by onItemCancel; the adapter is
                    // notified rather than rebuilt.
                    mOrderEntitys.remove(currentPostion);
                    orderAdapter.notifyDataSetChanged();
                    break;
                case "TOPAY":

                    // The pay-preparation result is combined with the stored order and the
                    // create-pay URL for its business type into the parameters PayActivity
                    // receives as "payParam".
                    OrderToPayEntity entity = GsonUtils.fromJson(request.getJson(), new TypeToken<OrderToPayEntity>() {
                    }.getType());
                    LoadingView.dismissLoading();
                    int orderType = mOrderEntitys.get(currentPostion).getBusinessType();

                    String url = orderHelper.getCreatePayUrl(orderType);
                    OrderEntity entity1 = mOrderEntitys.get(currentPostion);
                    PayPageParam param = orderHelper.getPayParam(entity1, entity, url);
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("payParam", param);
                    startActivity(intent);

                    break;
            }
        } else {
            LoadingView.dismissLoading();
            StatusInfo statusInfo = request.getStatus();
            // Only a first-page order load shows the full error view; load-more, cancel and pay
            // failures show a toast with the server message, and load-more also ends its spinner.
            if (request.getCacheKey().equals("ORDERS") && page == 1) {
                // refreshFinish and loadmoreFinish receive 0 on the success branch and 1 on this
                // failure branch.
                refreshLayout.refreshFinish(1);
                showErrorView(statusInfo.getCode());
            } else {
                if (request.getCacheKey().equals("ORDERS")) {
                    page--;
                    refreshLayout.loadmoreFinish(1);
                }
                ToastUtils.showOnce(getBaseContext(), statusInfo.getMessage());
            }
        }
    }

    /**
     * 显示失败布局
     */
    private void showErrorView(int errorCode) {
        // Retry shows loading and requests the current page with the current type again; code -3
        // only changes the picture.
        View.OnClickListener errorOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressLayout.showLoading();
                requestOrders();
            }
        };

        if (errorCode == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", errorOnClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", errorOnClickListener);
        }
    }

    /**
     * 显示列表布局
     */
    private void showMainView() {
        progressLayout.showContent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRv.setLayoutManager(layoutManager);
        // Later pages append to mOrderEntitys and call notifyDataSetChanged on this adapter
        // instead of running this method again.
        orderAdapter = new OrderAdapter(this, mOrderEntitys);
        orderRv.setAdapter(orderAdapter);
        if (decoration == null) {
            // The decoration is added once, on the first call, and kept for later calls.
            decoration = new DividerItemDecoration(10);
            orderRv.addItemDecoration(decoration);
        }
        orderAdapter.setClickListener(this);
    }

    /**
     * 显示没有数据布局
     */
    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_order);
        progressLayout.showEmpty(drawable, "暂无订单~", "");
    }

    @Override
    public void onPopupDismiss() {
        // Puts back the arrow that onClick replaced when the popup opened.
        ivTitleTag.setImageResource(R.drawable.icon_bottom_black);
    }

    @Override
    public void onPopupItemClickListener(String type) {
        // Stored before any request so requestOrders and the next popup use the new type.
        currentOrderType = type;
        tvTitle.setText(type);
        // "我的订单" shows the tabbed pager; any other type hides it and loads that type into the
        // single list, starting again from page one.
        if (type.equals("我的订单")) {
            llAllLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else{
            llAllLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            progressLayout.showLoading();
            page = 1;
            requestOrders();
        }
    }
}
