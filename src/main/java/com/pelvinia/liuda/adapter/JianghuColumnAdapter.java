package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;

/**
 * 江湖首页栏目：游记、微集市、话题。顺序与 JiangHuMainAdapter 的 COLUMN_TRAVEL/COLUMN_MARKET/COLUMN_TOPIC 一致
 */
public class JianghuColumnAdapter extends BaseAdapter {

    private static final String[] NAMES = {"游记", "微集市", "话题"};
    private static final int[] ICONS = {R.drawable.icon_jianghu_travel, R.drawable.icon_jianghu_market, R.drawable.icon_jianghu_topic};

    private Context context;

    public JianghuColumnAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jianghu_column, parent, false);
            holder = new ItemView();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        holder.ivIcon.setImageResource(ICONS[position]);
        holder.tvName.setText(NAMES[position]);
        return convertView;
    }

    class ItemView {
        private ImageView ivIcon;
        private TextView tvName;
    }
}
