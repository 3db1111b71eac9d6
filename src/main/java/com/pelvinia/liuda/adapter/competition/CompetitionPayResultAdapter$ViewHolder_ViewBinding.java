/*
 * Connects a driver row holder's tv_name and tv_num fields to the TextViews with those ids in the
 * row view, and clears them in unbind. The constructor throws if either view is missing or is not
 * a TextView. A second unbind call throws because target is already null.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionPayResultAdapter$ViewHolder_ViewBinding<T extends CompetitionPayResultAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public CompetitionPayResultAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_num = null;

        this.target = null;
    }
}
