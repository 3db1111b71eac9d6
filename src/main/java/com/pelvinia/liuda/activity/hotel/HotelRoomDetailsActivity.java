/*
 * Shows one hotel room's details and leads on to creating an order. onCreate sets the layout,
 * makes the status bar translucent on API 19 and later, and binds the views. It then runs init,
 * which reads the intent extras (id, total, count, hotelDetails), installs a scroll listener that
 * fades the header, and requests the room by id. The response callback parses the JSON into
 * detailsVo and merges amount details from the shared HotelDateSelect selection. It then fills the
 * views and only then attaches click handlers. Submitting needs a logged-in user: otherwise
 * LoginActivity runs for a result, and a RESULT_OK reply goes on to submitOrder.
 */
package com.pelvinia.liuda.activity.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.adapter.hotel.HotelRoomServicesAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.hotel.HotelDateSelect;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.model.hotel.HotelRoomDetailsVo;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.OkScrollView;

/**
 * <b>描    述</b>：酒店房间详情<br>
 */
public class HotelRoomDetailsActivity extends BaseActivity {

    /**
     * This field is bound to the id rl_room_details_img, so the view with that id in
     * activity_hotel_room must be an ImageView.
     */
    @BindView(R.id.rl_room_details_img)
    ImageView iv_room_details_img;
    @BindView(R.id.rl_room_details_back)
    RelativeLayout rl_room_details_back;
    @BindView(R.id.tv_room_details_info)
    TextView tv_room_details_info;
    @BindView(R.id.rv_room_details_services)
    RecyclerView rv_room_details_services;
    @BindView(R.id.tv_room_details_order_info)
    TextView tv_room_details_order_info;
    @BindView(R.id.tv_room_details_price)
    TextView tv_room_details_price;
    @BindView(R.id.tv_room_details_submit_order)
    TextView tv_room_details_submit_order;
    @BindView(R.id.tv_room_details_name)
    TextView tv_room_details_name;
    @BindView(R.id.osv_room_details)
    OkScrollView osv_room_details;
    @BindView(R.id.rl_hotel_details_head)
    RelativeLayout rl_hotel_details_head;
    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * The room id from the "id" extra, sent as the only payload of the detail request.
     */
    private String id;
    /**
     * The price from the "total" extra, defaulting to 0. It is shown as the price text and stored
     * in detailsVo as a string.
     */
    private  double total;
    /**
     * The count from the "count" extra, defaulting to 1. It is copied into detailsVo before
     * ordering.
     */
    private int count;
    private HotelRoomDetailsVo detailsVo;
    /**
     * A raw string from the "hotelDetails" extra, passed on unchanged to HotelCreateOrderActivity.
     */
    private String  hotelDetails;

    Unbinder unbinder;
    /**
     * The request code for the login screen, matched in onActivityResult.
     */
    private static final int TOLOGIN = 8;

