/*
 * Binds the list screen's five views by id into the activity's fields and clears them again on
 * unbind. The constructor looks up each id under source with ButterKnife's required lookup and
 * stores the view, cast to its expected type, in the matching field. unbind nulls those same
 * fields and drops the target.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class ScenicspotActivity_ViewBinding<T extends ScenicspotActivity> implements Unbinder
{
    protected T target;

    public ScenicspotActivity_ViewBinding( T target, View source )
    {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType( source, R.id.iv_back, "field 'ivBack'", ImageView.class );
        target.tvSearch = Utils.findRequiredViewAsType( source, R.id.tv_search, "field 'tvSearch'", TextView.class );
        target.progressLayout = Utils.findRequiredViewAsType( source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class );
        target.refreshLayout = Utils.findRequiredViewAsType( source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class );
        target.scenicspotRcv = Utils.findRequiredViewAsType( source, R.id.scenicspotRcv, "field 'scenicspotRcv'", PullableRecyclerView.class );
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws instead of
        // clearing twice.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }

        target.ivBack = null;
        target.tvSearch = null;
        target.progressLayout = null;
        target.refreshLayout = null;
        target.scenicspotRcv = null;

        this.target = null;
    }
}
