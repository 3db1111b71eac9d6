/*
 * Looks up the four views that CompetitionDriverListActivity uses and assigns them to its fields
 * by id, then clears them again on unbind.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionDriverListActivity_ViewBinding<T extends CompetitionDriverListActivity> implements Unbinder {

    protected T target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails if the id is missing from source or
     * belongs to another view type, so this must run after the layout is set.
     */
    public CompetitionDriverListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.ll_add_driver = Utils.findRequiredViewAsType(source, R.id.ll_add_driver, "field 'll_add_driver'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ll_add_driver = null;
        target.iv_back = null;
        target.tv_right = null;
        target.elv = null;

        this.target = null;
    }
}
