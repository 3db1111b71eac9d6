/*
 * About page showing a fixed title and the version name from AppUtils; its only action is the back
 * icon, which closes the page.
 */
package com.pelvinia.liuda.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.utils.AppUtils;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses plain setContentView rather than the default title layout, so the back icon and
        // title are looked up from this layout and wired by hand.
        setContentView(R.layout.activity_about);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvTitle.setText("关于我们");
        tvVersion.setText("版本号：" + AppUtils.getInstance().getVersionName());
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Any other click is left to the base class.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
