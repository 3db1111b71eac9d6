/*
 * Builds a calendar view in code: a title bar, a weekday header and a pager with one GridView of
 * day cells per month. init() stores the controller, works out the first year and month and the
 * number of months from the min and max dates, and sets the adapter; yearOf and monthOf turn a
 * page number into its year and month. Each month page asks the controller for the data source,
 * picks out that month's list by its key, and hands it to MonthAdapter, which builds the cells and
 * passes them to showOtherFields. Taps on a cell go back to the controller.
 */
package com.pelvinia.liuda.view.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Price calendar: one page per month from the min to the max date, under a "yyyy年MM月" title with
 * previous / next buttons. Months count from 1. The controller's data source maps "yyyy-MM" to that
 * month's entries: in a month with entries every day starts disabled and showOtherFields is called
 * for each entry and each day, so the host can fill in a price and enable the day. A tap on an
 * enabled day reports it, with the month's entries when there are some. Days outside min..max are
 * disabled.
 */
public class CommonCalendarView extends FrameLayout {

    /**
     * Header labels in grid column order; column 0 must match Calendar.SUNDAY, because
     * MonthAdapter counts its leading blanks from Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Date minDate;
    private Date maxDate;
    private DatePickerController controller;
    private final TextView titleView;
    private final ViewPager viewPager;
    /**
     * Year and month, counting from 1, of page 0; both are set by init().
     */
    private int firstYear;
    private int firstMonth;
    /**
     * Number of month pages, at least 1; the next button stops at the last one.
     */
    private int monthCount;

    public CommonCalendarView(Context context) {
        this(context, null);
    }

    public CommonCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = new TextView(context);
        previous.setText("<");
        previous.setPadding(dp(20), dp(10), dp(20), dp(10));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        TextView next = new TextView(context);
        next.setText(">");
        next.setPadding(dp(20), dp(10), dp(20), dp(10));
        titleBar.addView(previous);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(next);
        root.addView(titleBar);

        LinearLayout weekBar = new LinearLayout(context);
        for (String week : WEEK) {
            TextView weekView = new TextView(context);
            weekView.setText(week);
            weekView.setGravity(Gravity.CENTER);
            weekBar.addView(weekView, new LinearLayout.LayoutParams(0, dp(30), 1));
        }
        root.addView(weekBar);

