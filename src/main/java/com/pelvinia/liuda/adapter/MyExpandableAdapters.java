/*
 * Shows driver groups and their drivers in an ExpandableListView with recycled rows. Headers
 * display the group name. Each driver row shows a name, a masked id card number and a swipe menu
 * whose delete action reports its group and child position to an AdapterClickListener. Group i's
 * rows come from children.get(i), so the two lists must line up by index; setData replaces both at
 * once and refreshes the list.
 */
package com.pelvinia.liuda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.model.DriverListVo;
import com.pelvinia.liuda.model.DriverVo;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.SwipeMenuLayout;

import java.util.ArrayList;

public class MyExpandableAdapters extends BaseExpandableListAdapter {
    private BaseActivity activity;

    private ArrayList<DriverListVo> groups;

    private ArrayList<ArrayList<DriverVo>> children;

    private AdapterClickListener listener;

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition,
                           int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder holder;
        // Rows are recycled: a fresh layout and holder are made only when convertView is null, and
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.elv_children_driver, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final DriverVo child = (DriverVo) getChild(groupPosition, childPosition);
        holder.tv_name.setText(child.name);
        holder.tv_idCard.setText(StringUtils2.maskIdCard(child.iDcard));
        // holder is assigned in two branches, so it is copied to a final local for the click
        // handler to capture.
        final ChildHolder childHolder = holder;
        // The handler is replaced on every bind, so a recycled row reports the positions of the
        // item it now shows.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childHolder.itemView.quickClose();
                if (listener != null) {
                    listener.onItemDelete(groupPosition,childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // groups must not be null when the list asks for its size.
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.elv_father_group, null);
            // The header holder is filled with a plain findViewById rather than through
            // ButterKnife.
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tv_driver_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Text is reset on every bind, so a recycled header always shows the current group's name.
        holder.tvGroup.setText(groups.get(groupPosition).groupName);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        public TextView tvGroup;

    }

    class ChildHolder {
        @BindView(R.id.itemView)
        SwipeMenuLayout itemView;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_idCard)
        TextView tv_idCard;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public MyExpandableAdapters(BaseActivity activity, ArrayList<DriverListVo> groups, ArrayList<ArrayList<DriverVo>>
            children) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both lists are swapped before the refresh, so counts and rows come from the same data.
     */
    public void setData(ArrayList<DriverListVo> groups, ArrayList<ArrayList<DriverVo>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }

    public interface AdapterClickListener {
        void onItemDelete(int groupPosition,int childPosition);
    }
}
