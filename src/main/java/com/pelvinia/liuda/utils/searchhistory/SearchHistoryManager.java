/*
 * Connects the search-history table to the flow view. show reloads all stored titles, newest
 * first, and inflates one item view per title; tapping an item passes its title to the given
 * listener. save stores a title through the database helper, which handles repeated titles and the
 * six-row cap.
 */
package com.pelvinia.liuda.utils.searchhistory;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {
    private static SearchHistoryManager instance;
    private List<SearchHistoryItem> items;
    int currentIndex;
    private SearchHistoryAdapter.OnItemClickListener itemClickListener;

    private SearchHistoryManager() {
    }

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public void show(Context context, final SearchHistoryView lineView, final SearchHistoryAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
        items = new ArrayList<>();
        // The list is replaced on every show, and each click handler reads this field at tap time
        // using its captured position.
        items = SearchHistoryDbHelper.getInstance(context).queryAll();
        Log.e("-SearchHisTool-","查询到的数据历史纪录----"+items.toString());
        // Old item views are removed first so that repeated show calls do not stack entries.
        lineView.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            currentIndex = i;
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_search_his_item);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_search_his_item);
            textView.setText("" + items.get(i).getTitle());
            final int position = i;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(position).getTitle());
                }
            });
            lineView.addView(view);
        }
    }

    public void save(Context context, String title) {
        // Only the title is set here; the id comes from the table's autoincrement key.
        SearchHistoryItem item = new SearchHistoryItem();
        item.setTitle(title);
        SearchHistoryDbHelper.getInstance(context).saveRecord(item);
    }
}
