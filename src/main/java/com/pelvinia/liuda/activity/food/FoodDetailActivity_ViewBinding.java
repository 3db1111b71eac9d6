/*
 * Connects FoodDetailActivity's @BindView fields to views in an inflated hierarchy. The
 * constructor looks up every id under source, checks its type and stores it in the matching field
 * of target, and unbind later sets those same fields back to null. ButterKnife.bind(this) in the
 * activity creates an instance with the activity's content view as source, so these ids must match
 * both the layout and the field names there. Once unbind has run, target is null and a second call
 * fails instead of touching the activity again.
 */
package com.pelvinia.liuda.activity.food;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.ObservableScrollView;
import com.pelvinia.liuda.view.flow.FoodFlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class FoodDetailActivity_ViewBinding<T extends FoodDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that is how a repeat call
     * is detected.
     */
    protected T target;

    public FoodDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field description if the id is absent from
        // source, so a layout missing any of these views fails here instead of leaving a null
        // field; the AsType variant also fails when the view is not of the given class, such as mv
        // not being a MyWebView.
        target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
        target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'mObservableScrollView'", ObservableScrollView.class);
        target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_food_name = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tv_food_name'", TextView.class);
        target.tv_food_type = Utils.findRequiredViewAsType(source, R.id.tv_food_type, "field 'tv_food_type'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FoodFlowLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
        target.tv_discountInfo = Utils.findRequiredViewAsType(source, R.id.tv_discountInfo, "field 'tv_discountInfo'", TextView.class);
        target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", MyWebView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
        target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_discountInfo = Utils.findRequiredViewAsType(source, R.id.ll_discountInfo, "field 'll_discountInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings are cleared only once; a second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases the activity's references to every bound view, in the same set the constructor
        // assigned.
        target.view_head = null;
        target.progressLayout = null;
        target.mObservableScrollView = null;
        target.view_title_line = null;
        target.iv_logo = null;
        target.tv_food_name = null;
        target.tv_food_type = null;
        target.flowlayout = null;
        target.tv_location = null;
        target.ll_phone = null;
        target.ll_location = null;
        target.tv_discountInfo = null;
        target.mv = null;
        target.tv_pay = null;
        target.tv_album = null;
        target.ll_album = null;
        target.iv_back = null;
        target.tv_title = null;
        target.ll_discountInfo = null;

        // Marks this binder as spent for the guard above.
        this.target = null;
    }
}
