package com.pelvinia.liuda.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;

/**
 * 我的页面的功能入口，顺序与 MineFragment.onClickShunt 的 position 一致
 */
public class MineHomeGvAdapter extends BaseAdapter {

    private static final String[] NAMES = {"商城", "我的订单", "我的红包", "我的任务", "我的车主", "我的联系人"};
    private static final int[] ICONS = {R.drawable.icon_mine_mall, R.drawable.icon_mine_order, R.drawable.icon_mine_redpacket,
            R.drawable.icon_mine_mission, R.drawable.icon_mine_driver, R.drawable.icon_mine_contact};

    private Activity activity;

    public MineHomeGvAdapter(Activity activity) {
        this.activity = activity;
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mine_gv, parent, false);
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
