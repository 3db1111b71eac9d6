/*
 * Shows a fixed quit-description page: onCreate sets its layout with the default title bar, a
 * title and a back icon.
 */
package com.pelvinia.liuda.activity.explore;

import android.os.Bundle;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;

//退出说明
public class QuitDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_quit_description);
        setTitle("退出说明", "", "", R.drawable.icon_back, 0);
    }
}
