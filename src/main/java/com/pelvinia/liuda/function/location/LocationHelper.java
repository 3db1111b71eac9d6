/*
 * Wraps an AMap location client behind one shared instance, so callers can ask for a single fix or
 * for continuous updates and get results through a two-method callback. Callers set the once-only
 * flag and the callback, then call start. start builds a new client and option set from the flag
 * and starts it. Each fix reaches the listener, which passes successes on as the location object
 * and failures as a message from getErrorMessage. stop halts and destroys the current client.
 */
package com.pelvinia.liuda.function.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Description: 位置定位的帮助者
 */
public class LocationHelper {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built object once
     * another thread has published it.
     */
    private static volatile LocationHelper instance;

    /**
     * Lazy creation with a second check inside the lock, so threads racing on the first call still
     * get one instance.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;

    /**
     * Read on every fix rather than captured at start, so replacing it takes effect for the next
     * update. While it is null, results are dropped.
     */
    private LocationCallback callback;

    /**
     * 是否是仅仅定位一次
     */
    private boolean onceLocation = false;

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result is ignored and neither callback method is called.
            if (null != aMapLocation) {
                // Only error code 0 counts as success. Any other code is logged and reported as a
                // failure.
                if (aMapLocation.getErrorCode() == 0) {
                    if (callback != null) {
                        callback.onLocation(aMapLocation);
                    }
                } else {
                    Log.e("TAG", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    if (callback != null) {
                        // Codes without a mapped message give an empty string, so onLocationFail
                        // may receive "".
                        String locationFailString = getErrorMessage(aMapLocation.getErrorCode());
                        callback.onLocationFail(locationFailString);
                    }
                }
            }
        }
    };

    /**
     * 获取定位错误信息文本提提升
     */
    public String getErrorMessage(int errorCode) {
        // Stays empty for any code not listed below; for example, code 15 returns "".
        String errorMessage = "";
        switch (errorCode) {
            case 12:
                errorMessage = "请在设备的设置中开启app的定位权限";
                break;
            case 13:
                errorMessage = "建议开启设备的WIFI模块,并将设备中插入一张可以正常工作的SIM卡," +
                        "或者检查GPS是否开启;如果以上都内容都确认无误,请您检查App是否被授予定位权限";
                break;
            case 14:
                errorMessage = "GPS定位失败,建议持设备到相对开阔的露天场所再次尝试";
                break;
            case 18:
                errorMessage = "建议手机关闭飞行模式,并打开WIFI开关";
                break;
            case 19:
                errorMessage = "建议手机插上sim卡,打开WIFI开关";
                break;
            default:
                break;
        }
        return errorMessage;
    }

    /**
     * 开启定位
     */
    public void start(Context mContext) {
        // Each call creates a new client from the current onceLocation value, so setOnceLocation
        // must be called before start to have any effect.
        locationClient = new AMapLocationClient(mContext);
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        // Request timeout in milliseconds, the unit the AMap option uses.
        clientOption.setHttpTimeOut(9500);
        //设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否单次定位
        if (onceLocation) {
            clientOption.setOnceLocation(true);
            clientOption.setOnceLocationLatest(true);//设置该属性，setOnceLocation(true);
        } else {
            // In continuous mode, fixes repeat every 2500 ms until stop is called.
            clientOption.setOnceLocation(false);
            //设置定位时间间隔
            clientOption.setInterval(2500);
        }
        //设置是否返回地址信息（默认返回地址信息）
        clientOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 设置回调
     */
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置是否仅定位一次
     */
    public void setOnceLocation(boolean isOnceLocation) {
        // Only read when start builds the options, so changing it while running does not alter the
        // current client.
        this.onceLocation = isOnceLocation;
    }

    /**
     * 停止定位
     */
    public void stop() {
        // Does nothing if start has never been called.
        if (this.locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * 定位状态的回调接口
     */
    public interface LocationCallback {
        /**
         * 定位成功
         */
        void onLocation(AMapLocation aMapLocation);

        /**
         * 定位失败
         */
        void onLocationFail(String errMsg);
    }

}
