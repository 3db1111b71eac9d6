/*
 * Shows a list of GameLineInfoEntity items as cards, each with a cover image, a semi-transparent
 * info panel, a title, a line of labels and a tag. onCreateViewHolder and onBindViewHolder hand
 * off to the public createItemViewHolder and bindItemViewHolder. A click on a row reports its
 * position to the listener set with setItemClickListener. When no listener is set, the position
 * goes to the shared LiudaHomeObserverManager instance instead.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.observer.LiudaHomeObserverManager;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.List;

public class HotGamelineAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GameLineInfoEntity> items;
    private AdapterItemClickListener itemClickListener;

    public interface AdapterItemClickListener {
        void onItemClick4(int position);
    }

    public HotGamelineAdapter(Context context, List<GameLineInfoEntity> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // items is read directly, so it must be non-null. Changes to the caller's list show only
        // after the adapter is notified.
        return items.size();
    }



    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_hotgameline_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void setItemClickListener(AdapterItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void bindItemViewHolder(ViewHolder holder, final int position) {
        GameLineInfoEntity item = items.get(position);
        // A null or empty picture path is passed on as an empty string, so the loader never
        // receives null here.
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item.getPictures()) ? "" : item.getPictures(), holder.ivGamelineCover, 5, R.drawable.icon_default_2_5);
        // Alpha runs from 0 to 255, so 150 leaves the panel background about 59% opaque. The
        // layout must give rl_gamelineInfo a background, because getBackground() is dereferenced
        // directly.
        holder.rlGamelineInfo.getBackground().setAlpha(150);      // 设置透明度
        holder.tvLineTitle.setText(item.getTitle());

        // Labels join as each label plus two spaces, e.g. ["a","b"] gives "a  b  ". With null
        // labels the text is cleared.
        if(item.getLabels() != null) {
            StringBuffer sb = new StringBuffer("");
            for(String s : item.getLabels()) {
                sb.append(s).append("  ");
            }
            holder.tvLineInfo.setText(sb.toString());
        } else {
            holder.tvLineInfo.setText("");
        }

        holder.tvGamelineTag.setText(item.getThrottleName());
        // 204 out of 255 gives 80% opacity.
        holder.tvGamelineTag.getBackground().setAlpha(204);     // 设置透明度

        // position is the value captured at bind time, so a click reports the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick4(position);
                } else {
                    // Without a listener the click goes to the observer singleton instead of being
                    // dropped.
                    LiudaHomeObserverManager.getInstance().onItemClick(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_lineCover)
        RoundImageView ivGamelineCover;

        @BindView(R.id.rl_gamelineInfo)
        RelativeLayout rlGamelineInfo;

        @BindView(R.id.tv_lineTitle)
        TextView tvLineTitle;

        @BindView(R.id.tv_lineInfo)
        TextView tvLineInfo;

        @BindView(R.id.tv_gamelineTag)
        TextView tvGamelineTag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}
