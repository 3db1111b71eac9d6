/*
 * Lists the top-level DictBeanX entries of a PcJsonModel2 as tappable rows and passes the tapped
 * entry itself to a listener, letting the caller read its nested entries. Clicks reach the
 * adapter's own onClick, which is registered on each row's parent layout during binding.
 */
package com.pelvinia.liuda.adapter.micromarket;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.micromarket.PcJsonModel2;

import java.util.List;

public class MarketLocationPAdapter extends CommonRecyclerViewAdapter<PcJsonModel2.DictBeanX> implements ListenerWithPosition.OnClickWithPositionListener{
    /**
     * Holds the model passed at construction; binding and clicks read only the items list.
     */
    private PcJsonModel2 dictModel;
    private OnLocationItemClick itemClickListener;
    public MarketLocationPAdapter(Context context, List<PcJsonModel2.DictBeanX> items, PcJsonModel2 dictModel, int layoutId) {
        super(context, items, layoutId);
        this.dictModel = dictModel;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, PcJsonModel2.DictBeanX itemsBean) {

        holder.setText(R.id.tv_market_location_name, itemsBean.getString());
        holder.setOnClickListeners(this, new int[]{R.id.rl_market_location_parent});
    }

    public void setItemClickListener(OnLocationItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view, int position, Object object) {
        switch (view.getId()) {
            case R.id.rl_market_location_parent: {
                if(itemClickListener != null) {
                    // The whole entry is handed over, not just its display string, and nothing
                    // happens if no listener has been set.
                    itemClickListener.onItemClick(items.get(position));
                }
                break;
            }
        }
    }

    public interface OnLocationItemClick {
        public void onItemClick(PcJsonModel2.DictBeanX itemsBean);
    }
}
