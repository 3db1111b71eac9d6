/*
 * Shows a single-choice list of options, each a title with a radio button, where the row at
 * TravelConfig.pos starts checked. bindItem checks that row the first time it is bound and uses
 * flag so this happens once per adapter. After that, every row mirrors its item's check flag. A
 * row tap clears all flags, checks the tapped one, reports both position and item, and rebinds
 * every row.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.model.travelrecord.TravelLocationVo;

import java.util.List;

public class TravelPermissionListAdapter extends CommonRecyclerViewAdapter<TravelLocationVo> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnItemClickListener itemClickListener;
    private static int selectedPosition = 0;
    /**
     * Flips to false the first time the row at TravelConfig.pos is bound.
     */
    private boolean flag = true;

    public TravelPermissionListAdapter(Context context, List<TravelLocationVo> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, TravelLocationVo item) {
        holder.setText(R.id.tv_travel_location_list_item_normal, item.getTitle());
        holder.setOnClickListeners(this,
                R.id.ll_travel_add_contennt);

        final RadioButton breakBtn = holder.findView(R.id.cb_travel_location_list_item_select);
        // Example: with TravelConfig.pos 2, the first bind of row 2 marks item 2 checked. If the
        // user then taps row 0, onClick unchecks item 2, and since flag is already false,
        // rebinding row 2 shows it unchecked. If row 2 is never bound, the preselection never
        // happens.
        if (holder.position == TravelConfig.pos) {
            if (flag) {
                flag = false;
                items.get(holder.position).setCheck(true);
                breakBtn.setChecked(item.isCheck());
            } else {
                breakBtn.setChecked(item.isCheck());
            }
        } else {
            breakBtn.setChecked(item.isCheck());
        }
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int pos, Object extra) {
        switch (v.getId()) {
            case R.id.ll_travel_add_contennt:
                // Clearing every item before checking pos leaves only the tapped option selected.
                // notifyDataSetChanged then rebinds the radios from those flags.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setCheck(false);
                }
                items.get(pos).setCheck(true);
                selectedPosition = pos;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos, items.get(pos));
                }
                notifyDataSetChanged();
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, TravelLocationVo TravelLocationVo);
    }
}
