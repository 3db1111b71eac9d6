/*
 * Feeds a RecyclerView with one row per grade entry, all built from the same row layout, whose
 * parts are shown, hidden and filled according to a display mode. The mode and the list are set
 * together, in the constructor or by setData, which redraws every row. The framework's create and
 * bind callbacks only forward to createHolder and bindHolder, where the work happens. Within a
 * bind, the mode branch arranges the name, team, rider number and score fields, then the position
 * alone decides whether the row gets a medal image or a rank number.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CompetitonGradeVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛积分
 */

public class CompetitonGradeAdapter extends RecyclerView.Adapter<CompetitonGradeAdapter.ViewHolder> {
    /**
     * Selects the row arrangement: 0, 3, 5 and 6 have their own branches, and any other value
     * falls to the default driver layout.
     */
    private int mode = 0;
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CompetitonGradeVo> grades;

    public CompetitonGradeAdapter(Context context, ArrayList<CompetitonGradeVo> grades, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.grades = grades;
        this.mode = mode;
        this.context = context;
    }

    public CompetitonGradeAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches holder views itself.
        View view = inflater.inflate(R.layout.item_competition_grade3, parent, false);
        CompetitonGradeAdapter.ViewHolder viewHolder = new CompetitonGradeAdapter.ViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(CompetitonGradeAdapter.ViewHolder holder, int position) {
        // Position must lie inside the current list; the list and mode are read fresh on each
        // bind, so a setData call affects every later bind.
        CompetitonGradeVo gradeVo = grades.get(position);

        // Mode 0 shows only the single score field and one name: the driver name when present,
        // otherwise the team, so an empty driverName shows the team.
        if (mode == 0) {
            holder.ll_end.setVisibility(View.GONE);
            holder.tv_number.setVisibility(View.GONE);
            holder.tv_grades.setVisibility(View.VISIBLE);
            holder.tv_grades.setText(gradeVo.sroce + "积分");
            holder.ll_bottom.setVisibility(View.GONE);
            holder.tv_user_name.setVisibility(View.GONE);
            holder.tv_user_teamname.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gradeVo.driverName)) {
                holder.tv_user_teamname.setText(gradeVo.driverName);
            } else {
                holder.tv_user_teamname.setText(gradeVo.team);
            }
        }

        // This chain continues the mode 0 check, so mode 0 does not run the final else branch,
        // which would re-show ll_end and hide tv_grades again.
        else if (mode == 3) {
            holder.ll_end.setVisibility(View.VISIBLE);
            holder.tv_grades.setVisibility(View.GONE);
            holder.tv_grade.setText(gradeVo.sroce + "积分");
            holder.tv_grade_total.setText("总积分：" + gradeVo.totalSroce);
            holder.tv_grade_total.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.tv_user_name.setVisibility(View.VISIBLE);
            holder.tv_number.setVisibility(View.GONE);
            holder.tv_user_name.setText(gradeVo.team);
            holder.tv_user_fleetname.setVisibility(View.GONE);
        } else if (mode == 5) {
            holder.ll_end.setVisibility(View.VISIBLE);
            holder.tv_grades.setVisibility(View.GONE);
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText(gradeVo.riderNumber);
            holder.tv_user_fleetname.setVisibility(View.GONE);
            holder.tv_user_fleetname.setVisibility(View.VISIBLE);
            holder.tv_user_fleetname.setText(gradeVo.team);
            holder.tv_grade.setText(gradeVo.sroce + "积分");
            holder.tv_grade_total.setVisibility(View.GONE);
            holder.tv_user_name.setText(gradeVo.driverName);
        } else if (mode == 6) {
            holder.ll_end.setVisibility(View.VISIBLE);
            holder.tv_grades.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.GONE);
            holder.tv_grade.setText(gradeVo.sroce + "积分");
            holder.tv_grade_total.setText("总积分：" + gradeVo.totalSroce);
            holder.tv_user_name.setVisibility(View.GONE);
            holder.tv_user_teamname.setVisibility(View.VISIBLE);
            holder.tv_user_teamname.setText(gradeVo.team);
        } else {
            holder.ll_end.setVisibility(View.VISIBLE);
            holder.tv_grades.setVisibility(View.GONE);
            holder.tv_number.setVisibility(View.GONE);
            holder.tv_user_fleetname.setVisibility(View.GONE);
            holder.tv_user_fleetname.setVisibility(View.VISIBLE);
            holder.tv_user_fleetname.setText(gradeVo.team);
            holder.tv_grade.setText(gradeVo.sroce + "积分");
            holder.tv_grade_total.setText("总积分：" + gradeVo.totalSroce);
            holder.tv_grade_total.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.tv_user_name.setVisibility(View.VISIBLE);
            holder.tv_user_name.setText(gradeVo.driverName);
        }
        // Medals follow the row position, so the list must already be in rank order: position 0
        // gets gold_01, position 1 gold_02, and position 4 shows the number 5.
        if (position == 0) {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_glod.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(context, R.drawable.gold_01, holder.iv_glod);
        } else if (position == 1) {
            holder.tv_num.setVisibility(View.GONE);
            holder.iv_glod.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(context, R.drawable.gold_02, holder.iv_glod);
        } else {
            holder.iv_glod.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText(String.valueOf(position + 1));
        }
    }

    /**
     * Replaces the list reference and the mode, then redraws all rows; no finer change
     * notification is sent.
     */
    public void setData(ArrayList<CompetitonGradeVo> data, int mode) {
        this.grades = data;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return grades != null ? grades.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_glod)
        ImageView iv_glod;
        @BindView(R.id.ll_end)
        LinearLayout ll_end;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.tv_grades)
        TextView tv_grades;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_user_teamname)
        TextView tv_user_teamname;
        @BindView(R.id.tv_user_fleetname)
        TextView tv_user_fleetname;
        @BindView(R.id.tv_grade)
        TextView tv_grade;
        @BindView(R.id.tv_grade_total)
        TextView tv_grade_total;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated
            // CompetitonGradeAdapter$ViewHolder_ViewBinding, so they are set before any bind.
            ButterKnife.bind(this, view);
        }
    }
}
