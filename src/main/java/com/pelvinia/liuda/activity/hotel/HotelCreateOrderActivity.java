/*
 * Hotel booking form for one room type. onCreate parses room and hotel details from JSON intent
 * extras, and init fills the form from them and from the static dates in HotelDateSelect, then
 * requests deduction info (HOTEL_DIKOU). The user sets the room count, arrival time, guest names,
 * phone, a red packet and a coin deduction, and refreshPrice recomputes the payable amount from
 * the shared fields info, liudabiDikou, dikouliuda, redPackage and redPackageId. Paying may first
 * pass through login; checkIsOk validates, toPay posts HOTEL_CREATE_ORDER, and the shared callback
 * opens PayActivity with the order.
 */
package com.pelvinia.liuda.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.mine.MyRedPacketActivity;
import com.pelvinia.liuda.adapter.hotel.HotelOrderMemberAdapter;
import com.pelvinia.liuda.adapter.hotel.HotelPayDetailsAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.DatePickerDialog;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.hotel.HotelDIKouInfo;
import com.pelvinia.liuda.model.hotel.HotelDateSelect;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.model.hotel.HotelDikouParam;
import com.pelvinia.liuda.model.hotel.HotelOrderParam;
import com.pelvinia.liuda.model.hotel.HotelOrderResponse;
import com.pelvinia.liuda.model.hotel.HotelRoomDetailsVo;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单界面
 */
