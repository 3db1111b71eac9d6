/*
 * Fixed screen that loads its layout under the base class's default title bar and sets the title
 * with a back icon.
 */
package com.pelvinia.liuda.activity.explore;

import android.os.Bundle;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

//退出说明
public class ExploreQuitDescActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_explore_quit_desc);
        setTitle("退出说明","","",R.drawable.icon_back,0);
    }
}
