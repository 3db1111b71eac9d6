/*
 * Shows one order tab as a pull-to-refresh list and handles the row actions: view details, pay,
 * cancel after a confirmation dialog, and buy again. The tab index from the arguments drives
 * OrderHelper, which supplies the list type and the pay-request URL; it also supplies the cancel
 * and payment URLs, chosen by business type. Each request goes through one DataDispatcher whose
 * replies come back to requestDone, where the cache key selects the branch. There, the shared page
 * and currentPostion fields say which page finished or which row to change. An OrderRefreshEvent
 * for the same index reloads the first page, and destroying the view drops the event subscription
 * and cancels the requests named TAG.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.mine.OrderHelper;
import com.pelvinia.liuda.adapter.OrderAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.model.OrderEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.model.request.RequestOrdersEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 订单列表
 */

public class OrderFragment extends BaseExtendFragment implements
        PullToRefreshLayout.OnPullListener,
        OrderAdapter.AdapterClickListener, RequestCallback {
    /**
     * This tag names all requests and is cancelled in onDestroyViewExtend.
     */
    private static final String TAG = "OrderFragment";
    @BindView(R.id.orderRv)
    PullableRecyclerView orderRv;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Parsed orders, null until the first page arrives. It is set directly to the first-page parse
     * result, and a null result shows the empty page.
     */
    private List<OrderEntity> mOrderEntitys;
    private OrderAdapter orderAdapter;
    private DataDispatcher dataManager;
    /**
     * Tab index from the arguments. It selects the list type and the pay-request URL, and it
     * filters OrderRefreshEvents.
     */
    private int index;
    /**
     * Page sent with the next list request. Refresh resets it to 1, load-more raises it first, and
     * a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Returned by ButterKnife.bind and released as the last step of onDestroyViewExtend.
     */
    Unbinder unbinder;
    /**
     * Row of the last pay or cancel action. The TOPAY and CANCELORDER replies act on the row at
     * this position.
     */
    private int currentPostion;
    private OrderHelper orderHelper;

    public static OrderFragment newInstance(int index) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewExtend(Bundle savedInstanceState) {
        super.onCreateViewExtend(savedInstanceState);
        setContentView(R.layout.fragment_order);
        unbinder = ButterKnife.bind(this, getContentView());
        // addListener must run first because it creates dataManager, which the request in initData
        // uses.
        addListener();
        initData();
    }

    private void addListener() {
        // Registers for OrderRefreshEvent; onDestroyViewExtend unregisters, so registration lasts
        // as long as the view.
        EventBus.getDefault().register(this);
        dataManager = new DataDispatcher(getActivity(), this);
        refreshLayout.setOnPullListener(this);
    }

    /**
     * 初始化页面
     */
    private void initData() {
        // orderHelper has to be set before requestOrders asks it for the list type.
        orderHelper = OrderHelper.getInstance();
        //获取状态
        index = getArguments().getInt("index");
        //进行网络请求
        progressLayout.showLoading();
        requestOrders();
    }

    /**
     * 进行下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 1;
        requestOrders();
    }

    /**
     * 进行网络数据加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        requestOrders();
    }

    /**
     * 请求是否成功
     */
    @Override
    public void requestDone(DataRepeater repeater) {
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                //进行订单的取消
                case "CANCELORDER":
                    LoadingView.dismissLoading();
                    // Removes the row that onItemCancel recorded once the server has accepted the
                    // cancellation.
                    mOrderEntitys.remove(currentPostion);
                    orderAdapter.notifyDataSetChanged();
                    break;

                case "TOPAY":
                    // The reply is combined with the recorded order into a PayPageParam, whose
                    // payment URL comes from the order's business type. That parameter is passed
                    // to PayActivity under the key payParam.
                    final OrderToPayEntity toPayEntity = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<OrderToPayEntity>() {
                            }.getType());
                    LoadingView.dismissLoading();
                    //发起支付
                    final OrderEntity orderEntity = mOrderEntitys.get(currentPostion);
                    String payUrl = orderHelper.getCreatePayUrl(orderEntity.getBusinessType());
                    PayPageParam payParam = orderHelper.getPayParam(orderEntity,
                            toPayEntity, payUrl);
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("payParam", payParam);
                    startActivity(intent);
                    break;

                case "ORDERS":
                    List<OrderEntity> orderEntityList = GsonUtils.fromJson(repeater.getJson(),
                            new TypeToken<List<OrderEntity>>() {
                            }.getType());
                    LoadingView.dismissLoading();
                    //刷新是否成功
                    if (page == 1) {
                        // The first page replaces the list outright, so a refresh drops any
                        // earlier pages. showMainView then builds a fresh adapter around the new
                        // list.
                        mOrderEntitys = orderEntityList;
                        Log.e("TAG", "refreshFinish");
                        refreshLayout.refreshFinish(0);
                        //如果获取到数据的话,进行主布局页面加载
                        if (mOrderEntitys != null) {
                            showMainView();
                        } else {
                            showEmptyView();
                        }
                    } else {
                        // For a later page, the new rows are appended and the existing adapter is
                        // redrawn. A null result is taken as the end of the list.
                        refreshLayout.loadmoreFinish(0);
                        //如果获取到数据的话，进行适配器数据的刷新
                        if (orderEntityList != null) {
                            mOrderEntitys.addAll(orderEntityList);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showOnce(getActivity(), "已经全部加载完毕");
                        }
                    }
                    break;
            }
        } else {
            // Only a failed first-page list load replaces the content with the error page. Failed
            // later pages and failed actions only show a toast, and page is lowered back.
            LoadingView.dismissLoading();
            StatusInfo status = repeater.getStatus();
            //刷新失败
            if (repeater.getCacheKey().equals("ORDERS")) {
                if (page == 1) {
                    refreshLayout.refreshFinish(1);
                    showErrorView(status.getCode());
                } else {
                    // For example, if load-more raised page to 3 and failed, page drops back to 2,
                    // and the next pull asks for 3 again.
                    page--;
                    refreshLayout.loadmoreFinish(1);
                    ToastUtils.showOnce(getActivity(), status.getMessage());
                }
            } else {
                ToastUtils.showOnce(getActivity(), status.getMessage());
            }
        }
    }

    /**
     * 发送网络请求
     */
    private void requestOrders() {
        // OrderHelper turns the tab index into the type value sent along with the page.
        String type = orderHelper.getTypeParam(index);
        RequestOrdersEntity requestOrdersEntity =
                new RequestOrdersEntity(type, page);
        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(requestOrdersEntity).
                setUrl("http://app.example/api/Order/QueryOrderList").setName(TAG)
                .setCacheKey("ORDERS").setRequestMethod(1).setCacheEnabled(false).build();
        dataManager.request(repeater);
    }

    /**
     * 在其位展示没有数据的页面
     */
    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(
                R.drawable.expression_no_order);
        progressLayout.showEmpty(drawable,"暂无订单~","");
    }

    /**
     * 加载数据失败的展示页面
     *
     * @param code
     */
    private void showErrorView(int code) {
        // Retry shows loading again and re-requests the current page. That page is 1 whenever the
        // error page is shown.
        View.OnClickListener ClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.showLoading();
                requestOrders();
            }
        };

        // Only the drawable depends on the code; the text and the retry action are the same in
        // both branches.
        if (code == -3) {// 网络请求失败
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }

    /**
     * 展示主布局界面
     */
    private void showMainView() {
        // Runs for each successful non-null first page, rebuilding the layout manager and the
        // adapter.
        progressLayout.showContent();
        //设置展现模式
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        orderRv.setLayoutManager(llm);
        orderAdapter = new OrderAdapter(getActivity(),
                mOrderEntitys);
        orderRv.setAdapter(orderAdapter);
        orderAdapter.setClickListener(this);
    }

    @Override
    protected void onDestroyViewExtend() {
        // Unbinding nulls the view fields, so events and pending replies are stopped first.
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(TAG);
        super.onDestroyViewExtend();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        //查看详情
        OrderEntity orderEntity = mOrderEntitys.get(position);
        IntentRouter.getInstance().openOrderDetail(getActivity(), orderEntity);
    }

    @Override
    public void onItemPay(int currentPostion) {
        this.currentPostion = currentPostion;
        //进行付款,直接掉接口获取数值
        OrderEntity orderEntity = mOrderEntitys.get(currentPostion);
        // The pay-request URL depends on the tab index, while the parameters come from the order.
        // The TOPAY reply or the failure branch closes the loading dialog.
        String url = orderHelper.getToPayUrl(index);
        RequestOrderDetailsEntity requestOrderDetailsEntity = orderHelper.getToPayParams(orderEntity);
        LoadingView.showLoading(getActivity());
        requestToPay(requestOrderDetailsEntity, url);
    }

    private void requestToPay(RequestOrderDetailsEntity entity,
                              String url) {
        //进行支付
        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(entity).
                setUrl(url).
                setCacheKey("TOPAY").setName(TAG).setRequestMethod(1).setCacheEnabled(false).build();
        dataManager.request(repeater);
    }

    @Override
    public void onItemCancel(int currentPostion) {
        // The row is recorded now, but the cancel request is sent only if the dialog is confirmed.
        this.currentPostion = currentPostion;
        OrderEntity orderEntity = mOrderEntitys.get(currentPostion);
        //展现对话框，进行取消订单的确认
        showCancelDialog(orderEntity.getOrderId(),orderEntity.getBusinessType());
    }

    /**
     * 展示取消对话框，判断是否取消
     * @param orderId
     * @param type
     */
    private void showCancelDialog(final String orderId, final int type) {
        ChooseBaseDialog chooseBaseDialog = new ChooseBaseDialog(getActivity());
        chooseBaseDialog.initData("确定要取消订单吗？", "再想想", "确定");
        chooseBaseDialog.show();
        // Declining does nothing. Confirming shows loading and sends the cancel with the captured
        // id and business type.
        chooseBaseDialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onConfirm() {
                //进行取消访问
                LoadingView.showLoading(getActivity());
                requestCancelOrder(orderId, type);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 发送网络请求，进行取消订单
     * @param orderId
     * @param businessType
     */
    private void requestCancelOrder(String orderId, int businessType) {
        //发送网络请求，进行订单取消
        String cancelUrl = orderHelper.getCancelOrderUrl(businessType);
        // The cancel URL is chosen by business type, and the request body carries only the order
        // id.
        RequestOrderDetailsEntity requestOrderDetailsEntity = new RequestOrderDetailsEntity(orderId);
        DataRepeater repeater = new DataRepeater.Builder<>().
                setData(requestOrderDetailsEntity).
                setUrl(cancelUrl)
                .setCacheKey("CANCELORDER").setName(TAG).setRequestMethod(1).setCacheEnabled(false).build();
        dataManager.request(repeater);
    }

    @Override
    public void onAfreshBuy(int position) {
        //重新下单
        OrderEntity orderEntity = mOrderEntitys.get(position);
        IntentRouter.getInstance().openOrderFragmentDetail(getActivity(), orderEntity);
    }

    /**
     * 收到订单刷新事件时更新界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        // Delivered on the main thread, so it can touch views. Events for other tabs are ignored,
        // and the ORDERS reply closes the loading dialog shown here.
        if (event.getIndex() == index) {
            //请求网络重新刷新
            page = 1;
            LoadingView.showLoading(getActivity());
            requestOrders();
        }
    }
}
