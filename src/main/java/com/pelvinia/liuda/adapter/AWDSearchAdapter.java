/*
 * Renders a list of RecommendVo search results, choosing a layout per item from its type: 1 gives
 * the competition view, 2 the recommended view, any other value the explore view. Three layout
 * resources are handed to the base adapter. bindItem reads the item at the holder's position,
 * fills that layout's texts and rounded cover image, and starts a countdown when byTime is
 * non-empty. It also registers the adapter as click handler on the layout's clickable view.
 * onClick then passes the item at the clicked position to the listener set through
 * setOnItemClickListener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.RecommendVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.timeview.TimerTextView;

import java.util.List;

public class AWDSearchAdapter extends CommonRecyclerViewAdapter<RecommendVo> implements ListenerWithPosition.OnClickWithPositionListener {

    private AWDSearchListOnItemClickListener itemClickListener;
    /**
     * View types returned by getItemViewType: item type 1 maps to 0, type 2 to 1, everything else
     * to 2.
     */
    private final int viewTypeCompetition = 0;
    private final int viewTypeRecommend = 1;
    private final int viewTypeExplore = 2;
    Context context2;

    public AWDSearchAdapter(Context context, List<RecommendVo> items) {
        super(context, items, R.layout.item_competition, R.layout.item_four_drive_recommend, R.layout.item_explore_list_item, 2);
        context2 = context;
    }

    public void setOnItemClickListener(AWDSearchListOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, final RecommendVo recommendVo) {
        // The item comes from the list at the holder's position, not from the recommendVo
        // argument.
        RecommendVo mRecommendVo = items.get(holder.getPosition());
        if (getItemViewType(holder.getPosition()) == viewTypeCompetition) {
            // 赛事
            ImageView ivCover = (ImageView) holder.findView(R.id.iv_competition_cover);
            ImageLoader2.loadRoundedImage(context, mRecommendVo.getFirstPhoto(), ivCover, 5, R.drawable.icon_default_2_5);
            holder.setText(R.id.tv_competition_location, mRecommendVo.getPlace());
            holder.setText(R.id.tv_competition_time, mRecommendVo.getActiveTimeRange());
            holder.setText(R.id.tv_competition_name, mRecommendVo.getTitle());
            holder.setText(R.id.tv_competition_status, mRecommendVo.getStatusName());
            TimerTextView ttvTimer = (TimerTextView) holder.findView(R.id.ttv_timer);
            // byTime is parsed as an int; a non-empty value that is not a whole number makes
            // parseInt throw while binding.
            if (mRecommendVo.getByTime() != null && !"".equals(mRecommendVo.getByTime())) {
                ttvTimer.startTimer(Integer.parseInt(mRecommendVo.getByTime()));
            }
            holder.setOnClickListeners(this, R.id.iv_competition_cover);
        } else if (getItemViewType(holder.getPosition()) == viewTypeRecommend) {
            // 推荐
            ImageView mimg_content = (ImageView) holder.findView(R.id.img_content);
            // A null or empty photo URL is passed on as ""; otherwise the URL is trimmed of
            // surrounding spaces first.
            ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(mRecommendVo.getFirstPhoto()) ? "" : mRecommendVo.getFirstPhoto().trim(), mimg_content, 5, R.drawable.icon_default_2_5);
            TimerTextView rct = (TimerTextView) holder.findView(R.id.ttv_timer);
            if (mRecommendVo.getByTime() != null && !"".equals(mRecommendVo.getByTime())) {
                rct.startTimer(Integer.parseInt(mRecommendVo.getByTime()));
            }
            // The flag is shown only for an item whose heroType is 1 and hidden otherwise.
            TextView mtv_self_flag = (TextView) holder.findView(R.id.tv_self_flag);
            mtv_self_flag.setVisibility(mRecommendVo.getHeroType() == 1 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_report_count, mRecommendVo.getActivitieStatus());
            holder.setText(R.id.tv_location, mRecommendVo.getPlace());
            holder.setText(R.id.tv_start_date, mRecommendVo.getActiveTimeRange());
            holder.setText(R.id.tv_recommend_title, mRecommendVo.getTitle());
            holder.setOnClickListeners(this, R.id.ll_content);
        } else {
            // 探险
            ImageView img = (ImageView) holder.findView(R.id.img_content);
            // Unlike the other branches, a null photo skips image loading entirely, leaving the
            // image view unchanged.
            if (mRecommendVo.getFirstPhoto() != null) {
                ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(mRecommendVo.getFirstPhoto()) ? "" : mRecommendVo.getFirstPhoto().trim(), img, 5, R.drawable.icon_default_2_5);
            }
            if (mRecommendVo.getExploreType() != null && !"".equals(mRecommendVo.getExploreType())) {
                // "1" shows 远征, any other non-empty value shows 科考. A null or empty explore type
                // leaves the label text untouched.
                if (mRecommendVo.getExploreType().equals("1")) {
                    holder.setText(R.id.tv_explor_type, "远征");
                } else {
                    holder.setText(R.id.tv_explor_type, "科考");
                }
            }
            holder.setText(R.id.tv_location, mRecommendVo.getPlace());
            holder.setText(R.id.tv_start_date, mRecommendVo.getActiveTimeRange());
            holder.setText(R.id.tv_recommend_title, mRecommendVo.getTitle());
            holder.setText(R.id.tv_report_count, mRecommendVo.getActivitieStatus());
            // The explore layout is checked for each clickable view, and the adapter is registered
            // only on the ones that exist in it.
            if (holder.findView(R.id.ll_content) != null) {
                holder.setOnClickListeners(this, R.id.ll_content);
            }
            if (holder.findView(R.id.iv_competition_cover) != null) {
                holder.setOnClickListeners(this, R.id.iv_competition_cover);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item of type 2 yields viewTypeRecommend (1), type 7 yields viewTypeExplore
        // (2). An empty list yields 1.
        return items.size() == 0 ? 1 : items.get(position).getType() == 1 ? viewTypeCompetition : items.get(position).getType() == 2 ? viewTypeRecommend : viewTypeExplore;
    }

    @Override
    public void onClick(View v, int position, Object data) {
        // Clicks are dropped when no listener is set; otherwise only the item at the clicked
        // position is passed on.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(items.get(position));
        }
    }

    public interface AWDSearchListOnItemClickListener {
        void onItemClick(RecommendVo recommendVo);
    }
}
