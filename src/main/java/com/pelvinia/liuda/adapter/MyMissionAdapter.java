/*
 * Binds each MissionEntity row with its name and two reward numbers, shows either a completed icon
 * or a complete button, and reports button clicks by adapter position to an AdapterListener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.MissionEntity;

import java.util.List;

public class MyMissionAdapter extends BaseQuickAdapter {

    private AdapterListener listener;

    public MyMissionAdapter(Context context, List data) {
        super(context,R.layout.layout_mission_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (MissionEntity)item);
    }


    public interface AdapterListener{
        void toComplete(int position);
    }

    protected void bindItem(final BaseViewHolder holder, MissionEntity entity) {
        holder.setText(R.id.tv_missionName,entity.getName());
        // String.valueOf keeps the numbers from being read as string resource ids by an int
        // overload of setText.
        holder.setText(R.id.tv_rewardsCurrency,String.valueOf(entity.getCurrency()));
        holder.setText(R.id.tv_rewardsGrowth,String.valueOf(entity.getIntegral()));
        // Both views are set in each branch, so a recycled row never shows both at once.
        if (entity.isFinish()) {
            holder.setVisible(R.id.iv_missionComplete,true);
            holder.setVisible(R.id.tv_onComplete,false);
        }else{
            holder.setVisible(R.id.iv_missionComplete,false);
            holder.setVisible(R.id.tv_onComplete,true);
        }
        holder.setOnClickListener(R.id.tv_onComplete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read at click time; with no listener set, the click does
                    // nothing.
                    listener.toComplete(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }
}
