/*
 * Lists game lines with a cover image, a translucent info panel holding the title and joined
 * labels, and a translucent tag, and reports taps by position to AdapterListener. bindViewHolder
 * fills one row from the entity at that position and installs its click handler; onBindViewHolder
 * and onCreateViewHolder only delegate to bindViewHolder and createHolder.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class GamelineAdapter extends RecyclerView.Adapter {

    /**
     * lines is the only data source and is read by index in bindViewHolder.
     */
    private List<GameLineInfoEntity> lines;
    private LayoutInflater inflater;
    private Context context;

    public  interface AdapterListener{
        void onItemClickListener(int position);
    }
    private AdapterListener listener;

    public GamelineAdapter(Context context, List<GameLineInfoEntity> lines) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.lines = lines;
    }

    /**
     * Appends two spaces after every label, trailing ones included: labels a and b give "a  b  ",
     * and null gives an empty string.
     */
    private String joinLabels(List<String> labels) {
        StringBuffer tags = new StringBuffer("");

        if (labels != null) {
            for (String label : labels) {
                tags.append(label).append("  ");
            }
        }

        return tags.toString();
    }

    public ViewHolder createHolder(ViewGroup v, int p) {
        View view = inflater.inflate(R.layout.layout_hotgameline_item, v, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    public void setAdapterListener(AdapterListener l){
        this.listener = l;
    }


    public void bindViewHolder(ViewHolder holder, final int position) {
        GameLineInfoEntity entity = lines.get(position);
        ImageLoader2.loadImage(context,entity.getPictures(),holder.ivGamelineCover);
        // Alpha 200 of the 0 to 255 drawable range leaves the panel background partly see-through
        // over the cover; the tag background below gets the same value.
        holder.rlGamelineInfo.getBackground().setAlpha(200);
        holder.tvLineTitle.setText(entity.getTitle());//标题
        holder.tvLineInfo.setText(joinLabels(entity.getLabels()));//介绍
        holder.tvGamelineTag.setText(entity.getThrottleName());
        holder.tvGamelineTag.getBackground().setAlpha(200);

        // A new listener per bind captures this row's position; taps are ignored until
        // setAdapterListener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // lines must be non-null, as size is called on it directly.
        return lines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lineCover)
        ImageView ivGamelineCover;
        @BindView(R.id.rl_gamelineInfo)
        RelativeLayout rlGamelineInfo;
        @BindView(R.id.tv_lineTitle)
        TextView tvLineTitle;
        @BindView(R.id.tv_lineInfo)
        TextView tvLineInfo;
        @BindView(R.id.tv_gamelineTag)
        TextView tvGamelineTag;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
