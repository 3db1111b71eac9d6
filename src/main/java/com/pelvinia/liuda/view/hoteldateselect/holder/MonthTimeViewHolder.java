/*
 * Holds one month's title and its inner day list, set up once per holder as a seven-column grid so
 * each row of cells lines up under CalendarView's seven weekday headings, Sunday first.
 */
package com.pelvinia.liuda.view.hoteldateselect.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.R;

/**
 * One month (R.layout.item_rmonth): its title and a 7-column grid of days.
 */
public class MonthTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_month_title;
    public RecyclerView plan_time_recycler_content;

    public MonthTimeViewHolder(View itemView, Context context) {
        super(itemView);
        tv_month_title = (TextView) itemView.findViewById(R.id.tv_month_title);
        plan_time_recycler_content = (RecyclerView) itemView.findViewById(R.id.plan_time_recycler_content);
        // Cells fill left to right, so leading placeholder days push the first of the month into
        // its weekday column.
        plan_time_recycler_content.setLayoutManager(new GridLayoutManager(context, 7));
    }
}
