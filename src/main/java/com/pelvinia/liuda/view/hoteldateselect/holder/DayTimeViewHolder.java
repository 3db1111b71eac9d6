/*
 * Looks up the three views of a day cell once, when the holder is created, so a recycled cell is
 * bound without searching its layout again.
 */
package com.pelvinia.liuda.view.hoteldateselect.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.R;

/**
 * One day cell (R.layout.item_day): the clickable cell, the day number and the state label.
 */
public class DayTimeViewHolder extends RecyclerView.ViewHolder {

    public View select_ly_day;
    public TextView select_txt_day;
    public TextView select_txt_day_state;

    public DayTimeViewHolder(View itemView) {
        super(itemView);
        select_ly_day = itemView.findViewById(R.id.select_ly_day);
        select_txt_day = (TextView) itemView.findViewById(R.id.select_txt_day);
        select_txt_day_state = (TextView) itemView.findViewById(R.id.select_txt_day_state);
    }
}
