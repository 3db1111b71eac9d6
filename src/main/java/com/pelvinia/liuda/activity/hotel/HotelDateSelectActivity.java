/*
 * Lets the user pick a start and end day on a calendar and passes the choice back through static
 * fields. onCreate sets the layout and title, then init resets the shared static state in
 * DataClearDefaultConfig, sets up the calendar and registers a listener. When a range is chosen,
 * the listener shows it in a toast, stores the start, end and day count in HotelDateSelect, and
 * closes the activity.
 */
package com.pelvinia.liuda.activity.hotel;

import android.os.Bundle;
import android.widget.Toast;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.model.hotel.HotelDateSelect;
import com.pelvinia.liuda.view.hoteldateselect.entity.DataClearDefaultConfig;
import com.pelvinia.liuda.view.hoteldateselect.entity.DayTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.entity.MonthTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.widget.CalendarView;

public class HotelDateSelectActivity extends BaseActivity {
    private CalendarView calendarView;

    private void init() {
        // These static fields outlive the activity, so they are reset before the calendar is
        // built, clearing any holders left from an earlier visit.
        DataClearDefaultConfig.isFirstClick = true;
        DataClearDefaultConfig.selectHolders.clear();
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarView.setMonthNum(12);
        calendarView.setOnCalendarSelect(new CalendarView.onCalendarSelect() {

            @Override
            public void OnDaySelect(DayTimeEntity startTime, DayTimeEntity endTime, int day) {
                Toast.makeText(HotelDateSelectActivity.this, "开始时间：" + startTime.toString() + "\n结束时间：" + endTime.toString() + "\n共" + day + "天", Toast.LENGTH_SHORT).show();
                // The choice is kept in static fields rather than an activity result, so the
                // screen that opened this one reads HotelDateSelect after it finishes.
                HotelDateSelect.startDay = startTime;
                HotelDateSelect.endDay = endTime;
                HotelDateSelect.day = day;
                finish();
            }

            @Override
            public void OnMonthSwhit(MonthTimeEntity timeEntity) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_hotel_date_select);
        setTitle("入住离店时间", "", "", R.drawable.icon_back, 0);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // calendarView is assigned in init during onCreate, so it is set by the time onDestroy
        // runs.
        calendarView.onDestory();
    }
}
