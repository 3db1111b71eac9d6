/*
 * Shows a points ranking, one row per CompetitonGradeVo, in one of two layouts chosen by mode.
 * Mode 0 hides the bottom section and divider and shows only a name; any other value also shows
 * the rider number and team. Every row shows its points, and rank is drawn as an image for the
 * first two positions and as a number from the third on. updateData swaps both the list and the
 * mode, then redraws all rows.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CompetitonGradeVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 赛事积分排行Adapter
 */
public class CompetitionRankAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<CompetitonGradeVo> grades;
    private Context context;
    //0个人 1车队
    private int mode = 0;

    public CompetitionRankAdapter(Context context, ArrayList<CompetitonGradeVo> _grades, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.grades = _grades;
        this.mode = mode;
        this.context = context;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_competition_rankgrade, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder viewHolder, final int position) {
        CompetitonGradeVo gradeVo = grades.get(position);

        // Both branches set the visibility of rl_bottom and line explicitly, because holders are
        // recycled and a row last bound in the other mode may arrive with the opposite setting.
        if (mode == 0) {
            //个人版
            viewHolder.rl_bottom.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            // Falls back to the team name when driverName is null or empty, since
            // TextUtils.isEmpty covers both cases.
            if (!TextUtils.isEmpty(gradeVo.driverName)) {
                viewHolder.tv_user_name.setText(gradeVo.driverName);
            } else {
                viewHolder.tv_user_name.setText(gradeVo.team);
            }

        } else {
            viewHolder.tv_user_name.setText(gradeVo.driverName);
            //车队版
            viewHolder.rl_bottom.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.tv_number.setText(gradeVo.riderNumber);
            viewHolder.tv_user_fleetname.setText(gradeVo.team);
        }
        // For example, a sroce of 12 gives the text 12积分.
        viewHolder.tv_grade.setText(String.valueOf(gradeVo.sroce) + "积分");

        // Rank display depends on position alone, so the list must already be in rank order:
        // position 0 gets gold_01, position 1 gets gold_02, and position 4 shows 5. Each branch
        // sets the visibility of both tv_num and iv_glod so a recycled row does not keep the other
        // one showing.
        if (position == 0) {
            viewHolder.tv_num.setVisibility(View.GONE);
            viewHolder.iv_glod.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(context, R.drawable.gold_01, viewHolder.iv_glod);
        } else if (position == 1) {
            viewHolder.tv_num.setVisibility(View.GONE);
            viewHolder.iv_glod.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(context, R.drawable.gold_02, viewHolder.iv_glod);
        } else {
            viewHolder.iv_glod.setVisibility(View.GONE);
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            viewHolder.tv_num.setText((position + 1) + "");
        }
    }

    /**
     * 更新数据
     *
     * @param _grades 数据
     * @param mode    模式
     */
    public void updateData(ArrayList<CompetitonGradeVo> _grades, int mode) {
        // The list is kept by reference, and the full redraw lets a mode change reach every
        // visible row.
        this.grades = _grades;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return grades != null ? grades.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_glod)
        ImageView iv_glod;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_user_fleetname)
        TextView tv_user_fleetname;
        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_grade)
        TextView tv_grade;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
