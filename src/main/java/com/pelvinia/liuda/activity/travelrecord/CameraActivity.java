package com.pelvinia.liuda.activity.travelrecord;

import android.os.Bundle;

import com.pelvinia.liuda.activity.BaseActivity;

/**
 * Stand-in for the in-app video recorder (device camera): no camera is available here, so it
 * returns at once with RESULT_CANCELED and no "path"; a real recorder returns RESULT_OK with the
 * recorded file's "path".
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
