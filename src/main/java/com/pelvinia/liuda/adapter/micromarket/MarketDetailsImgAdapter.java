/*
 * Shows the image gallery of a market item detail page, giving each image the fixed height passed
 * at construction. Taps go to a listener along with the whole image list and the tapped position,
 * so the receiver gets both the images and the index.
 */
package com.pelvinia.liuda.adapter.micromarket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.micromarket.MarketDetailsVo;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class MarketDetailsImgAdapter extends CommonRecyclerViewAdapter<MarketDetailsVo.ImagesBean> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnItemClickListener itemClickListener;
    /**
     * Height in pixels for every image row; the constructor always replaces the default of 100
     * with its argument.
     */
    private int imageHeight = 100;

    public MarketDetailsImgAdapter(Context context, List<MarketDetailsVo.ImagesBean> items, int layoutId, int imageHeight) {
        super(context, items, layoutId);
        this.imageHeight = imageHeight;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, MarketDetailsVo.ImagesBean itemsBean) {
        ImageView iv_album_list_item = (ImageView) holder.findView(R.id.iv_album_list_item);
        // Layout params are rebuilt on every bind, so recycled rows take the current height at
        // full width, with dp2px(5) margins on top and left.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        lp.setMargins(DisplayUtils.dp2px(5.0F), DisplayUtils.dp2px(5.0F), 0, 0);
        iv_album_list_item.setLayoutParams(lp);
        // When the thumbnail URL is empty, an empty string is loaded instead; otherwise the
        // trimmed original URL is used, with 0 passed as the placeholder resource.
        ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(itemsBean.getThumbnailUrl()) ? "" : itemsBean.getOriginalUrl().trim(), iv_album_list_item, 0);
        holder.setOnClickListeners(this, new int[]{R.id.rl_album_list_item});
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view, int position, Object object) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(items, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<MarketDetailsVo.ImagesBean> items, int position);
    }
}
