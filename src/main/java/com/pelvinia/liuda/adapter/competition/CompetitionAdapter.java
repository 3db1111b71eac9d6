/*
 * RecyclerView adapter for competition cards. Each row shows a rounded cover, name, place, time
 * range and status, plus a countdown when the entry has a byTime value. The adapter is itself the
 * click listener of every row. It stores the bound position in the row view's tag and reports that
 * position to the listener set by setOnItemClickListener. setItems swaps the whole list and
 * refreshes every row.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.timeview.TimerTextView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<CompetitionItemVo> items;
    private Context context;

    /**
     * The list is kept by reference; a null list gives zero rows.
     */
    public CompetitionAdapter(Context c, ArrayList<CompetitionItemVo> vos) {
        inflater = LayoutInflater.from(c);
        this.items = vos;
        this.context = c;
    }

    /**
     * Every row view shares this one adapter-wide listener; onClick tells rows apart by the tag
     * set in bindItemViewHolder.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_competition, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Each field is rewritten on every bind, so a recycled holder shows nothing left over from its
     * previous item.
     */
    public void bindItemViewHolder(final ViewHolder holder, int position) {
        CompetitionItemVo vo = items.get(position);
        // A null or empty firstPhoto is passed as an empty string; the loader also receives 5 and
        // a default drawable.
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(vo.firstPhoto) ? "" : vo.firstPhoto, holder.iv_competition_cover, 5, R.drawable.icon_default_2_5);
        holder.tv_competition_location.setText(vo.getPlace());
        holder.tv_competition_time.setText(vo.getEventTimeRange());
        holder.tv_competition_name.setText(vo.getTitle());
        holder.tv_competition_status.setText(vo.getStatusName());
        // The countdown is cancelled before rebinding, so a recycled holder stops the timer it ran
        // for its previous item.
        if(holder.ttv_timer != null){
            holder.ttv_timer.cancel();
        }
        // byTime must parse as an int; "90" starts the timer with 90, while text such as "9a"
        // makes Integer.parseInt throw NumberFormatException.
        if (vo.byTime != null && !"".equals(vo.byTime)) {
            holder.ttv_timer.setVisibility(View.VISIBLE);
            holder.ttv_timer.startTimer(Integer.parseInt(vo.byTime));
        } else {
            holder.ttv_timer.setVisibility(View.GONE);
        }
        // The tag holds this bind's position as an Integer, which onClick unboxes.
        holder.itemView.setTag(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the reference rather than copying it, then rebinds every visible row.
     */
    public void setItems(ArrayList<CompetitionItemVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindItemViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Only views created in createItemViewHolder get this listener, and each of them is
            // tagged with an Integer at bind time, so the cast holds.
            listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    private ItemClickListener listener;

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, which looks up each
     * id in the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_competition_cover)
        RoundImageView iv_competition_cover;
        @BindView(R.id.ttv_timer)
        TimerTextView ttv_timer;
        @BindView(R.id.tv_competition_name)
        TextView tv_competition_name;
        @BindView(R.id.tv_competition_location)
        TextView tv_competition_location;
        @BindView(R.id.tv_competition_time)
        TextView tv_competition_time;
        @BindView(R.id.tv_competition_status)
        TextView tv_competition_status;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
