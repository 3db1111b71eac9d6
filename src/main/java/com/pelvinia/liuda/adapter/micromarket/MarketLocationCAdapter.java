/*
 * Lists the child DictBean entries of one DictBeanX and, on a tap, reports both the parent's
 * string and the tapped child's string to a listener. The parent is fixed at construction, so
 * showing another parent's children takes a new adapter.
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

public class MarketLocationCAdapter extends CommonRecyclerViewAdapter<PcJsonModel2.DictBeanX.ArrayBean.DictBean> implements ListenerWithPosition.OnClickWithPositionListener{
    /**
     * Supplies the first argument of every click callback, so it must be non-null once a listener
     * is set.
     */
    private PcJsonModel2.DictBeanX parentDict;
    private OnLocationItemClick itemClickListener;
    public MarketLocationCAdapter(Context context, List<PcJsonModel2.DictBeanX.ArrayBean.DictBean> items, PcJsonModel2.DictBeanX dictBeanX, int layoutId) {
        super(context, items, layoutId);
        this.parentDict = dictBeanX;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, PcJsonModel2.DictBeanX.ArrayBean.DictBean itemsBean) {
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
                    // The child string comes from the current items list at the tapped position;
                    // the parent string comes from the entry given at construction.
                    itemClickListener.onItemClick(parentDict.getString(),items.get(position).getString());
                }
                break;
            }
        }
    }

    public interface OnLocationItemClick {
        public void onItemClick(String pName, String cName);
    }
}
