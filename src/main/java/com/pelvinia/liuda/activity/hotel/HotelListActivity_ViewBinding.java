/*
 * Fills a HotelListActivity's view fields from a layout and clears them again, so the activity can
 * use its views as plain fields. The constructor looks up each view by resource id under the given
 * root view and casts it to the field's type. Utils.findRequiredViewAsType throws if a view is
 * missing or has another type. The constructor must run first, and unbind must run only once: it
 * nulls the same fields and drops the target, so a second call throws.
 */
package com.pelvinia.liuda.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.HotelFilterView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * <b>描    述</b>：酒店列表界面的绑定控制器<br>
 */
public class HotelListActivity_ViewBinding<T extends HotelListActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. Once it is set to null by unbind, the binding counts
     * as cleared.
     */
    protected T target;

    /**
     * The source is the root view that is searched. Each description string names the field and
     * appears in the error thrown when its view cannot be found or cast, which makes the failing
     * id easy to spot.
     */
    public HotelListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The fields are assigned directly, so they must not be private in HotelListActivity. Each
        // id must also exist in whatever layout the source view came from.
        target.rl_hotel_list_filter_stars = Utils.findRequiredViewAsType(source, R.id.rl_hotel_list_filter_stars, "field 'rl_hotel_list_filter_stars'", RelativeLayout.class);
        target.rl_hotel_list_filter_price = Utils.findRequiredViewAsType(source, R.id.rl_hotel_list_filter_price, "field 'rl_hotel_list_filter_price'", RelativeLayout.class);
        target.ib_hotel_list_filter_price = Utils.findRequiredViewAsType(source, R.id.ib_hotel_list_filter_price, "field 'ib_hotel_list_filter_price'", ImageButton.class);
        target.ib_hotel_list_filter_stars = Utils.findRequiredViewAsType(source, R.id.ib_hotel_list_filter_stars, "field 'ib_hotel_list_filter_stars'", ImageButton.class);
        // The list is looked up as the pull-to-refresh recycler type, not a plain RecyclerView, so
        // the layout must declare exactly that class or a subclass of it.
        target.rv_hotel_list = Utils.findRequiredViewAsType(source, R.id.rv_hotel_list, "field 'rv_hotel_list'", PullableRecyclerView.class);
        target.hfv_hotel_filter_stars = Utils.findRequiredViewAsType(source, R.id.hfv_hotel_filter_stars, "field 'hfv_hotel_filter_stars'", HotelFilterView.class);
        target.hfv_hotel_filter_price = Utils.findRequiredViewAsType(source, R.id.hfv_hotel_filter_price, "field 'hfv_hotel_filter_price'", HotelFilterView.class);
        target.ll_hotel_list_filter_stars = Utils.findRequiredViewAsType(source, R.id.ll_hotel_list_filter_stars, "field 'll_hotel_list_filter_stars'", LinearLayout.class);
        target.ll_hotel_list_filter_price = Utils.findRequiredViewAsType(source, R.id.ll_hotel_list_filter_price, "field 'll_hotel_list_filter_price'", LinearLayout.class);
        target.tv_hotel_filter_stars = Utils.findRequiredViewAsType(source, R.id.tv_hotel_filter_stars, "field 'tv_hotel_filter_stars'", TextView.class);
        target.tv_hotel_filter_price = Utils.findRequiredViewAsType(source, R.id.tv_hotel_filter_price, "field 'tv_hotel_filter_price'", TextView.class);
        target.ll_hotel_flter_bac = Utils.findRequiredViewAsType(source, R.id.ll_hotel_flter_bac, "field 'll_hotel_flter_bac'", LinearLayout.class);
        // The ids and field names ending in "stras" must match the layout and the activity exactly
        // as spelled. Renaming only one side breaks the lookup.
        target.btn_hotel_list_filter_reset_stras = Utils.findRequiredViewAsType(source, R.id.btn_hotel_list_filter_reset_stras, "field 'btn_hotel_list_filter_reset_stras'", Button.class);
        target.btn_hotel_list_filter_ok_stras = Utils.findRequiredViewAsType(source, R.id.btn_hotel_list_filter_ok_stras, "field 'btn_hotel_list_filter_ok_stras'", Button.class);
        target.btn_hotel_list_filter_reset_price = Utils.findRequiredViewAsType(source, R.id.btn_hotel_list_filter_reset_price, "field 'btn_hotel_list_filter_reset_price'", Button.class);
        target.btn_hotel_list_filter_ok_price = Utils.findRequiredViewAsType(source, R.id.btn_hotel_list_filter_ok_price, "field 'btn_hotel_list_filter_ok_price'", Button.class);
        // The pull-to-refresh container and the progress layout are bound last, but the order does
        // not matter because each lookup is independent.
        target.ptrl_hotel_list = Utils.findRequiredViewAsType(source, R.id.ptrl_hotel_list, "field 'ptrl_hotel_list'", PullToRefreshLayout.class);
        target.pl_hotel_list = Utils.findRequiredViewAsType(source, R.id.pl_hotel_list, "field 'pl_hotel_list'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read once into a local, so the null check and the clearing below act on the
        // same reference.
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so the activity stops holding views
        // after release. Any field added to the constructor must also be cleared in this list.
        target.rl_hotel_list_filter_stars = null;
        target.rl_hotel_list_filter_price = null;
        target.ib_hotel_list_filter_price = null;
        target.ib_hotel_list_filter_stars = null;
        target.rv_hotel_list = null;
        target.hfv_hotel_filter_stars = null;
        target.hfv_hotel_filter_price = null;
        target.ll_hotel_list_filter_stars = null;
        target.ll_hotel_list_filter_price = null;
        target.tv_hotel_filter_stars = null;
        target.tv_hotel_filter_price = null;
        target.ll_hotel_flter_bac = null;
        target.btn_hotel_list_filter_reset_stras = null;
        target.btn_hotel_list_filter_ok_stras = null;
        target.btn_hotel_list_filter_reset_price = null;
        target.btn_hotel_list_filter_ok_price = null;
        target.ptrl_hotel_list = null;
        target.pl_hotel_list = null;

        // This is the marker that the check above tests on the next call.
        this.target = null;
    }
}
