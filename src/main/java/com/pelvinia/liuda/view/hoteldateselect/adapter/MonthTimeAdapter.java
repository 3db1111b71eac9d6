/*
 * Supplies one row per month, and each bind builds that month's day cells and hands them to a new
 * DayTimeAdapter. The cells are padded with day-0 placeholders so the 1st falls under its weekday,
 * and are also appended to the static allDays list, which DayTimeAdapter searches to derive stop
 * dates.
 */
package com.pelvinia.liuda.view.hoteldateselect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.hoteldateselect.entity.DayTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.entity.MonthTimeEntity;
import com.pelvinia.liuda.view.hoteldateselect.holder.MonthTimeViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择器月份适配器
 */
public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {

    private ArrayList<MonthTimeEntity> datas;
    private Context context;
    /**
     * Shared by all instances and only appended to, so each bind of a month adds that month's
     * cells again.
     */
    public static ArrayList<DayTimeEntity> allDays = new ArrayList<>();

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MonthTimeViewHolder holder, final int position) {
        //获取数据
        final MonthTimeEntity monthTimeEntity = datas.get(position);
        //设置月
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, monthTimeEntity.getYear());
        instance.set(Calendar.MONTH, monthTimeEntity.getMonth() - 1);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        //该月第一天是星期几
        int firstDayOfWeek = instance.get(Calendar.DAY_OF_WEEK);

        //造数据
        ArrayList<DayTimeEntity> daysTemp = new ArrayList<>();
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets 3 placeholders
        // in a Sunday-first grid.
        for (int i = 0; i < firstDayOfWeek - 1; i++) {
            //第一天之前的空白占位
            DayTimeEntity dayTimeEntity = new DayTimeEntity(0, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), firstDayOfWeek, position);
            daysTemp.add(dayTimeEntity);
        }

        //总共X天
        instance.add(Calendar.MONTH, 1);
        // Moving to the 1st of the next month and back one day lands on the last day, for example
        // the 30th of a 30-day month.
        instance.add(Calendar.DATE, -1);
        int maximum = instance.get(Calendar.DATE);
        //开始循环
        for (int i = 1; i <= maximum; i++) {
            // instance now stays on the last day, so every entry receives that day's weekday.
            DayTimeEntity dayTimeEntity = new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), instance.get(Calendar.DAY_OF_WEEK), position);
            daysTemp.add(dayTimeEntity);
        }
        allDays.addAll(daysTemp);

        DayTimeAdapter dayTimeAdapter = new DayTimeAdapter(daysTemp, context);
        holder.plan_time_recycler_content.setAdapter(dayTimeAdapter);

        //设置标题
        int month = instance.get(Calendar.MONTH) + 1;
        String monthStr = month + "";
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        holder.tv_month_title.setText(instance.get(Calendar.YEAR) + "-" + monthStr);
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRoot = LayoutInflater.from(context).inflate(R.layout.item_rmonth, parent, false);
        return new MonthTimeViewHolder(itemRoot, context);
    }


}
