/*
 * Connects a pay-detail row holder's tv_name and tv_money fields to the TextViews with those ids
 * in the row view, and clears them again in unbind. The constructor throws if either view is
 * missing or is not a TextView. A second unbind call throws because target is already null.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionPayDetailAdapter$ViewHolder_ViewBinding<T extends CompetitionPayDetailAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public CompetitionPayDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.tv_money = null;

        this.target = null;
    }
}
