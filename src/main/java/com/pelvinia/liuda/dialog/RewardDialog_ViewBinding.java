/*
 * Looks up RewardDialog's three views by id, assigns them to its fields, and clears them on
 * unbind. Unbind also drops the target, so calling it twice throws IllegalStateException.
 */
package com.pelvinia.liuda.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.CustomTextView;

public class RewardDialog_ViewBinding<T extends RewardDialog> implements Unbinder {

    protected T target;
    public RewardDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvRewardType = Utils.findRequiredViewAsType(source, R.id.tv_rewardType, "field 'tvRewardType'", TextView.class);
        // The pickup view must be a CustomTextView, or binding fails with an exception naming
        // field 'tvPickup'.
        target.tvPickup = Utils.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickup'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNumber = null;
        target.tvRewardType = null;
        target.tvPickup = null;

        this.target = null;
    }
}
