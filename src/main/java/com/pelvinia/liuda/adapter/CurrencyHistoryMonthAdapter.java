/*
 * Shows history records grouped by month, with one row per map key. Each row has a month label and
 * a nested vertical list of that key's entries. getItemCount and bindItem both walk data.keySet(),
 * so row positions follow the map's key iteration order, and that order must not change between
 * counting and binding. onCreateViewHolder delegates to inflateViewHolder and onBindViewHolder to
 * bindItem. Each bind builds a fresh CurrencyHistoryItemAdapter over the list for its key.
 */
package com.pelvinia.liuda.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CurrencyHistoryEntity;
import com.pelvinia.liuda.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class CurrencyHistoryMonthAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private Map<String, List<CurrencyHistoryEntity>> data;

    public CurrencyHistoryMonthAdapter(Context context, Map<String, List<CurrencyHistoryEntity>> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.keySet().size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mouth)
        TextView tvMouth;
        @BindView(R.id.historyRv)
        RecyclerView historyRv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_currency_month, parent, false);
        ViewHolder hodler = new ViewHolder(view);
        return hodler;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(ViewHolder holder, int position) {
        // toArray copies every key on each bind, so binding any row costs a pass over all keys.
        // position must stay below the key count or the array index throws.
        String key = (String) data.keySet().toArray()[position];
        // If the key contains the current year as text, its first five characters are dropped;
        // otherwise every "-" becomes 年. Both branches then append 月. A key shorter than five
        // characters that still contains the year would make substring throw.
        if(key.contains(String.valueOf(DateUtils.getCurrentYear()))){
            holder.tvMouth.setText(key.substring(5, key.length()) + "月");
        }else{
            holder.tvMouth.setText(key.replace("-","年") + "月");
        }
        List<CurrencyHistoryEntity> list = data.get(key);
        // A new layout manager and item adapter are set on every bind, so a recycled row drops the
        // previous month's nested adapter rather than reusing it.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.historyRv.setLayoutManager(manager);

        CurrencyHistoryItemAdapter adapter = new CurrencyHistoryItemAdapter(context, list);
        holder.historyRv.setAdapter(adapter);
    }
}
