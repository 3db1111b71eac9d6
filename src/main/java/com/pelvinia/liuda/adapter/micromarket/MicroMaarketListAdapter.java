/*
 * Renders market posts as swipeable list rows in one of two modes chosen at construction. Draft
 * mode shows title, content, price and update time and hides the bottom row; normal mode adds the
 * cover, author portrait, name, publish time and place, and turns swiping off. Every bind wires
 * the row, swipe menu and delete text to one OnMarketItemClickListener, which looks up items by
 * the holder's current adapter position at click time. The base class calls convert, which casts
 * each item and delegates to bindView.
 */
package com.pelvinia.liuda.adapter.micromarket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.SwipeMenuLayout;

import java.util.List;

public class MicroMaarketListAdapter extends BaseQuickAdapter {
    private Context context;

    /**
     * Only the three-argument constructor sets this, so the two-argument form always binds rows in
     * normal mode.
     */
    private boolean draftMode = false;

    /**
     * Takes a raw list, but convert casts every element to MarketItemEntity, so the list must hold
     * only that type.
     */
    public MicroMaarketListAdapter(Context context, List data) {
        super(context, R.layout.layout_jianghu_market_item, data);
        this.context = context;
    }


    public MicroMaarketListAdapter(Context context, List<MarketItemEntity> data, boolean draftMode) {
        super(context, R.layout.layout_jianghu_market_item, data);
        this.context = context;
        this.draftMode = draftMode;
    }

    protected void bindView(final BaseViewHolder holder, final MarketItemEntity item) {
        if (draftMode) {
            ImageView iv_marketCover = (ImageView) holder.getView(R.id.iv_marketCover);
            holder.setVisible(R.id.rl_market_list_item_bottom, false);
            holder.setVisible(R.id.tv_market_item_draft_update_time, true);
            holder.setText(R.id.tv_marketTitle, item.getTitle());
            holder.setText(R.id.tv_marketContent, item.getContent());
            // A price that is null, empty or the literal text "null" shows as 0; any other value
            // passes through StringUtils2.stripTrailingZeros.
            if (item.getPrice() != null && !"".equals(item.getPrice()) && !"null".equals(item.getPrice())) {
                holder.setText(R.id.tv_marketPrice, "" + StringUtils2.stripTrailingZeros(item.getPrice()));
            } else {
                holder.setText(R.id.tv_marketPrice, "0");
            }
            holder.setText(R.id.tv_market_item_draft_update_time, "更新时间：" + item.getUpdateTime());
            // Drafts without images load a default image, as normal mode does.
            if (item.getFiles() != null && item.getFiles().size() != 0) {
                ImageLoader2.loadImageWithPlaceholder(context, item.getFiles().get(0), iv_marketCover, R.drawable.icon_default_1_1_rec);
            } else {
                ImageLoader2.loadImageByResId(context, R.drawable.icon_default_1_1, iv_marketCover);
            }
        } else {
            // The delete menu text is hidden in normal mode, though its click handler is still
            // attached below.
            TextView delete = (TextView) holder.getView(R.id.menuText);
            delete.setVisibility(View.GONE);
            ImageView iv_marketCover = (ImageView) holder.getView(R.id.iv_marketCover);
            if (item.getFiles() != null && item.getFiles().size() != 0) {
                ImageLoader2.loadImage(context, item.getFiles().get(0), iv_marketCover);
            } else {
                ImageLoader2.loadImageByResId(context, R.drawable.icon_default_1_1, iv_marketCover);
            }
            ImageView portrait = (ImageView) holder.getView(R.id.iv_portrait);
            holder.setText(R.id.tv_marketTitle, item.getTitle());
            holder.setText(R.id.tv_marketContent, item.getContent());
            if (item.getPrice() != null && !"".equals(item.getPrice()) && !"null".equals(item.getPrice())) {
                holder.setText(R.id.tv_marketPrice, "" + StringUtils2.stripTrailingZeros(item.getPrice()));
            } else {
                holder.setText(R.id.tv_marketPrice, "0");
            }
            ImageLoader2.loadImageWithPlaceholder(context, item.getHead(), portrait, R.drawable.icon_default_1_1_rec);
            holder.setText(R.id.tv_username, item.getNickName());
            // Publish time and place are joined by a full-width space.
            holder.setText(R.id.tv_timeAndLocation, item.getPublishTime() + "　" + item.getPlace());
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomePageActivity.class);
                    // The post author's user id goes under the "id" extra to open that user's home
                    // page.
                    intent.putExtra("id", item.getUserId());
                    context.startActivity(intent);
                }
            });
        }

        final SwipeMenuLayout swipeMenu = (SwipeMenuLayout) holder.getView(R.id.sm_apply_info);
        // Only normal rows have swiping switched off; draft rows keep the SwipeMenuLayout's
        // existing settings.
        if (!draftMode) {
            swipeMenu.setIos(false);
            swipeMenu.setLeftSwipe(false);
            swipeMenu.setSwipeEnable(false);
        }
        swipeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched from mData at the holder's current adapter position rather
                // than from the bound item, so it stays correct if rows moved after binding.
                listener.OnItemClick((MarketItemEntity) mData.get(holder.getAdapterPosition()));
            }
        });
        swipeMenu.setOnScrollEndbaleListener(new SwipeMenuLayout.OnScrollEndbaleListener() {
            @Override
            public void goScroll() {
                // goScroll reports 1 and pauseScroll reports 0 through onScrollEnable.
                if (listener != null) {
                    listener.onScrollEnable(1);
                }
            }

            @Override
            public void pauseScroll() {
                if (listener != null) {
                    listener.onScrollEnable(0);
                }
            }
        });
        // The swipe menu and the inner item view both report the same OnItemClick, so a tap on
        // either opens the item.
        holder.setOnClickListener(R.id.marketItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick((MarketItemEntity) mData.get(holder.getAdapterPosition()));
            }
        });
        TextView delete = (TextView) holder.getView(R.id.menuText);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick((MarketItemEntity) mData.get(holder.getAdapterPosition()));
            }
        });

    }


    public interface OnMarketItemClickListener {
        public void OnItemClick(MarketItemEntity marketItem);

        public void onDeleteClick(MarketItemEntity marketItem);

        public void onScrollEnable(int type);
    }

    private OnMarketItemClickListener listener;

    public void setOnMarketItemClickListener(OnMarketItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must refresh the
     * view itself.
     */
    public void setData(List<MarketItemEntity> data) {
        this.mData = data;
    }

    /**
     * Appends to the current list without notifying the adapter; the caller refreshes afterward.
     */
    @Override
    public void addData(List data) {
        this.mData.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindView(helper, (MarketItemEntity) item);
    }

}