        viewPager = new ViewPager(context);
        // Six rows of 56 dp cells, the most a month needs: 31 days after 6 leading blanks fill 37
        // cells.
        root.addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(56) * 6));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons check the bounds, so the pager is never sent outside 0..monthCount
                // - 1.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() < monthCount - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    /** Builds the months; call after setMinDate / setMaxDate. */
    public void init(DatePickerController controller) {
        this.controller = controller;
        // Without a min date the months start at the current month; without a max date they end in
        // December of controller.getMaxYear().
        Calendar start = Calendar.getInstance();
        if (minDate != null) {
            start.setTime(minDate);
        }
        Calendar end = Calendar.getInstance();
        if (maxDate != null) {
            end.setTime(maxDate);
        } else {
            end.set(controller.getMaxYear(), Calendar.DECEMBER, 31);
        }
        firstYear = start.get(Calendar.YEAR);
        firstMonth = start.get(Calendar.MONTH) + 1;
        // Inclusive month difference. Example: from month 11 of one year to month 2 of the next
        // gives 12 + 2 - 11 + 1 = 4 pages. A max date before the min date still gives 1.
        monthCount = Math.max(1, (end.get(Calendar.YEAR) - firstYear) * 12 + end.get(Calendar.MONTH) + 1 - firstMonth + 1);
        viewPager.setAdapter(new MonthPagerAdapter());
        viewPager.setCurrentItem(0);
        // The title is set here as well as by the page listener, so it is right from the start.
        updateTitle(0);
    }

    /**
     * Example: with first month 11, page 2 gives (10 + 2) / 12 = 1 year later, and (12 % 12) + 1
     * gives month 1.
     */
    private int yearOf(int page) {
        return firstYear + (firstMonth - 1 + page) / 12;
    }

    private int monthOf(int page) {
        return (firstMonth - 1 + page) % 12 + 1;
    }

    private void updateTitle(int page) {
        titleView.setText(String.format(Locale.CHINA, "%d年%02d月", yearOf(page), monthOf(page)));
    }

    private boolean inRange(int year, int month, int day) {
        // Builds the day at midnight, turning the month that counts from 1 into Calendar's month
        // that counts from 0.
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        // Both ends compare whole days, so the min and max days themselves are in range whatever
        // their time of day.
        if (minDate != null && date.getTime().before(dayStart(minDate))) {
            return false;
        }
        return maxDate == null || !date.getTime().after(dayStart(maxDate));
    }

    private static Date dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Clearing drops the hours, minutes, seconds and milliseconds before the date is set
        // again.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    private class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int year = yearOf(position);
            final int month = monthOf(position);
            Map<String, List> dataSource = controller.getDataSource();
            // The key is the year, a dash and the month padded to two digits, so month 3 ends in
            // -03. A missing key or a null data source leaves monthData null.
            final List monthData = dataSource == null ? null
                    : dataSource.get(String.format(Locale.CHINA, "%d-%02d", year, month));
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(7);
            gridView.setAdapter(new MonthAdapter(year, month, monthData));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are day numbers; blank cells before the first day are 0 and are
                    // ignored.
                    int day = (Integer) parent.getItemAtPosition(position);
                    // isEnabled reads the cell, which showOtherFields may have enabled.
                    if (day <= 0 || !view.isEnabled()) {
                        return;
                    }
                    // The whole month's list is passed, not just the entry for this day.
                    if (monthData != null) {
                        controller.onDayOfMonthAndDataSelected(year, month, day, monthData);
                    } else {
                        controller.onDayOfMonthSelected(year, month, day);
                    }
                }
            });
            // A page is built whenever the pager needs it, so the data source is read again at
            // that time.
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class MonthAdapter extends BaseAdapter {
        private final int year;
        private final int month;
        private final List monthData;
        private final int leading;
        private final int days;

        MonthAdapter(int year, int month, List monthData) {
            this.year = year;
            this.month = month;
            this.monthData = monthData;
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // DAY_OF_WEEK is 1 for Sunday, so leading is the number of blank cells before the
            // first day. Example: a month starting on a Wednesday (4) gets 3 blanks, and with 30
            // days it has 33 cells.
            leading = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getCount() {
            return leading + days;
        }

        /** The day of the month, 0 for a blank cell before the first. */
        @Override
        public Object getItem(int position) {
            // Example with 3 blanks: positions 0..2 give 0 and position 3 gives day 1.
            return position < leading ? 0 : position - leading + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is built on every call; the holder stored as its tag lets showOtherFields
            // reach the cell's views.
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
            GridViewHolder holder = new GridViewHolder();
            holder.mTextView = new TextView(getContext());
            // The day number is grey when disabled and dark otherwise, following the enabled state
            // set below.
            holder.mTextView.setTextColor(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                    new int[]{Color.parseColor("#cccccc"), Color.parseColor("#333333")}));
            holder.mPriceTv = new TextView(getContext());
            holder.mPriceTv.setTextSize(10);
            holder.mPriceTv.setTextColor(Color.parseColor("#ff6c00"));
            holder.mLineView = new View(getContext());
            holder.mLineView.setBackgroundColor(Color.parseColor("#eeeeee"));
            cell.addView(holder.mTextView);
            cell.addView(holder.mPriceTv);
            cell.addView(holder.mLineView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            cell.setTag(holder);
            int day = (Integer) getItem(position);
            if (day == 0) {
                // Blank cells stay empty and disabled, and showOtherFields is never called for
                // them.
                cell.setEnabled(false);
                return cell;
            }
            holder.mTextView.setText(String.valueOf(day));
            // In a month with entries every day starts disabled and no min or max check is made;
            // only months without entries use inRange.
            boolean enabled = monthData == null && inRange(year, month, day);
            cell.setEnabled(enabled);
            holder.mTextView.setEnabled(enabled);
            if (monthData != null) {
                for (Object itemData : monthData) {
                    // Called once for every entry of the month on the same cell, so a month with
                    // 10 entries makes 10 calls for each day.
                    controller.showOtherFields(itemData, cell, year, month, day);
                }
            }
            return cell;
        }
    }

    /** The views of a day cell; the cell's tag. */
    public static class GridViewHolder {
        public TextView mTextView;
        public TextView mPriceTv;
        public View mLineView;
    }

    /**
     * getDataSource is read for every month page that is built; getMaxYear is read only when no
     * max date is set.
     */
    public interface DatePickerController {
        int getMaxYear();

        void onDayOfMonthSelected(int year, int month, int day);

        void onDayOfMonthAndDataSelected(int year, int month, int day, List dataList);

        void showOtherFields(Object itemData, View convertView, int year, int month, int day);

        Map<String, List> getDataSource();
    }
}
