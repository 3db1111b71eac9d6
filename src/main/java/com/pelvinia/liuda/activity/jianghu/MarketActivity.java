/*
 * Sets up the market screen: a banner, tabs with a view pager, and a collapsing toolbar. The
 * window is made translucent behind the status and navigation bars before the activity is created.
 * The back icon then switches between two images as the app bar collapses or opens. Views are
 * injected by ButterKnife right after the layout is set.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.interfaces.AppBarStateChangeListener;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class MarketActivity extends BaseActivity {
    @BindView(R.id.marketBanner)
    Banner marketBanner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_searchBar)
    TextView tvSearchBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window flags are already in place
        // when the content is laid out.
        setImmersion();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvivity_market);
        ButterKnife.bind(this);

        addListener();
    }

    private void setImmersion() {
        // Both translucent flags exist from API 19, so older devices skip them and keep opaque
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void addListener() {
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed state uses icon_back. Expanded and in-between states
                // both use icon_back2.
                if (state == State.COLLAPSED) {
                    ivBack.setImageResource(R.drawable.icon_back);
                } else {
                    ivBack.setImageResource(R.drawable.icon_back2);
                }
            }
        });
    }

    /**
     * Installs the toolbar as the support action bar.
     */
    private void initView() {
        setSupportActionBar(toolbar);

    }
}
