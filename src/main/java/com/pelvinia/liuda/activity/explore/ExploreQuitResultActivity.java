/*
 * Shows one of two panels, depending on the "result" string extra the caller supplied. The
 * title-bar back control and the hardware back key both open the explore list. Views are bound
 * after the layout is set, and initData reads the intent right after binding.
 */
package com.pelvinia.liuda.activity.explore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

public class ExploreQuitResultActivity extends BaseActivity {

    @BindView(R.id.ll_explore_sign_success)
    LinearLayout ll_explore_sign_success;
    @BindView(R.id.ll_signup_failed)
    LinearLayout ll_signup_failed;

    /**
     * Copy of the "result" extra. Only the exact value "ok" counts as success.
     */
    private String result;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_explore_quit_result);
        setTitle("申请退出","","",R.drawable.icon_back,0);
        // Binding has to come after setContentViewWithDefaultTitle, so the panels already exist in
        // the view tree.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        result = getIntent().getStringExtra("result");
        // Exactly one panel is visible: "ok" shows the success panel, and any other string shows
        // the failure panel.
        if (result.equals("ok")){
            ll_explore_sign_success.setVisibility(View.VISIBLE);
            ll_signup_failed.setVisibility(View.GONE);
        }else {
            ll_explore_sign_success.setVisibility(View.GONE);
            ll_signup_failed.setVisibility(View.VISIBLE);
        }
        // left_iv is not declared here, so it comes from BaseActivity. Its clicks reach onClick
        // below.
        setOnClickListeners(ExploreQuitResultActivity.this,left_iv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The title-bar back control opens the explore list instead of simply finishing this
            // screen.
            case R.id.left_iv:
                openActivity(ExploreListActivity.class);
                break;
        }
    }

    /**
     * Back opens the explore list instead of just finishing this screen. The key is then passed to
     * the superclass, so the default back handling still runs afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openActivity(ExploreListActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
