/*
 * Lets the user choose a province, then a city, either from a bundled list or from the device's
 * current position. init asks for fine-location permission and checks whether GPS is on, possibly
 * offering the settings screen. It then always builds the province list from the "pc_json2" asset,
 * and a province tap hands that province as JSON to MarketAddLocationCActivity. Location comes
 * from a single AMap request. onLocationChanged keeps the fix, fills the current-location text and
 * only then attaches the click handler, which copies province and city into CurrentLocationSelect
 * and finishes.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.Manifest;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.micromarket.MarketLocationPAdapter;
import com.pelvinia.liuda.dialog.OpenLocationDialog;
import com.pelvinia.liuda.model.micromarket.CurrentLocationSelect;
import com.pelvinia.liuda.model.micromarket.PcJsonModel2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.view.LoadingView;

/**
 * 地区选择省份
 */

public class MarketAddLocationPActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Request code for the permission prompt; onRequestPermissionsResult matches on it before
     * starting location.
     */
    private static final int PERMISSION_CODE = 5;
    @BindView(R.id.tv_market_add_current_location)
    TextView tv_market_add_current_location;
    @BindView(R.id.rv_market_add_location_list)
    RecyclerView rv_market_add_location_list;
    private Unbinder unbinder;
    /**
     * Last successful fix, set only in the success branch of onLocationChanged. onClick
     * dereferences it, which works because the click listener is attached in that same branch.
     */
    private AMapLocation aMapLocation;
    /**
     * Copied from each successful fix.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_market_add_location_p);
        setTitle("所在地", "", "", R.drawable.icon_back, 0);
        unbinder = ButterKnife.bind(this);
        init();
    }


    private void init() {
        Log.e(TAG, "初始化调用");
        // Without permission, location is not started here; it starts from
        // onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(MarketAddLocationPActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "请求权限");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_CODE);
        } else {
            Log.e(TAG, "有权限");
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean openGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With GPS off, the dialog's OK path only opens system location settings with request
            // code 6, and only the cancel path starts location here.
            if (openGPS) {
                initLocation();
            } else {
                OpenLocationDialog.newInstance(MarketAddLocationPActivity.this, "打开位置设置更准确，是否打开？")
                        .setOnOkKeyClick(new OpenLocationDialog.OnOkKeyClick() {
                            @Override
                            public void okClick() {
                                //转到手机设置界面，用户设置GPS
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 6); //设置完成后返回到原来的界面
                            }

                            @Override
                            public void onCancel() {
                                initLocation();
                            }
                        }).setOutCancel(false).show(getSupportFragmentManager());
            }
        }
        // Runs in every branch, so the province list appears even while permission is pending or
        // after it was denied.
        initView();

    }

    private void initView() {
        // The asset is parsed with fastjson into PcJsonModel2, whose getDict entries become the
        // province rows. The asset is read a second time just for the log line.
        PcJsonModel2 data = JSON.parseObject(CommonUtils.readAssetFile(this, "pc_json2"), PcJsonModel2.class);
        Log.e(TAG, "initView: PcJsonModel2" + CommonUtils.readAssetFile(this, "pc_json2"));
        rv_market_add_location_list.setLayoutManager(new LinearLayoutManager(this));
        MarketLocationPAdapter adapter = new MarketLocationPAdapter(this, data.getDict(), data, R.layout.layout_market_location_item);
        adapter.setItemClickListener(new MarketLocationPAdapter.OnLocationItemClick() {
            @Override
            public void onItemClick(PcJsonModel2.DictBeanX dictBeanX) {
                Intent intent = new Intent(MarketAddLocationPActivity.this, MarketAddLocationCActivity.class);
                // Intent extras carry strings, so the province goes as Gson JSON;
                // MarketAddLocationCActivity parses it back with Gson into the same DictBeanX
                // type.
                intent.putExtra("data", new Gson().toJson(dictBeanX));
                startActivity(intent);
            }
        });
        rv_market_add_location_list.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE:
                // An empty grantResults array, as when the prompt is interrupted, is treated like
                // a denial. In that case the current-location row shows a failure text and is made
                // unclickable.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    ToastUtils.showOnce(MarketAddLocationPActivity.this, "您拒绝了定位权限的请求");
                    tv_market_add_current_location.setText("无法获取当前位置");
                    tv_market_add_current_location.setClickable(false);
                }
                break;

            default:
                break;

        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 定位相关
    ///////////////////////////////////////////////////////////////////////////
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Each call builds a new client configured for a single high-accuracy fix with address fields,
     * no mock locations and no cache. The result arrives in onLocationChanged, because this
     * activity is the listener.
     */
    private void initLocation() {
        Log.e(TAG, "初始化定位");
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        // Together with setOnceLocation, this makes the client deliver one fix rather than
        // repeated updates.
        mLocationOption.setOnceLocationLatest(true);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //定位请求超时时间为10秒
        mLocationOption.setHttpTimeOut(10000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e(TAG, "定位回调");
        // A null result or a non-zero error code only dismisses the loading view, plus a toast
        // with the error info in the error case. The text and click handler stay untouched.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                Log.e(TAG, "定位成功");
                //可在其中解析amapLocation获取相应内容。
                Log.e(TAG, "定位数据" + aMapLocation);
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                this.aMapLocation = aMapLocation;
                // When province and city come back equal, city adds nothing, so district is shown
                // instead. For example, province "P", city "P" and district "D" display "PD",
                // while province "P" and city "C" display "PC".
                if (aMapLocation.getProvince().equals(aMapLocation.getCity())) {
                    tv_market_add_current_location.setText(aMapLocation.getProvince() + aMapLocation.getDistrict());
                } else {
                    tv_market_add_current_location.setText(aMapLocation.getProvince() + aMapLocation.getCity());
                }
                // Passing this compiles because BaseActivity implements View.OnClickListener, so
                // taps on the row arrive in onClick below.
                tv_market_add_current_location.setOnClickListener(this);
            } else {
                LoadingView.dismissLoading();
                //定位失败时，ErrCode（错误码）和errInfo（错误信息）给出失败的原因
                ToastUtils.showOnce(this, aMapLocation.getErrorInfo());
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } else {
            LoadingView.dismissLoading();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for the ids it handles itself.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_market_add_current_location:
                // Uses the same province/city rule as the displayed text, so the stored pair
                // matches what the user tapped. finish then returns to the previous screen,
                // whereas the city screen opens MicroMarketAddActivity instead.
                if (aMapLocation.getProvince().equals(aMapLocation.getCity())) {
                    CurrentLocationSelect.pName = aMapLocation.getProvince();
                    CurrentLocationSelect.cName = aMapLocation.getDistrict();
                } else {
                    CurrentLocationSelect.pName = aMapLocation.getProvince();
                    CurrentLocationSelect.cName = aMapLocation.getCity();
                }
                finish();
                break;

        }
    }
}
