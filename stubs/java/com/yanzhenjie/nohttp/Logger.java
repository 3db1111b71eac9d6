// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): its log helper.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    public static void e(String msg) {
        // This stub always logs. The library's Logger prints only after debug logging is switched
        // on.
        Log.e("NoHttp", String.valueOf(msg));
    }
}