    /**
     * This must run after ButterKnife.bind, because it uses osv_room_details and the header views.
     */
    private void init() {
        id = getIntent().getStringExtra("id");
        total = getIntent().getDoubleExtra("total",0);
        count = getIntent().getIntExtra("count",1);
        hotelDetails = getIntent().getStringExtra("hotelDetails");
        // On the first scroll callback, this listener installs the inner listener on the same
        // view. The fading logic lives only in the inner one, so that first event changes nothing
        // visually.
        osv_room_details.setScrollViewListener(new OkScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx, int oldy) {
                             /*滚动改变顶部悬浮*/

                scrollView.setScrollViewListener(new OkScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(OkScrollView scrollView, int x, int y, int oldx, int oldy) {
                        Log.e(TAG, "onScrollChanged: -------y-y-------"+y );
                        // At or above the top, the header is fully transparent with a white title
                        // and the icon_back2 back image.
                        if (y<=0){
                            rl_hotel_details_head.setBackgroundColor(Color.argb(0, 255,255, 255));
                            tv_room_details_name.setTextColor(Color.argb(255, 255, 255,255));
                            img_back.setImageResource(R.drawable.icon_back2);
                        }else if (y>0&&y<=DisplayUtils.dp2px(height)){
                            float scale = (float) y / DisplayUtils.dp2px(height);
                            float alpha = (255 * scale);
                            rl_hotel_details_head.setBackgroundColor(Color.argb((int) alpha, 255,255, 255));
                            // In this band the title stays white and the back image is left as it
                            // is, so it keeps whichever icon was set last.
                            tv_room_details_name.setTextColor(Color.argb( 255, 255, 255,255));
                        }else {
                            rl_hotel_details_head.setBackgroundColor(Color.argb(255, 255,255, 255));
                            tv_room_details_name.setTextColor(Color.argb(255, 0, 0, 0));
                            img_back.setImageResource(R.drawable.icon_back);
                        }
                    }
                });

            }
        });
        // The request is sent last, after id has been read, because the payload is built from it.
        httpRequest();
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and keep the
     * normal status bar.
     */
    private void mmersedi() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The cache key "HOTELROOMDETAILS" is the value responseListener switches on, so the key and
     * the case label must stay identical.
     */
    private void httpRequest() {
        new DataDispatcher(this, responseListener).request(new DataRepeater.Builder<>()
                .setUrl("http://api.hotel-app.example/api/Hotel/GetRoomDetail")
                .setName(TAG)
                .setCacheKey("HOTELROOMDETAILS")
                .setRequestMethod(0)
                .setData(new OnlyIdUp(id))
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build()
        );
    }

    /**
     * Responses are dispatched by cache key. A response with any other key falls through the
     * switch and is ignored.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater response) {
            Log.e(TAG, "------------" + response.getCacheKey());
            switch (response.getCacheKey()) {
                case "HOTELROOMDETAILS":
                    // isSucceeded is the only branch that parses data; anything else is treated as
                    // a failure and its status message is shown.
                    if (response.isSucceeded()) {
                        Log.e(TAG, response.getJson());
                        // Gson returns null for an empty or literal-null body. That case shows a
                        // "room not found" toast and leaves the screen unfilled without listeners.
                        detailsVo = new Gson().fromJson(response.getJson(), HotelRoomDetailsVo.class);
                        if (detailsVo == null) {
                            ToastUtils.showOnce(HotelRoomDetailsActivity.this, "没有找到这个房间");
                            return;
                        }
                        // The amount details come from the room at HotelDateSelect.pos in the
                        // static HotelDateSelect.hotelDetailsVo. Those shared fields must already
                        // point at this room before this screen opens.
                        detailsVo.setRoomAmountDetails(((HotelDetailsVo.RoomListBean)HotelDateSelect.hotelDetailsVo.getRoomList().get(HotelDateSelect.pos)).getRoomAmountDetails());
                        setMainView();
                    } else {
                        Log.e(TAG, response.getStatus().getCode() + "------" + response.getStatus().getMessage());
                        ToastUtils.showOnce(HotelRoomDetailsActivity.this, "" + response.getStatus().getMessage());
                    }
                    break;
            }
        }
    };
    /**
     *头部广告差悬浮
     */
    private int height = 140;

    /**
     * total and count are written into detailsVo here so that they travel inside the JSON that
     * submitOrder sends on.
     */
    private void setMainView() {
        detailsVo.setTotal(""+total);
        detailsVo.setCount(count);
        tv_room_details_name.setText("" + detailsVo.getName());
        ImageLoader2.loadImageWithPlaceholder(mContext,
                detailsVo.getPictures(),
                iv_room_details_img,
                R.drawable.icon_default_3_5
        );
        tv_room_details_info.setText("" + detailsVo.getRoomMemo());
        tv_room_details_order_info.setText("" + detailsVo.getBuyMemo());
        // The price comes from the intent's total, not from the response. Concatenation turns
        // 300.0 into "300.0" before StringUtils2.stripTrailingZeros processes it.
        tv_room_details_price.setText(StringUtils2.stripTrailingZeros("" + total));
        // The services are laid out four per row.
        rv_room_details_services.setLayoutManager(new GridLayoutManager(this, 4));
        rv_room_details_services.setAdapter(new HotelRoomServicesAdapter(this, detailsVo.getServices(), R.layout.layout_hotel_room_services_item));

        // Listeners are attached only after a successful response, so until then onClick is never
        // reached for the back or submit views.
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView must come before bind so the ids can be found, and
        // bind must come before init.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room);
        mmersedi();
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void initListener() {
        // This activity itself receives the clicks for both views through onClick below.
        setOnClickListeners(this, rl_room_details_back, tv_room_details_submit_order);
    }

    @Override
    public void onClick(View v) {
        // The base class's handler runs first, and the switch then handles only this screen's two
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_room_details_submit_order:
                // When login is needed, ordering is deferred until LoginActivity returns.
                // Otherwise the order screen opens at once.
                if (isNeedLogin()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), TOLOGIN);
                } else {
                    submitOrder();
                }
                break;
            case R.id.rl_room_details_back:
                finish();
                break;
        }
    }

    private void submitOrder() {
        Intent intent = new Intent(HotelRoomDetailsActivity.this, HotelCreateOrderActivity.class);
        // The full room object, including total and count, goes on as JSON under "data", together
        // with the untouched hotelDetails string.
        intent.putExtra("data", new Gson().toJson(detailsVo));
        intent.putExtra("hotelDetails",hotelDetails);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request with RESULT_OK continues to the order screen. A cancelled login
        // leaves the user on this page.
        if (requestCode == TOLOGIN) {
            switch (resultCode) {
                case RESULT_OK:
                    submitOrder();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the views bound in onCreate. unbinder is set there, so this assumes
        // onCreate completed its bind.
        unbinder.unbind();
    }
}
