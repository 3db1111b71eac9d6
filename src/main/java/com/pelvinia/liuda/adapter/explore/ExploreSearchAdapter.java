/*
 * Binds search results as DiscoverHomeVo cards with the same fields as the explore list but no
 * banner row, so adapter positions index the list directly. Taps on a card's ll_content container
 * reach onClick, which forwards the matching entry to the listener if one is set.
 */
package com.pelvinia.liuda.adapter.explore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.DiscoverHomeVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class ExploreSearchAdapter extends CommonRecyclerViewAdapter<DiscoverHomeVo> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * mItems and mContext keep the constructor arguments, while binding and clicks read the
     * inherited items and context.
     */
    private List<DiscoverHomeVo> mItems;
    private ExploreSearchAdapter.ExploreListOnItemClickListener itemClickListener;
    Context mContext;
    public ExploreSearchAdapter(Context context, List<DiscoverHomeVo> items, int itemViewLayoutId) {
        super(context, items, itemViewLayoutId);
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, DiscoverHomeVo item) {
        ImageView contentImg = holder.findView(R.id.img_content);
        // A null or empty photo becomes "" and any other value is trimmed, then loaded with corner
        // value 5 over the default placeholder.
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item.firstPhoto) ? "" : item.firstPhoto.trim(), contentImg, 5, R.drawable.icon_default_2_5);
        holder.setText(R.id.tv_explor_type, item.typeName);
        holder.setText(R.id.tv_location, item.place);
        holder.setText(R.id.tv_start_date, item.exploreContestTimeRange);
        holder.setText(R.id.tv_recommend_title, item.title);
        holder.setText(R.id.tv_report_count, item.activitieStatus);
        holder.setOnClickListeners(this, R.id.ll_content);
    }

    public void setItemClickListener(ExploreListOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int position, Object obj) {
        // With no listener set, taps do nothing.
        if (itemClickListener != null) {
            // No offset is applied, so position 0 is the first result.
            itemClickListener.onItemClick(items.get(position));
        }
    }

    public interface ExploreListOnItemClickListener {
        void onItemClick(DiscoverHomeVo item);
    }
}
