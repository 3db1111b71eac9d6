/*
 * Lists drivers, one row per DriverVo, showing driverName and riderNumber in two text views.
 * RecyclerView's create and bind callbacks delegate to createItemHolder and bindViewHolder. Those
 * inflate the row layout and fill it from the list entry at the row's position.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.DriverVo;

import java.util.ArrayList;

/**
 * Description: 赛事报名成功结果adapter
 */
public class CompetitionPayResultAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<DriverVo> drivers;
    private Context context;

    public CompetitionPayResultAdapter(Context context, ArrayList<DriverVo> _drivers) {
        this.inflater = LayoutInflater.from(context);
        this.drivers = _drivers;
        this.context = context;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pay_result_competition, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder viewHolder, final int position) {

        // Each row reads the entry at its own position, so row order follows list order.
        DriverVo driverVo = drivers.get(position);
        viewHolder.tv_name.setText(driverVo.driverName);
        viewHolder.tv_num.setText(driverVo.riderNumber);


    }

    @Override
    public int getItemCount() {
        // A null drivers list yields zero rows rather than an exception.
        return drivers != null ? drivers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inner, non-static holder whose name and number TextViews are filled by ButterKnife.bind in
     * its constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
