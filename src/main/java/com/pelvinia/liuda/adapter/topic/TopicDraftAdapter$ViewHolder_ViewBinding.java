/*
 * Connects a TopicDraftAdapter.ViewHolder to the swipe menu, title, cover, introduction, time,
 * delete button and detail area of one draft row by id. unbind sets each of those fields to null
 * and then clears target.
 */
package com.pelvinia.liuda.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.SwipeMenuLayout;

public class TopicDraftAdapter$ViewHolder_ViewBinding<T extends TopicDraftAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TopicDraftAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: if the row layout lacks one of these ids, binding throws with
        // the quoted field name.
        target.swipemenu = Utils.findRequiredViewAsType(source, R.id.swipemenu, "field 'swipemenu'", SwipeMenuLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, and a repeated call is rejected rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.swipemenu = null;
        target.tv_title = null;
        target.iv_bg = null;
        target.tv_context = null;
        target.tv_time = null;
        target.tv_del = null;
        target.ll_detail = null;

        this.target = null;
    }
}
