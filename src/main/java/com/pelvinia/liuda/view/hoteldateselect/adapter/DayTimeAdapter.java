/*
 * Binds one month's grid of day cells and runs the check-in/check-out range selection, keeping the
 * chosen range in static fields of UpdataCalendar that every month's adapter reads. Each bind
 * enables a cell only from a limit date onward, styles it by comparing it with
 * UpdataCalendar.startDay and stopDay, and, on early binds, paints a preset range from
 * HotelDateSelect. A click first clears that preset once, then moves startDay or stopDay by
 * comparing the tapped date with the current start, and posts an UpdataCalendar event on EventBus
 * so listeners can refresh. When UpdataCalendar.tenancyTerm is positive, setting a start also
 * derives the stop as start plus that many days.
 */
package com.pelvinia.liuda.view.hoteldateselect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.hotel.HotelDateSelect;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.hoteldateselect.entity.DataClearDefaultConfig;
import com.pelvinia.liuda.view.hoteldateselect.entity.DayTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.entity.UpdataCalendar;
import com.pelvinia.liuda.view.hoteldateselect.holder.DayTimeViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 自定义的日期选择器适配器
 */

public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {

    /**
     * One month's cells in grid order; entries with day 0 are the blank placeholders before the
     * 1st.
     */
    private ArrayList<DayTimeEntity> days;
    private Context context;
    /**
     * The five calendars are mutable scratch objects reused on every call, so their values only
     * hold until the next set.
     */
    private Calendar calendarToday;
    private Calendar calendarLimit;
    private Calendar calendarCurre;
    private Calendar calendarStart;
    private Calendar calendarEnd;
    /**
     * Per-adapter flag: preset-range painting runs on binds until this month's preset end cell has
     * been bound.
     */
    private boolean isFirst = true;

    /**
     * The limit is now plus UpdataCalendar.inTransitDay days; cells dated before it are bound
     * disabled.
     */
    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;
        //今天
        this.calendarToday = Calendar.getInstance();
        //限制
        this.calendarLimit = Calendar.getInstance();
        //当前日
        this.calendarCurre = Calendar.getInstance();
        //开始日期
        this.calendarStart = Calendar.getInstance();
        //结束日期
        this.calendarEnd = Calendar.getInstance();

        //设置限制日期
        calendarLimit.add(Calendar.DAY_OF_MONTH, UpdataCalendar.inTransitDay);
    }

    /**
     * 根据入住天数，计算出停住的天
     */
    private void calculateStopDay(int dayPosition) {
        //赋值
        calendarStart.set(UpdataCalendar.startDay.getYear(), UpdataCalendar.startDay.getMonth() - 1, UpdataCalendar.startDay.getDay());
        // Months are 1-based in the entities and 0-based in Calendar, hence the -1; add()
        // normalises overflow, so the 30th of a 31-day month plus 3 days gives the 2nd of the next
        // month.
        calendarEnd.set(UpdataCalendar.startDay.getYear(), UpdataCalendar.startDay.getMonth() - 1, UpdataCalendar.startDay.getDay());
        calendarEnd.add(Calendar.DAY_OF_MONTH, UpdataCalendar.tenancyTerm);

        // Linear scan for the first entry in the shared list with the derived date; if none
        // matches, stopDay stays as it was, and the caller's dayPosition is stored rather than the
        // match's index.
        for (DayTimeEntity day : MonthTimeAdapter.allDays) {
            if (day.getYear() == calendarEnd.get(Calendar.YEAR) && day.getMonth() == calendarEnd.get(Calendar.MONTH) + 1 && day.getDay() == calendarEnd.get(Calendar.DAY_OF_MONTH)) {
                //计算出来的结束天
                setStopDay(day, dayPosition);
                break;
            }
        }
    }

    /**
     * 根据入住天数，计算出停住的天
     */
    private void calculateStopDayUpdate(int dayPosition) {
        //赋值
        calendarStart.set(UpdataCalendar.startDay.getYear(), UpdataCalendar.startDay.getMonth() - 1, UpdataCalendar.startDay.getDay());
        // The derived end date decides the search strategy: a month change means the stop lies in
        // another adapter's list.
        calendarEnd.set(UpdataCalendar.startDay.getYear(), UpdataCalendar.startDay.getMonth() - 1, UpdataCalendar.startDay.getDay());
        calendarEnd.add(Calendar.DAY_OF_MONTH, UpdataCalendar.tenancyTerm);

        //先判断同月
        if (calendarStart.get(Calendar.MONTH) != calendarEnd.get(Calendar.MONTH)) {
            //不同月处理
            for (int i = UpdataCalendar.startDay.getDayPosition() + UpdataCalendar.tenancyTerm; i < MonthTimeAdapter.allDays.size(); i++) {
                // Cross-month case scans the shared list from startDay's dayPosition plus the
                // term, taking the first entry whose date equals the derived end.
                if (MonthTimeAdapter.allDays.get(i).getYear() == calendarEnd.get(Calendar.YEAR) && MonthTimeAdapter.allDays.get(i).getMonth() == calendarEnd.get(Calendar.MONTH) + 1 && MonthTimeAdapter.allDays.get(i).getDay() == calendarEnd.get(Calendar.DAY_OF_MONTH)) {
                    //计算出来的结束天
                    setStopDay(MonthTimeAdapter.allDays.get(i), dayPosition);
                    break;
                }
            }
        } else {
            //同月
            int startPosition = UpdataCalendar.startDay.getDayPosition();
            // Same-month case indexes this adapter's contiguous list directly: with 2
            // placeholders, the 8th sits at index 9, so a term of 2 gives index 11, the 10th.
            int stopPosition = startPosition + UpdataCalendar.tenancyTerm;
            setStopDay(days.get(stopPosition), stopPosition);
        }
    }

    /**
     * 恢复背景
     */
    private void resetBackGround(DayTimeViewHolder holder) {
        holder.select_ly_day.setBackgroundResource(R.color.white);
    }

    /**
     * 重置停住天数
     */
    private void resetStopDay() {
        // -1 is the "no stop chosen" marker that the click logic tests via stopDay.getYear() ==
        // -1, and it also makes the in-range month test fail during rendering.
        UpdataCalendar.stopDay.setDay(-1);
        UpdataCalendar.stopDay.setMonth(-1);
        UpdataCalendar.stopDay.setYear(-1);
        UpdataCalendar.stopDay.setMonthPosition(-1);
        UpdataCalendar.stopDay.setDayPosition(-1);
    }

    /**
     * 之间的背景
     */
    private void setBetweenBackGround(DayTimeViewHolder holder) {
        holder.select_ly_day.setBackgroundResource(R.color.calendar_back_between);
    }

    /**
     * 开始和停住的背景
     */
    private void setStartAndrStopBackGround(DayTimeViewHolder holder) {
        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
    }

    /**
     * 开始的背景
     */
    private void setStartBackGround(DayTimeViewHolder holder) {
        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
    }

    /**
     * 设置开始天数
     */
    private void setStartDay(DayTimeEntity day, int pos) {
        // pos is the index within this month's list, which the same-month branch of
        // calculateStopDayUpdate relies on.
        UpdataCalendar.startDay.setDay(day.getDay());
        UpdataCalendar.startDay.setMonth(day.getMonth());
        UpdataCalendar.startDay.setYear(day.getYear());
        UpdataCalendar.startDay.setMonthPosition(day.getMonthPosition());
        UpdataCalendar.startDay.setDayPosition(pos);

        // Only a positive term auto-derives the stop; otherwise the stop comes from a later tap.
        if (UpdataCalendar.tenancyTerm > 0) {
            calculateStopDayUpdate(pos);
        }
    }

    /**
     * 停住的背景
     */
    private void setStopBackGround(DayTimeViewHolder holder) {
        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
    }

    /**
     * 设置停住天数
     */
    private void setStopDay(DayTimeEntity day, int pos) {
        UpdataCalendar.stopDay.setDay(day.getDay());
        UpdataCalendar.stopDay.setMonth(day.getMonth());
        UpdataCalendar.stopDay.setYear(day.getYear());
        UpdataCalendar.stopDay.setMonthPosition(day.getMonthPosition());
        UpdataCalendar.stopDay.setDayPosition(pos);
    }

    /**
     * 设置文字的颜色
     */
    private void setTextRestColor(DayTimeViewHolder holder) {
        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.calendar_back_first));
        holder.select_txt_day_state.setTextColor(context.getResources().getColor(R.color.calendar_back_first));
    }

    /**
     * 设置选中文字的颜色
     */
    private void setTextSelectColor(DayTimeViewHolder holder) {
        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.calendar_text_select));
        holder.select_txt_day_state.setTextColor(context.getResources().getColor(R.color.calendar_text_select));
    }

    /**
     * 设置状态文字
     */
    private void setTextState(DayTimeViewHolder holder, String content) {
        // null hides the state label, while an empty string keeps it visible but blank, as used
        // when clearing the preset cells.
        if (content == null) {
            holder.select_txt_day_state.setVisibility(View.GONE);
        } else {
            holder.select_txt_day_state.setVisibility(View.VISIBLE);
        }
        holder.select_txt_day_state.setText(content);
    }

    /**
     * 设置未选中文字的颜色
     */
    private void setTextUnSelectColor(DayTimeViewHolder holder) {
        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.calendar_text_unselect));
        holder.select_txt_day_state.setTextColor(context.getResources().getColor(R.color.calendar_text_unselect));
    }


    @Override
    public int getItemCount() {
        // A null list yields an empty grid instead of failing.
        return days != null ? days.size() : 0;
    }

    @Override
    public void onBindViewHolder(final DayTimeViewHolder holder, final int position) {

        // Holder views are recycled, so every visual property is set on each bind rather than
        // assumed from a fresh view.
        final DayTimeEntity dayTimeEntity = days.get(position);
        // For a placeholder with day 0, lenient Calendar rolls to the last day of the previous
        // month, and later date checks run on that value.
        calendarCurre.set(dayTimeEntity.getYear(), dayTimeEntity.getMonth() - 1, dayTimeEntity.getDay());

        // Placeholders stay INVISIBLE rather than GONE so they keep their grid slot and the
        // weekdays line up.
        if (dayTimeEntity.getDay() != 0) {
            //显示控件
            holder.select_ly_day.setVisibility(View.VISIBLE);
            //设置日期号
            holder.select_txt_day.setText(String.valueOf(dayTimeEntity.getDay()));
            //日历是否有效
            if (calendarCurre.after(calendarLimit) || calendarCurre.equals(calendarLimit)) {
                //设置可用
                holder.select_ly_day.setEnabled(true);
            } else {
                //限制天数之前不可用
                holder.select_ly_day.setEnabled(false);
            }
        } else {
            //占位日期不可用
            holder.select_ly_day.setEnabled(false);
            holder.select_ly_day.setVisibility(View.INVISIBLE);
        }

        /**
         * 点击选择日期
         */
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            // The listener captures this bind's entity and position, so the click acts on the date
            // shown when it was last bound.
            @Override
            public void onClick(View v) {
                //日历点击
                if (DataClearDefaultConfig.isFirstClick) {
                    // The flag is static and shared by all months, so only the first click
                    // anywhere strips the preset highlight from the holders collected during the
                    // first binds.
                    DataClearDefaultConfig.isFirstClick = false;
                    for (int i = 0; i < DataClearDefaultConfig.selectHolders.size(); i++) {
                        resetBackGround(DataClearDefaultConfig.selectHolders.get(i));
                        setTextRestColor(DataClearDefaultConfig.selectHolders.get(i));
                        setTextState(DataClearDefaultConfig.selectHolders.get(i), "");
                    }
                }
                // A start year of 0 means no start has been chosen yet. Otherwise, with no stop, a
                // later date becomes the stop and an earlier or equal one restarts: with the start
                // on the 10th, tapping the 12th sets the stop and tapping the 8th makes the 8th
                // the new start.
                if (UpdataCalendar.startDay.getYear() == 0) {
                    //没有开始日期
                    setStartDay(dayTimeEntity, position);
                } else if (UpdataCalendar.startDay.getYear() > 0 && UpdataCalendar.stopDay.getYear() == -1) {
                    //有开始日期，没有结束日期
                    if (dayTimeEntity.getYear() > UpdataCalendar.startDay.getYear()) {
                        //是否大于开始年
                        setStopDay(dayTimeEntity, position);
                    } else if (dayTimeEntity.getYear() == UpdataCalendar.startDay.getYear()) {
                        //判断同年下同月，比开始日期大则为结束日期
                        if (dayTimeEntity.getMonth() > UpdataCalendar.startDay.getMonth()) {
                            //设置结束日期
                            setStopDay(dayTimeEntity, position);

                        } else if (dayTimeEntity.getMonth() == UpdataCalendar.startDay.getMonth()) {
                            //判断同月下同日大则设置为结束，相等提示入住时间与结束时间不能是同一天
                            if (dayTimeEntity.getDay() > UpdataCalendar.startDay.getDay()) {
                                //将选中天设置为结束日期
                                setStopDay(dayTimeEntity, position);
                            } else if (dayTimeEntity.getDay() == UpdataCalendar.startDay.getDay()) {
                                //同一天提示，设置当前为开始日期，清空停住时间
                                ToastUtils.showOnce(context, "入住时间和结束时间不能是同一天");
                                // The stop is cleared before the start is set, because setStartDay
                                // may immediately derive a new stop from tenancyTerm.
                                resetStopDay();
                                setStartDay(dayTimeEntity, position);
                            } else {
                                //其他情况，设置当前为开始日期，清空停住时间
                                resetStopDay();
                                setStartDay(dayTimeEntity, position);
                            }
                        } else {
                            //设置当前为开始日期，清空停住时间
                            resetStopDay();
                            setStartDay(dayTimeEntity, position);
                        }
                    } else {
                        //设置当前为开始日期，清空停住时间
                        resetStopDay();
                        setStartDay(dayTimeEntity, position);
                    }
                } else if (UpdataCalendar.startDay.getYear() > 0 && UpdataCalendar.startDay.getYear() > 1) {
                    //重新选择开始日期
                    resetStopDay();
                    // Reached when a full range already exists (stop year is not -1), so any tap
                    // begins a new range from this day; the event posted afterwards lets listeners
                    // redraw.
                    setStartDay(dayTimeEntity, position);
                }

                //通知刷新所有已经选择的时间
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });



        /**
         * 刷新UI
         */
        if ((UpdataCalendar.startDay.getYear() == dayTimeEntity.getYear()
                && UpdataCalendar.startDay.getMonth() == dayTimeEntity.getMonth()
                && UpdataCalendar.startDay.getDay() == dayTimeEntity.getDay())
                && (UpdataCalendar.stopDay.getYear() == dayTimeEntity.getYear()
                && UpdataCalendar.stopDay.getMonth() == dayTimeEntity.getMonth()
                && UpdataCalendar.stopDay.getDay() == dayTimeEntity.getDay())) {
            //同时为开始和停住背景
            setStartAndrStopBackGround(holder);
            // Branch order matters: the combined start-and-stop case must be tested before the
            // start-only and stop-only cases it overlaps.
            setTextState(holder,context.getResources().getString(R.string.text_calendar_one));
            setTextSelectColor(holder);
        } else if (UpdataCalendar.startDay.getYear() == dayTimeEntity.getYear()
                && UpdataCalendar.startDay.getMonth() == dayTimeEntity.getMonth()
                && UpdataCalendar.startDay.getDay() == dayTimeEntity.getDay()) {
            setStartBackGround(holder);
            setTextState(holder,context.getResources().getString(R.string.hotel_details_inroom));
            setTextSelectColor(holder);
        } else if (UpdataCalendar.stopDay.getYear() == dayTimeEntity.getYear()
                && UpdataCalendar.stopDay.getMonth() == dayTimeEntity.getMonth()
                && UpdataCalendar.stopDay.getDay() == dayTimeEntity.getDay()) {
            setStopBackGround(holder);
            setTextState(holder,context.getResources().getString(R.string.hotel_details_outroom));
            setTextSelectColor(holder);
        } else if (dayTimeEntity.getMonthPosition() >= UpdataCalendar.startDay.getMonthPosition()
                && dayTimeEntity.getMonthPosition() <= UpdataCalendar.stopDay.getMonthPosition()) {
            //在开始和结束日之间
            setTextState(holder,null);
            // Entered when the cell's month index lies within the start and stop month indexes;
            // with no stop, the stop's month index is -1, so nothing is shaded between.
            setTextUnSelectColor(holder);
            // Within a single month, only days strictly between start and stop are shaded; the end
            // cells themselves were styled by the earlier branches.
            if (dayTimeEntity.getMonthPosition() == UpdataCalendar.startDay.getMonthPosition()
                    && dayTimeEntity.getMonthPosition() == UpdataCalendar.stopDay.getMonthPosition()) {
                //同个月内，然后在开始日和结束日之间的选择高亮，
                if (dayTimeEntity.getDay() > UpdataCalendar.startDay.getDay() && dayTimeEntity.getDay() < UpdataCalendar.stopDay.getDay()) {
                    setBetweenBackGround(holder);
                } else {
                    resetBackGround(holder);
                }
            } else if (UpdataCalendar.startDay.getMonthPosition() != UpdataCalendar.stopDay.getMonthPosition()) {
                //不同月下在开始日之后，或者在停住日之间的日期的选择高亮
                if (dayTimeEntity.getMonthPosition() == UpdataCalendar.startDay.getMonthPosition() && dayTimeEntity.getDay() > UpdataCalendar.startDay.getDay()) {
                    // Across months, the start month shades days after the start, the stop month
                    // shades days before the stop, and months strictly between are shaded whole:
                    // start on the 28th of month 0 and stop on the 3rd of month 2 shade all of
                    // month 1.
                    setBetweenBackGround(holder);
                } else if (dayTimeEntity.getMonthPosition() == UpdataCalendar.stopDay.getMonthPosition() && dayTimeEntity.getDay() < UpdataCalendar.stopDay.getDay()) {
                    setBetweenBackGround(holder);
                } else if (dayTimeEntity.getMonthPosition() != UpdataCalendar.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() != UpdataCalendar.stopDay.getMonthPosition()) {
                    setBetweenBackGround(holder);
                } else {
                    resetBackGround(holder);
                }
            }
        } else {
            // Default styling for cells outside any range, with weekend and today overrides
            // applied on top in that order.
            resetBackGround(holder);
            setTextState(holder,null);
            setTextUnSelectColor(holder);

            // DAY_OF_WEEK of the bound date decides the weekend colour for Saturday and Sunday.
            if (calendarCurre.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendarCurre.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                //周六周日使用休息日颜色
                setTextRestColor(holder);
            }

            // For today the state label is set and then hidden, and the day number itself is
            // replaced by the today string.
            if (calendarCurre.equals(calendarToday)) {
                //为今天
                setTextState(holder, context.getResources().getString(R.string.text_calendar_today));
                holder.select_txt_day_state.setVisibility(View.GONE);
                holder.select_txt_day.setText(context.getResources().getString(R.string.text_calendar_today));
                holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.calendar_back_first));
            }
        }




        // Preset painting runs after the normal styling, so on these binds it overrides it, and
        // only while the shared first-click flag is still set.
        if (isFirst) {

            // Local calendars shadow the fields of the same name, leaving the selection scratch
            // calendars untouched.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.set(Calendar.YEAR,HotelDateSelect.startDay.getYear());
            calendarStart.set(Calendar.MONTH,HotelDateSelect.startDay.getMonth()-1);
            calendarStart.set(Calendar.DAY_OF_MONTH,HotelDateSelect.startDay.getDay());

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.YEAR,HotelDateSelect.endDay.getYear());
            calendarEnd.set(Calendar.MONTH,HotelDateSelect.endDay.getMonth()-1);
            calendarEnd.set(Calendar.DAY_OF_MONTH,HotelDateSelect.endDay.getDay());

            Log.e("日期区间选择工具类", "onBindViewHolder: calendarCurre" + calendarCurre.toString() + " start  " + calendarStart + "  end" + calendarEnd);

            if (calendarCurre.get(Calendar.YEAR) == HotelDateSelect.startDay.getYear()
                    && calendarCurre.get(Calendar.MONTH) == HotelDateSelect.startDay.getMonth() - 1
                    && calendarCurre.get(Calendar.DAY_OF_MONTH) == HotelDateSelect.startDay.getDay()
                    && DataClearDefaultConfig.isFirstClick
                    ) {

                //是开始日期
                DataClearDefaultConfig.selectHolders.add(holder);
                Log.e("日期区间工具类", "开始日期");
                setStartBackGround(holder);
                setTextState(holder,context.getResources().getString(R.string.hotel_details_inroom));
                setTextSelectColor(holder);
            }
            // before() and after() exclude both end dates, which are handled by the equality
            // checks around this one.
            if (calendarCurre.before(calendarEnd) && calendarCurre.after(calendarStart)
                    && DataClearDefaultConfig.isFirstClick
                    )
            {
                //在开始和结束日期之间
                DataClearDefaultConfig.selectHolders.add(holder);
                Log.e("日期区间工具类", "之间");
                setBetweenBackGround(holder);
            }

            if (calendarCurre.get(Calendar.YEAR) == HotelDateSelect.endDay.getYear()
                    && calendarCurre.get(Calendar.MONTH) == HotelDateSelect.endDay.getMonth() - 1
                    && calendarCurre.get(Calendar.DAY_OF_MONTH) == HotelDateSelect.endDay.getDay()
                    && DataClearDefaultConfig.isFirstClick
                    )
            {
                //是结束日期
                DataClearDefaultConfig.selectHolders.add(holder);
                Log.e("日期区间工具类", "结束日期");
                setStopBackGround(holder);
                setTextState(holder,context.getResources().getString(R.string.hotel_details_outroom));
                setTextSelectColor(holder);
                // Binding this month's preset end cell stops preset painting for later binds of
                // this month only; other months have their own flag.
                isFirst = false;
            }
        }

        /**
         * 当前日期之前的时间
         */
        if (calendarCurre.before(calendarToday)) {
            // Applied last so past dates get the grey text whatever styling came before.
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.color9));
        }
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row use the parent's layout params
        // while RecyclerView attaches it itself.
        View itemRoot = LayoutInflater.from(context).inflate(R.layout.item_day, parent, false);
        return new DayTimeViewHolder(itemRoot);
    }
}
