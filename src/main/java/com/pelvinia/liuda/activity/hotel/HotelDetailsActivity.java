/*
 * Shows one hotel's detail page and its bookable rooms. On creation it reads the hotel id from the
 * launching intent, shows a loading state and requests the details; one shared callback tells the
 * details and room-list responses apart by cache key and fills the page or the room adapter.
 * Selecting facility chips or returning from the date picker sends a fresh room-list request built
 * from the selected feature ids and the stay dates. The stay dates live in static fields of
 * HotelDateSelect that other screens also read: setMainView seeds them with today and tomorrow,
 * and onDestroy resets them. The header fades from transparent to white as the page scrolls.
 */
package com.pelvinia.liuda.activity.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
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
import com.pelvinia.liuda.adapter.hotel.HotelDetailsRoomsAdapter;
import com.pelvinia.liuda.adapter.hotel.HotelDetailsServicesAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseMapDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.model.hotel.HotelDateSelect;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.model.hotel.HotelRoomParam;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.HotelDetailsFeaturesView;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.OkScrollView;
import com.pelvinia.liuda.view.hoteldateselect.entity.DayTimeEntity;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 酒店详情
 */

public class HotelDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_hotel_details_img)
    ImageView iv_hotel_details_img;
    @BindView(R.id.ll_hotel_details_location)
    LinearLayout ll_hotel_details_location;
    @BindView(R.id.rv_hotel_details_back)
    RelativeLayout rv_hotel_details_back;
    @BindView(R.id.tv_hotel_details_location)
    TextView tv_hotel_details_location;
    @BindView(R.id.ll_hotel_details_album)
    LinearLayout ll_hotel_details_album;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.view_title_line)
    View view_title_line;
    @BindView(R.id.rl_hotel_details_head)
    RelativeLayout rl_hotel_details_head;
    @BindView(R.id.oksv_hotel_details)
    OkScrollView oksv_hotel_details;
    @BindView(R.id.hdfv_hotel_details)
    HotelDetailsFeaturesView hdfv_hotel_details;
    @BindView(R.id.tv_hotel_details_album_num)
    TextView tv_hotel_details_album_num;
    @BindView(R.id.pl_hotel_details)
    ProgressLayout pl_hotel_details;

    /**
     * Hotel id taken from the "id" extra; it is the only data sent with the details request, so it
     * must be set before requestData runs.
     */
    private String id;
    /**
     * Parsed hotel details. It stays null until the first details response succeeds, and room-list
     * responses write their rooms into it.
     */
    private HotelDetailsVo detailsVo;
    @BindView(R.id.tv_hotel_details_open_time)
    TextView tv_hotel_details_open_time;
    @BindView(R.id.tv_hotel_details_name)
    TextView tv_hotel_details_name;
    @BindView(R.id.rv_hotel_details_service_list)
    RecyclerView rv_hotel_details_service_list;
    @BindView(R.id.rv_hotel_details_room_list)
    RecyclerView rv_hotel_details_room_list;
    @BindView(R.id.ll_hotel_details_services)
    LinearLayout ll_hotel_details_services;
    @BindView(R.id.tv_hotel_details_inout_num)
    TextView tv_hotel_details_inout_num;
    @BindView(R.id.ll_hotel_details_inout_time)
    LinearLayout ll_hotel_details_inout_time;
    @BindView(R.id.tv_hotel_details_in_time)
    TextView tv_hotel_details_in_time;
    @BindView(R.id.tv_hotel_details_out_time)
    TextView tv_hotel_details_out_time;
    @BindView(R.id.rv_hotel_details_share)
    RelativeLayout rv_hotel_details_share;
    @BindView(R.id.img_hotel_details_share)
    ImageView img_hotel_details_share;
    @BindView(R.id.img_back)
    ImageView img_back;
    private Unbinder unbinder;

    /**
     * Scroll distance, in dp, over which the header fades from transparent to fully white.
     */
    private int height = 156;//dp
    /**
     * True once the header is in its fully opaque state, so the icons and title are not reloaded
     * on every later scroll event.
     */
    private boolean hasTitle = false;
    /**
     * Created in setMainView; room-list responses replace or clear its items, so a room response
     * that arrives before the details have loaded has no adapter to update.
     */
    private HotelDetailsRoomsAdapter roomsAdapter;
    /**
     * Features currently selected as room filters; their ids are joined into the room-list
     * request.
     */
    private List<HotelDetailsVo.FeaturesBean> featuers=new ArrayList<>();
    /**
     * Last feature chip the user toggled, kept whether it was switched on or off.
     */
    private HotelDetailsVo.FeaturesBean featuresBean;

    /**
     * The loading state is shown before the request so the empty views stay covered until a
     * response arrives; id must be read first because requestData sends it.
     */
    private void init() {
        id = getIntent().getStringExtra("id");
        pl_hotel_details.showLoading();
        requestData();
        initListener();
    }

    private void initListener() {
        iv_hotel_details_img.setOnClickListener(this);

        // The first scroll event only swaps in the inner listener, so the header reacts from the
        // second event onward.
        oksv_hotel_details.setScrollViewListener(new OkScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OkScrollView scrollView, int l, int t, int oldl, int oldt) {
                scrollView.setScrollViewListener(new OkScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(OkScrollView scrollView, int l, int t, int oldl, int oldt) {
                        // At the top of the page the header is fully transparent, with white icons
                        // meant to sit over the hotel image.
                        if (t <= 0) {
                            tv_head_title.setVisibility(View.GONE);
                            rl_hotel_details_head.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            tv_head_title.setTextColor(Color.argb(0, 0, 0, 0));
                            ImageLoader2.loadImageByResId(HotelDetailsActivity.this, R.drawable.icon_more_white, img_hotel_details_share);
                            ImageLoader2.loadImageByResId(HotelDetailsActivity.this, R.drawable.icon_back2, img_back);
                            view_title_line.setVisibility(View.GONE);
                            hasTitle = false;
                        } else if (t > 0 && t <= DisplayUtils.dp2px(height)) {
                            tv_head_title.setVisibility(View.GONE);
                            // Alpha grows linearly with the scroll offset; for example, if
                            // dp2px(156) returned 468, then t = 234 gives scale 0.5 and alpha 127,
                            // a half-transparent white header.
                            float scale = (float) t / DisplayUtils.dp2px(height);
                            float alpha = (255 * scale);
                            rl_hotel_details_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            tv_head_title.setTextColor(Color.argb(0, 0, 0, 0));
                            view_title_line.setVisibility(View.GONE);
                            hasTitle = false;
                        } else {
                            // Past the fade distance the opaque header, title, divider and dark
                            // icons are applied only on the first event that crosses it.
                            if (!hasTitle) {
                                hasTitle = true;
                                tv_head_title.setVisibility(View.VISIBLE);
                                rl_hotel_details_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                tv_head_title.setTextColor(Color.argb(255, 0, 0, 0));
                                view_title_line.setVisibility(View.VISIBLE);
                                ImageLoader2.loadImageByResId(HotelDetailsActivity.this, R.drawable.icon_back, img_back);
                                ImageLoader2.loadImageByResId(HotelDetailsActivity.this, R.drawable.icon_more, img_hotel_details_share);
                            }
                        }
                    }
                });
            }
        });
        setOnClickListeners(this, rv_hotel_details_share,rv_hotel_details_back, ll_hotel_details_location, ll_hotel_details_album, ll_hotel_details_inout_time, ll_hotel_details_services);

        hdfv_hotel_details.setOnHotelFeatuersClick(new HotelDetailsFeaturesView.OnHotelFeatuersClick() {
            @Override
            public void onClick(boolean state, CompoundButton share, HotelDetailsVo.FeaturesBean featuersBean) {
                // Selecting a feature that belongs to a group first removes any selected feature
                // sharing that group, matched by id, so each group contributes at most one
                // selected feature to the filter.
                if (state && featuersBean.getGroup()!=null){
                    // only one feature of the same group may stay selected
                    for (int i = 0; i < detailsVo.getFeatures().size(); i++) {
                        if(detailsVo.getFeatures().get(i).getGroup()!=null){
                            if (detailsVo.getFeatures().get(i).getGroup().equals(featuersBean.getGroup())){
                                for (int j=0;j<featuers.size();j++){
                                    if ((featuers.get(j).getId()).equals(detailsVo.getFeatures().get(i).getId())){
                                        featuers.remove(j);
                                    }
                                }
                            }
                        }
                    }
                    featuers.add(featuersBean);
                }

                // Deselecting removes the exact bean passed by the features view, for grouped and
                // ungrouped features alike.
                if (!state && featuersBean.getGroup()!=null){
                    featuers.remove(featuersBean);
                }

                // Features without a group are independent toggles, so several may be selected at
                // once.
                if (state&& featuersBean.getGroup()==null){
                    featuers.add(featuersBean);
                }

                if (!state&& featuersBean.getGroup()==null){
                    featuers.remove(featuersBean);
                }
                featuresBean=featuersBean;

                // Every toggle, on or off, reloads the room list with the updated filter.
                requestRoomList();
            }
        });
    }

    /**
     * On KitKat and later the status bar becomes translucent so the layout, including the fading
     * header, can draw beneath it.
     */
    private void mmersedi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The "HOTELDETAILS" cache key is what routes the response to the details branch of
     * responseListener. Caching is disabled, so the two-hour expiry (7200000 ms) set here has no
     * effect.
     */
    private void requestData() {
        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);
        dataDispatcher.request(
                new DataRepeater.Builder<>()
                        .setUrl("https://hotel-api.example/api/Hotel/GetHotelDetail")
                        .setName(TAG)
                        .setCacheKey("HOTELDETAILS")
                        .setRequestMethod(0)
                        .setData(new OnlyIdUp(id))
                        .setCacheEnabled(false)
                        .setExpireTime(7200000L)
                        .build()
        );
    }

    /**
     * Shared callback for both the details and the room list requests. The isSucceeded branch is
     * the one that handles data, and the cache key picks the handler. Any other response is
     * treated as an error.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater response) {
            Log.e(TAG, "------------" + response.getCacheKey());
            if (response.isSucceeded()) {
                // The details and room-list requests share this callback, so the cache key is the
                // only thing that says which one answered.
                switch (response.getCacheKey()) {
                    case "HOTELDETAILS":
                        LoadingView.dismissLoading();
                        Log.e(TAG, response.getJson());
                        // If parsing yields null, the error state with its retry button replaces
                        // the content instead of setMainView dereferencing empty details.
                        detailsVo = new Gson().fromJson(response.getJson(), HotelDetailsVo.class);
                        if (detailsVo == null) {
                            onError("数据为空");
                            return;
                        }
                        pl_hotel_details.showContent();
                        // setMainView runs only after a non-null parse, and it is what creates
                        // roomsAdapter for later room responses.
                        setMainView();
                        break;
                    case "HOTELDETAILSROOM":
                        Log.e(TAG, response.getJson());
                        LoadingView.dismissLoading();
                        List<HotelDetailsVo.RoomListBean> roomListBeen = new JsonListParser<HotelDetailsVo.RoomListBean>().parseList(response.getJson(),HotelDetailsVo.RoomListBean.class);
                        // The parsed list is stored on the details even when it is null or empty,
                        // so the room screen later reads the latest result.
                        detailsVo.setRoomList(roomListBeen);
                        if (roomListBeen == null || roomListBeen.size() == 0) {
                            ToastUtils.showOnce(HotelDetailsActivity.this, "没有数据");
                            // An empty result clears the rows already shown, so rooms from an
                            // earlier filter or date range do not remain on screen.
                            roomsAdapter.items.clear();
                            roomsAdapter.notifyDataSetChanged();
                            return;
                        }
                        roomsAdapter.items=roomListBeen;
                        roomsAdapter.notifyDataSetChanged();
                        break;
                }

            } else {
            	LoadingView.dismissLoading();
                ToastUtils.showOnce(HotelDetailsActivity.this,""+response.getStatus().getMessage());
                // When the screen was opened with the "banner" extra set to "1", a failed request
                // closes the screen after the toast; onError still runs on the closing activity.
                String bannerType=getIntent().getStringExtra("banner");
                if (bannerType!=null && bannerType.equals("1")){
                    Log.e(TAG, "requestDone: 从广告进来 并且数据错误");
                    finish();
                }
                // Any failure, of the details or of the room list, swaps the page for the error
                // view, whose retry button reloads the details.
                onError(response.getStatus().getMessage());
                Log.e(TAG, response.getStatus().getCode() + "------" + response.getStatus().getMessage());
            }
        }
    };

    /**
     * Builds and sends the room-list request for the current hotel, filter and dates. It reads
     * detailsVo.getId(), so it depends on a successful details response.
     */
    private void requestRoomList() {
        LoadingView.showLoading(this);
        Log.e(TAG, "requestRoomList: -------------TAG-------"+TAG );
        // Feature ids are joined with semicolons and the trailing one is trimmed, so ids 4 and 9
        // give "4;9"; with no features selected an empty string is sent.
        String ids="";
        for (HotelDetailsVo.FeaturesBean featuersBean:featuers){
            ids=ids+featuersBean.getId()+";";
        }
        if (featuers.size()>0)
        ids=ids.substring(0,ids.length()-1);
        Log.e(TAG, "requestRoomList: -----------------"+ids);
        String startTime,endTime;
        // When no stay has been chosen, or the shared dates were reset, the request falls back to
        // tonight: today in, tomorrow out.
        if (HotelDateSelect.startDay==null||HotelDateSelect.endDay==null||HotelDateSelect.day==-1){
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            String date1 = format.format(new Date(System.currentTimeMillis()));
            // Tomorrow is now plus 86400000 ms (24 hours), formatted in the device's default time
            // zone.
            String date2 = format.format(new Date(System.currentTimeMillis()+1000*60*60*24));
            startTime=date1;
            endTime=date2;
        }else {
            // Month and day are zero-padded to two digits to match the yyyy-MM-dd form of the
            // fallback branch; month 3 and day 7 give "-03-07".
            startTime =HotelDateSelect.startDay.getYear()
                    +"-"+((""+HotelDateSelect.startDay.getMonth()).length()==1?("0"+HotelDateSelect.startDay.getMonth()):HotelDateSelect.startDay.getMonth())
                    +"-"+((""+HotelDateSelect.startDay.getDay()).length()==1?("0"+HotelDateSelect.startDay.getDay()):HotelDateSelect.startDay.getDay());
            endTime =HotelDateSelect.endDay.getYear()
                    +"-"+((""+HotelDateSelect.endDay.getMonth()).length()==1?("0"+HotelDateSelect.endDay.getMonth()):HotelDateSelect.endDay.getMonth())
                    +"-"+((""+HotelDateSelect.endDay.getDay()).length()==1?("0"+HotelDateSelect.endDay.getDay()):HotelDateSelect.endDay.getDay());
        }
        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);
        dataDispatcher.request(
                new DataRepeater.Builder<>()
                        .setUrl("https://hotel-api.example/api/Hotel/GetRoomList")
                        .setName(TAG)
                        .setCacheKey("HOTELDETAILSROOM")
                        .setRequestMethod(1)
                        .setData(new HotelRoomParam(detailsVo.getId(),ids,startTime,endTime))
                        .setCacheEnabled(false)
                        .setExpireTime(7200000L)
                        .build()
        );
    }

    /**
     * Fills every section of the page from detailsVo and resets the shared stay to tonight, one
     * night long.
     */
    private void setMainView() {
        // The opening-year line is set only when the text is non-empty, so otherwise the layout's
        // default text stays.
        if (detailsVo.getOpenDayText()!=null&&!"".equals(detailsVo.getOpenDayText()))
        tv_hotel_details_open_time.setText(detailsVo.getOpenDayText()+"年开业");
        tv_hotel_details_name.setText(""+detailsVo.getName());
        tv_hotel_details_album_num.setText(""+detailsVo.getPictureCount());
        tv_hotel_details_location.setText(""+detailsVo.getPlace());
        // Initial check-in and check-out labels are zero-padded here, whereas onResume writes
        // unpadded month and day numbers.
        SimpleDateFormat format=new SimpleDateFormat("MM月dd日");
        tv_hotel_details_in_time.setText(format.format(new Date(System.currentTimeMillis())));
        tv_hotel_details_out_time.setText(format.format(new Date(System.currentTimeMillis()+1000*60*60*24)));

        // Seeding the shared dates with today and tomorrow makes onResume, and the room screen,
        // see a valid stay even if the user never opens the date picker.
        Calendar calendar=Calendar.getInstance();
        HotelDateSelect.startDay=new DayTimeEntity();
        HotelDateSelect.endDay=new DayTimeEntity();
        HotelDateSelect.startDay.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        HotelDateSelect.startDay.setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
        // Calendar.MONTH is zero-based, so one is added to store the month the way the padding
        // code and onResume display it.
        HotelDateSelect.startDay.setMonth(calendar.get(Calendar.MONTH)+1);
        HotelDateSelect.startDay.setYear(calendar.get(Calendar.YEAR));
        // Adding one day through Calendar rolls the month and year over, so on a month's last day
        // the check-out date is the first of the next month.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        HotelDateSelect.endDay.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        HotelDateSelect.endDay.setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
        HotelDateSelect.endDay.setMonth(calendar.get(Calendar.MONTH)+1);
        HotelDateSelect.endDay.setYear(calendar.get(Calendar.YEAR));
        // Number of nights in the stay; -1 is the marker for "no stay chosen" that the room
        // request and onResume check for.
        HotelDateSelect.day=1;

        // Old chips are removed first so a retried details load does not add the features twice.
        hdfv_hotel_details.removeAllViews();
        hdfv_hotel_details.addViewChildren(detailsVo.getFeatures());
        ImageLoader2.loadImageWithPlaceholder(mContext, detailsVo.getPictures(), iv_hotel_details_img,R.drawable.icon_default_3_5);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hotel_details_service_list.setLayoutManager(manager);
        rv_hotel_details_service_list.setAdapter(new HotelDetailsServicesAdapter(this,detailsVo.getServices(),R.layout.hotel_details_service_item));

        rv_hotel_details_room_list.setLayoutManager(new LinearLayoutManager(this));
        roomsAdapter = new HotelDetailsRoomsAdapter(this, detailsVo.getRoomList(), R.layout.layout_hotel_details_room_list);
        roomsAdapter.setItemClickListener(new HotelDetailsRoomsAdapter.OnHotelListItemClickListener() {
            @Override
            public void onClick(int pos, HotelDetailsVo.RoomListBean roomListBean) {
                // Rooms with zero availability show a sold-out toast instead of opening the room
                // screen.
                if (roomListBean.getCount()==0){
                    ToastUtils.showOnce(HotelDetailsActivity.this,"该房型已订完");
                }else {
                    // The details and the tapped position are handed over through static fields as
                    // well as through the JSON extra.
                    HotelDateSelect.hotelDetailsVo=detailsVo;
                    HotelDateSelect.pos=pos;
                    Intent intent=new Intent(HotelDetailsActivity.this,HotelRoomDetailsActivity.class);
                    intent.putExtra("id",roomListBean.getId());
                    Log.e(TAG, "传递了一个总价----"+roomListBean.getTotalAmount());
                    intent.putExtra("total",roomListBean.getTotalAmount());
                    intent.putExtra("count",roomListBean.getCount());
                    intent.putExtra("hotelDetails",new Gson().toJson(detailsVo));
                    startActivity(intent);
                }

            }
        });
        rv_hotel_details_room_list.setAdapter(roomsAdapter);
    }

    @Override
    public void onClick(View v) {
        // The base activity handles the click first; the cases below then act on views of this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_hotel_details_img:
            case R.id.ll_hotel_details_album:
                Intent intent = new Intent(this, HotelAlbumActivity.class);
                intent.putExtra("name", detailsVo.getName());
                intent.putExtra("id", detailsVo.getId());
                startActivity(intent);
                break;
            case R.id.ll_hotel_details_location:
                // Opens a bottom-anchored map chooser with the hotel's coordinates and address;
                // setOutCancel(false) is passed to the dialog builder.
                ChooseMapDialog.newInstance(mContext, detailsVo.getGpsx(), detailsVo.getGpsy(), detailsVo.getPlace())
                        .setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
                break;
            case R.id.ll_hotel_details_services:
                Intent intent1=new Intent(this,HotelServicesActivity.class);
                intent1.putExtra("url",""+detailsVo.getServicesInfoUrl());
                startActivity(intent1);
                break;
            case R.id.ll_hotel_details_inout_time:
                // The picker writes the chosen stay into HotelDateSelect, and onResume picks it up
                // when this screen returns to the front.
                startActivity(new Intent(this, HotelDateSelectActivity.class));
                break;
            case R.id.rv_hotel_details_back:
                finish();
                break;
            case R.id.rv_hotel_details_share:
                // Sharing is ignored until the details have loaded, because the share parameters
                // come from them.
                if (detailsVo!=null){
                    ShareParam shareParam = new ShareParam();
                    shareParam.id = detailsVo.getId();
                    shareParam.type = detailsVo.getShareType();
                    new ShareDialog(this, shareParam).show();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);
        // Views are bound before init runs, since init and the listeners it installs use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        mmersedi();
        init();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Resetting the shared stay means the next screen that reads it falls back to today and
        // tomorrow instead of reusing this visit's dates.
        HotelDateSelect.startDay=null;
        HotelDateSelect.endDay=null;
        HotelDateSelect.day=-1;
    }

    /**
     * Shows the failure image and message, with a retry button that only reloads the hotel
     * details.
     */
    public void onError(String s){
        pl_hotel_details.showError(getResources().getDrawable(R.drawable.expression_load_failure), s,"", "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying covers the page with the loading overlay, which the next response
                // dismisses.
                LoadingView.showLoading(HotelDetailsActivity.this);
                requestData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after creation the shared stay is normally still unset, so this
        // branch mostly runs when returning from the date picker or another screen after
        // setMainView. It refreshes the dates, the night count ("共N晚") and the room list.
        if (HotelDateSelect.startDay!=null&&HotelDateSelect.endDay!=null&&HotelDateSelect.day!=-1){

            tv_hotel_details_in_time.setText(HotelDateSelect.startDay.getMonth()+"月"+HotelDateSelect.startDay.getDay()+"日");
            tv_hotel_details_out_time.setText(HotelDateSelect.endDay.getMonth()+"月"+HotelDateSelect.endDay.getDay()+"日");
            tv_hotel_details_inout_num.setText("共"+HotelDateSelect.day+"晚");
            requestRoomList();
        }
    }
}
