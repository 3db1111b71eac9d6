/*
 * Connects a CompetitionsHolder's competitionRcv field to the RecyclerView found by id in its row
 * view. unbind later clears that field and drops the holder reference.
 */
package com.pelvinia.liuda.adapter.competition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionMainAdapter$CompetitionsHolder_ViewBinding<T extends CompetitionMainAdapter.CompetitionsHolder>
        implements Unbinder {
    protected T target;

    public CompetitionMainAdapter$CompetitionsHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a RecyclerView, so
        // the holder is never left without its nested list.
        target.competitionRcv = Utils.findRequiredViewAsType(source, R.id.competitionRcv, "field 'competitionRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.competitionRcv = null;

        this.target = null;
    }
}
