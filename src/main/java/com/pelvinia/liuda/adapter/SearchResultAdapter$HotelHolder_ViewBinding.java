/*
 * Binds a HotelHolder's title, nested result list and "more" label to the views with matching ids
 * in the row, and clears them again on unbind. unbind works once, since it nulls target, and a
 * second call throws IllegalStateException.
 */
package com.pelvinia.liuda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class SearchResultAdapter$HotelHolder_ViewBinding<T extends SearchResultAdapter.HotelHolder> implements Unbinder{
    protected T target;

    public SearchResultAdapter$HotelHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is absent or the
        // view is not of the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.resultRv = Utils.findRequiredViewAsType(source, R.id.resultRv, "field 'resultRv'", RecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.resultRv = null;
        target.tvMore = null;

        this.target = null;
    }
}
