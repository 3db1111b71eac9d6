/*
 * Lists payment detail lines, one row per PayDetailVo, each showing a name and a price prefixed
 * with a yuan sign. RecyclerView's create and bind callbacks delegate to createItemHolder and
 * bindViewHolder. Those inflate the row layout and fill its two text views from the list entry at
 * that position.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.PayDetailVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 赛事缴费明细
 */
public class CompetitionPayDetailAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<PayDetailVo> items;
    private Context context;

    public CompetitionPayDetailAdapter(Context context, ArrayList<PayDetailVo> _items) {
        this.inflater = LayoutInflater.from(context);
        this.items = _items;
        this.context = context;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_competition_paydetail, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder viewHolder, final int position) {
        PayDetailVo payDetailVo = items.get(position);
        viewHolder.tv_name.setText(payDetailVo.name);
        // For example, a price of 200 is shown as ¥200; the value is joined into the string as is,
        // with no number formatting.
        viewHolder.tv_money.setText("¥" + payDetailVo.price);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inner, non-static holder whose two TextViews are filled by ButterKnife.bind in its
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
