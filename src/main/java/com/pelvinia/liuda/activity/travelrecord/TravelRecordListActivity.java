/*
 * Shows travel records in three tabbed pages: all, newest and recommended. Each page is a
 * TravelListFragment fed by its own endpoint. The header controls lead to adding a record,
 * searching, the user's home page and a list/grid toggle. onCreate binds views, reads the starting
 * tab from the "index" extra, then initView builds the pager, tabs, animations and click handlers.
 * One scroll listener, shared by all three fragments, slides the add button away when a page
 * reports position 0 and back otherwise. The list/grid choice lives in static TravelConfig fields.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.JhSearchActivity;
import com.pelvinia.liuda.adapter.travelrecord.TravelRecordVPAdapter;
import com.pelvinia.liuda.fragment.travelrecord.TravelListFragment;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelRecordListActivity extends BaseActivity {

    @BindView(R.id.iv_travel_list_add)
    ImageView iv_travel_list_add;
    @BindView(R.id.rl_travel_list_back)
    RelativeLayout rl_travel_list_back;
    @BindView(R.id.et_travel_list_search)
    EditText et_travel_list_search;
    @BindView(R.id.rl_travel_list_to_mine)
    RelativeLayout rl_travel_list_to_mine;
    @BindView(R.id.tl_travel_list_types)
    TabLayout tl_travel_list_types;
    @BindView(R.id.vp_travel_list)
    ViewPager vp_travel_list;
    @BindView(R.id.rl_travel_list_type)
    RelativeLayout rl_travel_list_type;
    @BindView(R.id.iv_travel_list_change_type)
    ImageView iv_travel_list_change_type;
    /**
     * titles and fragments are filled in the same order, so entry i of one labels entry i of the
     * other for the pager adapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both animations are created in initView; the scroll listener and the add button rely on them
     * being set by then.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    Unbinder bind;
    /**
     * Starts as list mode for every new instance and is flipped by the type button; it is copied
     * into TravelConfig on each flip.
     */
    private boolean isList = true;
    /**
     * Tab to open first, taken from the "index" intent extra; 0 (all) when the extra is absent.
     */
    private int index = 0;
    /**
     * Shared by all three fragments, so whichever page is scrolled drives the same add button.
     */
    private TravelListFragment.OnScrollListener onScrollListener = new TravelListFragment.OnScrollListener() {

        @Override
        public void onScroll(int position) {
            if (position == 0) {
                // The visibility checks make each animation play once per change of state instead
                // of on every scroll callback that reports the same side of position 0.
                if (iv_travel_list_add.getVisibility() == View.VISIBLE) {
                    iv_travel_list_add.startAnimation(mHiddenAction);
                    iv_travel_list_add.setVisibility(View.GONE);
                }
            } else {
                if (iv_travel_list_add.getVisibility() == View.GONE) {
                    iv_travel_list_add.startAnimation(mShowAction);
                    iv_travel_list_add.setVisibility(View.VISIBLE);
                }
            }

        }

    };
    private TravelListFragment travelListFragmentAll;
    private TravelListFragment travelListFragmentNew;
    private TravelListFragment travelListFragmentTuijian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_record_list);
        bind = ButterKnife.bind(this);
        // ViewPager clamps this value into the page range when it is applied, so an index of 5
        // opens the last tab (2).
        index = this.getIntent().getIntExtra("index", 0);
        initView();

    }

    private void initView() {
        titles.add("全部");
        titles.add("最新");
        titles.add("推荐");

        tl_travel_list_types.setupWithViewPager(vp_travel_list);
        ViewUtils.getInstance().adjustTabPadding(tl_travel_list_types, 30);
        // Each fragment gets its own endpoint; the order here (all, new, recommended) matches the
        // titles added above.
        travelListFragmentAll = TravelListFragment.newInstance("http://api.travelapp.example/api/Travel/GetAllTravel");
        travelListFragmentNew = TravelListFragment.newInstance("http://api.travelapp.example/api/Travel/GetNewTravel");
        travelListFragmentTuijian = TravelListFragment.newInstance("http://api.travelapp.example/api/Travel/GetEssenceTravel");
        travelListFragmentAll.setOnScrollListener(onScrollListener);
        travelListFragmentNew.setOnScrollListener(onScrollListener);
        travelListFragmentTuijian.setOnScrollListener(onScrollListener);
        fragments.add(travelListFragmentAll);
        fragments.add(travelListFragmentNew);
        fragments.add(travelListFragmentTuijian);
        vp_travel_list.setAdapter(new TravelRecordVPAdapter(getSupportFragmentManager(), titles, fragments));
        // Runs after setAdapter, because before that the pager has no pages to select.
        vp_travel_list.setCurrentItem(index);
        //添加按钮的显示和隐藏动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        // 200 ms slide. RELATIVE_TO_SELF 2 means twice the button's own width, so the show
        // animation starts two widths to the right and ends at the button's laid-out place.
        mShowAction.setDuration(200);
        // The mirror of the show animation: it moves from the laid-out place to two widths right,
        // then the caller sets the button GONE.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 2,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(200);
        // Registers this activity as click listener on each control; onClick tells them apart by
        // view id.
        setOnClickListeners(this,
                iv_travel_list_add,
                rl_travel_list_type,
                rl_travel_list_back,
                et_travel_list_search,
                rl_travel_list_to_mine);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_travel_list_add:
                // 添加
                openActivity(TravelRecordAddActivity.class);
                break;
            case R.id.rl_travel_list_back:
                //返回
                finish();
                break;
            case R.id.et_travel_list_search:
                //搜索
                Intent intent = new Intent(this, JhSearchActivity.class);
                // The search screen receives extra SOURCE with value "travel".
                intent.putExtra("SOURCE","travel");
                startActivity(intent);
                break;
            case R.id.rl_travel_list_to_mine:
                //我的游记
                openActivity(HomePageActivity.class);
                break;
            case R.id.rl_travel_list_type:
                //列表还是瀑布流
                isList = !isList;
                TravelConfig.HOME_IS_LIST = isList;
                if (isList) {
                    TravelConfig.isList = true;
                    //列表
                    iv_travel_list_change_type.setImageResource(R.drawable.icon_travel_type_list);
                    travelListFragmentAll.changeType();
                    travelListFragmentNew.changeType();
                    travelListFragmentTuijian.changeType();
                } else {
                    TravelConfig.isList = false;
                    //瀑布流
                    iv_travel_list_change_type.setImageResource(R.drawable.icon_travel_type_grid);
                    travelListFragmentAll.changeType();
                    travelListFragmentNew.changeType();
                    travelListFragmentTuijian.changeType();
                }

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only HOME_IS_LIST is put back to list mode here; TravelConfig.isList keeps whatever
        // value the last toggle set.
        TravelConfig.HOME_IS_LIST = true;
    }
}
