/*
 * Lists events by name and reports taps as positions. Rows are inflated with the adapter as their
 * click listener, and bindItem stores each row's position as its tag. onClick hands that tag to
 * the ClickListener2 given through setClickListener. Clicks that arrive before a listener is set
 * are ignored.
 */
package com.pelvinia.liuda.adapter;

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

public class EventAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<EventVo> events;
    /**
     * Stays null until setClickListener is called, since the constructor does not take a listener.
     */
    private ClickListener2 listener;

    public EventAdapter(Context context, ArrayList<EventVo> events) {
        inflater = LayoutInflater.from(context);
        this.events = events;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null event list counts as empty.
        return events != null ? events.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClickItem((Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_competiition_title, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        view.setOnClickListener(this);
        return hodler;
    }

    public void bindItem(ViewHolder holder, int position) {
        EventVo event = events.get(position);
        holder.tv_name.setText(event.name);
        // Refreshed on every bind because a recycled view may now stand at another position;
        // onClick reads it back as an Integer.
        holder.itemView.setTag(position);
    }

    /**
     * May be called at any time, also with null to stop reporting clicks; the next click goes to
     * the latest listener.
     */
    public void setClickListener(ClickListener2 listener) {
        this.listener = listener;
    }
}
