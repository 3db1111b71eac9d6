/*
 * Renders ScenicspotItemEntity rows from one fixed layout, loading each entity's picture, name,
 * price and labels into a ButterKnife-bound ViewHolder. onCreateViewHolder and onBindViewHolder
 * only forward to createItemHolder and bindItemHolder, which do the work. A tap on a row reports
 * its bound position to the callback set by setOnItemClickCallBack.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.ScenicspotItemEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.flow.FlowLayout;

import java.util.List;

public class ScenicspotsAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<ScenicspotItemEntity> items;
    private Context context;
    private LayoutInflater inflater;
    private onItemClickCallBack callBack;

    public ScenicspotsAdapter(Context context, List<ScenicspotItemEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the view itself, while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.layout_scenicspot_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemHolder(ViewHolder holder, final int position) {
        ScenicspotItemEntity entity = items.get(position);
        ImageLoader2.loadImage(context, entity.getPictures(), holder.ivScenispotIcon);
        holder.tvScenispotTitle.setText(entity.getName());
        // Source 1 shows the entity's own price and any other source shows "0"; either way, the
        // price view is made invisible just below.
        String price = entity.getSource() == 1 ? entity.getPrice() : "0";
        holder.tvScenispotPrice.setText(price);
        holder.tvScenispotPrice.setVisibility(View.INVISIBLE);
        holder.flowlayout.setData(entity.getLabels());
        // INVISIBLE keeps the labels' space in the layout while hiding them, unlike GONE used for
        // the second tag.
        holder.flowlayout.setVisibility(View.INVISIBLE);
        holder.tvTag2.setVisibility(View.GONE);
        // The divider is hidden only under the last row; with 5 items, only position 4 loses its
        // line.
        if (position == items.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // position is the value captured at bind time, not re-read when the click
                    // happens.
                    callBack.onItemClickListener(position);
                }
            }
        });
    }

    public void setOnItemClickCallBack(onItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface onItemClickCallBack {
        void onItemClickListener(int position);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_scenispotIcon)
        ImageView ivScenispotIcon;
        @BindView(R.id.tv_scenispotTitle)
        TextView tvScenispotTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_tag2)
        TextView tvTag2;
        @BindView(R.id.tv_scenispotPrice)
        TextView tvScenispotPrice;
        @BindView(R.id.flowlayout)
        FlowLayout flowlayout;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // ScenicspotsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
