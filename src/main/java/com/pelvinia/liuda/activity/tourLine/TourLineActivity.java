package com.pelvinia.liuda.activity.tourLine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.IndicatorViewAdapter;
import com.pelvinia.liuda.fragment.TourLineFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;
import com.pelvinia.liuda.view.indicator.slidebar.TextWidthColorBar;
import com.pelvinia.liuda.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 游线手绘地图：全部、景点、美食、酒店、活动五个标签，每个是一个TourLineFragment(下标, 游线id)
 */
public class TourLineActivity extends BaseActivity {

    private List<String> subtitles = Arrays.asList("全部", "景点", "美食", "酒店", "活动");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_line);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        FixedIndicatorView indicatorView = (FixedIndicatorView) findViewById(R.id.indicatorView);
        ViewPager viewPager = (ViewPager) findViewById(R.id.mSViewPager);
        tvTitle.setText("手绘地图");
        ivBack.setOnClickListener(this);

        String id = getIntent().getStringExtra("id");
        List<BaseExtendFragment> fragments = new ArrayList<>();
        for (int i = 0; i < subtitles.size(); i++) {
            fragments.add(TourLineFragment.newInstance(i, id));
        }
        int select = Color.parseColor("#faaa3c");
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(select, Color.BLACK).setSize(14 * 1.1f, 14));
        indicatorView.setScrollBar(new TextWidthColorBar(this, indicatorView, select, 4));
        indicatorViewPager.setAdapter(new IndicatorViewAdapter(getSupportFragmentManager(), subtitles, fragments));
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
