/*
 * Binds each map card in a list from a MapEntity. The card's status (0, 1 or 2) and whether its
 * type is 1 choose a background drawable and which of the overlay views are visible: not-reached,
 * unclaimed, gift, lighten, received or received-prize. BaseQuickAdapter calls convert for each
 * row, which casts the item and hands it to bindItem. bindItem also attaches click handlers that
 * report back through the one MapAdapterListener set with setListener. Those handlers read the
 * holder's adapter position at click time and send a numeric code saying which open button was
 * pressed.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.MapEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ViewUtils;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.List;

/**
 * Rows are untyped in BaseQuickAdapter, so every item in the data list must be a MapEntity or
 * convert throws a ClassCastException.
 */
public class MapAdapter extends BaseQuickAdapter {

    /**
     * Kept for ImageLoader2, which needs it to load the collected cover image in the status 2,
     * type 1 case.
     */
    private Context context;
    private List<MapEntity> entities;
    private MapAdapterListener listener;

    /**
     * The row layout is fixed to layout_map_item; the list is stored as entities as well as being
     * handed to the base adapter.
     */
    public MapAdapter(Context context, List data) {
        super(context,R.layout.layout_map_item, data);
        this.context = context;
        this.entities = data;
    }


    /**
     * Each of the six status and type branches below sets all seven overlay views, and viewMask is
     * hidden in every one of them, so a recycled holder never keeps an overlay from the item it
     * showed before. For example, status 1 with type 2 uses bg_card3 and shows only ll_unclaimed.
     */
    protected void bindItem(final BaseViewHolder holder, MapEntity item) {
        RelativeLayout ll_cardCover = (RelativeLayout) holder.getView(R.id.ll_cardCover);
        // Sizing is redone on each bind because the same holder can be reused for other rows.
        ViewUtils.getInstance().setViewSizeByRatio(ll_cardCover, 108.0, 168.0);
        // Any status other than 0, 1 or 2 falls to default and changes neither the background nor
        // any visibility, so the row keeps whatever state its holder last had.
        switch (item.getStatus()) {
            case 0:
                // For status 0, type 1 gets bg_card3 and shows only the lighten button when
                // unlocked, or no overlay at all when locked; other types get bg_card and the
                // not-reached overlay.
                if (item.getType() == 1) {
                    ll_cardCover.setBackgroundResource(R.drawable.bg_card3);
                    if (item.isUnlock()) {
                        holder.setVisible(R.id.viewMask, false);
                        holder.setVisible(R.id.ll_unclaimed, false);
                        holder.setVisible(R.id.ll_notReached, false);
                        holder.setVisible(R.id.ll_received, false);
                        holder.setVisible(R.id.iv_lighten, true);
                        holder.setVisible(R.id.iv_gift, false);
                        holder.setVisible(R.id.ll_receivedPrize, false);
                    } else {
                        holder.setVisible(R.id.viewMask, false);
                        holder.setVisible(R.id.ll_unclaimed, false);
                        holder.setVisible(R.id.ll_notReached, false);
                        holder.setVisible(R.id.ll_received, false);
                        holder.setVisible(R.id.iv_lighten, false);
                        holder.setVisible(R.id.iv_gift, false);
                        holder.setVisible(R.id.ll_receivedPrize, false);
                    }
                }else{
                    ll_cardCover.setBackgroundResource(R.drawable.bg_card);
                    holder.setVisible(R.id.viewMask, false);
                    holder.setVisible(R.id.ll_unclaimed, false);
                    holder.setVisible(R.id.ll_notReached, true);
                    holder.setVisible(R.id.ll_received, false);
                    holder.setVisible(R.id.iv_lighten, false);
                    holder.setVisible(R.id.iv_gift, false);
                    holder.setVisible(R.id.ll_receivedPrize, false);
                }
                break;
            case 1:
                // For status 1, the background is always bg_card3; type 1 offers the gift button
                // and other types the unclaimed overlay.
                ll_cardCover.setBackgroundResource(R.drawable.bg_card3);
                if (item.getType() == 1) {
                    holder.setVisible(R.id.viewMask, false);
                    holder.setVisible(R.id.ll_unclaimed, false);
                    holder.setVisible(R.id.ll_notReached, false);
                    holder.setVisible(R.id.ll_received, false);
                    holder.setVisible(R.id.iv_lighten, false);
                    holder.setVisible(R.id.iv_gift, true);
                    holder.setVisible(R.id.ll_receivedPrize, false);
                }else{
                    holder.setVisible(R.id.viewMask, false);
                    holder.setVisible(R.id.ll_unclaimed, true);
                    holder.setVisible(R.id.ll_notReached, false);
                    holder.setVisible(R.id.ll_received, false);
                    holder.setVisible(R.id.iv_lighten, false);
                    holder.setVisible(R.id.iv_gift, false);
                    holder.setVisible(R.id.ll_receivedPrize, false);
                }
                break;
            case 2:
                // For status 2, the background is always bg_card2; type 1 shows the received
                // overlay with the map name and collected image, and other types show the prize
                // overlay with the award text.
                ll_cardCover.setBackgroundResource(R.drawable.bg_card2);
                if (item.getType() == 1) {
                    final RoundImageView cover = (RoundImageView) holder.getView(R.id.iv_mapCover);
                    holder.setVisible(R.id.viewMask, false);
                    holder.setVisible(R.id.ll_unclaimed, false);
                    holder.setVisible(R.id.ll_notReached, false);
                    holder.setVisible(R.id.ll_received, true);
                    holder.setVisible(R.id.iv_lighten, false);
                    holder.setVisible(R.id.iv_gift, false);
                    holder.setVisible(R.id.ll_receivedPrize, false);
                    holder.setText(R.id.tv_mapName,item.getName());
                    // The cover image is loaded only in this branch, so in other states
                    // iv_mapCover keeps whatever a recycled holder last loaded into it.
                    ImageLoader2.loadImage(context, item.getCollectedImg(), cover);
                }else{
                    holder.setVisible(R.id.viewMask, false);
                    holder.setVisible(R.id.ll_unclaimed, false);
                    holder.setVisible(R.id.ll_notReached, false);
                    holder.setVisible(R.id.ll_received, false);
                    holder.setVisible(R.id.iv_lighten, false);
                    holder.setVisible(R.id.iv_gift, false);
                    holder.setVisible(R.id.ll_receivedPrize, true);
                    holder.setText(R.id.tv_mapPrizeName, item.getAwardContent());
                }
                break;
            default:
                break;
        }
        // Position is read when the click happens, not when the row was bound, so it follows later
        // inserts and moves; RecyclerView returns NO_POSITION (-1) if the row is no longer in the
        // adapter.
        holder.setOnClickListener(R.id.ll_cardCover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click a no-op, and because the field is read at click
                // time, setListener may be called before or after binding.
                if (listener != null) {
                    listener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
        // Open codes passed to onItemOpenListener are 1 for the gift, 0 for lighten and 2 for
        // iv_prizeOpen, along with the clicked ImageView itself.
        holder.setOnClickListener(R.id.iv_gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ImageView openView = (ImageView) holder.getView(R.id.iv_gift);
                    listener.onItemOpenListener(1,openView,holder.getAdapterPosition());
                }
            }
        });
        holder.setOnClickListener(R.id.iv_lighten, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ImageView openView = (ImageView) holder.getView(R.id.iv_lighten);
                    listener.onItemOpenListener(0,openView,holder.getAdapterPosition());
                }
            }
        });
        holder.setOnClickListener(R.id.iv_prizeOpen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ImageView openView = (ImageView) holder.getView(R.id.iv_prizeOpen);
                    listener.onItemOpenListener(2,openView,holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns every card click into a no-op.
     */
    public void setListener(MapAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (MapEntity)item);
    }

    /**
     * In onItemOpenListener, type carries the open code (0, 1 or 2) and position comes from
     * getAdapterPosition at click time.
     */
    public interface MapAdapterListener {
        void onItemClickListener(int position);

        void onItemOpenListener(int type, View view, int position);
    }
}
