/*
 * Wraps one inflated view and caches child views by id, so repeated access to the same id calls
 * findViewById only once. Each setter fetches its child through getView and sets one property,
 * casting the child to the type that setter needs.
 */
package com.pelvinia.liuda.dialog.basedialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    /**
     * Private, so instances come only from create.
     */
    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked: a view of the wrong type shows up as a ClassCastException where the
     * caller assigns it. An id that is not found stores null, so the next call searches again and
     * the setters throw NullPointerException.
     */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * Has the same effect as setOnClickListener.
     */
    public void set(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setAdapter(int viewId, CommonRecyclerViewAdapter adapter) {
        RecyclerView view = getView(viewId);
        view.setAdapter(adapter);
    }

    public void setBackgroundResource(int viewId, int resid) {
        View view = getView(viewId);
        view.setBackgroundResource(resid);
    }

    public void setLayoutManager(int viewId, LinearLayoutManager layoutManager) {
        RecyclerView view = getView(viewId);
        view.setLayoutManager(layoutManager);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    /**
     * resid is a string resource id, not a number to display.
     */
    public void setText(int viewId, int resid) {
        TextView view = getView(viewId);
        view.setText(resid);
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }
}
