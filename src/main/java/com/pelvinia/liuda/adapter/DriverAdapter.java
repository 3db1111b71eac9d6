/*
 * Supplies driver rows showing name, team and rider number to an AdapterView from a list of
 * DriverVo. getCount and getItem treat a null list as empty, while getView indexes drivers
 * directly, so getView is reached only when the count is above zero. Each row view carries its
 * ViewHolder as a tag and keeps it when recycled.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.DriverVo;

import java.util.ArrayList;

public class DriverAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DriverVo> drivers;

    public DriverAdapter(Context context, ArrayList<DriverVo> drivers) {
        this.inflater = LayoutInflater.from(context);
        this.drivers = drivers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return drivers != null ? drivers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return drivers != null ? drivers.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id is not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        //判断convertView是否为空
        if (view == null) {
            //创建对象
            viewHolder = new ViewHolder();
            // With a null parent, the inflater does not apply the root layout params from the row
            // XML.
            view = LayoutInflater.from(context).inflate(R.layout.item_competition_driver1, null);
            //通过setTag保存viewHolder
            //然后把viewHolder对象传入setTag
            view.setTag(viewHolder);
        } else {
            //如果有缓存就直接去缓存中去拿
            viewHolder = (ViewHolder) view.getTag();
        }
        // The three views are looked up again on every call, whether the view is new or recycled,
        // so the holder always points at the views of the current row.
        viewHolder.nameView = (TextView) view.findViewById(R.id.tv_driver_name);
        viewHolder.groupView = (TextView) view.findViewById(R.id.tv_driver_group);
        viewHolder.numView = (TextView) view.findViewById(R.id.tv_driver_num);
        final DriverVo driver = drivers.get(i);
        viewHolder.nameView.setText(driver.name);
        viewHolder.groupView.setText(driver.team);
        viewHolder.numView.setText(driver.riderNumber);
        return view;
    }


    public class ViewHolder {
        TextView nameView;
        TextView groupView;
        TextView numView;
    }
}
