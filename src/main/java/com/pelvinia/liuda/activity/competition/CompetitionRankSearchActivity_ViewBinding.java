/*
 * Fills the four view fields of CompetitionRankSearchActivity from a layout and clears them again.
 * The constructor looks up each id in source with ButterKnife's findRequiredViewAsType, which
 * fails if a view is missing or of the wrong type. unbind sets every field and the stored target
 * to null; the first check makes a second unbind throw.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * 总排行搜索
 */

public class CompetitionRankSearchActivity_ViewBinding<T extends CompetitionRankSearchActivity> implements Unbinder {
    protected T target;

    public CompetitionRankSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", SearchEditText.class);
        target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_cancel = null;
        target.progressLayout = null;
        target.edt_search = null;
        target.elv = null;

        this.target = null;
    }
}
