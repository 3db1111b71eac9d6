/*
 * Lists topics, each with a cover image, a "#"-wrapped title and an introduction. Tapping a row's
 * container reaches onClick with the row position, which reports that topic to the OnItemClick
 * listener.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.topic.TopicRelatedListItem;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class TravelTopicListAdapter extends CommonRecyclerViewAdapter<TopicRelatedListItem> implements ListenerWithPosition.OnClickWithPositionListener {

    private OnItemClick itemClickListener;
    public TravelTopicListAdapter(Context context, List<TopicRelatedListItem> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, TopicRelatedListItem item) {
        ImageView iamgeView = holder.findView(R.id.iv_travel_add_topic_list_img);
        ImageLoader2.loadRoundedImage(context, item.getCoverImage(), iamgeView,0,R.drawable.icon_default_1_1);
        holder.setText(R.id.tv_travel_add_topic_list_title, "#"+item.getTitle()+"#");
        holder.setText(R.id.tv_travel_add_topic_list_content,item.getIntroduction());
        holder.setOnClickListeners(this,
                R.id.ll_travel_add_topic_list_parent);
    }

    public void setItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v, int pos, Object extra) {
        switch (v.getId()) {
            case R.id.ll_travel_add_topic_list_parent:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
        }
    }

    public interface OnItemClick {
        void onItemClick(TopicRelatedListItem TopicRelatedListItem);
    }
}
