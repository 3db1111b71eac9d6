/*
 * Sets a ListView's height to the sum of all its rows plus dividers, so every item fits without
 * scrolling.
 */
package com.pelvinia.liuda.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    public static void setListHeightByChildren(ListView listView){
        ListAdapter listAdapter = listView.getAdapter();
        if (null == listAdapter){
            return;
        }
        int totalHeight = 0;
        for (int i = 0;i < listAdapter.getCount();i++){
            View view = listAdapter.getView(i, null, listView);
            // Zero specs are UNSPECIFIED, letting each row take its natural height.
            view.measure(0,0);
            totalHeight = totalHeight + view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Example: three 100 px rows with a 2 px divider give 304. Layout params must already be
        // set.
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }
}
