/*
 * View holder that caches child views by id and offers chainable setters for visibility, text and
 * click handling. findView searches the row's root view once per id and serves later calls from a
 * SparseArray. The adapter writes position before each bind, and setOnClickListeners reads it when
 * it builds the shared listener.
 */
package com.pelvinia.liuda.adapter.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.adapter.ListenerWithPosition;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Written by CommonRecyclerViewAdapter.onBindViewHolder. Until the first bind it is 0, and
     * between binds it keeps the previous row's value.
     */
    public int position;
    public View rootView;
    private SparseArray<View> views;


    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray();
    }

    public  <T extends View> T findView(int viewId) {
        // A null lookup result is stored but still reads as a miss, so an absent id is searched
        // again on every call. The cast to T is unchecked.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonRecyclerViewHolder setVisibility(int viewId, int state) {
        View view = this.findView(viewId);
        // An absent view is skipped, and the holder is still returned for chaining.
        if (view != null) {
            view.setVisibility(state);
        }

        return this;
    }

    public CommonRecyclerViewHolder setText(int viewId, String text) {
        TextView textV = this.findView(viewId);
        // Null or empty text clears the view, so a recycled row never keeps its previous text.
        if (!TextUtils.isEmpty(text)) {
            textV.setText(text);
        } else {
            textV.setText("");
        }

        return this;
    }

    public CommonRecyclerViewHolder setOnClickListeners(ListenerWithPosition.OnClickWithPositionListener listener, int... viewIds) {
        // One listener instance serves every id given and copies position now, so this must be
        // called after the adapter has set position for the current bind.
        ListenerWithPosition clickListner = new ListenerWithPosition(this.position, this);
        clickListner.setClickListener(listener);
        int[] ids = viewIds;
        int count = viewIds.length;

        for(int index = 0; index < count; ++index) {
            int viewId = ids[index];
            this.findView(viewId).setOnClickListener(clickListner);
        }

        return this;
    }
}
