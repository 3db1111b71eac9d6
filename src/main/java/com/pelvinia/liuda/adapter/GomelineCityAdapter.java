package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.GameLineCityEntity;

import java.util.List;

/**
 * 游戏化旅行的城市/特色网格，选中的一项高亮
 */
public class GomelineCityAdapter extends BaseAdapter {

    private Context context;
    private List<GameLineCityEntity> items;

    public GomelineCityAdapter(Context context, List<GameLineCityEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gameline_city, parent, false);
            holder = new ItemView();
            holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        GameLineCityEntity entity = items.get(position);
        holder.tvCity.setText(entity.getName());
        if (entity.isSelect()) {
            holder.tvCity.setBackgroundResource(R.drawable.bg_topic_yellow);
            holder.tvCity.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvCity.setBackgroundResource(R.drawable.bg_topic_white);
            holder.tvCity.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    class ItemView {
        private TextView tvCity;
    }
}
