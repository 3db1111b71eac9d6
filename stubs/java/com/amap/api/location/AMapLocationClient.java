// Stand-in for the AMap location SDK's client (device location service; the served 5.5.0 jar needs
// a device, the network, its own service and a manifest key, none of which exist here).
// startLocation() answers on the main thread (once, or every interval unless once-location is set), with a fix whose error code is 13 (no location
// source available), as a device with GPS, Wi-Fi and cell all unavailable would. Only a test may
// make it answer with a real fix, through setTestLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static volatile AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentFix());
                // In this stub, with no option set, the listener is answered only once. The AMap
                // client instead falls back to its default options, which repeat the fix every
                // 2000 ms.
                if (option != null && !option.isOnceLocation()) {
                    handler.postDelayed(this, option.getInterval());
                }
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Test hook: the fix later startLocation calls answer with (null = no location source).
     */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private static AMapLocation currentFix() {
        AMapLocation fix = testLocation;
        if (fix != null) {
            return fix;
        }
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(13);
        failed.setErrorInfo("定位失败，没有可用的定位来源");
        return failed;
    }
}
