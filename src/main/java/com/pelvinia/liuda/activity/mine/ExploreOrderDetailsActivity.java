/*
 * Shows one order's details for the order id passed in the "id" extra, and lets the user cancel
 * it, pay for it, buy it again or edit a traveller. onCreate binds the views, registers the click
 * and EventBus listeners, creates a DataDispatcher that reports back to requestDone, then shows a
 * loading state and asks for the details. The details, cancel and pay requests all go through that
 * one dispatcher, and requestDone tells them apart by cache key. mOrderEntity, set when the
 * details arrive, is the shared state that the pay, buy-again and traveller-edit actions read, so
 * those actions depend on the details having loaded first.
 */
package com.pelvinia.liuda.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.activity.explore.ExploreMemberEditActivity;
import com.pelvinia.liuda.adapter.TravelManAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.model.HeroClubOrderEntity;
import com.pelvinia.liuda.model.OrderDetailsEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.FullyLinearLayoutManager;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Serves as its own click listener, traveller-list listener and request callback, so every button
 * tap, row tap and server response comes back to this instance.
 */
public class ExploreOrderDetailsActivity extends BaseActivity implements View.OnClickListener,
        TravelManAdapter.TravelManAdapterListener, RequestCallback {

    /**
     * The bound view fields are assigned by ButterKnife.bind in onCreate through the generated
     * binding class, so they are null before that call and must not be private.
     */
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_refundsTime)
    TextView tvRefundsTime;
    @BindView(R.id.iv_orderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_returnAmount)
    TextView tvReturnAmount;
    @BindView(R.id.rl_returnAmount)
    RelativeLayout rlReturnAmount;
    @BindView(R.id.iv_productCover)
    ImageView ivProductCover;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_productType)
    TextView tvProductType;
    @BindView(R.id.tv_orderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.rl_orderTotal)
    RelativeLayout rlOrderTotal;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.rl_payType)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.rl_orderAmount)
    RelativeLayout rlOrderAmount;
    @BindView(R.id.tv_orderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_orderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_orderPayTime)
    TextView tvOrderPayTime;
    @BindView(R.id.rl_orderPayTime)
    RelativeLayout rlOrderPayTime;
    @BindView(R.id.ll_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_orderCancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_orderPay)
    TextView tvOrderPay;
    @BindView(R.id.tv_againBuy)
    TextView tvAgainBuy;
    @BindView(R.id.travelManRv)
    RecyclerView travelManRv;

    /**
     * Created in addListener with this activity as the callback, so the result of every request
     * arrives in requestDone.
     */
    private DataDispatcher dataManager;
    /**
     * Read from the "id" extra in initData and sent with every request this screen makes.
     */
    private String orderId;
    /**
     * Reused by both the buy-again and the pay navigation.
     */
    private Intent intent;
    /**
     * Holds the last parsed details response, set in showMainView even when it is null, and read
     * by the pay, buy-again and traveller-edit actions.
     */
    private HeroClubOrderEntity mOrderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_explore);
        ButterKnife.bind(this);
        // addListener must run before initData, because initData starts a request through
        // dataManager and addListener is what creates it.
        addListener();
        initData();
    }

    /**
     * Obtained in initData and used only to build the pay parameters after a TOPAY response.
     */
    private OrderHelper orderHelper;

    private void addListener() {
        EventBus.getDefault().register(this);
        ivGoback.setOnClickListener(this);
        tvOrderCancel.setOnClickListener(this);
        tvOrderPay.setOnClickListener(this);
        tvAgainBuy.setOnClickListener(this);
        dataManager = new DataDispatcher(this, this);
    }

    private void initData() {
        orderId = getIntent().getStringExtra("id");
        orderHelper = OrderHelper.getInstance();
        // The loading state is later replaced by content, the empty view or the error view,
        // depending on how the request ends.
        progressLayout.showLoading();
        requestOrderDetails();
    }

    /**
     * Shows or hides the status-dependent rows based on the numeric order status. Only the first
     * two cases set the cancel, pay and buy-again buttons. The other cases hide the whole bottom
     * bar and leave those buttons as they were; for example, 302020 shows cancel and buy-again but
     * hides pay.
     */
    private void refreshStatusView(OrderDetailsEntity orderDetailsEntity) {
        switch (orderDetailsEntity.getOrderStatus()) {
            case 302010:
                rlBottom.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.VISIBLE);
                tvAgainBuy.setVisibility(View.GONE);
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            case 302020:
                rlBottom.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.GONE);
                tvAgainBuy.setVisibility(View.VISIBLE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            // Shows the status icon and the pay time row, and hides the bottom bar.
            case 301030:
                ivOrderStatus.setVisibility(View.VISIBLE);
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            // This is the only case that shows the refund time and the returned amount.
            case 303020:
                tvRefundsTime.setVisibility(View.VISIBLE);
                rlReturnAmount.setVisibility(View.VISIBLE);
                ivOrderStatus.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            // Every other code shows only the pay time row among the status-dependent views.
            default:
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The retry action passed to the error view: it shows loading again and repeats the details
     * request.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            progressLayout.showLoading();
            requestOrderDetails();
        }
    };

    /**
     * The CANCELORDER cache key is how requestDone recognises this response; caching is turned off
     * for it.
     */
    private void requestCancelOrder() {
        RequestOrderDetailsEntity mRequestCommon = new RequestOrderDetailsEntity(orderId);
        DataRepeater dataRepeater = new DataRepeater.Builder<RequestOrderDetailsEntity>()
                .setData(mRequestCommon)
                .setUrl("http://api.server.example/api/Hero/CancelOrder")
                .setCacheKey("CANCELORDER").setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false).build();
        dataManager.request(dataRepeater);
    }

    /**
     * 请求订单详情数据
     */
    private void requestOrderDetails() {
        // Called at start-up, on retry and on every OrderRefreshEvent. The DETAILS key sends a
        // success to showMainView and a failure to showErrorView.
        RequestOrderDetailsEntity mRequestCommon = new RequestOrderDetailsEntity(orderId);
        DataRepeater dataRepeater = new DataRepeater.Builder<RequestOrderDetailsEntity>()
                .setData(mRequestCommon)
                .setUrl("http://api.server.example/api/Explore/GetOrderMessage")
                .setCacheKey("DETAILS").setName(TAG)
                .setRequestMethod(0)
                .setCacheEnabled(false).build();
        dataManager.request(dataRepeater);
    }

    private void requestToPay() {
        Log.e("TAG", "requestToPay: -------" + mOrderEntity);
        // Depends on the details having loaded: the hero id comes from mOrderEntity's order and is
        // sent along with orderId.
        String heroId = mOrderEntity.getOrder().getHeroId();
        RequestOrderDetailsEntity mRequestCommon = new RequestOrderDetailsEntity(orderId, heroId);
        DataRepeater dataRepeater = new DataRepeater.Builder<RequestOrderDetailsEntity>()
                .setData(mRequestCommon)
                .setUrl("http://api.server.example/api/Explore/OrderToPay")
                .setCacheKey("TOPAY").setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false).build();
        dataManager.request(dataRepeater);
    }

    /**
     * 取消订单
     */
    private void showCancelDialog() {
        final ChooseBaseDialog chooseBaseDialog = new ChooseBaseDialog(this);
        // On confirm, the dialog shows the global loading view and sends the cancel request;
        // requestDone dismisses that loading whether the request succeeds or fails.
        chooseBaseDialog.initData("确定要取消订单吗？", "再想想", "确定");
        chooseBaseDialog.show();
        chooseBaseDialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // 取消订单
                LoadingView.showLoading(ExploreOrderDetailsActivity.this);
                requestCancelOrder();
            }
        });
    }

    private void showEmptyView() {
        // Used when the parsed details come back null.
        Drawable mDrawable = getResources().getDrawable(R.drawable.expression_no_order);
        progressLayout.showEmpty(mDrawable, "无此订单~", "");
    }

    private void showErrorView(int errorCode) {
        Drawable mDrawable;
        // Code -3 gets the network-error picture and any other code gets the load-failure picture;
        // both offer ClickListener as the retry.
        if (errorCode == -3) {
            mDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(mDrawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            mDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(mDrawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }

    /**
     * 显示主页面
     */
    @SuppressLint("SetTextI18n")
    private void showMainView(HeroClubOrderEntity orderEntity) {
        // Stored before the null check, so a null response also clears the previously loaded
        // order.
        mOrderEntity = orderEntity;
        if (orderEntity != null) {
            progressLayout.showContent();
            OrderDetailsEntity mainData = orderEntity.getOrder();
            tvOrderStatus.setText(mainData.getOrderStatusText());
            refreshStatusView(mainData);
            ImageLoader2.loadImage(this, mainData.getFirstPhoto(), ivProductCover);
            tvProductName.setText(mainData.getTitle());
            tvProductType.setText("类型: " + mainData.getActiveType());
            tvOrderNo.setText(mainData.getOrderId());
            tvPayType.setText(mainData.getPayTypeName());
            // For the 科考 active type the payment rows are hidden. This runs after
            // refreshStatusView, so it overrides rows that method made visible. getActiveType must
            // not return null here, because equals is called on it.
            if (mainData.getActiveType().equals("科考")) {
                rlPayType.setVisibility(View.GONE);
                rlOrderAmount.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                rlOrderTotal.setVisibility(View.GONE);
            }
            // The single real-pay value is converted to text, passed through stripTrailingZeros,
            // prefixed with ¥, and shown as the returned amount, the total and the order amount.
            String cash = "¥" + StringUtils2.stripTrailingZeros(mainData.getRealPay() + "");
            tvReturnAmount.setText(cash);
            tvOrderTotal.setText(cash);
            tvOrderAmount.setText(cash);
            tvOrderCreateTime.setText(mainData.getOrderTimeValue());
            tvOrderPayTime.setText(mainData.getPayTimeData());
            // The layout manager and adapter are rebuilt on every load, so a refresh replaces the
            // traveller list instead of updating it. Row taps reach onItemClickListener.
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            travelManRv.setLayoutManager(manager);
            TravelManAdapter mTravelManAdapter = new TravelManAdapter(this, orderEntity.getTravels());
            travelManRv.setAdapter(mTravelManAdapter);
            mTravelManAdapter.setListener(this);
        } else {
            // 显示空视图
            showEmptyView();
        }

    }

    /**
     * Unregisters from EventBus and cancels pending requests named with TAG, so responses and
     * events no longer reach this screen once it closes.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(TAG);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_orderCancel://取消订单
                showCancelDialog();
                break;
            case R.id.tv_orderPay://付款
                LoadingView.showLoading(this);
                requestToPay();
                break;
            case R.id.tv_againBuy://再次购买
                // Buy-again opens the explore details screen for the order's context id: status
                // 103010 sends type "1", and any other status sends "2".
                intent = new Intent(mContext, ExploreDetailsActivity.class);
                String type;
                if (mOrderEntity.getOrder().getOrderStatus() == 103010) {
                    type = "1";
                } else {
                    // 再次购买
                    type = "2";
                }
                intent.putExtra("type", type);
                intent.putExtra("source", "OrderFragment");
                intent.putExtra("id", mOrderEntity.getOrder().getContextId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClickListener(int position) {
        // Sends the whole loaded order as JSON together with the tapped position, so the edit
        // screen can find the traveller; flag is 0.
        Intent intent = new Intent(mContext, ExploreMemberEditActivity.class);
        intent.putExtra("source", "SOURCELISTORDER");
        intent.putExtra("flag", 0);
        intent.putExtra("data", new Gson().toJson(mOrderEntity));
        intent.putExtra("pos", position);
        mContext.startActivity(intent);
    }

    /**
     * 接收订单刷新事件，重新请求订单详情
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent orderRefreshEvent) {
        requestOrderDetails();
    }


    /**
     * Routes each response by its cache key. On failure, a DETAILS request shows the full-page
     * error, while a cancel or pay request dismisses the loading view and shows the server's
     * message as a toast.
     */
    @Override
    public void requestDone(final DataRepeater dataRepeater) {
        if (dataRepeater.isSucceeded()) {
            switch (dataRepeater.getCacheKey()) {
                case "DETAILS":
                    String json = dataRepeater.getJson();
                    HeroClubOrderEntity orderEntity = GsonUtils.fromJson(json, new TypeToken<HeroClubOrderEntity>() {
                    }.getType());
                    showMainView(orderEntity);
                    break;
                case "CANCELORDER"://取消订单
                    LoadingView.dismissLoading();
                    // Broadcasts a refresh event with value 4 so that registered subscribers
                    // reload, then closes this screen.
                    EventBus.getDefault().post(new OrderRefreshEvent(4));
                    finish();
                    break;
                case "TOPAY":
                    String json1 = dataRepeater.getJson();
                    OrderToPayEntity orderPay = GsonUtils.fromJson(json1, new TypeToken<OrderToPayEntity>() {
                    }.getType());
                    LoadingView.dismissLoading();
                    // Builds the pay screen's parameters from the loaded order, the pay response
                    // and a restart-apply endpoint.
                    PayPageParam payParam = orderHelper.getExplorePayParam(mOrderEntity, orderPay, "http://api.server.example/api/Explore/RestartOrderApply");
                    intent = new Intent(this, PayActivity.class);
                    intent.putExtra("payParam", payParam);
                    startActivity(intent);
                    break;

            }
        } else {
            StatusInfo status = dataRepeater.getStatus();
            if (dataRepeater.getCacheKey().equals("DETAILS")) {
                showErrorView(status.getCode());
            } else {
                LoadingView.dismissLoading();
                ToastUtils.showOnce(getBaseContext(), status.getMessage());
            }
        }
    }

}
