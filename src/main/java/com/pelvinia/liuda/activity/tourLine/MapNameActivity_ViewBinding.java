/*
 * Butter Knife binder for MapNameActivity. It finds four views by id in the inflated layout,
 * including the WebView, and stores them in the activity's fields. unbind clears them.
 * findRequiredViewAsType throws with the field description when an id is missing or its view has
 * the wrong type.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class MapNameActivity_ViewBinding<T extends MapNameActivity> implements Unbinder {
    protected T target;

    /**
     * Runs inside ButterKnife.bind(this), before initView reads tvMapName and mWebView.
     */
    public MapNameActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mapWebview, "field 'mWebView'", WebView.class);
        target.ivChoosePhoto = Utils.findRequiredViewAsType(source, R.id.iv_choosePhoto, "field 'ivChoosePhoto'", ImageView.class);
        target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_mapName, "field 'tvMapName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so calling again throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.mWebView = null;
        target.ivChoosePhoto = null;
        target.tvMapName = null;

        // Releasing target lets the activity be garbage-collected.
        this.target = null;
    }
}
