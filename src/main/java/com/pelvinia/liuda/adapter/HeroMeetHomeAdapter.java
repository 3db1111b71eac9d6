/*
 * Binds a RecyclerView list of HeroMeetHomeVo entries beneath one banner header row. Adapter
 * position 0 is the banner, with view type 0, and each position p ≥ 1 stands for items[p - 1], so
 * getItemCount adds one and onClick subtracts one. bindItem fills either the banner image or an
 * entry's photo, countdown, self flag, signup text and labels, and registers this adapter as the
 * click listener. onClick then opens the banner or a screen chosen by the entry's type.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.PersonalCustomizedActivity;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.HeroMeetHomeVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.timeview.TimerTextView;

import java.util.List;

public class HeroMeetHomeAdapter extends CommonRecyclerViewAdapter<HeroMeetHomeVo> implements ListenerWithPosition.OnClickWithPositionListener {
    Context mContext;
    private BannerItemEntity bannerItem;

    public HeroMeetHomeAdapter(Context context, List<HeroMeetHomeVo> mList, BannerItemEntity bannerItem, int layoutId) {
        // The header layout and the caller's item layout both go to the base adapter;
        // getItemViewType marks the header as view type 0.
        super(context, mList, R.layout.item_hero_home_header, layoutId);
        this.mContext = context;
        this.bannerItem = bannerItem;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder helper, HeroMeetHomeVo item) {

        if (getItemViewType(helper.position) == 0) {
            ImageView bannerImage = (ImageView) helper.findView(R.id.img_top_content);
            String url = "";
            if (bannerItem != null) {
                url = bannerItem.getImgUrl();
            }
            // A null bannerItem and a null URL both reach the loader as an empty string, with
            // icon_default_2_5 as the placeholder.
            ImageLoader2.loadImageWithPlaceholder(context, url == null ? "" : url, bannerImage, R.drawable.icon_default_2_5);
            helper.setOnClickListeners(this, R.id.img_top_content);
        } else {

            RoundImageView imgContent = (RoundImageView) helper.findView(R.id.img_content);
            ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item.firstPhoto) ? "" : item.firstPhoto.trim(), imgContent, 5, R.drawable.icon_default_2_5);
            TimerTextView timerTextView = (TimerTextView) helper.findView(R.id.ttv_timer);

            if (timerTextView != null) {
                // Stops any countdown left on this recycled row by a previous entry before the new
                // byTime is applied.
                timerTextView.cancel();
            }

            // byTime must be a decimal integer string. Null, empty or "0" hides the timer, other
            // values start a countdown.
            if (item.byTime == null || "".equals(item.byTime) || Integer.parseInt(item.byTime) == 0) {
                timerTextView.setVisibility(View.GONE);
            } else {
                timerTextView.startTimer(Integer.parseInt(item.byTime));
                timerTextView.setVisibility(View.VISIBLE);
            }

            // type must be non-null here; "1" shows the self flag and any other value hides it.
            if (item.type.equals("1")) {
                ((TextView) helper.findView(R.id.tv_self_flag)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) helper.findView(R.id.tv_self_flag)).setVisibility(View.GONE);
            }

            TextView tvReportCount = (TextView) helper.findView(R.id.tv_report_count);

            // Example: type "3" with status "2", realNumber 5 and number 20 shows "5/20已报名".
            // Status "4" shows the count for any type, and all other cases show activitieStatus.
            // status must be non-null.
            if ((item.type.equals("3") && !item.status.equals("3")) || item.status.equals("4")) {
                tvReportCount.setText(item.realNumber + "/" + item.number + "已报名");
            } else {
                tvReportCount.setText(item.activitieStatus);
            }
            helper.setText(R.id.tv_location, item.place);
            helper.setText(R.id.tv_start_date, item.heroTimeRange);
            helper.setText(R.id.tv_recommend_title, item.title);
            helper.setOnClickListeners(this, R.id.ll_content);
        }
    }

    public void setBannerItem(BannerItemEntity bannerItem) {
        this.bannerItem = bannerItem;
    }

    @Override
    public int getItemCount() {
        // The extra row is the banner, so an empty list still shows the header.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to a data index for the base class: position 3 passes 2,
        // while positions 0 and 1 both pass 0.
        super.onBindViewHolder(holder, position > 0 ? position - 1 : position);
    }

    @Override
    public void onClick(View view, int position, Object model) {
        // position is treated as the adapter position, so entries are read at position - 1; for
        // example, a tap at position 3 opens items[2]. Type "1" opens PersonalCustomizedActivity
        // and any other type opens HeroMeetDetailActivity, both with the entry's id under "id".
        if (position == 0) {
            if (bannerItem != null) {
                IntentRouter.getInstance().openBanner(context, bannerItem);
            }
        } else {
            Intent intent = new Intent();
            if (items.get(position - 1).type.equals("1")) {
                intent.setClass(context, PersonalCustomizedActivity.class);
                intent.putExtra("id", items.get(position - 1).id);

            } else {
                Log.e("HeroMeetHomeAdapter", "点击的Id" + items.get(position - 1).id);
                intent.setClass(context, HeroMeetDetailActivity.class);
                intent.putExtra("id", items.get(position - 1).id);
            }
            context.startActivity(intent);
        }
    }
}
