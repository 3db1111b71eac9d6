/*
 * Shows banner images: each row loads its imgUrl into img_content with rounded corners of radius
 * 5, and a null or empty URL is passed as "". A tap on the image goes through onClick to the
 * AdapterListener, which receives only the row position.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class AWDThemeAdapter extends CommonRecyclerViewAdapter<BannerItemEntity> implements ListenerWithPosition.OnClickWithPositionListener {

    AdapterListener listener;
    Context context3;
    public AWDThemeAdapter(Context context, List<BannerItemEntity> items, int layoutId) {
        super(context, items, layoutId);
        context3 = context;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, BannerItemEntity groupBean) {
        ImageView mimg_content = (ImageView) holder.findView(R.id.img_content);
        // TextUtils.isEmpty is true for null as well as "", so the loader never gets a null URL
        // from here.
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(groupBean.getImgUrl()) ? "" : groupBean.getImgUrl(),mimg_content , 5, R.drawable.icon_default_2_5_small);
        holder.setOnClickListeners(this, R.id.img_content);
    }

    @Override
    public void onClick(View v, int position, Object data2) {
        if (listener != null) {
            listener.onItemClick2(position);

        }
    }

    public interface AdapterListener {
        void onItemClick2(int position);
    }
}
