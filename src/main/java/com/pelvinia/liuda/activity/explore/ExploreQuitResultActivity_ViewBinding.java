/*
 * Binds the success and failure panels of ExploreQuitResultActivity by id, and nulls both fields
 * in unbind. Each lookup throws if the view is missing or is not a LinearLayout.
 */
package com.pelvinia.liuda.activity.explore;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ExploreQuitResultActivity_ViewBinding<T extends ExploreQuitResultActivity> implements Unbinder {

    protected T target;

    public ExploreQuitResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_explore_sign_success = Utils.findRequiredViewAsType(source, R.id.ll_explore_sign_success, "field 'll_explore_sign_success'", LinearLayout.class);
        target.ll_signup_failed = Utils.findRequiredViewAsType(source, R.id.ll_signup_failed, "field 'll_signup_failed'", LinearLayout.class);
    }

    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_explore_sign_success = null;
        target.ll_signup_failed = null;

        this.target = null;
    }
}
