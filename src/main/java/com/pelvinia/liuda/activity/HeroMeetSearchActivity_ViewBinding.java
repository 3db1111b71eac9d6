/*
 * Fills the activity's annotated view fields by looking up each id in the given root view, and
 * nulls them again on unbind. Each lookup both finds the view and casts it to the field's type,
 * failing when the id is absent or the view has another type. The quoted field name is used only
 * in that failure's message. Binding happens once in the constructor, and unbind can run only
 * once.
 */
package com.pelvinia.liuda.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class HeroMeetSearchActivity_ViewBinding<T extends HeroMeetSearchActivity> implements Unbinder {
    protected T target;

    public HeroMeetSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
        target.ptrl_hero_search = Utils.findRequiredViewAsType(source, R.id.ptrl_hero_search, "field 'ptrl_hero_search'", PullToRefreshLayout.class);
        target.tv_hero_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_hero_search_cancel, "field 'tv_hero_search_cancel'", TextView.class);
        target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
        target.gv_search_history = Utils.findRequiredViewAsType(source, R.id.gv_search_history, "field 'gv_search_history'", SearchHistoryView.class);
        target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", PullableRecyclerView.class);
        target.pl_hero_search_list = Utils.findRequiredViewAsType(source, R.id.pl_hero_search_list, "field 'pl_hero_search_list'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.edtSearch = null;
        target.ptrl_hero_search = null;
        target.tv_hero_search_cancel = null;
        target.ll_search_history = null;
        target.gv_search_history = null;
        target.mSearchRecycler = null;
        target.pl_hero_search_list = null;

        // Clearing the target makes later unbind calls fail instead of touching the activity
        // again.
        this.target = null;
    }
}
