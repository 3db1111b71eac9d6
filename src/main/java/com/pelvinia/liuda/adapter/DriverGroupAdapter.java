/*
 * Shows competition groups, each row taking its height from a parallel list of heights. The row at
 * selectedPosition is drawn in orange with its indicator shown. Every row view uses the adapter
 * itself as click listener and gets its position as a tag in bindItem. onClick reads that tag back
 * and passes the view and position to the ItemClickListener, so it relies on the listener set in
 * inflateViewHolder and the tag set in bindItem.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.CompetitionGroupVo;

import java.util.ArrayList;
import java.util.List;

public class DriverGroupAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Heights are read at position modulo the group count. Because position is always below
     * groups.size(), the modulo leaves it unchanged, so this list needs one entry per group.
     * Example: with 3 groups, position 2 reads index 2 % 3 = 2.
     */
    private List<Integer> heights;
    /**
     * The int default 0 means the row at position 0 is drawn as selected unless this field
     * changes.
     */
    private int selectedPosition;
    private Context context;
    private LayoutInflater inflater;

    private ArrayList<CompetitionGroupVo> groups;
    private ItemClickListener listener;
    private int displayMode;  //显示模式：0显示name，其他显示groupName

    public DriverGroupAdapter(Context context, ArrayList<CompetitionGroupVo> groups, List<Integer> heights, ItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
        this.heights = heights;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks do nothing.
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_competition_group)
        TextView tv_competition_group;
        @BindView(R.id.v_index)
        View v_index;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_competition_drivergroup, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        view.setOnClickListener(this);
        return hodler;
    }

    public void bindItem(ViewHolder holder, int position) {
        // Expects the row to already have layout params; inflating with the parent passed in
        // supplies them.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.height = heights.get(position % groups.size());
        holder.itemView.setLayoutParams(lp);
        CompetitionGroupVo vo = groups.get(position);
        if (displayMode == 0) {
            holder.tv_competition_group.setText(vo.name);
        } else {
            holder.tv_competition_group.setText(vo.groupName);
        }

        // Both branches set the text color and the indicator visibility, so a recycled row never
        // keeps another row's highlight. INVISIBLE keeps the indicator's space, so the text does
        // not shift between the two states.
        if (selectedPosition == position) {
            holder.tv_competition_group.setTextColor(context.getResources().getColor(R.color.orange_add));
            holder.v_index.setVisibility(View.VISIBLE);
        } else {
            holder.tv_competition_group.setTextColor(context.getResources().getColor(R.color.gray_48));
            holder.v_index.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setFocusable(true);
        // This tag is the position onClick reports. It is refreshed on every bind because recycled
        // views move between positions.
        holder.itemView.setTag(position);
    }

}
