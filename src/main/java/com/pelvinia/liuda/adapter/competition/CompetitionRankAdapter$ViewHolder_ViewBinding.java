/*
 * Connects the eight fields of a ranking row holder to views in the row layout: the rank image,
 * the rank number, the name, number and team texts, the bottom section, the divider line and the
 * points text. The line field is bound as a plain View, since only its visibility is used; every
 * other field is checked against its declared type. unbind nulls all eight fields and fails if it
 * is called twice.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class CompetitionRankAdapter$ViewHolder_ViewBinding<T extends CompetitionRankAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public CompetitionRankAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_glod = Utils.findRequiredViewAsType(source, R.id.iv_glod, "field 'iv_glod'", ImageView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_user_fleetname = Utils.findRequiredViewAsType(source, R.id.tv_user_fleetname, "field 'tv_user_fleetname'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // findRequiredView does no type check, which matches the plain View field it fills.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_glod = null;
        target.tv_num = null;
        target.tv_user_name = null;
        target.tv_number = null;
        target.tv_user_fleetname = null;
        target.rl_bottom = null;
        target.line = null;
        target.tv_grade = null;

        this.target = null;
    }
}
