/*
 * Feeds an expandable list of ranking groups, each group a RankSearchVo whose children are the
 * CompetitonGradeVo rows at the same index of the parallel list of lists. Group and child rows are
 * inflated once, given a holder bound through ButterKnife and stored as the view tag, then reused
 * when the list hands back a convertView. A group's type field picks the layout of every child in
 * it: type 1 shows driver, team and rider number, other types show only the team. Child rows show
 * a medal image for rankings 1 and 2 and the ranking number otherwise.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.model.CompetitonGradeVo;
import com.pelvinia.liuda.model.RankSearchVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;

public class CompetitionRankSearchAdapter extends BaseExpandableListAdapter {
    private BaseActivity activity;
    private ArrayList<RankSearchVo> rankSearchList;
    /**
     * Must hold one inner list per entry of rankSearchList, in the same order, because one group
     * position indexes both lists.
     */
    private ArrayList<ArrayList<CompetitonGradeVo>> gradeLists;

    public CompetitionRankSearchAdapter(BaseActivity activity,ArrayList<RankSearchVo> rankSearchList,
                                        ArrayList<ArrayList<CompetitonGradeVo>> gradeLists) {
        this.activity = activity;
        this.rankSearchList = rankSearchList;
        this.gradeLists = gradeLists;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gradeLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves, so a child id is distinct only within its group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // On first use the row is inflated and its holder cached in the tag; a recycled row reuses
        // its holder, so each visibility that differs between cases below is set in every branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_competition_rankgrade, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ChildHolder) convertView.getTag();
        CompetitonGradeVo competitonGradeVo = (CompetitonGradeVo)getChild(groupPosition,childPosition);
        RankSearchVo searchVo = (RankSearchVo)getGroup(groupPosition);
        // Driver groups (type 1) show the bottom line with team and rider number; any other type
        // hides that line and puts the team where the driver name goes.
        if(searchVo.type==1){
            holder.rl_bottom.setVisibility(View.VISIBLE);
            holder.tv_user_name.setText(competitonGradeVo.driverName);
            holder.tv_user_fleetname.setText(competitonGradeVo.team);
            holder.tv_number.setText(competitonGradeVo.riderNumber);
        }else {
            holder.tv_user_name.setText(competitonGradeVo.team);
            holder.rl_bottom.setVisibility(View.GONE);
        }
        holder.tv_grade.setText(competitonGradeVo.sroce+"积分");
        // Uses the ranking value from the data, not the position: ranking 1 loads gold_01, ranking
        // 2 loads gold_02, and ranking 7 hides the image and shows the text 7.
        if (competitonGradeVo.ranking == 1) {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_glod.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(activity, R.drawable.gold_01, holder.iv_glod);
        } else if (competitonGradeVo.ranking == 2) {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_glod.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(activity, R.drawable.gold_02, holder.iv_glod);
        } else{
            holder.iv_glod.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(String.valueOf(competitonGradeVo.ranking));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No null check here: the list of lists must exist and have an entry for every group
        // position.
        return gradeLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rankSearchList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null group list gives an empty list instead of an exception.
        return rankSearchList!=null?rankSearchList.size():0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.elv_father_groups, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (GroupHolder) convertView.getTag();
        RankSearchVo rankSearchVo = (RankSearchVo)getGroup(groupPosition);
        // Type 1 shows the group name as is; type 2 appends 车队 to it.
        if(rankSearchVo.type==1){
            holder.tvDriverGroup.setText(rankSearchVo.groupName);
        }else if(rankSearchVo.type==2){
            holder.tvDriverGroup.setText(rankSearchVo.groupName + "车队");
        }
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

    /**
     * ButterKnife.bind finds the generated binding class by appending _ViewBinding to this nested
     * class's binary name, which is why that class carries the $ separator.
     */
    class GroupHolder {
        @BindView(R.id.tv_driver_group)
        TextView tvDriverGroup;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildHolder {
        @BindView(R.id.iv_glod)
        ImageView iv_glod;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;
        @BindView(R.id.tv_user_fleetname)
        TextView tv_user_fleetname;
        @BindView(R.id.tv_grade)
        TextView tv_grade;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
