/*
 * Shows a tabbed contact screen: one ContactPersonFragment per entry of subtitles, paged in an
 * SViewPager under a FixedIndicatorView whose selected tab is coloured and enlarged. A back button
 * closes the screen, and the new basic info row opens EditContactActivity.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.IndicatorViewAdapter;
import com.pelvinia.liuda.fragment.ContactPersonFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;
import com.pelvinia.liuda.view.indicator.slidebar.TextWidthColorBar;
import com.pelvinia.liuda.view.indicator.transition.OnTransitionTextListener;
import com.pelvinia.liuda.view.indicator.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactPersonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.indicatorView)
    FixedIndicatorView indicatorView;
    @BindView(R.id.viewPager)
    SViewPager mSViewPager;
    @BindView(R.id.ll_newbasicInfo)
    LinearLayout llNewbasicInfo;

    /**
     * Drives both the tab titles and the page count: four titles make four fragments, indexed 0 to
     * 3.
     */
    private List<String> subtitles = Arrays.asList("基础信息", "英雄会", "科考", "远征");
    
    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_newbasicInfo:
                Intent intent = new Intent(this, EditContactActivity.class);
                // Always starts the editor with index 0, whichever tab is showing.
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_person);
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    private void addListener() {
        ivGoback.setOnClickListener(this);
        llNewbasicInfo.setOnClickListener(this);
    }

    private void initView() {
        List<BaseExtendFragment> list = new ArrayList<BaseExtendFragment>();
        for (int i = 0; i < subtitles.size(); i++) {
            // Each fragment's argument is its position, so page i matches subtitles.get(i).
            list.add(ContactPersonFragment.newInstance(i));
        }

        // One highlight colour serves both the tab text transition and the slide bar.
        int select = Color.parseColor("#faaa3c");  //高亮色
        // The indicator and the pager are tied together here. Selected tab text is drawn in the
        // highlight colour at 14 * 1.1 = 15.4, and the other tabs in black at 14.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, mSViewPager);

        //设置动画
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(select, Color.BLACK).setSize(14 * 1.1f, 14));

        TextWidthColorBar slideBar = new TextWidthColorBar(this, indicatorView,select, 4);
        indicatorView.setScrollBar(slideBar);


        indicatorViewPager.setAdapter(new IndicatorViewAdapter(getSupportFragmentManager(), subtitles, list));
        // With four pages, a limit of 5 is above the 3 needed to keep every page alive, so no
        // fragment view is destroyed while moving between tabs.
        mSViewPager.setOffscreenPageLimit(5);

    }
}
