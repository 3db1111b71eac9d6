/*
 * Shows the hotel booking agreement as a fixed layout under the default title bar, with the title
 * "协议" and a back icon.
 */
package com.pelvinia.liuda.activity.hotel;

import android.os.Bundle;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

/**
 * <b>描    述</b>：酒店预订协议<br>
 */
public class HotelProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_hotelctivity);
        setTitle("协议", "", "", R.drawable.icon_back, 0);
    }
}
