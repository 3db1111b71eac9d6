/*
 * Shows a paged hotel list with two filter panels, one for price and one for star rating. onCreate
 * binds the views and sets up the animations, listeners and adapter, then sends the list request
 * and the filter-options request. Both replies come back through one callback that switches on the
 * cache key. Each list request is built from the shared fields starTypeId, priceTypeId, page and
 * pageSize. The flags isFirst, isRefresh and isLoadMore tell the callback whether to replace the
 * adapter items, append to them or show the empty state. Confirming a filter panel stores the
 * chosen id, goes back to page 1 and requests again.
 */
package com.pelvinia.liuda.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.hotel.HotelListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.hotel.HotelFilterVo;
import com.pelvinia.liuda.model.hotel.HotelListItem;
import com.pelvinia.liuda.model.hotel.HotelListParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.HotelFilterView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表
 */
public class HotelListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Header tabs. Tapping a tab opens its panel, and tapping the same tab again closes it and
     * restores the panel's earlier selection.
     */
    @BindView(R.id.rl_hotel_list_filter_price)
    RelativeLayout rl_hotel_list_filter_price;
    @BindView(R.id.rl_hotel_list_filter_stars)
    RelativeLayout rl_hotel_list_filter_stars;
    /**
     * Drop-down panels. onClick and cancelFilter keep at most one of them visible at a time.
     */
    @BindView(R.id.ll_hotel_list_filter_price)
    LinearLayout ll_hotel_list_filter_price;
    @BindView(R.id.ib_hotel_list_filter_price)
    ImageButton ib_hotel_list_filter_price;
    @BindView(R.id.tv_hotel_filter_price)
    TextView tv_hotel_filter_price;
    @BindView(R.id.ib_hotel_list_filter_stars)
    ImageButton ib_hotel_list_filter_stars;
    @BindView(R.id.ll_hotel_list_filter_stars)
    LinearLayout ll_hotel_list_filter_stars;
    @BindView(R.id.tv_hotel_filter_stars)
    TextView tv_hotel_filter_stars;
    /**
     * Backdrop shown behind an open panel. Tapping it closes whichever panel is open, the same way
     * as tapping that panel's tab again.
     */
    @BindView(R.id.ll_hotel_flter_bac)
    LinearLayout ll_hotel_flter_bac;
    /**
     * Option views filled by setFilter once the filter-options response arrives. Before that they
     * hold whatever the layout gives them.
     */
    @BindView(R.id.hfv_hotel_filter_price)
    HotelFilterView hfv_hotel_filter_price;
    /**
     * Each panel has a reset button, which only clears that panel's selection, and an ok button,
     * which applies it and reloads the list.
     */
    @BindView(R.id.btn_hotel_list_filter_ok_stras)
    Button btn_hotel_list_filter_ok_stras;
    @BindView(R.id.btn_hotel_list_filter_reset_stras)
    Button btn_hotel_list_filter_reset_stras;
    @BindView(R.id.btn_hotel_list_filter_reset_price)
    Button btn_hotel_list_filter_reset_price;
    @BindView(R.id.btn_hotel_list_filter_ok_price)
    Button btn_hotel_list_filter_ok_price;
    @BindView(R.id.hfv_hotel_filter_stars)
    HotelFilterView hfv_hotel_filter_stars;

    /**
     * Pull-to-refresh container. Its pull listener drives the refresh and load-more requests, and
     * the callback ends each pull with refreshFinish or loadmoreFinish.
     */
    @BindView(R.id.ptrl_hotel_list)
    PullToRefreshLayout ptrl_hotel_list;
    @BindView(R.id.rv_hotel_list)
    PullableRecyclerView rv_hotel_list;

    /**
     * Switches the screen between the loading, content, empty and error states.
     */
    @BindView(R.id.pl_hotel_list)
    ProgressLayout pl_hotel_list;


    /**
     * Its items list is replaced on first load and on refresh, and appended to on load-more.
     */
    private HotelListAdapter hotelListAdapter ;
    /**
     * Filter ids sent with every list request. Each is the empty string when nothing is chosen in
     * that panel.
     */
    private String starTypeId = "";
    private String priceTypeId = "";
    /**
     * Parsed filter options. They are set only by a successful HOTEL_FILTER response.
     */
    private HotelFilterVo hotelFilterVo;
    /** * 加载动画*/
    private Animation startAnimation;
    /**
     * Used only when the backdrop closes the price panel.
     */
    private Animation hiddenAnimation;
    private Unbinder unbinder;

    /**
     * Page number sent with each request, counting from 1. Load-more raises it before the request,
     * and a failed load-more lowers it again. For example, if page 3 fails, page goes back to 2,
     * and the next load-more asks for page 3 again.
     */
    private int page=1;
    /**
     * Fixed at 10 rows per request. onRefresh sets it back to the same value.
     */
    private int pageSize=10;
    /**
     * Set by the pull listener, then cleared by the callback when that request finishes, whether
     * it succeeds or fails.
     */
    private boolean isRefresh =false;
    private boolean isLoadMore =false;
    /**
     * First visible row recorded at load-more time, used to scroll back to that row after the new
     * rows are appended.
     */
    private int location =0;
    /**
     * isFirst is true until the first list response is applied. Confirming a filter or reloading
     * sets it to true again, so that result replaces the data.
     */
    private boolean isFirst =true;
    private boolean isFilter =false;
    /**
     * Kept as a field because the callback needs it to restore the scroll position after a
     * load-more.
     */
    private LinearLayoutManager linearLayoutManager ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_hotel_list);
        setTitle("住宿","","",R.drawable.icon_back,0);
        // Must run before init, because init reads the bound view fields.
        unbinder = ButterKnife.bind(this);
        init();
        // The loading state stays until the first list response switches it to content, empty or
        // error.
        pl_hotel_list.showLoading();
        // The two requests are independent. Each reply is routed by its own cache key in
        // responseListener.
        requestData();
        requestFilterData();
    }

    private void init() {
        startAnimation = AnimationUtils.loadAnimation(this, R.anim.hotel_list_filter_display);
        // Overrides the duration from the animation resource with 500 ms. The same is done for the
        // hiding animation.
        startAnimation.setDuration(500);
        hiddenAnimation = AnimationUtils.loadAnimation(this, R.anim.hotel_list_filter_hidden);
        hiddenAnimation.setDuration(500);
        // Routes clicks on the two tabs, the four panel buttons and the backdrop to onClick below.
        setOnClickListeners(this,rl_hotel_list_filter_price,rl_hotel_list_filter_stars,
                btn_hotel_list_filter_ok_price,btn_hotel_list_filter_ok_stras,btn_hotel_list_filter_reset_price,
                btn_hotel_list_filter_reset_stras,ll_hotel_flter_bac);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_hotel_list.setLayoutManager(linearLayoutManager);
        // Starts with an empty list. The first non-empty list response replaces it.
        hotelListAdapter = new HotelListAdapter(this, new ArrayList(), R.layout.layout_hotel_list_item);
        hotelListAdapter.setItemClickListener(new HotelListAdapter.OnHotelListItemClickListener() {
            @Override
            public void onClick(int position, HotelListItem hotelListItem) {
                Intent intent =new Intent(HotelListActivity.this, HotelDetailsActivity.class);
                // The details screen receives the tapped hotel's id under the "id" extra.
                intent.putExtra("id",hotelListItem.getId());
                startActivity(intent);
            }
        });
        rv_hotel_list.setAdapter(hotelListAdapter);
        ptrl_hotel_list.setOnPullListener(pullListener);
    }

    /**
     * One callback serves both requests and routes on the cache key. isSucceeded() is treated as
     * the success branch, and anything else is handled as a failure with the status message shown.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater response) {
            Log.e(TAG, "------------" + response.getCacheKey());
            switch (response.getCacheKey()) {
                case "HOTEL_LIST":
                    if (response.isSucceeded()){
                        Log.e(TAG, response.getJson());
                        JsonListParser<HotelListItem> jsonListParser = new JsonListParser<HotelListItem>();
                        List<HotelListItem> hotelListItemList = jsonListParser.parseList(response.getJson(),HotelListItem.class);
                        // && binds tighter than ||, so this is (non-empty list) || (not first
                        // load). A first load with no rows falls to the empty-state branch. After
                        // the first load, even an empty page comes in here, so a load-more that
                        // returns nothing reaches the "all loaded" toast.
                        if (hotelListItemList != null && hotelListItemList.size() != 0 || !isFirst) {
                            pl_hotel_list.showContent();
                            ptrl_hotel_list.setVisibility(View.VISIBLE);
                            // Only the first response after creation, a filter confirm or a reload
                            // replaces the items here.
                            if (isFirst) {
                                isFirst =false;
                                Log.e(TAG, hotelListItemList.toString());
                                hotelListAdapter.items = hotelListItemList;
                                hotelListAdapter.notifyDataSetChanged();
                            }
                            if (isLoadMore) {
                                isLoadMore=!isLoadMore;
                                //上拉加载更多成功后结束刷新
                                ptrl_hotel_list.loadmoreFinish(0);
                                // An empty page ends the load-more with a toast. The break leaves
                                // the switch, so the refresh check below is skipped.
                                if (hotelListItemList == null || hotelListItemList.size() == 0) {
                                    ToastUtils.showOnce(HotelListActivity.this,"已经全部加载完毕");
                                    break;
                                }
                                hotelListAdapter.items.addAll(hotelListItemList);
                                // The inserted range starts at the old list end and covers the
                                // appended rows.
                                hotelListAdapter.notifyItemRangeInserted(hotelListAdapter.items.size() - hotelListItemList.size(), hotelListItemList.size());
                                // Scrolls back to the row recorded in onLoadMore, so appending
                                // does not move the user's place.
                                linearLayoutManager.scrollToPositionWithOffset(location, AppFlags.scrollOffset);
                            }
                            // A pull refresh asks for page 1, and its result replaces all current
                            // items.
                            if (isRefresh) {
                                isRefresh =!isRefresh;
                                ptrl_hotel_list.refreshFinish(0);
                                hotelListAdapter.items = hotelListItemList;
                                hotelListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Only reached on a first load with a null or empty list. The adapter
                            // is emptied so rows left over from an earlier filter are not shown
                            // under the empty state.
                            isFirst =false;
                            rv_hotel_list.removeAllViews();
                            hotelListAdapter.items.clear();
                            isFilter =false;
                            pl_hotel_list.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有找到您想要的信息", "");
                        }
                    }else{
                        // Shows the error state whose reload button starts again from page 1.
                        onError("服务错误");
                        Log.e(TAG, response.getStatus().getCode() + "------" + response.getStatus().getMessage());
                        ToastUtils.showOnce(HotelListActivity.this,response.getStatus().getMessage()+"");
                        // Ends the load-more as failed and takes page back, so the same page is
                        // requested on the next pull.
                        if (isLoadMore) {
                            ptrl_hotel_list.loadmoreFinish(1);
                            isLoadMore=!isLoadMore;
                            page-=1;
                        }
                        if (isRefresh) {
                            ptrl_hotel_list.refreshFinish(1);
                            isRefresh=!isRefresh;
                        }
                    }
                    break;
                case "HOTEL_FILTER":
                    if(response.isSucceeded()){
                        Log.e(TAG, response.getJson());
                        // The whole response body is parsed as one HotelFilterVo and handed to
                        // setFilter to fill both panels.
                        hotelFilterVo= new Gson().fromJson(response.getJson(),HotelFilterVo.class);
                        setFilter();
                    }else{
                        Log.e(TAG, response.getStatus().getCode() + "------" + response.getStatus().getMessage());
                        ToastUtils.showOnce(HotelListActivity.this,"" + response.getStatus().getMessage());

                    }
                    break;
            }

        }


    };
    private void requestData() {
        // Carries the current filter ids and paging. A change to any of these fields takes effect
        // only on the next call.
        HotelListParam hotelListParam =new HotelListParam(starTypeId,priceTypeId,page,pageSize);
        DataRepeater.Builder builder = new DataRepeater.Builder<>();
        DataRepeater repeater = builder.setUrl("http://api.hotel-app.example/api/Hotel/GetHotelList")
                .setName(TAG)
                .setCacheKey("HOTEL_LIST")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(hotelListParam)
                .setExpireTime(7200000L)
                .build();

        // A new dispatcher is created for each request, and all of them share the one callback.
        new DataDispatcher(this, responseListener).request(repeater);
    }

    private void requestFilterData() {
        DataRepeater.Builder builder = new DataRepeater.Builder<>();
        // Sent with no data, unlike the list request.
        DataRepeater repeater = builder.setUrl("http://api.hotel-app.example/api/Hotel/GetHotelQueryCondition")
                .setName(TAG)
                .setCacheKey("HOTEL_FILTER")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        new DataDispatcher(this, responseListener).request(repeater);
    }

    private void setFilter() {
        // The price panel is filled from hmPriceType and the stars panel from hmStartType. Both
        // panels later return their selection as HmStartTypeBean.
        hfv_hotel_filter_price.addViewChildren(hotelFilterVo.hmPriceType);
        hfv_hotel_filter_stars.addViewChildren(hotelFilterVo.hmStartType);
    }

    /*** 筛选列表刷新事件*/
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Refresh restarts at page 1 and keeps the current filter ids.
            page =1;
            pageSize =10;
            isRefresh =true;
            requestData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // page is raised before the request is built, so the request asks for the next page.
            // The failure branch in the callback lowers it again.
            page+=1;
            isLoadMore =true;
            requestData();
            location = rv_hotel_list.getFirstVisiblePosition();
        }
    };
    /**
     * 加载失败
     */
    public void onError(String msg) {
        // The "重新加载" (reload) button loads the list again from the first page, with the current
        // filters.
        pl_hotel_list.showError(getResources().getDrawable(R.drawable.expression_load_failure), msg, "", "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the reload response as a first load, so it replaces the items instead of
                // being appended.
                isFirst =true;
                page =1;
                requestData();
            }
        });
    }

    /**
     * Closes both panels and the backdrop and resets the tab icons and text colours. Unlike
     * closing from a tab or the backdrop, it does not restore an earlier selection, so a confirmed
     * choice stays shown in its panel.
     */
    public void cancelFilter() {
        ll_hotel_flter_bac.setVisibility(View.GONE);
        ll_hotel_list_filter_price.setVisibility(View.GONE);
        ll_hotel_list_filter_stars.setVisibility(View.GONE);
        ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon);
        ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon);
        tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.black));
        tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.black));
    }
    @Override
    public void onClick(View v) {
        // Gives BaseActivity the click first, then handles this screen's ids.
        super.onClick(v);
        switch (v.getId()){
            // Toggle. If the stars panel is open, its earlier selection is restored and everything
            // closes. Otherwise the current selection is recorded so a later dismiss can restore
            // it, and the stars panel opens with the price panel hidden.
            case R.id.rl_hotel_list_filter_stars:
                if (ll_hotel_list_filter_stars.getVisibility()==View.VISIBLE){
                    hfv_hotel_filter_stars.restoreData();
                    ll_hotel_flter_bac.setVisibility(View.GONE);
                    ll_hotel_list_filter_price.setVisibility(View.GONE);
                    ll_hotel_list_filter_stars.setVisibility(View.GONE);
                    ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon);
                    ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon);
                    tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.black));
                    tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.black));
                }else{
                    hfv_hotel_filter_stars.recordignDara();
                    ll_hotel_list_filter_stars.startAnimation(startAnimation);
                    ll_hotel_flter_bac.setVisibility(View.VISIBLE);
                    ll_hotel_list_filter_price.setVisibility(View.GONE);
                    ll_hotel_list_filter_stars.setVisibility(View.VISIBLE);
                    ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon);
                    ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon_vis);
                    tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.black));
                    tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.scenic_list_item_flag));
                }
                break;
            // Mirror of the stars tab. Recording on open and restoring on close means choices made
            // without pressing ok are thrown away.
            case R.id.rl_hotel_list_filter_price:
                if (ll_hotel_list_filter_price.getVisibility()==View.VISIBLE){
                    hfv_hotel_filter_price.restoreData();
                    ll_hotel_flter_bac.setVisibility(View.GONE);
                    ll_hotel_list_filter_price.setVisibility(View.GONE);
                    ll_hotel_list_filter_stars.setVisibility(View.GONE);
                    ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon);
                    ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon);
                    tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.black));
                    tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.black));
                }else{
                    hfv_hotel_filter_price.recordignDara();
                    ll_hotel_list_filter_price.startAnimation(startAnimation);
                    ll_hotel_flter_bac.setVisibility(View.VISIBLE);
                    ll_hotel_list_filter_price.setVisibility(View.VISIBLE);
                    ll_hotel_list_filter_stars.setVisibility(View.GONE);
                    ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon_vis);
                    ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon);
                    tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.scenic_list_item_flag));
                    tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            // Both checks run, but the first block also hides the stars panel, so at most one
            // block does any work. Only the price panel gets the hiding animation.
            case R.id.ll_hotel_flter_bac:
                if (ll_hotel_list_filter_price.getVisibility()==View.VISIBLE){
                    hfv_hotel_filter_price.restoreData();
                    ll_hotel_list_filter_price.startAnimation(hiddenAnimation);
                    ll_hotel_flter_bac.setVisibility(View.GONE);
                    ll_hotel_list_filter_price.setVisibility(View.GONE);
                    ll_hotel_list_filter_stars.setVisibility(View.GONE);
                    ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon);
                    ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon);
                    tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.black));
                    tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.black));
                }
                if (ll_hotel_list_filter_stars.getVisibility()==View.VISIBLE){
                    hfv_hotel_filter_stars.restoreData();
                    ll_hotel_flter_bac.setVisibility(View.GONE);
                    ll_hotel_list_filter_price.setVisibility(View.GONE);
                    ll_hotel_list_filter_stars.setVisibility(View.GONE);
                    ib_hotel_list_filter_price.setImageResource(R.drawable.hotel_filter_icon);
                    ib_hotel_list_filter_stars.setImageResource(R.drawable.hotel_filter_icon);
                    tv_hotel_filter_price.setTextColor(getResources().getColor(R.color.black));
                    tv_hotel_filter_stars.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.btn_hotel_list_filter_reset_stras:
                // Only clears the panel's selection. The list is not requested again until ok is
                // pressed.
                hfv_hotel_filter_stars.reset();
                break;
            case R.id.btn_hotel_list_filter_ok_stras:
                // Returns null when nothing is checked, which clears the star filter. The price
                // filter is left as it was.
                HotelFilterVo.HmStartTypeBean hmStartTypeBean = hfv_hotel_filter_stars.getCheckChildren();
                isFirst =true;
                isFilter =true;
                if (hmStartTypeBean ==null) {
                    starTypeId="";
                }else{
                    starTypeId = hmStartTypeBean.id;
                }
                // The filtered request starts again from the first page.
                page =1;
                requestData();
                cancelFilter();
                break;
            case R.id.btn_hotel_list_filter_reset_price:
                hfv_hotel_filter_price.reset();
                break;
            case R.id.btn_hotel_list_filter_ok_price:
                // The price panel also returns an HmStartTypeBean. Only its id is used.
                HotelFilterVo.HmStartTypeBean hmPriceTypeBean = hfv_hotel_filter_price.getCheckChildren();
                isFirst =true;
                page =1;
                if (hmPriceTypeBean ==null) {
                    priceTypeId="";
                }else{
                    priceTypeId= hmPriceTypeBean.id;
                }
                isFilter =true;
                requestData();
                // Closes the panels without restoring, so the confirmed price choice stays
                // selected.
                cancelFilter();
                break;
            default:break;
        }

    }

}
