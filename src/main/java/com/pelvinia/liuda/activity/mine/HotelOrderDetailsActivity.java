/*
 * Loads one hotel order by the id in the launching Intent, shows it, and offers cancel, pay,
 * rebuy, refund, call and map actions depending on its status. onCreate binds the views, registers
 * with EventBus and builds a DataDispatcher that reports back to this activity. initData then
 * starts the details request. All three requests end in requestDone, which tells them apart by
 * cache key. DETAILS fills the page through showMainView, CANCELORDER posts an OrderRefreshEvent
 * and closes, and TOPAY opens PayActivity. The parsed order is kept in mOrderEntity and read by
 * the rebuy, refund, call, map and pay paths, so those paths depend on a details load having
 * succeeded.
 */
package com.pelvinia.liuda.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvinia.liuda.activity.hotel.HotelDetailsActivity;
import com.pelvinia.liuda.adapter.HotelOrderResidentAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.HotelOrderDetailsEntity;
import com.pelvinia.liuda.model.HotelOrderEntity;
import com.pelvinia.liuda.model.OrderDetailsEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.hotel.HotelListItem;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.CustomTextView;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 酒店订单详情
 */

public class HotelOrderDetailsActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * The view fields are package-visible, not private, because
     * HotelOrderDetailsActivity_ViewBinding assigns them directly. The ids must exist in
     * activity_order_hotel with matching types, or binding fails in onCreate.
     */
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_orderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tv_refundsStatus)
    TextView tvRefundsStatus;
    @BindView(R.id.iv_orderStatus)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_orderClose)
    TextView tvOrderClose;
    @BindView(R.id.tv_hotelName)
    TextView tvHotelName;
    @BindView(R.id.tv_hotelContact)
    TextView tvHotelContact;
    @BindView(R.id.tv_hotelLocation)
    TextView tvHotelLocation;
    @BindView(R.id.tv_roomType)
    TextView tvRoomType;
    @BindView(R.id.tv_checkinDay)
    TextView tvCheckinDay;
    @BindView(R.id.tv_leaveDay)
    TextView tvLeaveDay;
    @BindView(R.id.tv_accommodation)
    TextView tvAccommodation;
    @BindView(R.id.residentRv)
    RecyclerView residentRv;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_contactPhone)
    TextView tvContactPhone;
    @BindView(R.id.tv_targetDate)
    TextView tvTargetDate;
    @BindView(R.id.tv_invoiceInfo)
    TextView tvInvoiceInfo;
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
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_orderPay)
    TextView tvOrderPay;
    @BindView(R.id.tv_againBuy)
    TextView tvAgainBuy;
    /**
     * Bound to ll_bottom as a LinearLayout despite the rl prefix. refreshStatusView makes it
     * visible only in the two statuses that also set the close, pay and rebuy buttons.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout rlBottom;
    /**
     * Labelled as the refund action: a click opens ApplyRefundsActivity. Cancelling the order goes
     * through tvOrderClose and showCancelDialog instead.
     */
    @BindView(R.id.tv_cancelOrder)
    CustomTextView tvCancelOrder;


    /**
     * One Intent field is shared by every navigation path, and each path overwrites it before
     * startActivity.
     */
    private Intent intent;
    /**
     * Read from the "id" extra and sent unchanged in the cancel, pay and details requests. It is
     * null when the extra is absent.
     */
    private String orderId;
    /**
     * The singleton that builds the refund and payment parameters and the room features text from
     * the loaded order.
     */
    private OrderHelper orderHelper;
    /**
     * Created in addListener with this activity as the RequestCallback, so every response comes
     * back through requestDone.
     */
    private DataDispatcher dataManager;
    /**
     * Null until a DETAILS response parses to a non-null entity, and replaced on every successful
     * reload.
     */
    private HotelOrderEntity mOrderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding has to run before addListener, which sets listeners on the bound views.
        // addListener has to run before initData, because requestOrderDetails needs dataManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hotel);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * 添加监听
     */
    private void addListener() {
        // This registration is undone in finish(), not in onDestroy.
        EventBus.getDefault().register(this); //eventbus订阅者注册
        ivGoback.setOnClickListener(this);
        tvHotelContact.setOnClickListener(this);
        tvOrderPay.setOnClickListener(this);
        tvOrderClose.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvAgainBuy.setOnClickListener(this);
        tvHotelLocation.setOnClickListener(this);

        dataManager = new DataDispatcher(this, this);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        orderId = getIntent().getStringExtra("id");
        orderHelper = OrderHelper.getInstance();
        // progressLayout stays in its loading state until requestDone switches it to content,
        // empty or error.
        progressLayout.showLoading();
        requestOrderDetails();
    }


    @Override
    public void finish() {
        // Unregisters from EventBus and cancels requests under TAG. Every request here is built
        // with setName(TAG), so all three kinds are covered.
        super.finish();
        EventBus.getDefault().unregister(this); //eventbus订阅者反注册
        RequestManager.getInstance().cancel(TAG);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;

            case R.id.tv_orderClose://取消订单
                showCancelDialog();
                break;
            case R.id.tv_orderPay://支付订单
                // The modal overlay shown here is dismissed in requestDone on both the success and
                // failure paths for TOPAY.
                LoadingView.showLoading(this);
                requestToPay();
                break;
            case R.id.tv_againBuy://再次购买
                intent = new Intent(this, HotelDetailsActivity.class);
                // Reopens the hotel by the hotel id from the loaded order, not by orderId.
                intent.putExtra("id", mOrderEntity.getHotelInfo().getId());
                startActivity(intent);
                break;
            case R.id.tv_cancelOrder: //申请退款
                // The refund entity is built from the whole loaded order and passed under the
                // "obj" key.
                ApplyRefundsEntity entity = orderHelper.getHotelRefundsParam(mOrderEntity, 1);
                intent = new Intent(getBaseContext(), ApplyRefundsActivity.class);
                intent.putExtra("obj", entity);
                startActivity(intent);
                break;
            case R.id.tv_hotelContact://拨打电话
                // The call is placed only from the permission dialog's onFinish callback, through
                // callPhone.
                checkPermiss();
                break;
            case R.id.tv_hotelLocation://打开地图
                // The map dialog receives the hotel's gpsx, gpsy and place exactly as the order
                // data holds them.
                HotelListItem hotelInfo = mOrderEntity.getHotelInfo();
                ChooseMapDialog
                        .newInstance(this, hotelInfo.getGpsx(), hotelInfo.getGpsy(), hotelInfo.getPlace())
                        .setOutCancel(false)
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 酒店取消订单
     */
    private void requestCancelOrder() {
        // Sent with caching off so that every cancel reaches the server. The cache key
        // "CANCELORDER" is also the routing key in requestDone, so the two strings must stay
        // identical.
        RequestOrderDetailsEntity requestOrderParam = new RequestOrderDetailsEntity(orderId);
        DataRepeater cancelOrderRepeater = new DataRepeater.Builder<>()
                .setData(requestOrderParam)
                .setUrl("http://m.hotelbooking.example/api/Hotel/CancelOrder")
                .setCacheKey("CANCELORDER")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(cancelOrderRepeater);
    }

    /**
     * 请求支付信息
     */
    private void requestToPay() {
        // The local is named cancelOrderRepeater, but it carries the "TOPAY" key, and requestDone
        // routes its result to the payment branch.
        RequestOrderDetailsEntity requestOrderParam = new RequestOrderDetailsEntity(orderId);
        DataRepeater cancelOrderRepeater = new DataRepeater.Builder<>()
                .setData(requestOrderParam)
                .setUrl("http://m.hotelbooking.example/api/Hotel/OrderToPay")
                .setCacheKey("TOPAY")
                .setName(TAG)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(cancelOrderRepeater);
    }

    /**
     * 请求数据
     */
    private void requestOrderDetails() {
        // Called from initData, the error-page retry and every OrderRefreshEvent. Caching is off
        // so that each reload reflects the current order status.
        RequestOrderDetailsEntity requestOrderParam = new RequestOrderDetailsEntity(orderId);
        DataRepeater detailsRepeater = new DataRepeater.Builder<>()
                .setData(requestOrderParam)
                .setUrl("http://m.hotelbooking.example/api/Hotel/GetOrderMessage")
                .setCacheKey("DETAILS")
                .setName(TAG)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();

        dataManager.request(detailsRepeater);
    }

    /**
     * 订单状态视图
     */
    private void refreshStatusView(OrderDetailsEntity entity) {
        // Runs again on every reload, so each branch sets every view it controls instead of
        // relying on the earlier state. For example, 502010 shows the bottom bar with close and
        // pay and hides rebuy and the pay-time row. 502020 shows close and rebuy and hides pay.
        // The refund entry appears only for 501010 and 503030, the status image only for 501020,
        // and the refund-status text only for 503040. The pay-time row is hidden only in the two
        // 5020xx branches.
        switch (entity.getOrderStatus()) {
            case 501010:
            case 503030:
                tvCancelOrder.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 501020:
                tvCancelOrder.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.VISIBLE);
                tvRefundsStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            case 502010:
                tvCancelOrder.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                tvOrderClose.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.VISIBLE);
                tvAgainBuy.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            case 502020:
                tvCancelOrder.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                tvAgainBuy.setVisibility(View.VISIBLE);
                tvOrderClose.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.GONE);
                break;
            case 503040:
                tvCancelOrder.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.VISIBLE);
                ivOrderStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
            default:
                tvCancelOrder.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                tvRefundsStatus.setVisibility(View.GONE);
                ivOrderStatus.setVisibility(View.GONE);
                rlOrderPayTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 确认取消订单对话框
     */
    private void showCancelDialog() {
        // Only onConfirm acts: it shows the modal overlay and sends the cancel request. onCancel
        // is empty.
        ChooseBaseDialog dialog = new ChooseBaseDialog(this);
        dialog.initData("确定要取消订单吗？", "再想想", "确定");
        dialog.show();
        dialog.setOnItemClickListener(new ChooseBaseDialog.DialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                LoadingView.showLoading(HotelOrderDetailsActivity.this);
                requestCancelOrder();
            }
        });
    }

    /**
     * 请求数据根据返回错误状态码展示页面
     *
     * @param code -3  网络异常  ：加载失败，点击重试
     */
    private void showErrorView(int code) {
        // Both branches give the same text and the same retry button, and only the image differs.
        // Code -3 gets the network image, and every other code gets the load-failure image.
        if (code == -3) {
            Drawable faceIma = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(faceIma,
                    "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            Drawable faceIma = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(faceIma,
                    "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }

    /**
     * 错误页面重试事件监听
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            progressLayout.showLoading();
            requestOrderDetails();
        }
    };

    /**
     * 无数据页面
     */
    private void showEmptyView() {
        // Shown when the DETAILS JSON parses to null. Unlike the error view, it offers no retry.
        Drawable faceIma = getResources().getDrawable(R.drawable.expression_no_order);
        progressLayout.showEmpty(faceIma,
                "无此订单~", "");
    }

    /**
     * 展示酒店订单详情数据
     */
    @SuppressLint("SetTextI18n")
    private void showMainView(HotelOrderEntity orderEntity) {
        // Dismisses the modal overlay in case a pay or cancel action showed it. progressLayout's
        // own loading state is separate and is replaced by showContent.
        LoadingView.dismissLoading();
        if (orderEntity != null) {
            mOrderEntity = orderEntity;
            progressLayout.showContent();
            OrderDetailsEntity order = orderEntity.getOrder();
            tvOrderStatus.setText(order.getOrderStatusText());
            // Must run before the IsCanReturn check below, which can hide the refund entry again.
            // With status 501010 and getIsCanReturn() == 0, refreshStatusView shows the entry and
            // the check then hides it.
            refreshStatusView(order);
            //酒店信息
            HotelListItem hotelInfo = orderEntity.getHotelInfo();
            tvHotelName.setText(hotelInfo.getName());
            tvHotelLocation.setText(hotelInfo.getPlace());
            //房间信息
            HotelOrderDetailsEntity roomDetail = orderEntity.getBoomRoomDetail();
            if (roomDetail.getIsCanReturn() == 0) { //为0时不允许取消
                tvCancelOrder.setVisibility(View.GONE);
            }
            tvRoomType.setText(roomDetail.getName());
            tvCheckinDay.setText(roomDetail.getStartDate());
            tvLeaveDay.setText(roomDetail.getEndDate());
            tvDays.setText(roomDetail.getDays() + "晚");
            // The accommodation text is whatever orderHelper.getGrundausstattung builds from the
            // room's features.
            String room = orderHelper.getGrundausstattung(roomDetail.getFeatures());
            tvAccommodation.setText(room);
            // A new layout manager and adapter are created on each load, so a reload replaces the
            // resident list instead of appending to it.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            residentRv.setLayoutManager(manager);
            HotelOrderResidentAdapter residentAdapter = new HotelOrderResidentAdapter(this, roomDetail.getOrderTravels());
            residentRv.setAdapter(residentAdapter);
            tvTargetDate.setText(roomDetail.getBookTime());
            // Fixed text that does not depend on the order data.
            tvInvoiceInfo.setText("未开发票");
            tvContactPhone.setText(roomDetail.geteCall());
            //订单信息
            tvOrderNo.setText(order.getOrderId());
            tvPayType.setText(order.getPayTypeName());
            // The "¥" sign is prefixed by string concatenation, so whatever getRealPay() returns
            // is shown as-is after it.
            tvOrderAmount.setText("¥" + order.getRealPay());
            tvOrderCreateTime.setText(order.getOrderTimeValue());
            tvOrderPayTime.setText(order.getPayTimeData());
        } else {
            showEmptyView();
        }
    }

    /**
     * eventbus接收订单刷新通知后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        requestOrderDetails();
    }


    @Override
    public void requestDone(DataRepeater repeater) {

        // The cache key identifies which of the three requests finished. An unmatched key on
        // success does nothing.
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "DETAILS":
                    // An anonymous TypeToken subclass captures the target type for Gson.
                    Type type = new TypeToken<HotelOrderEntity>() {
                    }.getType();
                    HotelOrderEntity orderEntity = GsonUtils.fromJson(repeater.getJson(), type);
                    showMainView(orderEntity);
                    break;
                case "CANCELORDER":
                    LoadingView.dismissLoading();
                    // Subscribers are notified while this activity is still registered, and then
                    // the activity closes through finish().
                    EventBus.getDefault().post(new OrderRefreshEvent(1));
                    finish();
                    break;
                case "TOPAY":
                    // The payment parameters combine the loaded order, this response and a restart
                    // endpoint. This needs mOrderEntity from an earlier DETAILS load.
                    OrderToPayEntity myphone = GsonUtils.fromJson(repeater.getJson(), new TypeToken<OrderToPayEntity>() {
                    }.getType());
                    LoadingView.dismissLoading();
                    //调起支付
                    PayPageParam payParam = orderHelper.getHotelPayParam(mOrderEntity,myphone,"http://m.hotelbooking.example/api/Hotel/RestartOrderApply");
                    intent = new Intent(this,PayActivity.class);
                    intent.putExtra("payParam",payParam);
                    startActivity(intent);
                    break;
            }
        } else {
            LoadingView.dismissLoading();
            StatusInfo status = repeater.getStatus();
            // Only a failed details load replaces the page with the error view. Failed cancel or
            // pay calls show a toast and leave the current content in place.
            if (repeater.getCacheKey().equals("DETAILS")) { //指定发起的是数据请求
                showErrorView(status.getCode());
            } else { //其他请求提示错误信息
                ToastUtils.showOnce(this, status.getMessage());
            }
        }
    }

    /**
     * 拨打酒店电话
     */
    private void callPhone() {
        // ACTION_CALL dials without the dialer's confirmation. Without CALL_PHONE, startActivity
        // would throw a SecurityException, so the permission is checked again and the method does
        // nothing if it is not granted.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mOrderEntity.getHotelInfo().getPhone()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        }
    }


    /*
     * 权限配置
     */
    private void checkPermiss() {
        // Asks only for CALL_PHONE. onFinish calls callPhone, and the close, deny and grant
        // callbacks are left empty.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.drawable.permission_ic_phone));
        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg(getResources().getString(R.string.permission_apply_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }
                    @Override
                    public void onFinish() {
                        callPhone();
                    }
                    @Override
                    public void onDeny(String permisson, int position) {

                    }
                    @Override
                    public void onGuarantee(String permisson, int position) {

                    }
                });
    }

}