public class HotelCreateOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used as the log tag and also as the request name passed to DataRepeater.Builder.
     */
    private static final String TAG = "-HotelCreateOrder-";
    @BindView(R.id.et_hotel_order_go_time)
    EditText et_hotel_order_go_time;
    @BindView(R.id.rl_hotel_order_go_time)
    RelativeLayout rl_hotel_order_go_time;
    @BindView(R.id.rv_hotel_order_in_members)
    RecyclerView rv_hotel_order_in_members;
    /**
     * Its items list holds one guest name per room: init creates it with one empty slot, the up
     * and down buttons add and remove slots, and toPay sends the same list as the travel names.
     */
    private HotelOrderMemberAdapter hotelOrderMemberAdapter;
    @BindView(R.id.et_hotel_order_phone)
    ClearEditText et_hotel_order_phone;
    @BindView(R.id.et_hotel_order_hongbao)
    ClearEditText et_hotel_order_hongbao;
    @BindView(R.id.et_hotel_order_fapiao)
    EditText et_hotel_order_fapiao;
    @BindView(R.id.nsv_hotel_order_pay_details)
    NestedScrollView nsv_hotel_order_pay_details;
    @BindView(R.id.ll_hotel_order_hongbao)
    LinearLayout ll_hotel_order_hongbao;
    @BindView(R.id.rl_hotel_order_hongbao)
    RelativeLayout rl_hotel_order_hongbao;
    @BindView(R.id.ll_hotel_order_fapiao)
    LinearLayout ll_hotel_order_fapiao;
    @BindView(R.id.ll_hotel_order_go_time)
    LinearLayout ll_hotel_order_go_time;
    @BindView(R.id.ll_hotel_order_phone)
    LinearLayout ll_hotel_order_phone;
    @BindView(R.id.cb_hotel_order_liudabi)
    CheckBox cb_hotel_order_liudabi;
    @BindView(R.id.ll_hotel_order_space1)
    LinearLayout ll_hotel_order_space1;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_hotel_order_liudabi)
    ClearEditText et_hotel_order_liudabi;
    @BindView(R.id.rl_hotel_order_liudabi)
    RelativeLayout rl_hotel_order_liudabi;
    /**
     * The text of this view is the room count, and it is parsed with Integer.parseInt wherever a
     * price or count is needed, so it must always hold a plain integer.
     */
    @BindView(R.id.tv_hotel_order_room_num)
    TextView tv_hotel_order_room_num;
    @BindView(R.id.cb_hotel_order_id_read)
    CheckBox cb_hotel_order_id_read;
    @BindView(R.id.ll_pay_details)
    LinearLayout ll_pay_details;
    @BindView(R.id.rv_pay_details)
    RecyclerView rv_pay_details;
    @BindView(R.id.tv_hotel_order_room_num_down)
    ImageView tv_hotel_order_room_num_down;
    @BindView(R.id.tv_hotel_order_room_num_up)
    ImageView tv_hotel_order_room_num_up;
    @BindView(R.id.tv_holtel_order_day_num)
    TextView tv_holtel_order_day_num;
    /**
     * The payable amount after deductions; toPay parses this text as realpay, and the pay page
     * receives it as the total amount.
     */
    @BindView(R.id.tv_hotel_order_price)
    TextView tv_hotel_order_price;
    @BindView(R.id.tv_hotel_order_id_read)
    TextView tv_hotel_order_id_read;

    @BindView(R.id.tv_hotel_order_room_info)
    TextView tv_hotel_order_room_info;
    @BindView(R.id.tv_hotel_order_inout_date)
    TextView tv_hotel_order_inout_date;
    @BindView(R.id.tv_hotel_order_room_name)
    TextView tv_hotel_order_room_name;
    @BindView(R.id.tv_hotel_order_title)
    TextView tv_hotel_order_title;
    /**
     * Pay-details panel, toggled by openPayDetails and hidden by taps on its backdrop views.
     */
    @BindView(R.id.ll_pay_details_p)
    LinearLayout ll_pay_details_p;
    @BindView(R.id.tv_hotel_order_protocol)
    TextView tv_hotel_order_protocol;
    @BindView(R.id.tv_hotel_order_pay_details)
    TextView tv_hotel_order_pay_details;
    @BindView(R.id.tv_pay_activity_total)
    TextView tv_pay_activity_total;
    @BindView(R.id.tv_pay_activity_liudabi_total)
    TextView tv_pay_activity_liudabi_total;
    @BindView(R.id.tv_pay_activity_hongbao_total)
    TextView tv_pay_activity_hongbao_total;
    @BindView(R.id.rl_pay_details_hongbao)
    RelativeLayout rl_pay_details_hongbao;
    @BindView(R.id.tv_pay_details_hongbao_price)
    TextView tv_pay_details_hongbao_price;
    @BindView(R.id.tv_pay_details_liuda_price)
    TextView tv_pay_details_liuda_price;
    @BindView(R.id.rl_pay_details_liuda)
    RelativeLayout rl_pay_details_liuda;
    @BindView(R.id.tv_hotel_order_to_pay)
    TextView tv_hotel_order_to_pay;


    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreate.
     */
    Unbinder bind;
    /**
     * Parsed from the "data" extra. getTotal is a numeric string for one room over the whole stay,
     * and getCount is used as the upper limit for the room count.
     */
    private HotelRoomDetailsVo roomdetailsVo;
    /**
     * Null until a HOTEL_DIKOU request succeeds; refreshPrice and resetPackage check it before
     * use.
     */
    private HotelDIKouInfo info;
    /**
     * Parsed from the "hotelDetails" extra; supplies the hotel id for the order and the name and
     * pictures for the pay page.
     */
    private HotelDetailsVo hotelDetails;
    /**
     * Money amount that the coin deduction removes from the price, set by setDikouInfo as the
     * floor of the allowed value, and 0 when there are not enough coins.
     */
    private double liudabiDikou = 0;


    /**
     * One callback serves both requests, and the cache key set on each request selects the branch;
     * any other key falls through the switch and is ignored.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater result) {

            Log.e(TAG, "------------" + result.getCacheKey());
            switch (result.getCacheKey()) {
                case "HOTEL_DIKOU":
                    // A true isSucceeded is treated as the success path here: the JSON is parsed
                    // and applied. Any other result is read as an error and its message is shown
                    // in a toast.
                    if (result.isSucceeded()) {
                        // The loading view is dismissed on both branches because requestDikou
                        // shows it before sending.
                        LoadingView.dismissLoading();
                        Log.e(TAG, result.getJson());
                        // The parsed info is kept so that later calls to refreshPrice can apply it
                        // again with the current room count.
                        info = new Gson().fromJson(result.getJson(), HotelDIKouInfo.class);
                        setDikouInfo(info);
                    } else {
                        LoadingView.dismissLoading();
                        Log.e(TAG, result.getStatus().getCode() + "------" + result.getStatus().getMessage());
                        ToastUtils.showOnce(HotelCreateOrderActivity.this, result.getStatus().getMessage() + "");
                    }
                    break;
                case "HOTEL_CREATE_ORDER":
                    if (result.isSucceeded()) {
                        Log.e(TAG, result.getJson());
                        // The response supplies the order id handed to the pay page.
                        HotelOrderResponse hotelOrderResponse = new Gson().fromJson(result.getJson(), HotelOrderResponse.class);
                        Intent intent = new Intent(HotelCreateOrderActivity.this, PayActivity.class);
                        PayPageParam payPageParam = new PayPageParam();
                        payPageParam.setOrderId(hotelOrderResponse.getOrderId());
                        payPageParam.setTitle(hotelDetails.getName());
                        payPageParam.setImg(hotelDetails.getPictures());
                        // HotelDateSelect.day is the number of nights, also used for the label set
                        // in init.
                        payPageParam.setDetailsTips(HotelDateSelect.day + "晚总价");
                        payPageParam.setNumber(Integer.parseInt(tv_hotel_order_room_num.getText().toString()));
                        // The per-unit price is the single-room total, and setNumber gets the room
                        // count, so the two values must change together. For example, a total
                        // of "300" gives "300.0".
                        payPageParam.setPrice(Double.parseDouble(roomdetailsVo.getTotal()) + "");
                        payPageParam.setUrl("http://mobile.tourapp.example/api/Hotel/RestartOrderApply");
                        payPageParam.setTotalAmount(tv_hotel_order_price.getText().toString());
                        payPageParam.setType("5");
                        List<PayDetailVo> detailslist = new ArrayList<>();
                        // One detail row per priced date, and each row also carries the current
                        // room count.
                        for (int j = 0; j < roomdetailsVo.getRoomAmountDetails().size(); j++) {
                            PayDetailVo detailVo = new PayDetailVo(roomdetailsVo.getRoomAmountDetails().get(j).getDate(), "¥" + roomdetailsVo.getRoomAmountDetails().get(j).getAmount(), Integer.parseInt(tv_hotel_order_room_num.getText().toString()));
                            detailslist.add(detailVo);
                        }
                        // The coin row is added under the same condition that makes refreshPrice
                        // subtract liudabiDikou, so the listed rows match the shown total.
                        if (liudabiDikou != 0 && cb_hotel_order_liudabi.isChecked()) {
                            PayDetailVo payDetailVo = new PayDetailVo("蹓跶币", "- ¥" + liudabiDikou);
                            detailslist.add(payDetailVo);
                        }
                        // redPackage only becomes nonzero when a packet is picked in
                        // onActivityResult, so this row appears only for a chosen packet.
                        if (redPackage != 0) {
                            PayDetailVo payDetailVo = new PayDetailVo("红包", "- ¥" + redPackage);
                            detailslist.add(payDetailVo);
                        }
                        payPageParam.setList(detailslist);
                        // Posts an OrderRefreshEvent carrying 1 to the default EventBus before the
                        // pay page starts.
                        EventBus.getDefault().post(new OrderRefreshEvent(1));
                        Log.e(TAG, "支付传递的参数" + payPageParam);
                        intent.putExtra("payParam", payPageParam);
                        startActivity(intent);
                    } else {
                        Log.e(TAG, result.getStatus().getCode() + "------" + result.getStatus().getMessage());
                        ToastUtils.showOnce(HotelCreateOrderActivity.this, result.getStatus().getMessage() + "");
                    }

                    break;
            }
        }
    };


    /**
     * Checks the form in a fixed order: arrival time, every guest name, phone present, phone valid
     * by CommonUtils.isPhoneNumber, then agreement ticked. It stops at the first failure and shows
     * only that one toast. For example, names ["Li", ""] give false with the guest-name toast,
     * even if the phone is also empty.
     */
    private boolean checkIsOk() {
        boolean pass = false;
        // init prefills this field, so this fails only if the text was cleared afterwards.
        if (!et_hotel_order_go_time.getText().toString().equals("")) {
            // This is the adapter's live list, the same object toPay sends, so any edits made
            // through the adapter are seen here.
            List<String> items = hotelOrderMemberAdapter.items;
            pass = true;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals("")) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                if (et_hotel_order_phone.getText().toString().equals("")) {
                    pass = false;
                    ToastUtils.showOnce(this, "请输入手机号");
                } else {
                    if (!CommonUtils.isPhoneNumber(et_hotel_order_phone.getText().toString())) {
                        pass = false;
                        ToastUtils.showOnce(this, "请输入正确的手机号");
                    } else {
                        if (!cb_hotel_order_id_read.isChecked()) {
                            pass = false;
                            ToastUtils.showOnce(this, "请阅读并且同意协议");
                        }
                    }
                }
            } else {
                ToastUtils.showOnce(this, "请输入入住人姓名");
            }
        } else {
            ToastUtils.showOnce(this, "请选择到店时间");
        }
        return pass;
    }

    /**
     * Needs roomdetailsVo and hotelDetails parsed and the views bound, which onCreate does first.
     * Static HotelDateSelect fields are reset so each form starts from the same arrival-time
     * default.
     */
    private void init() {
        HotelDateSelect.defaultText = "18:00";
        HotelDateSelect.currentPos = 0;
        // Arrival time is the check-in day's year, month and day joined by "-" as returned, plus
        // the default time "18:00".
        et_hotel_order_go_time.setText(HotelDateSelect.startDay.getYear() + "-" + HotelDateSelect.startDay.getMonth() + "-" + HotelDateSelect.startDay.getDay() + " " + "18:00");
        tv_hotel_order_title.setText(hotelDetails.getName());
        et_hotel_order_phone.clearFocus();
        et_hotel_order_go_time.clearFocus();
        tv_hotel_order_inout_date.setText(HotelDateSelect.startDay.getMonth()+"月"+HotelDateSelect.startDay.getDay()+"日-"+HotelDateSelect.endDay.getMonth()+"月"+HotelDateSelect.endDay.getDay()+"日  共"+HotelDateSelect.day+"晚");
        tv_hotel_order_room_name.setText(roomdetailsVo.getName());
        tv_hotel_order_room_info.setText(roomdetailsVo.getRoomMemo());
        // One empty name slot for the first room, matching the decrement button being disabled at
        // the start.
        List<String> members = new ArrayList<>();
        members.add("");
        hotelOrderMemberAdapter = new HotelOrderMemberAdapter(this, members, R.layout.hotel_order_member_item);
        rv_hotel_order_in_members.setAdapter(hotelOrderMemberAdapter);
        rv_hotel_order_in_members.setLayoutManager(new LinearLayoutManager(this));
        tv_hotel_order_price.setText(StringUtils2.stripTrailingZeros(roomdetailsVo.getTotal()));
        tv_holtel_order_day_num.setText(HotelDateSelect.day + "晚总价");
        // The details total gets the raw single-room total string, while the main price above is
        // passed through stripTrailingZeros.
        tv_pay_activity_total.setText(roomdetailsVo.getTotal());
        tv_pay_activity_liudabi_total.setText("0.00");
        tv_pay_activity_hongbao_total.setText("0.00");
        Log.e(TAG, "费用明细-------------" + roomdetailsVo.getRoomAmountDetails());
        // refreshDetails reads the room-count text, so it runs after the views are filled. The
        // deduction request is asynchronous, so the coin and red packet rows are set later by
        // setDikouInfo.
        refreshDetails();
        requestDikou();
        initListener();


    }

    /**
     * A new dialog is built on each call. The chosen time is always joined to the check-in day's
     * date, so only the time of day can change.
     */
    private void initDatePicker() {
        DatePickerDialog dialog = DatePickerDialog.newInstance(this);
        dialog.setShowBottom(true).setOutCancel(true);
        dialog.setOnClickOkListner(new DatePickerDialog.OnClickOkListner() {
            @Override
            public void onOkListener(String time) {
                et_hotel_order_go_time.setText(HotelDateSelect.startDay.getYear() + "-" + HotelDateSelect.startDay.getMonth() + "-" + HotelDateSelect.startDay.getDay() + " " + time);

            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * When only one room is available, both buttons get their inactive icons and the decrement
     * button is made unclickable. The increment button stays clickable, but onClick only shows a
     * toast at the limit.
     */
    private void initListener() {
        //如果房间数目只有一个，设置加减不可点击
        if (roomdetailsVo.getCount() == 1) {
            tv_hotel_order_room_num_up.setBackgroundResource(R.drawable.icon_adder);
            tv_hotel_order_room_num_down.setClickable(false);
            tv_hotel_order_room_num_down.setBackgroundResource(R.drawable.icon_minus);
        }
        // Fires synchronously on each setText of the room count. It sets the price to total ×
        // rooms minus any red packet, but not the coin deduction, then updates the button states.
        // onClick calls refreshPrice right after setText, and that call overwrites these prices
        // with the full computation.
        tv_hotel_order_room_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, total "300" and count "2" give 600 before any deduction.
                String num = StringUtils2.stripTrailingZeros(Double.parseDouble(roomdetailsVo.getTotal()) * Integer.parseInt(s.toString()) + "");
                if (redPackageId != null && redPackage != 0) {
                    num = StringUtils2.stripTrailingZeros(Double.parseDouble(roomdetailsVo.getTotal()) * Integer.parseInt(s.toString()) - redPackage + "");
                }
                tv_hotel_order_price.setText(num + "");
                tv_pay_activity_total.setText(num + "");
                // With a count strictly between 1 and the limit, both buttons show as active and
                // decrement is clickable.
                if (Integer.parseInt(s.toString()) < roomdetailsVo.getCount() && Integer.parseInt(s.toString()) > 1) {
                    tv_hotel_order_room_num_down.setClickable(true);
                    tv_hotel_order_room_num_down.setBackgroundResource(R.drawable.icon_minus_normal);
                    tv_hotel_order_room_num_up.setBackgroundResource(R.drawable.icon_adder_normal);
                }
                // Reaching the limit greys the increment icon and shows the shortage toast,
                // including right after an increment click.
                if (Integer.parseInt(s.toString()) == roomdetailsVo.getCount()) {
                    tv_hotel_order_room_num_up.setBackgroundResource(R.drawable.icon_adder);
                    ToastUtils.showOnce(HotelCreateOrderActivity.this, "房间数量不足");
                    //如果有加按钮但也是不可用时，恢复减按钮为可用状态
                    if (roomdetailsVo.getCount() != 1) {
                        tv_hotel_order_room_num_down.setClickable(true);
                        tv_hotel_order_room_num_down.setBackgroundResource(R.drawable.icon_minus_normal);
                    }

                }
                // At one room the decrement button is disabled, so the down handler never takes
                // the count below 1.
                if (Integer.parseInt(s.toString()) == 1) {
                    tv_hotel_order_room_num_down.setClickable(false);
                    tv_hotel_order_room_num_down.setBackgroundResource(R.drawable.icon_minus);
                    //可用房间多于一间时，加按钮恢复为可用样式
                    if (roomdetailsVo.getCount() != 1) {
                        tv_hotel_order_room_num_up.setBackgroundResource(R.drawable.icon_adder_normal);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setOnClickListeners(this, tv_hotel_order_room_num_up, tv_hotel_order_room_num_down, ll_hotel_order_phone, ll_hotel_order_go_time, ll_hotel_order_hongbao, ll_hotel_order_fapiao, tv_hotel_order_to_pay, et_hotel_order_go_time, tv_hotel_order_protocol, tv_hotel_order_id_read,rl_hotel_order_go_time,
                tv_hotel_order_pay_details,ll_pay_details,rv_pay_details,nsv_hotel_order_pay_details,ll_hotel_order_space1,iv_back,et_hotel_order_hongbao);
        // The count starts at one, so decrement starts unclickable; the watcher re-enables it once
        // the count rises above 1.
        tv_hotel_order_room_num_down.setClickable(false);
    }


    /**
     * Rebuilds the list before showing it, so the rows use the current room count.
     */
    private void openPayDetails() {
        if (ll_pay_details_p.getVisibility() == View.VISIBLE) {
            ll_pay_details_p.setVisibility(View.GONE);
        } else {
            refreshDetails();
            ll_pay_details_p.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter is built on every call, with the room count parsed from the text at that
     * moment.
     */
    private void refreshDetails() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pay_details.setLayoutManager(layoutManager);
        HotelPayDetailsAdapter adapter = new HotelPayDetailsAdapter(this, roomdetailsVo.getRoomAmountDetails(), Integer.parseInt(tv_hotel_order_room_num.getText().toString()), R.layout.layout_hotel_order_details_item);
        rv_pay_details.setAdapter(adapter);
    }

    /**
     * Sends the room id and type "Hotel" under cache key HOTEL_DIKOU with caching disabled;
     * responseListener stores and applies the result.
     */
    private void requestDikou() {
        LoadingView.showLoading(this);
        HotelDikouParam hotelDikouParam = new HotelDikouParam();
        hotelDikouParam.setId(roomdetailsVo.getId());
        hotelDikouParam.setType("Hotel");
        new DataDispatcher(this, responseListener).request(new DataRepeater.Builder<>().setUrl("http://mobile.tourapp.example/api/UserAction/GetMyCurrencyTotal").setName(TAG).setCacheKey("HOTEL_DIKOU").setData(hotelDikouParam).setRequestMethod(0)
                .setCacheEnabled(false).setExpireTime(3600 * 1000 * 2L).build());
    }

    /**
     * Called on the first response and again at the start of every refreshPrice, so the coin
     * deduction follows the current room count. Its red packet branch resets the label to "未选择红包",
     * and refreshPrice then sets it again if a packet is chosen.
     */
    private void setDikouInfo(HotelDIKouInfo infok) {
        if (infok.getIsCanRedPacket() == 0) {
            et_hotel_order_hongbao.setText("无可用");
            // When no red packet is usable, the click listeners of the row and its text field are
            // removed so the picker cannot open.
            ll_hotel_order_hongbao.setOnClickListener(null);
            et_hotel_order_hongbao.setOnClickListener(null);
            et_hotel_order_hongbao.setTextColor(getResources().getColor(R.color.colorc));
        } else {
            et_hotel_order_hongbao.setText("未选择红包");
            et_hotel_order_hongbao.setTextColor(getResources().getColor(R.color.colorc));
            ll_hotel_order_hongbao.setOnClickListener(this);
            ll_hotel_order_hongbao.setOnClickListener(this);
        }

        // Coins are not allowed at all for this room, so the checkbox is hidden and detached.
        if (infok.getIsCanCurrency() == 0) {
            et_hotel_order_liudabi.setText("不可用蹓跶币抵扣");
            et_hotel_order_liudabi.setTextColor(getResources().getColor(R.color.colorc));
            cb_hotel_order_liudabi.setVisibility(View.GONE);
            cb_hotel_order_liudabi.setClickable(false);
            cb_hotel_order_liudabi.setOnCheckedChangeListener(null);
        } else {
            cb_hotel_order_liudabi.setVisibility(View.VISIBLE);
            cb_hotel_order_liudabi.setOnCheckedChangeListener(this);
            // e is the money value that coins may cover: total × rooms × currencyRate. For
            // example, "300" × 2 × 0.1 = 60.
            double e = Double.parseDouble(roomdetailsVo.getTotal()) * Integer.parseInt(tv_hotel_order_room_num.getText().toString()) * infok.getCurrencyRate();
            // If the coins held, converted at currencyCashRate, are worth less than that value, the
            // deduction is cleared and the box is made unclickable.
            if (infok.getCurrencyTotal() * infok.getCurrencyCashRate() < e) {
                et_hotel_order_liudabi.setText("暂无足够蹓跶币抵扣");
                et_hotel_order_liudabi.setTextColor(getResources().getColor(R.color.colorc));
                liudabiDikou = 0;
                cb_hotel_order_liudabi.setClickable(false);
                cb_hotel_order_liudabi.setOnCheckedChangeListener(null);
            } else {
                // Fractions of money are dropped, for example 60.7 becomes 60. The coin count then
                // rounds up: with currencyCashRate 0.5, 60 / 0.5 = 120 coins, and 60.2 / 0.5 =
                // 120.4 becomes 121.
                liudabiDikou = Math.floor(e);
                dikouliuda = Math.ceil(liudabiDikou / infok.getCurrencyCashRate());
                // When the coins needed round to zero (for example e below 1), the label shows no
                // number and the box cannot be ticked.
                if ((int) dikouliuda == 0) {
                    et_hotel_order_liudabi.setText("可用蹓跶币抵扣");
                    et_hotel_order_liudabi.setTextColor(getResources().getColor(R.color.colorc));
                    cb_hotel_order_liudabi.setClickable(false);
                    cb_hotel_order_liudabi.setOnCheckedChangeListener(null);
                } else {
                    et_hotel_order_liudabi.setText("可用" + (int) dikouliuda + "蹓跶币抵扣");
                    et_hotel_order_liudabi.setTextColor(getResources().getColor(R.color.black));
                    cb_hotel_order_liudabi.setClickable(true);
                    cb_hotel_order_liudabi.setOnCheckedChangeListener(this);
                }
            }
        }
    }

    /**
     * Coins needed to cover liudabiDikou, rounded up; shown in the coin label.
     */
    private double dikouliuda;


    /**
     * Handles two request codes. After a successful login, TOLOGIN resumes toPay. Request 1111
     * returns from the red packet picker with the amount in "redpacket" and the packet id in "id".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TOLOGIN) {
            switch (resultCode) {
                case RESULT_OK:
                    toPay();
                    break;
            }
        } else if (requestCode == 1111) {
            switch (resultCode) {
                case RESULT_OK:
                    String redpacket = data.getStringExtra("redpacket");
                    redPackageId = data.getStringExtra("id");
                    Log.e(TAG, "----------" + redpacket);
                    // A red packet value of "0" means none was chosen. The amount is cleared and
                    // the price is recomputed.
                    if ("0".equals(redpacket)) {
                        redPackage = 0;
                        tv_pay_activity_hongbao_total.setText("无可用");
                        refreshPrice();
                    } else {
                        // The label set here is set again by refreshPrice, which also subtracts
                        // the amount.
                        redPackage = Double.parseDouble(redpacket);
                        et_hotel_order_hongbao.setText("-¥" + redPackage);
                        et_hotel_order_hongbao.setTextColor(getResources().getColor(R.color.txtcolor_orange2));
                        refreshPrice();
                    }
                    break;
            }
        }

    }

    /**
     * Resets the coin label to the needed coin count; refreshPrice then adds or removes the
     * deduction based on isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            et_hotel_order_liudabi.setText("可用" + StringUtils2.stripTrailingZeros(dikouliuda + "") + "蹓跶币抵扣");
        } else {
            et_hotel_order_liudabi.setText("可用" + StringUtils2.stripTrailingZeros(dikouliuda + "") + "蹓跶币抵扣");
        }
        refreshPrice();
    }


    /**
     * Routes clicks from the views registered in initListener and from the red packet row attached
     * in setDikouInfo.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hotel_order_room_num_up://数量加一
                //房间数量小于可用房间数
                if (!(Integer.parseInt(tv_hotel_order_room_num.getText().toString()) == roomdetailsVo.getCount())) {
                    tv_hotel_order_room_num.setText((Integer.parseInt(tv_hotel_order_room_num.getText().toString()) + 1) + "");
                    hotelOrderMemberAdapter.items.add("");
                    hotelOrderMemberAdapter.notifyDataSetChanged();
                    // Unticking fires onCheckedChanged if the box was ticked, and that also
                    // recomputes the price.
                    cb_hotel_order_liudabi.setChecked(false);
                    // Any chosen red packet is cleared whenever the room count rises, so
                    // refreshPrice then charges the new full amount.
                    resetPackage();
                    refreshPrice();
                } else {
                    ToastUtils.showOnce(this, "房间数量不足");
                }
                break;
            case R.id.tv_hotel_order_room_num_down:
                //减一
                tv_hotel_order_room_num.setText((Integer.parseInt(tv_hotel_order_room_num.getText().toString()) - 1) + "");
                hotelOrderMemberAdapter.items.remove(hotelOrderMemberAdapter.items.size() - 1);
                hotelOrderMemberAdapter.notifyDataSetChanged();
                cb_hotel_order_liudabi.setChecked(false);
                redPackageId=null;
                redPackage=0;
                refreshPrice();
                break;
            case R.id.tv_hotel_order_pay_details:
                openPayDetails();
                break;
            case R.id.rl_hotel_order_go_time:
                initDatePicker();
                break;
            case R.id.ll_hotel_order_go_time:
                initDatePicker();
                break;
            case R.id.et_hotel_order_go_time:
                initDatePicker();
                break;
            case R.id.tv_hotel_order_protocol:
                WebNavigator.openWebPage(this, "协议", "http://mobile.tourapp.example/Details/TourLineDetail/HotelProtocol");
                break;
            case R.id.tv_hotel_order_id_read:
                // Tapping the agreement text toggles the checkbox as well.
                cb_hotel_order_id_read.setChecked(!cb_hotel_order_id_read.isChecked() ? true : false);
                break;

            case R.id.tv_hotel_order_to_pay:
                // If login is needed, LoginActivity is started for TOLOGIN, and onActivityResult
                // calls toPay on RESULT_OK.
                if (isNeedLogin()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), TOLOGIN);
                } else {
                    toPay();
                }

                break;
            // Taps on any part of the details backdrop hide the panel.
            case R.id.nsv_hotel_order_pay_details:
                ll_pay_details_p.setVisibility(View.GONE);
                break;
            case R.id.ll_pay_details:
                ll_pay_details_p.setVisibility(View.GONE);
                break;
            case R.id.rv_pay_details:
                ll_pay_details_p.setVisibility(View.GONE);
                break;
            case R.id.ll_hotel_order_space1:
                ll_pay_details_p.setVisibility(View.GONE);
                break;
            // Opens the red packet picker with the single-room total, not multiplied by the room
            // count, as "total"; its result comes back as request 1111.
            case R.id.ll_hotel_order_hongbao:
                Intent intent = new Intent(this, MyRedPacketActivity.class);
                intent.putExtra("total", roomdetailsVo.getTotal());
                startActivityForResult(intent, 1111);
                break;
            case R.id.et_hotel_order_hongbao:
                Intent intent1 = new Intent(this, MyRedPacketActivity.class);
                intent1.putExtra("total", roomdetailsVo.getTotal());
                startActivityForResult(intent1, 1111);
                break;
            default:
                break;

        }
    }

    /**
     * Request code for login, distinct from the red packet picker's 1111.
     */
    private static final int TOLOGIN = 8;

    /**
     * Order matters: the layout must be set before binding, and init reads both parsed extras and
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_create_order);
        roomdetailsVo = new Gson().fromJson(getIntent().getStringExtra("data"), HotelRoomDetailsVo.class);
        hotelDetails = new Gson().fromJson(getIntent().getStringExtra("hotelDetails"), HotelDetailsVo.class);
        bind = ButterKnife.bind(this);
        init();
    }

    /**
     * 支付
     */
    private void toPay() {
        if (checkIsOk()) {
            HotelOrderParam hotelOrderParam = new HotelOrderParam();
            hotelOrderParam.setHotelId(hotelDetails.getId());
            hotelOrderParam.setHotelRoomId(roomdetailsVo.getId());
            hotelOrderParam.setTravelNames(hotelOrderMemberAdapter.items);
            hotelOrderParam.setPhone(et_hotel_order_phone.getText().toString());
            hotelOrderParam.setArrivaltime(et_hotel_order_go_time.getText().toString());
            hotelOrderParam.setRoomCount(Integer.parseInt(tv_hotel_order_room_num.getText().toString()));
            hotelOrderParam.setStarttime(HotelDateSelect.startDay.toString());
            hotelOrderParam.setEndtime(HotelDateSelect.endDay.toString());
            if (cb_hotel_order_liudabi.isChecked()) {
                // liudabiDikou is already floored, so the cast drops nothing; an unticked box
                // sends 0.
                hotelOrderParam.setLiuDaDeduction((int) liudabiDikou);
            } else {
                hotelOrderParam.setLiuDaDeduction(0);
            }
            hotelOrderParam.setRedPacketId(redPackageId);
            // For example, total "300" with 2 rooms gives 600.0.
            hotelOrderParam.setTotalAmt(Double.parseDouble(roomdetailsVo.getTotal()) * Integer.parseInt(tv_hotel_order_room_num.getText().toString()));
            // The red packet amount is truncated to an int, for example 10.5 is sent as 10.
            hotelOrderParam.setRedPacketDeduction((int) redPackage);
            hotelOrderParam.setRealpay(Double.parseDouble(tv_hotel_order_price.getText().toString()));
            new DataDispatcher(HotelCreateOrderActivity.this, responseListener).request(new DataRepeater.Builder<>().setUrl("http://mobile.tourapp.example/api/Hotel/OrderApply").setName(TAG).setCacheKey("HOTEL_CREATE_ORDER").setData(hotelOrderParam).setRequestMethod(1)
                    .setCacheEnabled(false).setExpireTime(3600 * 1000 * 2L).build());
        }
    }

    /**
     * First reapplies the deduction info for the current room count, then starts from total ×
     * rooms and subtracts the red packet (only when both id and amount are set) and the coin
     * deduction (only when the box is ticked). Example: 300 × 2 = 600, minus a packet of 20 gives
     * 580, minus coins worth 60 gives 520, written to both price views.
     */
    public void refreshPrice() {
        // 抵扣信息可能尚未返回
        if (info != null) {
            setDikouInfo(info);
        }
        String num = StringUtils2.stripTrailingZeros(Double.parseDouble(roomdetailsVo.getTotal()) * Integer.parseInt(tv_hotel_order_room_num.getText().toString()) + "");
        if (redPackageId != null && redPackage != 0) {
            num = StringUtils2.stripTrailingZeros(Double.parseDouble(num) - redPackage + "");
            rl_pay_details_hongbao.setVisibility(View.VISIBLE);
            tv_pay_details_hongbao_price.setText(StringUtils2.stripTrailingZeros(redPackage + ""));
            et_hotel_order_hongbao.setText("-¥" + StringUtils2.stripTrailingZeros(redPackage + ""));
            et_hotel_order_hongbao.setTextColor(getResources().getColor(R.color.txtcolor_orange2));
        } else {
            rl_pay_details_hongbao.setVisibility(View.GONE);
        }
        if (cb_hotel_order_liudabi.isChecked()) {
            num = StringUtils2.stripTrailingZeros(Double.parseDouble(num) - liudabiDikou + "");
            rl_pay_details_liuda.setVisibility(View.VISIBLE);
            tv_pay_details_liuda_price.setText(StringUtils2.stripTrailingZeros(liudabiDikou + ""));
        } else {
            rl_pay_details_liuda.setVisibility(View.GONE);
        }
        tv_hotel_order_price.setText(num + "");
        tv_pay_activity_total.setText(num + "");
    }


    /**
     * Amount of the chosen red packet; 0 means none.
     */
    private double redPackage = 0;
    /**
     * Id of the chosen red packet from the picker; refreshPrice subtracts a packet only when this
     * is non-null and redPackage is nonzero.
     */
    private String redPackageId;



    /**
     * Restores the red packet label and its row listener from info, then clears both packet
     * fields. It does not recompute the price, so callers must call refreshPrice afterwards.
     */
    public void resetPackage() {
        if (info != null) {
            if (info.getIsCanRedPacket() == 0) {
                et_hotel_order_hongbao.setText("无可用");
                ll_hotel_order_hongbao.setOnClickListener(null);
            } else {
                et_hotel_order_hongbao.setText("未选择红包");
                ll_hotel_order_hongbao.setOnClickListener(this);
            }
        }
        et_hotel_order_hongbao.setTextColor(getResources().getColor(R.color.colorc));
        redPackage = 0;
        redPackageId = null;
    }
}
