/*
 * Static fields shared by every calendar cell in the process; they keep their values across
 * calendar screens, since nothing shown here resets them.
 */
package com.pelvinia.liuda.view.hoteldateselect.entity;

import com.pelvinia.liuda.view.hoteldateselect.holder.DayTimeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the preset range painted when the calendar opens: isFirstClick stays true until the
 * first click, which clears the painted cells collected in selectHolders.
 */
public class DataClearDefaultConfig {
    public static boolean isFirstClick = true;
    public static List<DayTimeViewHolder> selectHolders = new ArrayList<>();
}
