/*
 * Lists saved topic drafts, each shown in a swipe menu row with a delete button. onBindViewHolder
 * fills a row from a TopicVo, hides the row when isShow is false, and sends delete and detail taps
 * to AdapterClickListener with the row position. The swipe menu's scroll callbacks are passed on
 * to OnScrollEnableListener when one is set. setDrafts replaces the list and rebinds every row.
 */
package com.pelvinia.liuda.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.SwipeMenuLayout;

import java.util.ArrayList;

public class TopicDraftAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TopicVo> drafts;
    /**
     * Must be set before a delete or detail tap, because those handlers call it without a null
     * check.
     */
    private AdapterClickListener clickListener;
    /**
     * Optional: the forwarder in bindViewHolder checks it for null, so leaving it unset just drops
     * the swipe menu's scroll events.
     */
    private OnScrollEnableListener scrollListener;

    public TopicDraftAdapter(Context context, ArrayList<TopicVo> drafts) {
        this.inflater = LayoutInflater.from(context);
        this.drafts = drafts;
        this.context = context;
    }

    public TopicDraftAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_draft, parent, false);
        return new ViewHolder(view);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setScrollEnableListener(OnScrollEnableListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void bindViewHolder(TopicDraftAdapter.ViewHolder holder, final int position) {
        TopicVo vo = drafts.get(position);

        // Visibility is set in both branches, so a recycled row that was hidden for one draft
        // shows again for the next.
        if (vo.isShow) {
            holder.swipemenu.setVisibility(View.VISIBLE);
        } else {
            holder.swipemenu.setVisibility(View.GONE);
        }

        holder.tv_title.setText(vo.title);
        holder.tv_context.setText(vo.introduction);
        // The publish time is shown after a fixed update-time label.
        holder.tv_time.setText("更新时间：" + vo.publishTime);

        // A null or empty cover URL becomes an empty string, so ImageLoader2 always receives a
        // non-null string along with the placeholder drawable.
        ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(vo.coverImage) ? "" : vo.coverImage, holder.iv_bg, R.drawable.icon_default_1_1);

        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at this bind. The adapter does not remove the
                // draft itself; the listener handles removal and the later setDrafts or notify
                // call.
                clickListener.onDelClick(position);
            }
        });

        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });

        // A new forwarder is installed on every bind. It reads scrollListener when called, so a
        // listener set after binding still receives the events.
        holder.swipemenu.setOnScrollEndbaleListener(new SwipeMenuLayout.OnScrollEndbaleListener() {
            @Override
            public void goScroll() {
                if (scrollListener != null) {
                    scrollListener.goScroll();
                }
            }

            @Override
            public void pauseScroll() {
                if (scrollListener != null) {
                    scrollListener.pauseScroll();
                }
            }
        });
    }

    /**
     * The given list is used as is, not copied; null gives zero rows.
     */
    public void setDrafts(ArrayList<TopicVo> drafts) {
        this.drafts = drafts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return drafts != null ? drafts.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipemenu)
        SwipeMenuLayout swipemenu;
        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_context)
        TextView tv_context;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_del)
        TextView tv_del;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface AdapterClickListener {
        //点击某一个
        void onItemClick(View view, int index);

        //删除
        void onDelClick(int index);
    }

    /**
     * Receives the swipe menu's goScroll and pauseScroll calls unchanged.
     */
    public interface OnScrollEnableListener {
        void goScroll();

        void pauseScroll();
    }
}
