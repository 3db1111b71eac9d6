/*
 * Screen that only sets the activity_luckypacket layout after the base activity's onCreate.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.os.Bundle;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

public class LuckyPacketActivity  extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckypacket);
    }
}
