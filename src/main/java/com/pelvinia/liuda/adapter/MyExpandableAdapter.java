/*
 * Feeds an ExpandableListView with driver groups and their drivers. groups supplies the header for
 * group i and children.get(i) its driver rows, so both lists must line up by index. Each child row
 * shows a name, a masked id card number and a swipe menu with a delete action; unless mode is 1,
 * it also shows a selection checkbox. Row taps, checkbox changes and deletes are not handled here:
 * each closes the swipe menu, then passes the group and child positions to the
 * AdapterClickListener.
 */
package com.pelvinia.liuda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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

public class MyExpandableAdapter extends BaseExpandableListAdapter {
    private BaseActivity activity;

    private ArrayList<DriverListVo> groups;

    /**
     * Indexed by group position; each inner list holds that group's driver rows.
     */
    private ArrayList<ArrayList<DriverVo>> children;

    /**
     * A value of 1 hides the checkbox; 0, the default, and any other value show it.
     */
    private int mode = 0;

    private AdapterClickListener listener;

    /**
     * Child ids are the child's position within its group, so different groups share ids 0, 1, 2
     * and so on.
     */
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
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no listener or
        // checked state can carry over from another row.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_competition_child, null);
        final ChildHolder holder = new ChildHolder(rootView);
        rootView.setTag(holder);
        final DriverVo child = (DriverVo) getChild(groupPosition, childPosition);
        if (mode == 1) {
            holder.cb_select.setVisibility(View.GONE);
        } else {
            holder.cb_select.setVisibility(View.VISIBLE);
            // Checked state comes only from child.isSelect and is set before the listener is
            // attached, so binding does not fire onItemSelect. The adapter never writes isSelect,
            // so the listener has to update it or the next rebuild shows the old state.
            holder.cb_select.setChecked(child.isSelect);
            holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each handler here closes the open swipe menu before calling back.
                    holder.itemView.quickClose();
                    if (listener != null) {
                        listener.onItemSelect(groupPosition,childPosition,holder.cb_select.isChecked());
                    }
                }
            });
        }
        holder.tvName.setText(child.name);
        holder.tvIdCard.setText(StringUtils2.maskIdCard(child.iDcard));
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.quickClose();
                if (listener != null) {
                    listener.onItemDelete(groupPosition,childPosition);
                }
            }
        });
        holder.ll_userinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.quickClose();
                if (listener != null) {
                    listener.onItemCheck(groupPosition,childPosition);
                }
            }
        });
        return rootView;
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
        // A null groups list counts as zero groups, so no children are then asked for.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.elv_father_group, null);
        GroupHolder holder = new GroupHolder(rootView);
        rootView.setTag(holder);
        DriverListVo groupVo = (DriverListVo) getGroup(groupPosition);
        // Groups with isShow false keep their row but hide the header text.
        if (groupVo.isShow) {
            holder.tvDriverGroup.setText(groupVo.groupName);
            holder.tvDriverGroup.setVisibility(View.VISIBLE);
        } else {
            holder.tvDriverGroup.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public MyExpandableAdapter(BaseActivity activity, ArrayList<DriverListVo> groups, ArrayList<ArrayList<DriverVo>> children) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
    }

    /**
     * Same as the three-argument form, which leaves mode at 0 and so shows checkboxes.
     */
    public MyExpandableAdapter(BaseActivity activity, ArrayList<DriverListVo> groups, ArrayList<ArrayList<DriverVo>> children, int mode) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
        this.mode = mode;
    }

    /**
     * Header holder, bound through ButterKnife to the elv_father_group layout.
     */
    class GroupHolder {
        @BindView(R.id.tv_driver_group)
        TextView tvDriverGroup;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildHolder {
        @BindView(R.id.itemView)
        SwipeMenuLayout itemView;
        @BindView(R.id.cb_select)
        CheckBox cb_select;
        @BindView(R.id.ll_userinfo)
        LinearLayout ll_userinfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_idCard)
        TextView tvIdCard;
        @BindView(R.id.tv_delete)
        TextView tvDelete;


        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the adapter's own list object, so changes made through it need notifyDataSetChanged
     * before the list shows them.
     */
    public ArrayList<DriverListVo> getGroups() {
        return groups;
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<ArrayList<DriverVo>> getChildren() {
        return children;
    }


    /**
     * The positions passed are those captured when the row was built.
     */
    public interface AdapterClickListener {
        void onItemDelete(int groupPosition, int childPosition);

        void onItemSelect(int groupPosition, int childPosition,boolean flag);

        void onItemCheck(int groupPosition, int chlildPosition);
    }
}
