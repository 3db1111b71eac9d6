/*
 * Shows two draft lists in a ViewPager with fixed tabs: travel drafts first, topic drafts second.
 * The tab titles are passed in the same order as the fragments, so positions 0 and 1 must stay
 * paired. An intent extra SOURCE equal to "topic" opens the second page; any other value, or none,
 * leaves the first page showing.
 */
package com.pelvinia.liuda.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelRecordVPAdapter;
import com.pelvinia.liuda.fragment.DraftTopicFragment;
import com.pelvinia.liuda.fragment.DraftTravelFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的草稿：微游记草稿和话题草稿；SOURCE为topic时先显示话题
 */
public class MyDraftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        tvTitle.setText("草稿箱");
        ivBack.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DraftTravelFragment.newInstance(""));
        fragments.add(DraftTopicFragment.newInstance(""));
        // The adapter matches titles to fragments by position, so reordering one list without the
        // other mislabels the tabs.
        viewpager.setAdapter(new TravelRecordVPAdapter(getSupportFragmentManager(),
                Arrays.asList("微游记", "话题"), fragments));
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Calling equals on the literal means a missing extra (null) simply leaves the first page
        // selected.
        if ("topic".equals(getIntent().getStringExtra("SOURCE"))) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
