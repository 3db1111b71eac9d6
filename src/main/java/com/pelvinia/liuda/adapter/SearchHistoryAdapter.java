/*
 * Shows search history entries in a BaseAdapter that reuses row views through a holder stored in
 * the view tag, and reports the tapped entry's title to the listener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryItem;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly on every count and bind, so changes to this list appear once the adapter is
     * notified.
     */
    private List<SearchHistoryItem> items;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Logs the list size at error level on every count call.
        Log.e("适配器", "list.size()-------" + items.size());
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry; callers wanting the entry read items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView holder;
        if (convertView == null) {
            // Inflates with a null parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, null);
            holder = new ItemView();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_search_his_item);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_search_his_item);
            // Storing the holder on the view lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        holder.textView.setText("" + items.get(position).getTitle());

        // A new listener replaces the old one on each bind, so the captured position matches the
        // row now shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is assigned.
                if (listener != null) {
                    listener.onItemClick(items.get(position).getTitle());
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(String key);
    }

    /**
     * Per-row holder kept in the view's tag.
     */
    class ItemView {
        private TextView textView;
        private RelativeLayout layout;
    }
}
