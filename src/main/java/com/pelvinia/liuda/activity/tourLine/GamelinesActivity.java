/*
 * Shows a two-tab list screen of GamelinesFragment pages. The tabs use a FixedIndicatorView joined
 * to an SViewPager through IndicatorViewPager. The subtitles list decides both the tab titles and
 * how many fragments are created, so the two lists always have the same length. The search button
 * opens HistorySearchActivity for a result with its own request code. The map button opens
 * GamelineMapActivity and finishes this screen, the mirror of that screen's menu button.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.scenicspot.HistorySearchActivity;
import com.pelvinia.liuda.adapter.IndicatorViewAdapter;
import com.pelvinia.liuda.fragment.GamelinesFragment;
import com.pelvinia.liuda.fragment.base.BaseExtendFragment;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.indicator.FixedIndicatorView;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;
import com.pelvinia.liuda.view.indicator.slidebar.TextWidthColorBar;
import com.pelvinia.liuda.view.indicator.transition.OnTransitionTextListener;
import com.pelvinia.liuda.view.indicator.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GamelinesActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "GamelinesActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.indicatorView)
    FixedIndicatorView indicatorView;
    @BindView(R.id.mSViewPager)
    SViewPager mSViewPager;

    /**
     * Request code attached to the search launch in onClick.
     */
    private static final int TOSEARCH = 21;
    private List<BaseExtendFragment> fragments = new ArrayList<>();

    /**
     * Tab titles. Their count drives the fragment loop, so adding a title also adds a page.
     */
    private List<String> subtitles = Arrays.asList("热门目的地", "特色游线");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamelines);
        ButterKnife.bind(this);
        addListener();
        setTabLayout();
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivMap.setOnClickListener(this);
    }

    private void setTabLayout() {
        // Creates one fragment per title, indexed 0..n-1, in the same order as the titles, so
        // title i labels fragment i.
        for (int i = 0; i < subtitles.size(); i++) {
            fragments.add(GamelinesFragment.newInstance(i));
        }

        int unSelectColor = getResources().getColor(R.color.txtcolor_gray2);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, mSViewPager);
        // The text transition uses black and the gray resource as its two colors, and 15.4 (14 ×
        // 1.1) and 14 as its two sizes.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff000000, unSelectColor).setSize(14 * 1.1f, 14.0F));
        int selectColor = Color.parseColor("#faaa3c");
        // The 2 dp underline height is converted to pixels for the scroll bar.
        int barheight = DisplayUtils.dp2px(2.0F);
        TextWidthColorBar textWidthColorBar = new TextWidthColorBar(this, indicatorView, selectColor, barheight);
        indicatorView.setScrollBar(textWidthColorBar);

        // The adapter receives the titles and the fragments together; their equal lengths come
        // from the loop above.
        indicatorViewPager.setAdapter(new IndicatorViewAdapter(getSupportFragmentManager(), subtitles, fragments));
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs, so
        // neither is torn down and recreated.
        mSViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent2 = new Intent(this, HistorySearchActivity.class);
                intent2.putExtra("class", "TourLine");
                startActivityForResult(intent2, TOSEARCH);
                break;
            case R.id.iv_map:
                // Finishing after opening the map screen swaps screens instead of stacking them.
                openActivity(GamelineMapActivity.class);
                finish();
                break;
        }
    }
}
