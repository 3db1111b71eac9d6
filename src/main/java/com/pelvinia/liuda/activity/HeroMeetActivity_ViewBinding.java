/*
 * Assigns HeroMeetActivity's annotated view fields from a root view and clears them again on
 * unbind; this is the object behind ButterKnife.bind and the Unbinder the activity stores.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class HeroMeetActivity_ViewBinding<T extends HeroMeetActivity> implements Unbinder {
    protected T target;

    public HeroMeetActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", PullableRecyclerView.class);
        target.ptrl_hero_list = Utils.findRequiredViewAsType(source, R.id.ptrl_hero_list, "field 'ptrl_hero_list'", PullToRefreshLayout.class);
        target.pl_hero_list = Utils.findRequiredViewAsType(source, R.id.pl_hero_list, "field 'pl_hero_list'", ProgressLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.iv_back = null;
        target.mRecycler = null;
        target.ptrl_hero_list = null;
        target.pl_hero_list = null;
        target.edtSearch = null;

        this.target = null;
    }
}
