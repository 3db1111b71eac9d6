/*
 * Declares a ScenicListModel adapter whose bind and click methods do nothing, so rows show only
 * their layout's default content.
 */
package com.pelvinia.liuda.adapter;

import android.view.View;

import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.ScenicListModel;

public class ScenicListAdapter extends CommonRecyclerViewAdapter<ScenicListModel> implements ListenerWithPosition.OnClickWithPositionListener {

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, ScenicListModel item) {
    }

    @Override
    public void onClick(View v, int position, Object data) {
    }

    /**
     * Hands the base a null context, null list and zero layout id.
     */
    protected ScenicListAdapter() {
        super(null, null, 0);
    }
}
