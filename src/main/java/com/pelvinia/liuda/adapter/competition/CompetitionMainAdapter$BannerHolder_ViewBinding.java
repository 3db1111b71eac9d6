/*
 * Connects a BannerHolder's banner and tv_hot fields to the views with those ids inside its row
 * view, then releases them. The constructor resolves both views from source. unbind must follow it
 * exactly once, after which both holder fields are null.
 */
package com.pelvinia.liuda.adapter.competition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.banner.Banner;

public class CompetitionMainAdapter$BannerHolder_ViewBinding<T extends CompetitionMainAdapter.BannerHolder>
        implements Unbinder {
    protected T target;

    public CompetitionMainAdapter$BannerHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.tv_hot = null;

        this.target = null;
    }
}
