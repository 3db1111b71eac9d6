package com.pelvinia.liuda.activity.tourLine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * Binds the 3 views of MapRuleActivity by id, from its @BindView fields.
 */
public class MapRuleActivity_ViewBinding<T extends MapRuleActivity> implements Unbinder {
    protected T target;

    public MapRuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGoback = null;
        target.progressLayout = null;
        target.mWebview = null;

        this.target = null;
    }
}
