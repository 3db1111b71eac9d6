/*
 * Feeds a RecyclerView whose first row is a single banner image and whose other rows are one card
 * per DiscoverHomeVo. Row count, view type and click handling all reserve index 0 for the banner,
 * so list entries are read with an offset of one. The banner image comes from a separate
 * BannerItemEntity, which setBannerItem can replace. Taps on either kind of row go through onClick
 * to the ExploreListOnItemClickListener, if one is set.
 */
package com.pelvinia.liuda.adapter.explore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.DiscoverHomeVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.List;

/**
 * Description : 探索
 */

public class ExploreListAdapter extends CommonRecyclerViewAdapter<DiscoverHomeVo> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Source of the banner image URL; when it or its URL is null, an empty string is passed to the
     * loader along with the default drawable.
     */
    private BannerItemEntity bannerItem;
    private List<DiscoverHomeVo> mItems;
    private ExploreListOnItemClickListener itemClickListener;
    Context mContext;

    public ExploreListAdapter(Context context, List<DiscoverHomeVo> items, BannerItemEntity bannerItem, int itemViewLayoutId) {
        // The base adapter gets both a header layout and the item layout; here the header layout
        // is the banner row, view type 0.
        super(context, items, R.layout.item_hero_home_header, itemViewLayoutId);
        this.mContext = context;
        this.bannerItem = bannerItem;
        this.mItems = items;

    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, DiscoverHomeVo item) {
        // View type 0 occurs only at position 0, so this branch binds the banner and every other
        // position binds a card.
        if (getItemViewType(holder.position) == 0) {
            ImageView topContent = holder.findView(R.id.img_top_content);
            ImageLoader2.loadRoundedImage(context, bannerItem != null && bannerItem.getImgUrl() != null ? bannerItem.getImgUrl() : "", topContent, 0, R.drawable.icon_default_2_5);
            holder.setOnClickListeners(this, R.id.img_top_content);
        } else {
            // Card data is looked up by holder.position minus one, skipping the banner row,
            // instead of using the item argument.
            DiscoverHomeVo item1 = items.get(holder.position - 1);
            RoundImageView contentImg = holder.findView(R.id.img_content);
            // A null or empty photo becomes "" and any other value is trimmed before loading, with
            // corner value 5 and the default placeholder.
            ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item1.firstPhoto) ? "" : item1.firstPhoto.trim(), contentImg, 5, R.drawable.icon_default_2_5);
            holder.setText(R.id.tv_explor_type, item1.typeName);
            holder.setText(R.id.tv_location, item1.place);
            holder.setText(R.id.tv_start_date, item1.exploreContestTimeRange);
            holder.setText(R.id.tv_recommend_title, item1.title);
            holder.setText(R.id.tv_report_count, item1.activitieStatus);
            holder.setOnClickListeners(this, R.id.ll_content);
        }
    }

    public void setItemClickListener(ExploreListOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBannerItem(BannerItemEntity bannerItem) {
        this.bannerItem = bannerItem;
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner, so an empty list still yields a count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 passes through unchanged, and every later position is shifted down by one
        // before the base class binds it, e.g. adapter position 3 reaches the base as 2.
        super.onBindViewHolder(holder, position > 0 ? position - 1 : position);
    }

    @Override
    public void onClick(View v, int position, Object obj) {
        // With no listener set, taps are ignored.
        if (itemClickListener != null) {
            if (position != 0) {
                // Position 0 is the banner; any other position maps to items at position - 1, e.g.
                // position 1 opens the first entry.
                itemClickListener.onItemClick(items.get(position - 1));
            } else {
                itemClickListener.onBannerClick();
            }
        }
    }

    public interface ExploreListOnItemClickListener {
        void onBannerClick();

        void onItemClick(DiscoverHomeVo item);
    }
}
