/*
 * Shows one competition order. The order id arrives as the "id" intent extra, the details are
 * fetched through a DataDispatcher and rendered, and the bottom buttons let the user cancel, pay
 * again or buy again. Every request goes through dataManager under its own cache key. requestDone
 * is the single callback, and it routes each result by that key to rendering, to closing the
 * screen or to opening PayActivity. The loaded CompetitionOrderEntity is kept in mOrderEntity and
 * read by later click handlers, so the details must load before those actions work. An
 * OrderRefreshEvent on the EventBus reloads the details.
 */
package com.pelvinia.liuda.activity.mine;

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

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDriverUpdateActivity;
import com.pelvinia.liuda.adapter.ParticipantAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.dialog.ChooseBaseDialog;
import com.pelvinia.liuda.model.CompetitionOrderDriverEntity;
import com.pelvinia.liuda.model.CompetitionOrderEntity;
import com.pelvinia.liuda.model.OrderDetailsEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.FullyLinearLayoutManager;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class CompetitionOrderDetailsActivity extends BaseActivity implements ParticipantAdapter.ParticipantAdapterListener, RequestCallback {
	@BindView(R.id.iv_goback)
	ImageView ivGoback;
	@BindView(R.id.tv_orderStatus)
	TextView tvOrderStatus;
	@BindView(R.id.iv_orderStatus)
	ImageView ivOrderStatus;
	@BindView(R.id.tv_competitionName)
	TextView tvCompetitionName;
	@BindView(R.id.tv_competitionTime)
	TextView tvCompetitionTime;
	@BindView(R.id.tv_competitionSite)
	TextView tvCompetitionSite;
	@BindView(R.id.tv_competitionNotice)
	TextView tvCompetitionNotice;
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
	@BindView(R.id.pothunterRv)
	RecyclerView pothunterRv;
	@BindView(R.id.tv_orderCancel)
	TextView tvOrderCancel;
	@BindView(R.id.tv_orderPay)
	TextView tvOrderPay;
	@BindView(R.id.tv_againBuy)
	TextView tvAgainBuy;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.progressLayout)
	ProgressLayout progressLayout;

	/**
	 * Obtained in initData from OrderHelper.getInstance and used only to build the PayPageParam
	 * after a successful TOPAY reply.
	 */
	private OrderHelper orderHelper;
	/**
	 * Shared by the rebuy and pay branches; each overwrites it before starting its activity.
	 */
	private Intent intent;

	/**
	 * Order id from the launching intent; every request body carries it.
	 */
	private String orderId;
	/**
	 * Created in addListener with this activity as both context and callback, so every result
	 * comes back to requestDone.
	 */
	private DataDispatcher dataManager;
	/**
	 * Set by showMainView from each DETAILS reply, possibly to null; the notice, pay, rebuy and
	 * participant handlers read the order and drivers from it.
	 */
	private CompetitionOrderEntity mOrderEntity;

	/**
	 * Retry action attached to the error view: it shows the loading state again and repeats the
	 * details request.
	 */
	View.OnClickListener ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			progressLayout.showLoading();
			requestOrderDetails();
		}
	};

	@Override
	public void onClick(View view) {
		// The base class sees the click first; the switch then handles only this screen's five
		// ids.
		super.onClick(view);

		switch (view.getId()) {
			case R.id.iv_goback:
				finish();
				break;
			case R.id.tv_competitionNotice: //活动须知
				WebNavigator.openWebPage(this, tvCompetitionNotice.getText().toString(),mOrderEntity.getOrder().getEventDetail());
				break;
			case R.id.tv_orderCancel:
				showCancelDialog();
				break;
			case R.id.tv_orderPay:
				// The overlay shown here is dismissed in requestDone on both the success and the
				// failure path of TOPAY.
				LoadingView.showLoading(this);
				requestToPay();
				break;
			case R.id.tv_againBuy: //再次购买
				// Rebuy opens the event itself rather than the order, using the event id taken
				// from the loaded order.
				intent = new Intent(this, CompetitionDetailActivity.class);
				intent.putExtra("source","OrderFragment");
				intent.putExtra("id",mOrderEntity.getOrder().getEventId());
				startActivity(intent);
				break;
		}
	}

	/**
	 * 显示取消订单对话框
	 */

	private void showCancelDialog() {
		// Cancelling needs confirmation: only onConfirm sends the request, and onCancel leaves the
		// order as it is.
		final ChooseBaseDialog builder = new ChooseBaseDialog(this);
		builder.initData("确定要取消订单吗？", "再想想", "确定");
		builder.show();
		builder.setOnItemClickListener(new com.pelvinia.liuda.dialog.ChooseBaseDialog.DialogClickListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onConfirm() {
				// The overlay stays up until requestDone handles the CANCELORDER result.
				LoadingView.showLoading(CompetitionOrderDetailsActivity.this);
				requestCancelOrder();
			}
		});
	}

	/**
	 * Delivered on the main thread, so the details request and the view updates it leads to start
	 * there; the event's contents are not read.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onOrderRefreshEvent(OrderRefreshEvent event) {
		// 刷新订单
		requestOrderDetails();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order is layout, binding, listeners, then data, because addListener needs the bound
		// views and creates dataManager, which initData's request uses.
		setContentView(R.layout.activity_order_competition);
		ButterKnife.bind(this);
		addListener();
		initData();
	}

	private void initData() {

		orderId = getIntent().getStringExtra("id");
		orderHelper = OrderHelper.getInstance();
		progressLayout.showLoading();
		requestOrderDetails();
	}

	private void addListener() {
		// Paired with the unregister in finish.
		EventBus.getDefault().register(this);
		ivGoback.setOnClickListener(this);
		tvOrderCancel.setOnClickListener(this);
		tvOrderPay.setOnClickListener(this);
		tvCompetitionNotice.setOnClickListener(this);
		tvAgainBuy.setOnClickListener(this);
		dataManager = new DataDispatcher(this, this);
	}

	/**
	 * 请求订单重新支付
	 */
	private void requestToPay() {
		Log.e(TAG, "requestToPay: -------"+mOrderEntity);
		// Unlike the other two requests, this one also needs the event id, so it reads the loaded
		// order and relies on an earlier DETAILS reply.
		String eventId = mOrderEntity.getOrder().getEventId();
		RequestOrderDetailsEntity requestEntity = new RequestOrderDetailsEntity(orderId,eventId);

		// The cache key is the request's identity: requestDone switches on "TOPAY" to handle the
		// reply. Caching itself is turned off.
		DataRepeater dataRepeater = new DataRepeater.Builder<>()
				.setData(requestEntity)
				.setUrl("http://app.example/api/Event/OrderToPay")
				.setCacheKey("TOPAY")
				.setName(TAG)
				.setRequestMethod(1)
				.setCacheEnabled(Boolean.valueOf(false))
				.build();
		dataManager.request(dataRepeater);
	}

	/**
	 * 请求取消订单
	 */

	private void requestCancelOrder() {
		// Only the order id is sent; on success the CANCELORDER branch posts a refresh event and
		// closes the screen.
		RequestOrderDetailsEntity requestEntity = new RequestOrderDetailsEntity(orderId);

		DataRepeater dataRepeater = new DataRepeater.Builder<>()
				.setData(requestEntity)
				.setUrl("http://app.example/api/Event/CancelOrder")
				.setCacheKey("CANCELORDER")
				.setName(TAG)
				.setRequestMethod(1)
				.setCacheEnabled(Boolean.valueOf(false))
				.build();
		dataManager.request(dataRepeater);
	}

	/**
	 * 请求订单详情
	 */
	private void requestOrderDetails() {
		// Used for the first load, for retries from the error view and for OrderRefreshEvent. It
		// is the only request here built with request method 0 rather than 1.
		RequestOrderDetailsEntity requestEntity = new RequestOrderDetailsEntity(orderId);

		DataRepeater dataRepeater = new DataRepeater.Builder<>()
				.setData(requestEntity)
				.setUrl("http://app.example/api/Event/GetOrderMessage")
				.setCacheKey("DETAILS")
				.setName(TAG)
				.setRequestMethod(0)
				.setCacheEnabled(Boolean.valueOf(false))
				.build();
		dataManager.request(dataRepeater);
	}

	/**
	 * Chooses which parts of the page show for the order's numeric status. Every case sets the
	 * status icon, the bottom bar and the pay time row. The three buttons are set only in the two
	 * cases that show the bar, so in the other cases they keep their earlier state inside the
	 * hidden bar.
	 */
	private void refreshStatusView(OrderDetailsEntity orderDetailsEntity) {
		switch (orderDetailsEntity.getOrderStatus()) {
			// Status icon and pay time row shown, bottom bar hidden.
			case 101020:
				ivOrderStatus.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);
				rlOrderPayTime.setVisibility(View.VISIBLE);
				break;
			// Bar with cancel and pay but no rebuy; the icon and pay time row are hidden.
			case 102010:
				llBottom.setVisibility(View.VISIBLE);
				tvOrderCancel.setVisibility(View.VISIBLE);
				tvOrderPay.setVisibility(View.VISIBLE);
				tvAgainBuy.setVisibility(View.GONE);

				ivOrderStatus.setVisibility(View.GONE);
				rlOrderPayTime.setVisibility(View.GONE);

				break;
			// Bar with cancel and rebuy but no pay; the icon and pay time row are hidden.
			case 102020:
				ivOrderStatus.setVisibility(View.GONE);
				llBottom.setVisibility(View.VISIBLE);
				tvOrderCancel.setVisibility(View.VISIBLE);
				tvOrderPay.setVisibility(View.GONE);
				tvAgainBuy.setVisibility(View.VISIBLE);
				rlOrderPayTime.setVisibility(View.GONE);
				break;

			case 103020:
				llBottom.setVisibility(View.GONE);
				ivOrderStatus.setVisibility(View.GONE);
				rlOrderPayTime.setVisibility(View.VISIBLE);
				break;

			// Any status not listed gets the same layout as 103020: no bar and no icon, with the
			// pay time row shown.
			default:
				llBottom.setVisibility(View.GONE);
				ivOrderStatus.setVisibility(View.GONE);
				rlOrderPayTime.setVisibility(View.VISIBLE);
				break;
		}
	}


	@Override
	public void finish() {
		super.finish();
		// Drops this subscriber from the bus and cancels the requests registered under TAG, the
		// name every request in this activity sets.
		EventBus.getDefault().unregister(this);
		RequestManager.getInstance().cancel(TAG);
	}


	@Override
	public void onItemClickListener(int position) {
		// position indexes getDrivers of the loaded order; the element is cast only to read its
		// status.
		CompetitionOrderDriverEntity entity = (CompetitionOrderDriverEntity) mOrderEntity.getDrivers().get(position);
		Intent intent = new Intent(this, CompetitionDriverUpdateActivity.class);
		// The whole order entity goes along, together with the tapped driver's status and
		// position.
		intent.putExtra("obj",mOrderEntity);
		intent.putExtra("type",entity.getStatus());
		intent.putExtra("position",position);
		startActivity(intent);
	}

	@Override
	public void requestDone(DataRepeater dataRepeater) {
		// Results are routed by cache key: DETAILS renders, CANCELORDER closes the screen and
		// TOPAY opens payment; unknown keys are ignored.
		if (dataRepeater.isSucceeded()) {
			switch (dataRepeater.getCacheKey()) {
				case "DETAILS": // 订单详情
					// Whatever the parse yields goes to showMainView, including null, and a null
					// result shows the empty view.
					CompetitionOrderEntity competitionOrderEntity = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<CompetitionOrderEntity>() {
					}.getType());
					showMainView(competitionOrderEntity);
					break;
				case "CANCELORDER": //取消订单
					LoadingView.dismissLoading();
					// Other subscribers to OrderRefreshEvent can reload, and this screen then
					// closes.
					EventBus.getDefault().post(new OrderRefreshEvent(3));
					finish();
					break;
				case "TOPAY":
					LoadingView.dismissLoading();
					OrderToPayEntity orderToPayEntity = GsonUtils.fromJson(dataRepeater.getJson(), new TypeToken<OrderToPayEntity>() {
					}.getType());
					LoadingView.dismissLoading();
					// The payment parameters combine the loaded order with the pay reply, plus a
					// further endpoint handed on to PayActivity.
					PayPageParam eventPayParam = orderHelper.getEventPayParam(mOrderEntity, orderToPayEntity, "http://app.example/api/Event/RestartOrderApply");
					intent = new Intent(this, PayActivity.class);
					intent.putExtra("payParam", eventPayParam);
					startActivity(intent);
					break;
				default:
					break;
			}

		} else {
			// Any failure dismisses the overlay. A failed DETAILS load replaces the page with the
			// error view, while a failed cancel or pay only shows the server message as a toast.
			LoadingView.dismissLoading();
			StatusInfo statusInfo = dataRepeater.getStatus();
			if (dataRepeater.getCacheKey().equals("DETAILS")) {
				showErrorView(statusInfo.getCode());
			} else {
				ToastUtils.showOnce(getApplicationContext(), statusInfo.getMessage());
			}

		}
	}

	private void showMainView(CompetitionOrderEntity entity) {
		// The field is assigned before the null check, so a null reply also clears the entity that
		// the click handlers read.
		this.mOrderEntity = entity;
		if (entity != null) {
			progressLayout.showContent();
			OrderDetailsEntity order = entity.getOrder();

			tvOrderStatus.setText(order.getOrderStatusText());
			refreshStatusView(order);

			tvCompetitionName.setText(order.getEventName());
			tvCompetitionTime.setText(order.getActiveRange());
			tvCompetitionSite.setText(order.getPlace());

			tvOrderNo.setText(order.getOrderId());
			tvPayType.setText(order.getPayTypeName());
			// The pay amount is turned into a string, passed through
			// StringUtils2.stripTrailingZeros and prefixed with the yuan sign.
			String orderAmount = "¥" + StringUtils2.stripTrailingZeros("" + order.getRealPay());
			tvOrderAmount.setText(orderAmount);
			tvOrderCreateTime.setText(order.getOrderTimeValue());
			tvOrderPayTime.setText(order.getPayTimeData());
			// A new layout manager and adapter are created on every load, so a refresh rebuilds
			// the participant list from the new drivers, and taps come back to
			// onItemClickListener.
			FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			pothunterRv.setLayoutManager(layoutManager);
			ParticipantAdapter participantAdapter = new ParticipantAdapter(this, entity.getDrivers());
			pothunterRv.setAdapter(participantAdapter);
			participantAdapter.setListener(this);
		}else {
			showEmptyView();
		}
	}


	private void showEmptyView() {
		Drawable drawable = getResources().getDrawable(R.drawable.expression_no_order);
		// Reached when the details reply parses to null.
		progressLayout.showEmpty(drawable, "无此订单~", "");
	}


	private void showErrorView(int code) {
		// Code -3 selects the network error picture and any other code selects the load failure
		// picture; both offer the same retry through ClickListener.
		if(code == -3){
			Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
		}else {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
		}

	}
}
