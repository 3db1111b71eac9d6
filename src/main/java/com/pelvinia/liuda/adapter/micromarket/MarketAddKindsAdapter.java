/*
 * Lists market kinds as tappable rows and hands the tapped kind to a caller-supplied listener.
 * While binding, the adapter registers itself as the click handler for each row's parent layout,
 * and its onClick maps the reported position back into the items list.
 */
package com.pelvinia.liuda.adapter.micromarket;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.micromarket.MarketKindVo;

import java.util.List;

public class MarketAddKindsAdapter extends CommonRecyclerViewAdapter<MarketKindVo> implements ListenerWithPosition.OnClickWithPositionListener{
    private OnLocationItemClick itemClickListener;
    public MarketAddKindsAdapter(Context context, List<MarketKindVo> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, MarketKindVo itemsBean) {
        holder.setText(R.id.tv_market_location_name, itemsBean.getName());
        // Registering this adapter gives all rows one shared handler; the item is resolved later
        // from the position passed to onClick.
        holder.setOnClickListeners(this, new int[]{R.id.rl_market_location_parent});
    }

    public void setItemClickListener(OnLocationItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view, int position, Object object) {
        switch (view.getId()) {
            case R.id.rl_market_location_parent: {
                // Taps made before a listener is set are ignored.
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position));
                }
                break;
            }
        }
    }

    public interface OnLocationItemClick {
        public void onItemClick(MarketKindVo marketKindVo);
    }
}
