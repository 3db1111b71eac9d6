/*
 * Lists order travellers with layout_participant_item, showing each one's name and status name,
 * and reports row taps through an optional TravelManAdapterListener. bindTravelMan runs for every
 * row and hides the separator on the last one.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.HeroClubOrderTravelEntity;

import java.util.List;

public class TravelManAdapter extends BaseQuickAdapter<HeroClubOrderTravelEntity> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private TravelManAdapterListener listener;

    protected void bindTravelMan(BaseViewHolder helper, HeroClubOrderTravelEntity travelEntity){

        helper.setText(R.id.tv_participant,travelEntity.getName());
        helper.setText(R.id.tv_organization,travelEntity.getStatusName());
        // Only the row at position getItemCount() - 1 matches, so the separator is hidden on the
        // final row alone.
        if(helper.getAdapterPosition() == getItemCount() -1){
            helper.setVisible(R.id.partingLine,false);
        }
        // A new listener is set on every bind. It reads getAdapterPosition when tapped, so it
        // reports the row's current position even after items are inserted or removed.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClickListener(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(TravelManAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroClubOrderTravelEntity item) {
        bindTravelMan(helper,item);
    }

    public interface TravelManAdapterListener{
        void onItemClickListener(int position);
    }

    public TravelManAdapter(Context context, List<HeroClubOrderTravelEntity> entities){
        // The row layout is fixed here; context and entities go to BaseQuickAdapter unchanged.
        super(context, R.layout.layout_participant_item, entities);

    }

}
