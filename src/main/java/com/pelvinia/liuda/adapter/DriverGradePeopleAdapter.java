/*
 * Shows drivers in groups. Each outer row shows the group's rowGroup heading above a nested list
 * fed by a DriverAdapter over that group's detail list. Rows are created through inflateViewHolder
 * and filled through bindItem. updateData swaps the group list and redraws every row.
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
import com.pelvinia.liuda.model.DriverGroupVo;
import com.pelvinia.liuda.view.ChildLiistView;

import java.util.ArrayList;

public class DriverGradePeopleAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Refers only to the adapter made by the latest bindItem call; each row's own adapter stays
     * attached to that row's list view.
     */
    private DriverAdapter driverAdapter;

    private ArrayList<DriverGroupVo> groups;

    public DriverGradePeopleAdapter(Context context, ArrayList<DriverGroupVo> groups) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // A null group list counts as empty.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_driver_group)
        TextView tv_driver_group;
        @BindView(R.id.lv)
        ChildLiistView lv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_driver_group, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        return hodler;
    }

    public void bindItem(ViewHolder holder, int position) {
        DriverGroupVo group = groups.get(position);
        holder.tv_driver_group.setText(group.rowGroup);
        // A new DriverAdapter is made on every bind, so a recycled row always shows the drivers of
        // the group now at its position. A null detail list gives an empty inner list, because
        // DriverAdapter counts a null list as zero.
        driverAdapter = new DriverAdapter(context, group.detail);
        holder.lv.setAdapter(driverAdapter);

    }

    /**
     * Stores the new list reference and redraws every row; passing null empties the view.
     */
    public void updateData(ArrayList<DriverGroupVo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
}
