/*
 * Shows topic types as selectable labels. Each row is tagged with its position and shares the
 * adapter as its click listener, so a tap reports that position through
 * ClickListener2.onClickItem. setSelectedPosition records the chosen row and rebinds all rows.
 * While binding, the adapter rewrites each TopicType's isCheck flag so the flag matches the
 * highlight.
 */
package com.pelvinia.liuda.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ClickListener2;
import com.pelvinia.liuda.model.topic.TopicType;

import java.util.ArrayList;

public class TopicTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TopicType> types;
    private ClickListener2 clickListener;
    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    private int selectedPosition = -1;

    public TopicTypeAdapter(Context context, ArrayList<TopicType> types) {
        this.inflater = LayoutInflater.from(context);
        this.types = types;
        this.context = context;
    }

    public TopicTypeAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic_type, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * A full rebind is needed because the previously highlighted row must also be redrawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void bindViewHolder(TopicTypeAdapter.ViewHolder holder, final int position) {
        TopicType type = types.get(position);

        // A row is highlighted only when it is the selected position and its isCheck flag is
        // already true; in every other case isCheck is set to false. For example, after
        // setSelectedPosition(2) only row 2 can stay checked, and even row 2 stays plain if its
        // flag was false.
        if (position == selectedPosition && type.isCheck) {
            type.isCheck = true;
            holder.tv_txt.setBackgroundResource(R.drawable.bg_topic_yellow);
            holder.tv_txt.setTextColor(Color.parseColor("#ffffff"));
        } else {
            type.isCheck = false;
            holder.tv_txt.setBackgroundResource(R.drawable.bg_topic_white);
            holder.tv_txt.setTextColor(Color.parseColor("#000000"));
        }

        holder.tv_txt.setText(type.name);

        // Position tag for onClick, rewritten on every bind so recycled rows report their current
        // position.
        holder.itemView.setTag(position);

    }

    public void setClickListener(ClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public void setTypes(ArrayList<TopicType> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types != null ? types.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_txt)
        TextView tv_txt;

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
    public void onClick(View v) {
        if (clickListener != null) {
            // Nothing happens on a tap until setClickListener has been called.
            clickListener.onClickItem((int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
