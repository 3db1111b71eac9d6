/*
 * A minimal activity whose onCreate only inflates the hotel room order submission layout, with no
 * further logic or state.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelvinia.liuda.R;

public class HotelRoomSubmitOrderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_submit_order);
    }
}
