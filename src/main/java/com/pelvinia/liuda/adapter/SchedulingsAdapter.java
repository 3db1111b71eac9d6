/*
 * Shows a schedule as one group row per day, each holding a nested RecyclerView of that day's
 * stops backed by a new SchedulingChildAdapter. A day's visible flag decides whether its stop list
 * is shown, and tapping the group header flips that flag and rebinds the row. Child reminder and
 * item taps are relayed to the group listener together with the day's adapter position.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.SchedulingDayEntity;
import com.pelvinia.liuda.model.SchedulingDotEntity;

import java.util.List;

public class SchedulingsAdapter extends BaseQuickAdapter {
    /**
     * Refers to the child adapter from the most recent bind only; each bind replaces it.
     */
    private SchedulingChildAdapter childAdapter;
    private GroupAdapterClickListener listener;
    private Context context;

    public SchedulingsAdapter(Context context, List list) {
        super(context, R.layout.layout_scheduling_group, list);
        this.context = context;
    }

    protected void bindItem(final BaseViewHolder holder, final SchedulingDayEntity day) {
        holder.setText(R.id.tv_day, day.getSortName());
        RecyclerView childRecyclerView = holder.getView(R.id.childRcv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setAutoMeasureEnabled(true);
        childRecyclerView.setNestedScrollingEnabled(false);
        // Tells the child list that adapter content changes do not change its own size.
        childRecyclerView.setHasFixedSize(true);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<SchedulingDotEntity> hotelDelicacyScenicList = day.getHotelDelicacyScenicList();
        String contextUrl = day.getContextUrl();
        // A fresh child adapter is built on every bind, so child rows and their WebViews are
        // recreated whenever this day is rebound, for example after a header tap.
        childAdapter = new SchedulingChildAdapter(context, hotelDelicacyScenicList, contextUrl);
        childRecyclerView.setAdapter(childAdapter);
        // The open state lives on the entity rather than the view, so it survives view recycling.
        holder.setVisible(R.id.childRcv, day.isVisible());
        if (day.isVisible()) {
            holder.setImageResource(R.id.iv_mark, R.drawable.icon_top);
        } else {
            holder.setImageResource(R.id.iv_mark, R.drawable.icon_bottom);
        }
        holder.setOnClickListener(R.id.rl_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the entity's flag, then notifyItemChanged reruns bindItem for this row,
                // which applies the new visibility and icon.
                day.setVisible(!day.isVisible());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        childAdapter.setListener(new SchedulingChildAdapter.ChildAdapterListener() {
            @Override
            public void onRemindClick(int position) {
                if (listener != null) {
                    // groupPosition is the day's current adapter position; childPosition comes
                    // from the child adapter.
                    listener.onItemRemindListener(holder.getAdapterPosition(), position);
                }
            }

            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onChildItemClickListener(holder.getAdapterPosition(), position);
                }
            }
        });
    }

    public void setListener(GroupAdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SchedulingDayEntity or the cast throws ClassCastException.
        bindItem(helper, (SchedulingDayEntity) item);
    }

    public interface GroupAdapterClickListener {
        void onItemRemindListener(int groupPosition, int childPosition);

        void onChildItemClickListener(int groupPosition, int childPosition);

    }
}
