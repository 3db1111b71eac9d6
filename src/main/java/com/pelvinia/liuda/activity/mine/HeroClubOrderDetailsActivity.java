/*
 * Shows one order loaded from the server and lets the user cancel it, pay for it, or buy again.
 * onCreate binds the views, then calls addListener and then initData. addListener registers for
 * bus events and click handlers and creates the DataDispatcher. initData reads the order id and
 * sends the details request. Every reply returns through requestDone, which picks its branch by
 * the cache key that each request method set ("DETAILS", "CANCELORDER" or "TOPAY"). showMainView
 * stores the details reply in mOrderEntity, and the pay, buy-again and traveller-item actions all
 * read that field, so they rely on a details load having finished first.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.NewlyIncreasedApplicantActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.adapter.TravelManAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.DataDispatcher;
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
 * 订单详情
 */

public class HeroClubOrderDetailsActivity extends BaseActivity implements View.OnClickListener, TravelManAdapter.TravelManAdapterListener, RequestCallback {

    /**
     * Passed to setName on every request and to RequestManager.cancel in finish, so it groups this
     * screen's requests for cancellation.
     */
    private static final String TAG = "HeroClubOrderDetailsActivity";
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
    @BindView(R.id.iv_productCover)
    ImageView ivProductCover;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_productType)
    TextView tvProductType;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_orderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_orderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_orderPayTime)
    TextView tvOrderPayTime;
    @BindView(R.id.rl_orderPayTime)
    RelativeLayout rlOrderPayTime;
    @BindView(R.id.travelManRv)
    RecyclerView travelManRv;
    @BindView(R.id.tv_orderCancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_orderPay)
    TextView tvOrderPay;
    @BindView(R.id.tv_againBuy)
    TextView tvAgainBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rl_returnAmount)
    RelativeLayout rlReturnAmount;
    @BindView(R.id.tv_orderTotal)
    TextView tvOrderTotal;


    /**
     * Taken from the "id" intent extra and sent with every request (details, cancel and pay).
     */
    private String orderId;
    /**
     * Created in addListener with this activity as the callback; onCreate calls addListener before
     * initData, so it exists before the first request.
     */
    private DataDispatcher dataManager;
    private Intent intent;
    /**
     * Replaced on every details reply, including with null when the reply parses to nothing.
     */
    private HeroClubOrderEntity mOrderEntity;
    private OrderHelper orderHelper;

    //加载失败时的重试点击事件
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            progressLayout.showLoading();
            requestOrderDetails();
        }
    };


    private void addListener() {
        // Paired with the unregister in finish; while registered, onOrderRefreshEvent reloads the
        // details.
        EventBus.getDefault().register(this);
        ivGoback.setOnClickListener(this);
        tvOrderCancel.setOnClickListener(this);
        tvOrderPay.setOnClickListener(this);
        tvAgainBuy.setOnClickListener(this);
        // Must be built before initData sends the first request, which is why onCreate calls this
        // method first.
        dataManager = new DataDispatcher(this, this);
    }

    private void initData() {
        orderId = getIntent().getStringExtra("id");
        orderHelper = OrderHelper.getInstance();
        progressLayout.showLoading();
        requestOrderDetails();
    }

    //判断订单状态，刷新页面样式
    private void refreshStatusView(OrderDetailsEntity orderDetails) {
        // Each known status code sets its own visibility mix, and any other code falls to default.
        // For example, 202010 shows cancel and pay, while 202020 shows cancel and buy-again but
        // hides pay. The cases that hide rlBottom leave the three buttons untouched, because a
        // hidden parent hides them anyway.
        switch (orderDetails.getOrderStatus()) {
            case 202020:
                rlBottom.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.GONE);
                tvAgainBuy.setVisibility(View.VISIBLE);
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            case 201020:
                rlBottom.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.VISIBLE);
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 203040:
                tvRefundsTime.setVisibility(View.VISIBLE);
                rlReturnAmount.setVisibility(View.VISIBLE);
                ivOrderStatus.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 202010:
                rlBottom.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.VISIBLE);
                tvAgainBuy.setVisibility(View.GONE);
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            default:
                tvRefundsTime.setVisibility(View.GONE);
                rlReturnAmount.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }


    //取消订单
    private void requestCancelOrder() {
        // Uses only the order id; the reply comes back under the "CANCELORDER" key, with caching
        // off so no stored result is reused.
        RequestOrderDetailsEntity next = new RequestOrderDetailsEntity(orderId);
        DataRepeater entity = new DataRepeater.Builder<RequestOrderDetailsEntity>()
                .setData(next)
                .setUrl("http://shop.example/api/Hero/CancelOrder")
                .setCacheKey("CANCELORDER")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(entity);
    }

    //订单详情,不带轮询
    private void requestOrderDetails() {
        // Used for the first load, for retries and for refresh events; the reply is routed by the
        // "DETAILS" key.
        RequestOrderDetailsEntity next = new RequestOrderDetailsEntity(orderId);
        DataRepeater entity = new DataRepeater.Builder<RequestOrderDetailsEntity>()
                .setData(next)
                .setUrl("http://shop.example/api/Hero/GetOrderMessage")
                .setCacheKey("DETAILS")
                .setName(TAG)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(entity);
    }

    //去支付
    private void requestToPay() {
        // Reads the hero id from the loaded entity, so it needs a successful details load before
        // pay is tapped.
        String heroId = mOrderEntity.getOrder().getHeroId();
        RequestOrderDetailsEntity next = new RequestOrderDetailsEntity(orderId, heroId);
        DataRepeater entity = new DataRepeater.Builder<RequestOrderDetailsEntity>()
                .setData(next)
                .setUrl("http://shop.example/api/Hero/OrderToPay")
                .setCacheKey("TOPAY")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(entity);
    }

    //取消订单，需二次确认
    private void showCancelDialog() {
        // Cancelling needs a second confirmation. The loading overlay shown in onConfirm is
        // dismissed in requestDone on both success and failure.
        final ChooseBaseDialog entrance = new ChooseBaseDialog(this);
        entrance.initData("确定要取消订单吗？", "再想想", "确定");
        entrance.show();
        entrance.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                LoadingView.showLoading(HeroClubOrderDetailsActivity.this);
                requestCancelOrder();
            }
        });
    }


    //没有订单时的界面
    private void showEmptyView() {
        // Reached when the details reply parses to null.
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_order);
        progressLayout.showEmpty(drawable, "无此订单~", "");
    }

    //加载出错时的界面
    private void showErrorView(int code) {
        // Code -3 gets the network-error image and every other code gets the load-failure image;
        // both offer the same retry action through ClickListener.
        if (code == -3) {//网络错误
            Drawable error = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(error, "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            Drawable failure = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(failure, "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }

    //订单详情页面
    private void showMainView(HeroClubOrderEntity helper) {
        // Assigned before the null check, so an empty reply also clears the earlier entity.
        this.mOrderEntity=helper;
        if (helper != null) {
            progressLayout.showContent();
            OrderDetailsEntity orderDetails = helper.getOrder();
            tvOrderStatus.setText(orderDetails.getOrderStatusText());
            refreshStatusView(orderDetails);
            ImageLoader2.loadImage(this, orderDetails.getImgUrl(), ivProductCover);
            tvProductName.setText(orderDetails.getHeroName());
            tvProductType.setText("类型:" + orderDetails.getTypeName());
            tvOrderNo.setText(orderDetails.getOrderId());
            tvPayType.setText(orderDetails.getPayTypeName());
            // One string, the yen sign U+00A5 followed by getRealPay run through
            // StringUtils2.stripTrailingZeros, fills the total, refund and order-amount fields
            // alike.
            String valuesString = "\u00A5" + StringUtils2.stripTrailingZeros("" + orderDetails.getRealPay());
            tvOrderTotal.setText(valuesString);
            tvReturnAmount.setText(valuesString);
            tvOrderAmount.setText(valuesString);
            tvOrderCreateTime.setText(orderDetails.getOrderTimeValue());
            tvOrderPayTime.setText(orderDetails.getPayTimeData());
            // A new layout manager and adapter are built on each reload, replacing the previous
            // traveller list.
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
            fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            travelManRv.setLayoutManager(fullyLinearLayoutManager);
            TravelManAdapter manAdapter = new TravelManAdapter(this, helper.getTravels());
            travelManRv.setAdapter(manAdapter);
            // Routes item taps back to onItemClickListener below.
            manAdapter.setListener(this);
        } else {
            showEmptyView();
        }

    }

    @Override
    public void finish() {
        // Cleanup lives here rather than in a lifecycle callback, so it runs on the back button
        // and after a successful cancel.
        super.finish();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(TAG);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; afterwards the view id picks this screen's
        // action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_orderCancel:
                showCancelDialog();
                break;
            case R.id.tv_orderPay:
                // The overlay stays up until requestDone handles the "TOPAY" reply.
                LoadingView.showLoading(this);
                requestToPay();
                break;
            case R.id.tv_againBuy:
                intent = new Intent(mContext, HeroMeetDetailActivity.class);
                intent.putExtra("source", "OrderFragment");
                // Opens the detail page for the same hero id taken from the loaded order.
                intent.putExtra("id", mOrderEntity.getOrder().getHeroId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_heroclub);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    @Override
    public void onItemClickListener(int pos) {
        Intent intent = new Intent(mContext, NewlyIncreasedApplicantActivity.class);
        intent.putExtra("source", "SOURCELISTORDER");
        intent.putExtra("flag", 0);
        // The whole loaded entity goes as JSON, together with the tapped position, so the next
        // screen can find that traveller.
        intent.putExtra("data", new Gson().toJson(mOrderEntity));
        intent.putExtra("pos", pos);
        mContext.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the request it triggers can later update views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent odt) {
        requestOrderDetails();
    }

    @Override
    public void requestDone(DataRepeater DataRepeater) {
        // On success, the cache key chosen when the request was built decides how the JSON is
        // read.
        if (DataRepeater.isSucceeded()) {
            switch (DataRepeater.getCacheKey()) {
                case "DETAILS":
                    HeroClubOrderEntity entity = GsonUtils.fromJson(DataRepeater.getJson(), new TypeToken<HeroClubOrderEntity>() {
                    }.getType());
                    showMainView(entity);
                    break;
                case "CANCELORDER":
                    LoadingView.dismissLoading();
                    // Tells other subscribers that the order list changed before this screen
                    // closes.
                    EventBus.getDefault().post(new OrderRefreshEvent(2));
                    finish();
                    break;
                case "TOPAY":
                    OrderToPayEntity orderToPayEntity = GsonUtils.fromJson(DataRepeater.getJson(), new TypeToken<OrderToPayEntity>() {
                    }.getType());
                    LoadingView.dismissLoading();
                    String labelUrl = "http://shop.example/api/Hero/RestartOrderApply";
                    // Builds the pay page input from both the loaded order and the pay reply, so
                    // mOrderEntity must still hold the details.
                    PayPageParam param = orderHelper.getHeroPayParam(mOrderEntity,orderToPayEntity, labelUrl);
                    intent = new Intent(this, PayActivity.class);
                    intent.putExtra("payParam", param);
                    startActivity(intent);
                    break;
            }
        } else {
            // On failure the overlay is always dismissed. A details failure replaces the page with
            // the error view, while cancel and pay failures only show the server message as a
            // toast.
            LoadingView.dismissLoading();
            StatusInfo statusInfo = DataRepeater.getStatus();
            if (DataRepeater.getCacheKey().equals("DETAILS")) {
                showErrorView(statusInfo.getCode());
            } else {
                ToastUtils.showOnce(this, statusInfo.getMessage());
            }

        }
    }
}
