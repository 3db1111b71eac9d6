/*
 * Application subclass that publishes itself through a static field when the process starts and
 * initializes NoHttp with itself, so code without a Context can reach one. It also keeps a static
 * map of request logs and a list of the activities passed to addActivity.
 */
package com.pelvinia.liuda;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Application: holds the instance for static access and sets up the HTTP library.
 */
public class LiuDaApplication extends Application {

    /**
     * Null until onCreate runs; before that, getInstance returns null and getContext throws
     * NullPointerException.
     */
    private static LiuDaApplication instance;

    /**
     * Request logs kept by RequestSender under the cache key until the answer arrives.
     */
    public static Map<String, String> requestLogs = new HashMap<>();

    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before NoHttp.initialize so the static accessors work by the time anything else
        // runs.
        instance = this;
        NoHttp.initialize(this);
    }

    public static LiuDaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public void addActivity(Activity activity) {
        // Adds on every call, duplicates included; nothing in this class removes entries.
        activities.add(activity);
    }
}
