/*
 * Builds itself in code: a row of seven weekday labels above a vertical RecyclerView whose
 * MonthTimeAdapter holds one entry per month. It registers with EventBus on construction and
 * handles UpdataCalendar events on the main thread by redrawing every month. When the static range
 * in UpdataCalendar has both ends, it passes copies of them and the night count to
 * onCalendarSelect. A scroll listener reports the first visible month whenever it changes.
 * setMonthNum must be called to fill the list, and it also clears the shared range and
 * MonthTimeAdapter.allDays.
 */
package com.pelvinia.liuda.view.hoteldateselect.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.liuda.view.hoteldateselect.adapter.MonthTimeAdapter;
import com.pelvinia.liuda.view.hoteldateselect.entity.DayTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.entity.MonthTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.entity.UpdataCalendar;

import java.util.ArrayList;
import java.util.Calendar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Date range calendar: a weekday header over a list of months starting with the current one. Day
 * cells (DayTimeAdapter) keep the range in UpdataCalendar and post an UpdataCalendar event on each
 * click; the calendar then redraws, and once both ends are chosen reports them with the number of
 * nights. Call onDestory() when the screen goes away.
 */
public class CalendarView extends LinearLayout {

    /**
     * Sunday first; entries 0 and 6, the weekend, are coloured orange below.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final RecyclerView recyclerView;
    private final ArrayList<MonthTimeEntity> months = new ArrayList<>();
    private MonthTimeAdapter adapter;
    private onCalendarSelect calendarSelect;
    /**
     * -1 matches no month, so the first scroll callback with a visible month reports it.
     */
    private int shownMonth = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        header.setPadding(0, padding, 0, padding);
        for (int i = 0; i < WEEK.length; i++) {
            TextView week = new TextView(context);
            week.setText(WEEK[i]);
            week.setGravity(Gravity.CENTER);
            week.setTextColor(i == 0 || i == 6 ? Color.parseColor("#ff6c00") : Color.parseColor("#333333"));
            header.addView(week, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                // Only a change of the first visible month is reported, not every scroll step.
                if (first >= 0 && first < months.size() && first != shownMonth) {
                    shownMonth = first;
                    if (calendarSelect != null) {
                        calendarSelect.OnMonthSwhit(months.get(first));
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Paired with onDestory, which unregisters this view.
        EventBus.getDefault().register(this);
    }

    /** Shows monthNum months from the current month on, with nothing picked yet. */
    public void setMonthNum(int monthNum) {
        // Resets the shared static range and day list so a new calendar does not show an earlier
        // selection.
        UpdataCalendar.startDay = new DayTimeEntity(0, 0, 0, 0, 0);
        UpdataCalendar.stopDay = new DayTimeEntity(-1, -1, -1, -1, -1);
        MonthTimeAdapter.allDays.clear();
        months.clear();
        Calendar calendar = Calendar.getInstance();
        // Counting from the first of the month, each add lands on the first of the next month;
        // Calendar months are 0-based, hence the + 1 below. Starting in November, three months
        // give 11, 12 and then 1 of the following year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < monthNum; i++) {
            months.add(new MonthTimeEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, 1);
        }
        // A new adapter on each call replaces the old list entirely.
        adapter = new MonthTimeAdapter(months, getContext());
        recyclerView.setAdapter(adapter);
    }

    public void setOnCalendarSelect(onCalendarSelect calendarSelect) {
        this.calendarSelect = calendarSelect;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UpdataCalendar event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        DayTimeEntity start = UpdataCalendar.startDay;
        DayTimeEntity stop = UpdataCalendar.stopDay;
        // A year above 0 rules out both the start value 0 and the stop value -1.
        if (calendarSelect != null && start.getYear() > 0 && stop.getYear() > 0) {
            // Copies keep the listener from changing the shared static range.
            calendarSelect.OnDaySelect(copy(start), copy(stop), nights(start, stop));
        }
    }

    private static DayTimeEntity copy(DayTimeEntity day) {
        DayTimeEntity copy = new DayTimeEntity(day.getDay(), day.getMonth(), day.getYear(), day.getDayOfWeek(), day.getMonthPosition());
        copy.setDayPosition(day.getDayPosition());
        return copy;
    }

    /** Nights between check-in and check-out. */
    private static int nights(DayTimeEntity start, DayTimeEntity stop) {
        Calendar from = Calendar.getInstance();
        from.clear();
        // clear() zeroes seconds and milliseconds, and noon on both days plus rounding keep a
        // daylight-saving hour from changing the count; the 5th to the 8th of one month gives 3.
        from.set(start.getYear(), start.getMonth() - 1, start.getDay(), 12, 0);
        Calendar to = Calendar.getInstance();
        to.clear();
        to.set(stop.getYear(), stop.getMonth() - 1, stop.getDay(), 12, 0);
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    public void onDestory() {
        // The isRegistered check makes a second call harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface onCalendarSelect {
        /**
         * day is the night count computed by nights().
         */
        void OnDaySelect(DayTimeEntity startTime, DayTimeEntity endTime, int day);

        /**
         * Called with the first visible month each time it changes.
         */
        void OnMonthSwhit(MonthTimeEntity timeEntity);
    }
}
