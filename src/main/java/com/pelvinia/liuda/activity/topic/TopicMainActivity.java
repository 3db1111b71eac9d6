/*
 * Shows a three-page topic list in a ViewPager driven by a TabLayout: all topics, newest and
 * essence, each page loading from its own endpoint. The intent's "index" extra picks the page
 * shown first. Both fragment types report a scroll value to listeners here. On 0 the listeners
 * slide the edit button out, and on any other value they slide it back in, using two 200 ms
 * translate animations built in init. Taps on back, mine, edit and search go through onClick.
 * Requests tagged with TAG are cancelled when the activity is destroyed.
 */
package com.pelvinia.liuda.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelRecordVPAdapter;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.fragment.TopicAllFragment;
import com.pelvinia.liuda.fragment.TopicNewFragment;
import com.pelvinia.liuda.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicMainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragments = new ArrayList<>();
    private TopicAllFragment fragment_all;
    private TopicNewFragment fragment_select, fragment_new;
    private TranslateAnimation mShowAction, mHiddenAction;
    /**
     * Read once in onCreate and used only by setCurrentItem; a missing extra gives 0, the first
     * page.
     */
    private int index;// 0全部  1最新  2精选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_main);
        // Must come after setContentView and before init and addListener, which both use the bound
        // fields; without it they would be null there.
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        init();
        addListener();
    }

    private void addListener() {
        iv_back.setOnClickListener(this);
        iv_mine.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    private void init() {
        // 绑定
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        ViewUtils.getInstance().adjustTabPadding(tabLayout, 30.0F);

        // Two of the three pages share the TopicNewFragment class and differ only in the endpoint
        // passed in; the all-topics page has its own fragment type.
        fragment_all = TopicAllFragment.newInstance("http://topics.example/api/Topic/GetAllTopic");
        fragment_new = TopicNewFragment.newInstance("http://topics.example/api/Topic/GetNewTopic");
        fragment_select = TopicNewFragment.newInstance("http://topics.example/api/Topic/GetEssenceTopic");

        // Listeners are attached here, before the pages reach the adapter. Both TopicNewFragment
        // pages share the single onScrollListener2 instance.
        fragment_all.setOnScrollListener(onScrollListener1);
        fragment_new.setOnScrollListener(onScrollListener2);
        fragment_select.setOnScrollListener(onScrollListener2);

        // Insertion order fixes page order and must line up with the title list below: position 0
        // all, 1 newest, 2 essence.
        fragments.add(fragment_all);
        fragments.add(fragment_new);
        fragments.add(fragment_select);
        viewpager.setAdapter(new TravelRecordVPAdapter(getSupportFragmentManager(), Arrays.asList("全部", "最新", "精选"), fragments));

        // An index of 2 opens the essence page; ViewPager clamps values outside 0..2 to the
        // nearest page.
        viewpager.setCurrentItem(index);

        //设置动画效果
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        // fromXDelta 2 relative to self starts the button two of its own widths to the right and
        // ends at its laid-out spot, so it slides in from the right.
        mShowAction.setDuration(200);
        // Reverse of the show move, from its spot to two widths right, so the button slides off to
        // the right.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        mHiddenAction.setDuration(200);
    }

    /**
     * Scroll 0 hides the edit button and any other value shows it. The visibility check makes the
     * animation play only on a real change, not on every callback. For example, starting visible,
     * the values 0, 0, 7 hide it once and then show it once.
     */
    private TopicAllFragment.OnScrollListener onScrollListener1 = new TopicAllFragment.OnScrollListener() {
        @Override
        public void onScroll(int scroll) {
            if (scroll == 0) {
                if (iv_edit.getVisibility() == View.VISIBLE) {
                    iv_edit.startAnimation(mHiddenAction);
                    // Set right after starting the animation, so the next callback already sees
                    // GONE and does not replay the hide.
                    iv_edit.setVisibility(View.GONE);
                }
            } else {
                if (iv_edit.getVisibility() == View.GONE) {
                    iv_edit.startAnimation(mShowAction);
                    iv_edit.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same logic as onScrollListener1, but typed to TopicNewFragment's own listener interface, so
     * it cannot be handed to the all-topics page.
     */
    private TopicNewFragment.OnScrollListener onScrollListener2 = new TopicNewFragment.OnScrollListener() {
        @Override
        public void onScroll(int scroll) {
            if (scroll == 0) {
                if (iv_edit.getVisibility() == View.VISIBLE) {
                    iv_edit.startAnimation(mHiddenAction);
                    iv_edit.setVisibility(View.GONE);
                }
            } else {
                if (iv_edit.getVisibility() == View.GONE) {
                    iv_edit.startAnimation(mShowAction);
                    iv_edit.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Single handler for the four views registered in addListener; any other id falls to the
     * default case and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mine:
                // 我的主页面
                openActivity(HomePageActivity.class);
                break;
            case R.id.iv_edit:
                openActivity(TopicReleaseActivity.class);
                break;
            case R.id.tv_search:
                // Unlike the other targets, search is started with an explicit intent that carries
                // SOURCE set to "topic".
                Intent intent = new Intent(this, JhSearchActivity.class);
                intent.putExtra("SOURCE", "topic");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so requests tagged with this activity's TAG are cancelled
        // while the activity is being torn down.
        RequestManager.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
