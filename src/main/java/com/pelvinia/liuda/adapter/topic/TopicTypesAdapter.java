/*
 * RecyclerView adapter that shows the name of each EventVo in an item_topic_types row and reports
 * taps by list position. createItemViewHolder inflates each row and sets the adapter itself as its
 * click listener. bindItemViewHolder writes the name and stores the position as the row's tag.
 * onClick reads that tag back and passes it to the listener given to setListener.
 */
package com.pelvinia.liuda.adapter.topic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ClickListener2;
import com.pelvinia.liuda.model.EventVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题适配器
 */

public class TopicTypesAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<EventVo> items;
    private LayoutInflater inflater;
    private Context context;
    private ClickListener2 listener;

    public TopicTypesAdapter(Context context, ArrayList<EventVo> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    public void setListener(ClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created or bound.
        return items != null ? items.size() : 0;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_types, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);

        return viewHolder;
    }

    public void bindItemViewHolder(ViewHolder vh, int position) {
        EventVo item = items.get(position);
        vh.tv_name.setText(item.name);

        // The tag must be an Integer for the cast in onClick. It is rewritten on every bind, so a
        // reused row reports the position it shows now.
        vh.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Taps before setListener is called are ignored.
        if (listener != null) listener.onClickItem((Integer) v.getTag());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
