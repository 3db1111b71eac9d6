/*
 * Shows the draft list: onCreate sets the layout and titled bar, binds views, sets the shared
 * static MicroMarketConfig.addJumpType to 3, then initView hides the add icon and places a list
 * fragment in the frame. The market list screen writes 1 to the same field, so its value follows
 * whichever of the two screens was created last.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.fragment.micromarket.MicroMarketListFragment;
import com.pelvinia.liuda.model.micromarket.MicroMarketConfig;

public class MicroMarketDraftActivity extends BaseActivity {
    @BindView(R.id.fl_mine_market)
    FrameLayout fl_mine_market;


    @BindView(R.id.iv_travel_list_add)
    ImageView iv_travel_list_add;  //占位布局切换小图标

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_micro_market);

        setTitle("我的草稿", "", "", R.drawable.icon_back, 0);

        // Binding must come after the content view is set, because the views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);

        MicroMarketConfig.addJumpType=3;

        initView();
    }

    //--------------初始化控件
    private void initView() {
        iv_travel_list_add.setVisibility(View.GONE);
        MicroMarketListFragment newInstance = MicroMarketListFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mine_market, newInstance).commitAllowingStateLoss();

    }

}
