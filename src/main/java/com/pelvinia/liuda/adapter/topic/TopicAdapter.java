/*
 * Shows a list of TopicVo items as topic cards in a RecyclerView and reports taps to one
 * AdapterClickListener. onCreateViewHolder inflates item_topic and registers the adapter itself as
 * the row's click listener. onBindViewHolder fills the title, introduction, author, time, praise
 * count and comment count, and wires praise, comment and avatar taps to the listener with the row
 * position. The position is also stored as the row's tag so that onClick can pass it to
 * onItemClick. setTopics swaps the whole list and asks for a full rebind.
 */
package com.pelvinia.liuda.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.ArrayList;

public class TopicAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TopicVo> topics;
    /**
     * Receiver of all four kinds of tap. It must be set before a praise, comment or avatar tap,
     * because those handlers call it without a null check.
     */
    private AdapterClickListener clickListener;

    public TopicAdapter(Context context, ArrayList<TopicVo> topics) {
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
        this.context = context;
    }

    public TopicAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener object serves every row; rows are told apart by the position tag set in
        // bindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindViewHolder(TopicAdapter.ViewHolder holder, final int position) {
        TopicVo vo = topics.get(position);

        holder.tv_title.setText(vo.title);
        holder.tv_context.setText(vo.introduction);
        holder.tv_user_name.setText(vo.nickName);
        holder.tv_time.setText(vo.publishTime);

        holder.cb_praise.setText(String.valueOf(vo.pointCount));
        holder.tv_comment.setText(String.valueOf(vo.commentsCount));
        // The selection and text color are set from isThumpUp on every bind, in both branches,
        // because a recycled row still holds the state of the topic it showed before.
        holder.cb_praise.setSelected(vo.isThumpUp);

        if (vo.isThumpUp) {
            holder.cb_praise.setTextColor(Color.parseColor("#faaa3c"));
        } else {
            holder.cb_praise.setTextColor(Color.parseColor("#666666"));
        }
        //赞的点击事件
        holder.ll_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at this bind; the handler is replaced each time the
                // row is rebound.
                clickListener.onPraiseClick(position);

            }
        });
        //评论的点击事件
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCommentClick(position);
            }
        });

        //用户头像的点击事件
        holder.iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onHeadClick(position);
            }
        });

        // A null or empty cover or head URL is turned into an empty string, so ImageLoader2 always
        // receives a non-null string along with the fallback drawable.
        ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(vo.coverImage) ? "" : vo.coverImage, holder.iv_bg, R.drawable.icon_default_1_1);
        ImageLoader2.loadImageWithError(context, TextUtils.isEmpty(vo.head) ? "" : vo.head, holder.iv_user_head, R.drawable.bg_default_1_1_small);

        // Boxed Integer read back by onClick. It must be set on every bind, or a recycled row
        // would report the position it had before.
        holder.itemView.setTag(position);

    }

    /**
     * Uses the given list itself as the backing list; a null list gives zero rows through
     * getItemCount.
     */
    public void setTopics(ArrayList<TopicVo> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_context)
        TextView tv_context;
        @BindView(R.id.iv_user_head)
        RoundImageView iv_user_head;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_praise)
        LinearLayout ll_praise;
        @BindView(R.id.cb_praise)
        CheckBox cb_praise;
        @BindView(R.id.tv_comment)
        TextView tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView, and bindViewHolder relies
            // on all nine being non-null.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The cast unboxes the Integer tag set in bindViewHolder; the view passed on is the
            // whole row.
            clickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Callback for taps on the whole card, the comments, the avatar and the praise area; every
     * method receives the adapter position of the card.
     */
    public interface AdapterClickListener {
        //点击某一个
        void onItemClick(View view, int index);

        //点击评论
        void onCommentClick(int index);

        //点击头像
        void onHeadClick(int index);

        //点击赞
        void onPraiseClick(int index);
    }
}
