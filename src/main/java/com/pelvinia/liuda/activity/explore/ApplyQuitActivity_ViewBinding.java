/*
 * Wires the seven view fields of an ApplyQuitActivity to views found by id under a given source
 * view, and clears them again on unbind. The activity's ButterKnife.bind call reaches this class.
 */
package com.pelvinia.liuda.activity.explore;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;

public class ApplyQuitActivity_ViewBinding<T extends ApplyQuitActivity> implements Unbinder {
	protected T target;

	/**
	 * Each lookup throws if the id is missing from the layout or the view has the wrong type; the
	 * "field ..." text names the field in that error.
	 */
	public ApplyQuitActivity_ViewBinding( T target, View source ) {
		this.target = target;

		target.img_icon = Utils.findRequiredViewAsType ( source, R.id.img_icon, "field 'img_icon'", ImageView.class );
		target.tv_title = Utils.findRequiredViewAsType ( source, R.id.tv_title, "field 'tv_title'", TextView.class );
		target.tv_appying_date = Utils.findRequiredViewAsType ( source, R.id.tv_appying_date, "field 'tv_appying_date'", TextView.class );
		target.rl_quit_reason = Utils.findRequiredViewAsType ( source, R.id.rl_quit_reason, "field 'rl_quit_reason'", RelativeLayout.class );
		target.tv_quit_reason = Utils.findRequiredViewAsType ( source, R.id.tv_quit_reason, "field 'tv_quit_reason'", TextView.class );
		target.rl_quit_info = Utils.findRequiredViewAsType ( source, R.id.rl_quit_info, "field 'rl_quit_info'", RelativeLayout.class );
		target.btn_apply_out = Utils.findRequiredViewAsType ( source, R.id.btn_apply_out, "field 'btn_apply_out'", Button.class );
	}


	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException ( "Bindings already cleared." );

		target.img_icon = null;
		target.tv_title = null;
		target.tv_appying_date = null;
		target.rl_quit_reason = null;
		target.tv_quit_reason = null;
		target.rl_quit_info = null;
		target.btn_apply_out= null;

		// Dropping target lets the activity be collected and marks the binding as spent.
		this.target = null;
	}
}
