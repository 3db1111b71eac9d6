/*
 * Lets the user pick a place for a travel record: it gets one location fix from the AMap client,
 * searches for points of interest (POIs) around it, lists them, and returns the chosen title and
 * coordinates to the caller in a result Intent. Control runs onCreate → init → the permission
 * callback or the GPS check → initLocation → onLocationChanged → toSearchAround → onPoiSearched →
 * initLocationList, and each step is started from the previous step's callback. The fields
 * latitude, longitude and aMapLocation hold the last successful fix, and they must be set before
 * the search and the list click handler run. vo holds the current choice that the finish button
 * sends back, and coming back from the system location settings reruns the GPS check through
 * refreshLocation.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelLocationListAdapter;
import com.pelvinia.liuda.model.travelrecord.TravelLocationVo;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加游记时 选择地址界面
 */
public class TravelLocationActivity extends BaseActivity implements AMapLocationListener,PoiSearch.OnPoiSearchListener {
    /**
     * Request code passed to requestPermissions in init; onRequestPermissionsResult starts
     * locating only when it sees this same value.
     */
    private static final int PERMISSION_CODE = 5;
    @BindView(R.id.rv_travel_add_locayion_list)
    RecyclerView rv_travel_add_locayion_list;
    @BindView(R.id.rl_travel_location_no)
    RelativeLayout rl_travel_location_no;
    @BindView(R.id.cb_travel_location_no_select)
    RadioButton cb_travel_location_no_select;
    @BindView(R.id.rl_goto_setting)
    RelativeLayout rl_goto_setting;
    @BindView(R.id.ll_location_top)
    LinearLayout ll_location_top;
    private Unbinder bind;
    /**
     * Coordinates of the last successful fix, copied in onLocationChanged and used as the centre
     * of the nearby search.
     */
    private double latitude;
    private double longitude;
    private TravelLocationListAdapter listAdapter;
    /**
     * Created anew by each initLocation call and still null if locating never started, which is
     * why onDestroy checks it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;//声明mLocationOption对象
    private PoiResult poiResult;
    /**
     * Rows shown in the list; initLocationList appends one entry per POI and hands this same list
     * to the adapter.
     */
    private List<TravelLocationVo> Datalist= new ArrayList<>();
    /**
     * Last successful fix; null until onLocationChanged succeeds. It is read for the city code in
     * toSearchAround and for the city name in the row click handler.
     */
    private AMapLocation aMapLocation;
    /**
     * Current selection returned by the finish button: empty title and details and 0,0 coordinates
     * until the user picks a row.
     */
    private TravelLocationVo vo = new TravelLocationVo(false,"","",0,0);
    /**
     * Entry step from onCreate. Without fine-location permission it only asks for it, and
     * onRequestPermissionsResult carries the flow on. With permission, a disabled GPS provider
     * shows the go-to-settings row and hides the header and list instead of locating. initView is
     * called here only on the permission-held path, because the permission callback calls it
     * itself.
     */
    private void init(){
        Log.e(TAG, "初始化调用");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "请求权限");
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},PERMISSION_CODE);
        }else{
            //有权限
            Log.e(TAG, "有权限");
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled){
                //提示打开GPS定位
                rl_goto_setting.setVisibility(View.VISIBLE);
                ll_location_top.setVisibility(View.GONE);
                rv_travel_add_locayion_list.setVisibility(View.GONE);
            }else{
                //启动定位
                initLocation();
            }
            initView();
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Shows the loading view, which is dismissed by a failed or null fix or by either POI
        // search callback. It then starts a single high-accuracy fix with address info, no mock
        // locations, a 10000 ms HTTP timeout and no cached result. The fix arrives in
        // onLocationChanged because this activity is the listener.
        LoadingView.showLoading(this);
        Log.e(TAG, "初始化定位");
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 单次定位时返回最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位请求超时时间
        mLocationOption.setHttpTimeOut(10000);
        // 关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 显示POI信息
     */
    private void initLocationList(PoiResult poiResult) {
        // Called only from onPoiSearched on success. Each POI becomes an unchecked row titled with
        // the POI title, with details made by joining city name, business area, ad name and title
        // with no separator: for example A, B, C and D give "ABCD". A new adapter is then built
        // over Datalist and set on the RecyclerView.
        this.poiResult=poiResult;
        Log.e(TAG, "查询周边成功");
        Log.e(TAG, "查询周边成功"+poiResult.getPois().toString());
        for (PoiItem i:poiResult.getPois()) {
            Datalist.add(new TravelLocationVo(false,i.getTitle(),i.getCityName()+i.getBusinessArea()+i.getAdName()+i.getTitle(),i.getLatLonPoint().getLatitude(),i.getLatLonPoint().getLongitude()));
        }
        listAdapter = new TravelLocationListAdapter(this, Datalist,R.layout.travel_location_list_item);
        listAdapter.setItemClickListener(new TravelLocationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TravelLocationVo vo) {
                // Picking a row unchecks the no-location radio button.
                cb_travel_location_no_select.setChecked(false);
                // The selection is copied field by field into the activity's own vo, which
                // onLocationChanged resets on each fix; this is what the finish button
                // returns.
                TravelLocationActivity.this.vo.setCheck(vo.isCheck());
                TravelLocationActivity.this.vo.setDetails(vo.getDetails());
                TravelLocationActivity.this.vo.setLatitude(vo.getLatitude());
                TravelLocationActivity.this.vo.setLongitude(vo.getLongitude());
                // The returned title is the city of the last fix, a space, then the POI title;
                // city X and POI Y give "X Y".
                TravelLocationActivity.this.vo.setTitle(aMapLocation.getCity() + " " + vo.getTitle());
            }
        });
        rv_travel_add_locayion_list.setAdapter(listAdapter);
        rv_travel_add_locayion_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initView() {
        // Registers this activity as the click handler for the no-location row, the title-bar
        // views tv_right and tv_left, and the settings row; every one of these clicks lands in
        // onClick.
        setOnClickListeners(this, rl_travel_location_no,tv_right,tv_left,rl_goto_setting);
    }

    /**
     * 查询周边
     */
    private void toSearchAround() {
        // Runs after every successful fix. It searches asynchronously for POIs that match the
        // keyword string resource, inside a circle of radius 10000 around the fix and limited to
        // the fix's city code. It asks for page 1 with up to 50 results, and the result comes back
        // in onPoiSearched.
        Log.e(TAG, "查询周边");
        LatLonPoint lp = new LatLonPoint(latitude,longitude);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(lp, 10000);
        PoiSearch.Query query = new PoiSearch.Query(getResources().getString(R.string.travel_add_location_keyWords), "",aMapLocation.getCityCode());
        query.setPageSize(50);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();
    }


    /**
     * Any returning activity, including the location settings screen opened with request code 6,
     * triggers refreshLocation whatever the request or result code, so the GPS state is checked
     * again whenever the user comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshLocation();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Choosing "no location" clears title and details but leaves any earlier coordinates
            // in vo. It also checks the radio button and unchecks every row already in the
            // adapter.
            case R.id.rl_travel_location_no:
                vo.setTitle("");
                vo.setDetails("");
                cb_travel_location_no_select.setChecked(true);
                if(listAdapter!=null&&listAdapter.items!=null&&listAdapter.items.size()>0){
                    for (int j=0;j<listAdapter.items.size();j++){
                        listAdapter.items.get(j).setCheck(false);
                    }
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_goto_setting:
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 6 is not checked on return; onActivityResult reacts to any result.
                startActivityForResult(intent,6);
                break;
            case R.id.tv_title_right:
                Intent intent1 = new Intent();
                // vo starts empty, so this returns an empty location with zero coordinates when no
                // location has arrived yet.
                intent1.putExtra("location",vo.getTitle());
                intent1.putExtra("latitude",vo.getLatitude());
                intent1.putExtra("longitude",vo.getLongitude());
                setResult(Activity.RESULT_OK, intent1);
                finish();
                break;
            // Cancel also reports RESULT_OK; it differs only by an empty location string and no
            // coordinate extras.
            case R.id.tv_title_left:
                Intent intent2 = new Intent();
                intent2.putExtra("location","");
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_travel_location);
        setTitle("位置显示","取消","完成",0,0);
        bind = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if initLocation ran; it is stopped before it is destroyed.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();//停止定位
        }
        if (null != mLocationClient){
            mLocationClient.onDestroy();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e(TAG, "定位回调");
        // Error code 0 means success. The fix is stored, vo is replaced with an empty selection so
        // a pick from an earlier list is dropped, and the nearby search starts while the loading
        // view stays up. Any other code, or a null fix, dismisses the loading view, and errors
        // also show the SDK's error text.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                Log.e(TAG, "定位成功");
                Log.e(TAG, "定位数据"+aMapLocation);
                latitude=aMapLocation.getLatitude();
                longitude=aMapLocation.getLongitude();
                this.aMapLocation=aMapLocation;

                vo = new TravelLocationVo(false,"","",0,0);
                vo.setTitle("");
                vo.setDetails("");
                vo.setLongitude(0);
                vo.setLatitude(0);

                toSearchAround();
            }else {
                LoadingView.dismissLoading();
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                ToastUtils.showOnce(this,aMapLocation.getErrorInfo());
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }else{
            LoadingView.dismissLoading();
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // This activity never starts a single-item search; this callback only makes sure the
        // loading view goes away.
        LoadingView.dismissLoading();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        LoadingView.dismissLoading();
        Log.e(TAG, "查询周边回调");
        // 1000 is the AMap search success code, and only then is the list built. Other codes show
        // a toast with the code and leave the list unchanged.
        if (i == 1000) {
            initLocationList(poiResult);
        }else{
            Log.e(TAG, "查询周边错误");
            ToastUtils.showOnce(this,"POI搜索错误"+i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues init after the permission dialog, and an empty grantResults array counts as
        // denied. On grant it starts locating at once, without the GPS-provider check that init
        // and refreshLocation make, and registers the click listeners. On denial it only shows a
        // toast, and initView is not called.
        switch (requestCode) {
            case PERMISSION_CODE:
                 if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //启动定位
                    initLocation();
                    initView();
                } else {
                    ToastUtils.showOnce(this,"您拒绝了定位权限的请求");
                }
                break;
            default:
                break;
        }
    }

    public void refreshLocation(){
        // Makes the same GPS check as init. When the provider is on, it also restores the header
        // and list hidden by an earlier off check and starts a new fix. It does not check the
        // permission again.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled){
            //提示打开GPS定位
            rl_goto_setting.setVisibility(View.VISIBLE);
            ll_location_top.setVisibility(View.GONE);
            rv_travel_add_locayion_list.setVisibility(View.GONE);
        }else{
            rl_goto_setting.setVisibility(View.GONE);
            ll_location_top.setVisibility(View.VISIBLE);
            rv_travel_add_locayion_list.setVisibility(View.VISIBLE);


            //启动定位
            initLocation();
        }
    }
}
