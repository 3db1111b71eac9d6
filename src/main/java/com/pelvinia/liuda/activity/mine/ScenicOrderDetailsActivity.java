/*
 * Shows one scenic-spot order, loaded by the "id" intent extra, and lets the user cancel it, pay
 * for it, buy it again or apply for a refund. Each request is a DataRepeater named with this
 * activity's TAG. Every reply comes back through requestDone, which routes on the repeater's cache
 * key: DETAILS fills the page through showMainView, CANCELORDER posts an OrderRefreshEvent and
 * closes the screen, and TOPAY opens PayActivity. The parsed order is kept in mOrderEntity, which
 * the buy-again, refund and pay handlers read, so those actions rely on a details reply having
 * arrived. An OrderRefreshEvent on the bus reloads the details.
 */
package com.pelvinia.liuda.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.OrderDetailsEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.ScenicOrderEntity;
import com.pelvinia.liuda.model.ScenicsInfoEntity;
import com.pelvinia.liuda.model.TravelInfoEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 景点订单详情
 */
public class ScenicOrderDetailsActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_againBuy)
    TextView tvAgainBuy;
    @BindView(R.id.tv_orderCancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_orderPay)
    TextView tvOrderPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.iv_orderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.iv_orderCover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.orderTagFlayout)
    FlowLayout orderTagFlayout;
    @BindView(R.id.tv_productPrice)
    TextView tvProductPrice;
    @BindView(R.id.tv_refundsStatus)
    TextView tvRefundsStatus;
    @BindView(R.id.tv_refunds)
    TextView tvRefunds;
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
    @BindView(R.id.tv_useTime)
    TextView tvUseTime;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_cardNo)
    TextView tvCardNo;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    /**
     * Sends each DataRepeater and calls back this activity's requestDone. It is created in
     * addListener, so no request can be made before that method runs.
     */
    private DataDispatcher dataManager;
    private Intent intent;
    /**
     * Order from the last details reply passed to showMainView. It is null until that reply
     * arrives, and null again if a reply parses to null.
     */
    private ScenicOrderEntity mOrderEntity;
    /**
     * Order id from the launching intent, used as the body of all three requests.
     */
    private String id;
    private OrderHelper orderHelper;

    /**
     * Binding must come before addListener, which touches the bound views. addListener must come
     * before initData, because initData sends the first request through dataManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_scenic);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * Puts progressLayout into its loading state and then requests the details. The reply is
     * handled in requestDone under the DETAILS key.
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        orderHelper = OrderHelper.getInstance();
        progressLayout.showLoading();
        requestOrderDetails();
    }

    private void addListener() {
        // Must run before any request so the refresh event is not missed; unregistered in
        // finish() or onDestroy().
        EventBus.getDefault().register(this);
        dataManager = new DataDispatcher(this, this);
        ivGoback.setOnClickListener(this);
        tvRefunds.setOnClickListener(this);
        tvOrderCancel.setOnClickListener(this);
        tvOrderPay.setOnClickListener(this);
        tvAgainBuy.setOnClickListener(this);
    }

    @Override
    public void finish() {
        // Exits through the system without finish() are covered in onDestroy().
        super.finish();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(TAG);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        RequestManager.getInstance().cancel(TAG);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_orderCancel:
                showCancelDialog();
                break;
            // The loading dialog opened here is dismissed in requestDone, either in the TOPAY
            // branch or in the failure branch.
            case R.id.tv_orderPay:
                LoadingView.showLoading(this);
                requestToPay();
                break;
            // Opens the spot page for the scenic info of the loaded order.
            case R.id.tv_againBuy://再次购买
                intent = new Intent(mContext, ScenicspotDetailsActivity.class);
                intent.putExtra("id", mOrderEntity.getScenicInfo().getId());
                startActivity(intent);
                break;
            case R.id.tv_refunds://申请退款
                // Refund parameters are built by OrderHelper from the loaded order with 0 as the
                // second argument, and handed to ApplyRefundsActivity under the "obj" extra.
                ApplyRefundsEntity refundsEntity = orderHelper.getScenicRefundsParam(mOrderEntity, 0);
                intent = new Intent(this, ApplyRefundsActivity.class);
                intent.putExtra("obj", refundsEntity);//申请退款参数
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for confirmation first. Only the confirm button sends the cancel request; the other
     * button does nothing.
     */
    private void showCancelDialog() {
        ChooseBaseDialog dialog = new ChooseBaseDialog(this);
        dialog.initData("确定要取消订单吗？", "再想想", "确定");
        dialog.show();
        dialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onConfirm() {
                // The loading dialog is dismissed in requestDone on success and on failure.
                LoadingView.showLoading(ScenicOrderDetailsActivity.this);
                requestCancelOrder();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Uses request method 0, while cancel and pay use 1. Caching is off, so each call goes to the
     * server. The cache key is the value requestDone switches on, so it must match the case label
     * there.
     */
    private void requestOrderDetails() {
        RequestOrderDetailsEntity entity = new RequestOrderDetailsEntity(id);
        DataRepeater repeater = new DataRepeater.Builder()
                .setData(entity)
                .setUrl("https://app.example/api/Scenic/GetOrderMessage")
                .setCacheKey("DETAILS")
                .setName(TAG)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }


    /**
     * Same body as the details request, sent with method 1. On success the screen is closed rather
     * than reloaded.
     */
    private void requestCancelOrder() {
        RequestOrderDetailsEntity entity = new RequestOrderDetailsEntity(id);
        DataRepeater repeater = new DataRepeater.Builder()
                .setData(entity)
                .setUrl("https://app.example/api/Scenic/CancelOrder")
                .setCacheKey("CANCELORDER")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    /**
     * The reply is parsed as OrderToPayEntity in requestDone and combined with mOrderEntity to
     * open the pay page.
     */
    private void requestToPay() {
        RequestOrderDetailsEntity entity = new RequestOrderDetailsEntity(id);
        DataRepeater repeater = new DataRepeater.Builder()
                .setData(entity)
                .setUrl("https://app.example/api/Scenic/OrderToPay")
                .setCacheKey("TOPAY")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    /**
     * Runs on the main thread. It reloads details without showing progressLayout's loading state,
     * so the current content stays on screen until the reply replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        requestOrderDetails();
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Every result, cached or not, is dispatched on its cache key; isSucceeded() is treated as
        // "request succeeded" here, and anything else goes to the error view whichever request it
        // was.
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()){
                case "DETAILS":
                    // A reply that parses to null makes showMainView show the empty view.
                    ScenicOrderEntity orderEntity = GsonUtils.fromJson(repeater.getJson(), new TypeToken<ScenicOrderEntity>() {
                    }.getType());
                    showMainView(orderEntity);
                    break;
                case "CANCELORDER":
                    LoadingView.dismissLoading();
                    // Notifies bus subscribers with an event value of 0 before this screen closes.
                    EventBus.getDefault().post(new OrderRefreshEvent(0));
                    finish();
                    break;
                case "TOPAY":
                    OrderToPayEntity payEntity = GsonUtils.fromJson(repeater.getJson(), new TypeToken<OrderToPayEntity>() {
                    }.getType());
                    LoadingView.dismissLoading();
                    // OrderHelper combines the loaded order, the pay reply and the restart URL
                    // into the parameters handed to PayActivity under "payParam".
                    PayPageParam scenicPayParam = orderHelper.getScenicPayParam(mOrderEntity, payEntity, "https://app.example/api/Scenic/RestartOrderApply");
                    intent = new Intent(this, PayActivity.class);
                    intent.putExtra("payParam", scenicPayParam);
                    startActivity(intent);
                    break;
            }
        } else {
            // Only a failed details request replaces the page with the error view; a failed cancel
            // or pay request keeps the loaded order page.
            LoadingView.dismissLoading();
            if ("DETAILS".equals(repeater.getCacheKey())) {
                showErrorView(repeater.getStatus().getCode());
            }
        }
    }

    //**************************view************************************
    private void refreshStatusView(OrderDetailsEntity mOrderDetailsEntity) {
        // Sets which action and status views are visible from the order status code. Codes 401010
        // and 403030 show the refund button. 401020 shows the status image, and 403040 shows the
        // refund status text. 402010 shows the bottom bar with cancel and pay, and 402020 shows it
        // with cancel and buy again. Only those two codes show the bottom bar and hide the
        // pay-time row. Any code not listed hides every action and status view.
        switch (mOrderDetailsEntity.getOrderStatus()) {
            case 401010:
                tvRefunds.setVisibility(View.VISIBLE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 401020:
                tvRefunds.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.VISIBLE);
                tvRefundsStatus.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 402010:
                llBottom.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.VISIBLE);
                tvAgainBuy.setVisibility(View.GONE);
                tvRefunds.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            case 402020:
                llBottom.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.GONE);
                tvAgainBuy.setVisibility(View.VISIBLE);
                tvRefunds.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            case 403030:
                tvRefunds.setVisibility(View.VISIBLE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 403040:
                tvRefunds.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            default:
                llBottom.setVisibility(View.GONE);
                tvRefunds.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the page from one details reply and dismisses the loading dialog in both outcomes.
     * Refund visibility is first set from the status code and then forced hidden when
     * getIsCanReturn() is 0, so that check must stay after refreshStatusView. The traveller rows
     * are left unchanged when the reply has no travel info.
     */
    @SuppressLint("SetTextI18n")
    private void showMainView(final ScenicOrderEntity mOrderEntity) {
        LoadingView.dismissLoading();
        this.mOrderEntity = mOrderEntity;
        if (mOrderEntity != null) {
            progressLayout.showContent();
            ScenicsInfoEntity infoEntity = mOrderEntity.getScenicInfo();
            ImageLoader2.loadImage(this, infoEntity.getFirstPhoto(), ivOrderCover);
            tvProductName.setText(infoEntity.getName());
            orderTagFlayout.setData(infoEntity.getLabels());
            tvProductPrice.setText(infoEntity.getAmount());
            OrderDetailsEntity mOrderDetailsEntity = mOrderEntity.getOrder();
            tvOrderStatus.setText(mOrderDetailsEntity.getOrderStatusText());
            refreshStatusView(mOrderDetailsEntity);
            if (infoEntity.getIsCanReturn() == 0) {//0 表示不支持退款
                tvRefunds.setVisibility(View.GONE);
            }
            tvOrderNo.setText(mOrderDetailsEntity.getOrderId());
            tvPayType.setText(mOrderDetailsEntity.getPayTypeName());
            // Prefixes the yuan sign to getRealPay() as returned, with no number formatting.
            tvOrderAmount.setText("¥" + mOrderDetailsEntity.getRealPay());
            tvOrderCreateTime.setText(mOrderDetailsEntity.getOrderTimeValue());
            tvOrderPayTime.setText(mOrderDetailsEntity.getPayTimeData());
            tvUseTime.setText(mOrderDetailsEntity.getUseData());
            TravelInfoEntity travelEntity = mOrderEntity.getTravels();
            if (travelEntity != null) {
                tvUsername.setText(travelEntity.getName());
                tvPhone.setText(travelEntity.getPhone());
                // Shows the first 3 and the last characters from index 15 on, with six asterisks
                // between; an 18-character number keeps 3 + 3 visible characters. A missing value
                // or one shorter than 15 characters is shown as it is.
                String idCard = travelEntity.getiDcard();
                if (idCard != null && idCard.length() >= 15) {
                    idCard = idCard.substring(0, 3)
                            + "******"
                            + idCard.substring(15);
                }
                tvCardNo.setText(idCard);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Retry handler shared by both error views. It shows the loading state and sends the details
     * request again.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLayout.showLoading();
            requestOrderDetails();
        }
    };

    /**
     * 置空
     */
    private void showEmptyView() {
        // Shown when the details reply parses to null.
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_order);
        progressLayout.showEmpty(drawable, "无此订单~", "");
    }

    /**
     * Status -3 picks the network-error image, and every other code picks the load-failure image.
     * The text, button label and retry handler are the same in both cases.
     */
    private void showErrorView(int status) {
        if (status == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }


}
