/*
 * Shows the current user's micro-market list by placing a MicroMarketListFragment, created with
 * the id from the launching intent, into R.id.fl_mine_market. A floating add button slides out to
 * the right when the list stops scrolling and slides back in while it scrolls. The add button
 * opens MicroMarketAddActivity, the title's right-hand "草稿" action opens MicroMarketDraftActivity,
 * and a delivered TravelListItem event makes the fragment request its list data again.
 */
package com.pelvinia.liuda.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketAddActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketDraftActivity;
import com.pelvinia.liuda.fragment.micromarket.MicroMarketListFragment;
import com.pelvinia.liuda.model.micromarket.MicroMarketConfig;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;

import de.greenrobot.event.Subscribe;

/**
 * 我的微市场页面
 */
public class MyMicroMarketActivity extends BaseActivity {
    /**
     * Created in initView and kept so onResultEvent can reach it; it is null until onCreate has
     * run initView.
     */
    MicroMarketListFragment microMarketListFragment;

    @BindView(R.id.iv_travel_list_add)
    ImageView iv_travel_list_add;
    /**
     * Overwritten in onCreate from the "id" extra before initView passes it to the fragment;
     * getStringExtra gives null when that extra is absent.
     */
    private String userId = "";

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private void initView() {
        iv_travel_list_add.setOnClickListener(this);
        // RELATIVE_TO_SELF with 2f means twice the button's own width, so this moves it from two
        // widths to the right back to its laid-out place; mHiddenAction below runs the reverse
        // path.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        //设置显示动画的执行时间
        mShowAction.setDuration(200);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        //设置隐藏动画的执行时间
        mHiddenAction.setDuration(200);
        microMarketListFragment = MicroMarketListFragment.newInstance("","",userId);
        microMarketListFragment.setOnScrollListener(new MicroMarketListFragment.OnScrollListener() {

            @Override
            public void onScroll(int scrollState) {
                // The visibility checks make each transition run once, so repeated scroll
                // callbacks in the same state do not restart the animation.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {    //空闲状态
                    if (iv_travel_list_add.getVisibility() == View.VISIBLE) {    //如果可见,隐藏它
                        iv_travel_list_add.startAnimation(mHiddenAction);
                        iv_travel_list_add.setVisibility(View.GONE);
                    }
                } else {    //滑动状态
                    if (iv_travel_list_add.getVisibility() == View.GONE) {    //如果是隐藏的,显示它
                        iv_travel_list_add.startAnimation(mShowAction);
                        iv_travel_list_add.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // commitAllowingStateLoss does not throw if the activity state has already been saved, at
        // the cost that this transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mine_market, microMarketListFragment)
                .commitAllowingStateLoss();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_travel_list_add:
                openActivity(MicroMarketAddActivity.class);

                break;
            case R.id.tv_title_right:
                openActivity(MicroMarketDraftActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_micro_market);
        setTitle("我的微市场", "", "草稿", R.drawable.icon_back, 0);
        // Binding must come before initView, which uses iv_travel_list_add.
        ButterKnife.bind(this);
        // Static field on MicroMarketConfig, so the value 2 stays set after this activity closes
        // until other code changes it.
        MicroMarketConfig.addJumpType = 2;
        userId = getIntent().getStringExtra("id");
        initView();
    }

    @Subscribe
    public void onResultEvent(TravelListItem item) {
        // Relies on initView having created the fragment; any TravelListItem delivered here
        // triggers the same call with 1.
        microMarketListFragment.requestListData(1);
    }

}
