/*
 * Binds search results of HeroMeetHomeVo entries, one row per item with no header, so adapter
 * positions index items directly. bindItem loads the rounded photo, restarts the countdown,
 * toggles the self flag and fills the status, place, time range and title text. It then registers
 * this adapter for taps on ll_content, and onClick opens a screen chosen by the entry's type.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.PersonalCustomizedActivity;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.HeroMeetHomeVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.timeview.TimerTextView;

import java.util.List;

public class HeroMeetHomeSearchAdapter extends CommonRecyclerViewAdapter<HeroMeetHomeVo> implements ListenerWithPosition.OnClickWithPositionListener {
    Context mContext;
    public HeroMeetHomeSearchAdapter(Context context, List<HeroMeetHomeVo> mList, int layoutId){
        super(context,mList,layoutId);
        this.mContext = context;
    }
    @Override
    public void bindItem(CommonRecyclerViewHolder helper, HeroMeetHomeVo item) {
        ImageView imageView = (ImageView) helper.findView(R.id.img_content);
        // A null or empty firstPhoto is passed as an empty string; any other value has its
        // surrounding whitespace trimmed.
        ImageLoader2.loadRoundedImage(context,TextUtils.isEmpty(item.firstPhoto)?"":item.firstPhoto.trim(),imageView,5,R.drawable.icon_default_2_5);
        TimerTextView timerTextView = (TimerTextView) helper.findView(R.id.ttv_timer);
        // A recycled row stops its previous countdown. The timer starts again only for a non-empty
        // byTime, which must parse as an integer.
        timerTextView.cancel();
        if (item.byTime != null && !"".equals(item.byTime)) {
            timerTextView.startTimer(Integer.parseInt(item.byTime));
        }

        // "1".equals accepts a null type, which hides the flag.
        if ("1".equals(item.type)) {
            ((TextView) helper.findView(R.id.tv_self_flag)).setVisibility(View.VISIBLE);
        }else {
            ((TextView) helper.findView(R.id.tv_self_flag)).setVisibility(View.GONE);
        }

        // The count view always shows activitieStatus here, never the realNumber/number signup
        // figure used in the home list.
        helper.setText(R.id.tv_report_count, item.activitieStatus);
        helper.setText(R.id.tv_location, item.place);
        helper.setText(R.id.tv_start_date, item.heroTimeRange);
        helper.setText(R.id.tv_recommend_title, item.title);
        helper.setOnClickListeners(this,R.id.ll_content);
    }


    @Override
    public void onClick(View view, int position, Object model) {
        Intent intent = new Intent();
        // type must be non-null here. Type "1" opens PersonalCustomizedActivity and any other type
        // opens HeroMeetDetailActivity, each with the entry's id as "id"; for example, a tap at
        // position 2 opens items[2].
        if (items.get(position).type.equals("1")){
            intent.setClass(context, PersonalCustomizedActivity.class);
            intent.putExtra("id",items.get(position).id);
        }else {
            intent.setClass(context, HeroMeetDetailActivity.class);
            intent.putExtra("id",items.get(position).id);
        }
        context.startActivity(intent);
    }
}
