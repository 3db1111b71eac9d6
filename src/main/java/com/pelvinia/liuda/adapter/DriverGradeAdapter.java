/*
 * Lists driver results in rows whose content depends on a scoring mode. Mode 4 shows the integral
 * and totalPoints values; any other mode shows sroce and circle. The list and the mode are
 * replaced together through updateData, which redraws every row; until then mode is 1. Rows are
 * created by inflateViewHolder and filled by bindItem.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.DriverGradeVo;

import java.util.ArrayList;

public class DriverGradeAdapter extends RecyclerView.Adapter {
    /**
     * bindItem tests only for 4, so every other value, 1 included, takes the ll_data branch.
     */
    private int mode = 1; //记分类型 1：速度   4：积分
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DriverGradeVo> items;

    public DriverGradeAdapter(Context context, ArrayList<DriverGradeVo> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem is not reached while items is null.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_grade)
        LinearLayout ll_grade;
        @BindView(R.id.ll_data)
        LinearLayout ll_data;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_user_fleetname)
        TextView tv_user_fleetname;
        @BindView(R.id.tv_second)
        TextView tv_second;
        @BindView(R.id.tv_circlenum)
        TextView tv_circlenum;
        @BindView(R.id.tv_grade)
        TextView tv_grade;
        @BindView(R.id.tv_grade_total)
        TextView tv_grade_total;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_competition_grade3, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        return hodler;
    }

    public void bindItem(ViewHolder holder, int position) {
        DriverGradeVo item = items.get(position);
        holder.tv_num.setText(item.ranking);
        holder.tv_number.setText(item.riderNumber);
        holder.tv_user_name.setText(item.name);
        holder.tv_user_fleetname.setText(item.team);

        // Both containers are set on every bind because holders are recycled. Without that, a row
        // last drawn in the other mode would keep that mode's container visible. Example: with
        // mode 4, integral 12 and totalPoints 30, the row shows "12积分" and "总积分：30".
        if (mode == 4) {
            holder.ll_data.setVisibility(View.GONE);
            holder.ll_grade.setVisibility(View.VISIBLE);
            holder.tv_grade.setText(item.integral + "积分");
            holder.tv_grade_total.setText("总积分：" + item.totalPoints);
        } else {
            holder.ll_grade.setVisibility(View.GONE);
            holder.ll_data.setVisibility(View.VISIBLE);
            // String.valueOf turns sroce into text. circle is concatenated with 圈, so 5 gives
            // "5圈".
            holder.tv_second.setText(String.valueOf(item.sroce));
            holder.tv_circlenum.setText(item.circle + "圈");
        }

    }

    /**
     * Stores the given list reference and the new mode, then redraws all rows, so the mode applies
     * to every visible row at once. Passing null shows no rows.
     */
    public void updateData(ArrayList<DriverGradeVo> items, int mode) {
        this.items = items;
        this.mode = mode;
        notifyDataSetChanged();
    }
}
