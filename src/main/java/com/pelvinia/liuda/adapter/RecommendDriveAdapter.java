/*
 * Binds a list of RecommendVo records into three row layouts, choosing the layout from each
 * record's type. Each layout gets a cover image, place, time range, title and status text, and a
 * countdown starts when a time value is present. Clicks on a row's cover or content area return
 * through onClick with the position. onClick looks the record up and hands it to the listener set
 * by setItemClickListener. getItemViewType decides which branch of bindItem runs, so each type's
 * layout must contain the ids that branch looks up.
 */
package com.pelvinia.liuda.adapter;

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

public class RecommendDriveAdapter extends CommonRecyclerViewAdapter<RecommendVo> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Receiver for item clicks; stays null until setItemClickListener is called.
     */
    private AWDHomeListOnItemClickListener itemClickListener;

    public void setItemClickListener(AWDHomeListOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, RecommendVo userSimpleModel) {
        // The passed userSimpleModel is not used; the record is read again from items at the
        // holder's position, so that position must lie within items.
        RecommendVo recommendVo = items.get(holder.getPosition());
        // getItemViewType is recomputed here for the same position, so records of type 1 (view
        // type 0) take this branch.
        if (getItemViewType(holder.getPosition()) == 0) {
            ImageLoader2.loadRoundedImage(context, recommendVo.getFirstPhoto(), (ImageView) holder.findView(R.id.iv_competition_cover), 5, R.drawable.icon_default_2_5);
            holder.setText(R.id.tv_competition_location, recommendVo.getPlace());
            holder.setText(R.id.tv_competition_time, recommendVo.getActiveTimeRange());
            holder.setText(R.id.tv_competition_name, recommendVo.getTitle());
            holder.setText(R.id.tv_competition_status, recommendVo.getStatusName());
            TimerTextView timerTextView = (TimerTextView) holder.findView(R.id.ttv_timer);
            // byTime is parsed as an integer and passed to startTimer; null or empty skips the
            // timer, while any other non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            if (recommendVo.getByTime() != null && !"".equals(recommendVo.getByTime())) {
                timerTextView.startTimer(Integer.parseInt(recommendVo.getByTime()));
            }
            // Only the cover image is clickable in this layout.
            holder.setOnClickListeners(this, new int[]{R.id.iv_competition_cover});
        } else if (getItemViewType(holder.getPosition()) == 1) {
            ImageView iv_content = (ImageView) holder.findView(R.id.img_content);
            ImageLoader2.loadRoundedImage(context, recommendVo.getFirstPhoto(), iv_content, 5, R.drawable.icon_default_2_5);
            TimerTextView ttv_timer = (TimerTextView) holder.findView(R.id.ttv_timer);
            TextView tv_report_count = (TextView) holder.findView(R.id.tv_report_count);
            // The registration count is shown when heroType is 3 and status is not 3, or whenever
            // status is 4. For example, realNumber 12 and number 30 give "12/30" plus the fixed
            // suffix. Any other case shows the activity status text instead.
            if ((recommendVo.getHeroType() == 3 && recommendVo.getStatus() != 3) || recommendVo.getStatus() == 4) {
                tv_report_count.setText(recommendVo.getRealNumber() + "/" + recommendVo.getNumber() + "已报名");
            } else {
                tv_report_count.setText(recommendVo.getActivitieStatus());
            }
            if (recommendVo.getByTime() != null && !"".equals(recommendVo.getByTime())) {
                ttv_timer.startTimer(Integer.parseInt(recommendVo.getByTime()));
            }
            if (recommendVo.getType() == 1) {
                ((TextView)holder.findView(R.id.tv_self_flag)).setVisibility(View.VISIBLE);
            }else {
                ((TextView)holder.findView(R.id.tv_self_flag)).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_location, recommendVo.getPlace());
            holder.setText(R.id.tv_start_date, recommendVo.getActiveTimeRange());
            holder.setText(R.id.tv_recommend_title, recommendVo.getTitle());
            // The whole content area is the click target for this layout.
            holder.setOnClickListeners(this, new int[]{R.id.ll_content});
        } else {
            // Branch for every record whose type is neither 1 nor 2.
            ImageView iv_content = (ImageView) holder.findView(R.id.img_content);
            // A null photo skips loading, so the image view keeps whatever it last showed; an
            // empty string is passed as "" and a non-empty one is trimmed first.
            if (recommendVo.getFirstPhoto() != null) {
                ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(recommendVo.getFirstPhoto()) ? "" : recommendVo.getFirstPhoto().trim(), iv_content, 5, R.drawable.icon_default_2_5);
            }
            // exploreType "1" picks the first label and any other non-empty value the second; null
            // or empty leaves the text view as it was.
            if (recommendVo.getExploreType() != null && !"".equals(recommendVo.getExploreType())) {
                if (recommendVo.getExploreType().equals("1")) {
                    holder.setText(R.id.tv_explor_type, "远征");
                } else {
                    holder.setText(R.id.tv_explor_type, "科考");
                }
            }
            holder.setText(R.id.tv_location, recommendVo.getPlace());
            holder.setText(R.id.tv_start_date, recommendVo.getActiveTimeRange());
            holder.setText(R.id.tv_recommend_title, recommendVo.getTitle());
            holder.setText(R.id.tv_report_count, recommendVo.getActivitieStatus());
            // Click targets are attached only for ids the inflated layout actually contains, since
            // this branch accepts a layout with either one.
            if (holder.findView(R.id.ll_content) != null) {
                holder.setOnClickListeners(this, new int[]{R.id.ll_content});
            }
            if (holder.findView(R.id.iv_competition_cover) != null) {
                holder.setOnClickListeners(this, new int[]{R.id.iv_competition_cover});
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    // item type 1 -> view type 0, item type 2 -> view type 1, anything else -> view type 2
    @Override
    public int getItemViewType(int position) {
        // An empty list returns 1 before items.get is reached, so no index is read.
        return items.size() == 0 ? 1
                : items.get(position).getType() == 1 ? 0
                : items.get(position).getType() == 2 ? 1 : 2;
    }

    @Override
    public void onClick(View v, int position, Object data) {
        // Clicks are ignored until a listener is set through setItemClickListener.
        if (null != itemClickListener) {
            // position indexes items directly, so it must still be valid when the click arrives.
            itemClickListener.onItemClick(items.get(position));
        }
    }

    /**
     * Passes a null context, null list and zero layout id to the base; being protected, it is
     * reachable only from subclasses or this package.
     */
    protected RecommendDriveAdapter() {
        super(null, null, 0);
    }

    /**
     * Callback that receives the clicked record itself rather than its position.
     */
    public interface AWDHomeListOnItemClickListener {
        void onItemClick(RecommendVo model);
    }
}
