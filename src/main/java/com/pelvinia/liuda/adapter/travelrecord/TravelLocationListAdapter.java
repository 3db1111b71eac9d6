/*
 * Shows a list of locations, each with a title, details and a radio button, and lets the user pick
 * one. A row tap clears every item's check flag, checks the tapped item, reports it to the
 * listener and then rebinds all rows. The radio buttons therefore always mirror the model flags
 * rather than keeping their own state.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.travelrecord.TravelLocationVo;

import java.util.List;

public class TravelLocationListAdapter extends CommonRecyclerViewAdapter<TravelLocationVo> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnItemClickListener itemClickListener;
    private static int selectedPosition = 0;
    private boolean flag = true;

    public TravelLocationListAdapter(Context context, List<TravelLocationVo> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, TravelLocationVo item) {
        holder.setText(R.id.tv_travel_location_list_item_normal, item.getTitle());
        holder.setText(R.id.tv_travel_location_list_item_details, item.getDetails());
        // Only the row container is registered; its taps arrive in onClick.
        holder.setOnClickListeners(this,
                R.id.ll_travel_add_contennt);

        final RadioButton breakBtn = holder.findView(R.id.cb_travel_location_list_item_select);
        breakBtn.setChecked(item.isCheck());
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int pos, Object extra) {
        switch (v.getId()) {
            case R.id.ll_travel_add_contennt:
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setCheck(false);
                }
                items.get(pos).setCheck(true);
                selectedPosition = pos;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                notifyDataSetChanged();
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TravelLocationVo TravelLocationVo);
    }
}
