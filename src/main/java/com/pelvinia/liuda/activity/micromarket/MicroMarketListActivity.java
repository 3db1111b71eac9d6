/*
 * Builds the market home screen. After making the status bar translucent and binding views, it
 * requests the home data once; the callback parses it into MarketHomeVo and passes it to
 * setHomeView. That method fills the banner or shows a default image, creates one list fragment
 * per kind, and ties the fragments to a scrolling tab strip and pager. The fragment list is then
 * shared by two listeners: app bar state changes turn pulling on or off in every fragment, and
 * fragment scrolls slide the add button in or out. Clicks lead to finish, search or the add
 * screen.
 */
package com.pelvinia.liuda.activity.micromarket;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.topic.JhSearchActivity;
import com.pelvinia.liuda.adapter.micromarket.MicroHomeViewAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.fragment.micromarket.MicroMarketListFragment;
import com.pelvinia.liuda.interfaces.AppBarStateChangeListener;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.micromarket.MarketHomeVo;
import com.pelvinia.liuda.model.micromarket.MarketListParam;
import com.pelvinia.liuda.model.micromarket.MicroMarketConfig;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.GlideImageLoader;
import com.pelvinia.liuda.view.banner.Transformer;
import com.pelvinia.liuda.view.banner.listener.OnBannerClickListener;
import com.pelvinia.liuda.view.indicator.IndicatorViewPager;
import com.pelvinia.liuda.view.indicator.ScrollIndicatorView;
import com.pelvinia.liuda.view.indicator.slidebar.TextWidthColorBar;
import com.pelvinia.liuda.view.indicator.transition.OnTransitionTextListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MicroMarketListActivity extends BaseActivity {

    private Unbinder unbinder;

    //----------------控件

    @BindView(R.id.banner_market_list)
    Banner banner_market_list;   //轮播图

    @BindView(R.id.tb_market_list)
    Toolbar tb_market_list;

    @BindView(R.id.iv_market_list_back)
    ImageView iv_market_list_back;  //back图标

    @BindView(R.id.rl_market_list_back)
    RelativeLayout rl_market_list_back;  //返回键

    @BindView(R.id.tv_market_list_search)
    TextView tv_market_list_search;  //searrch键

    @BindView(R.id.tl_market_list_kinds)
    ScrollIndicatorView tl_market_list_kinds;  //标签

    @BindView(R.id.vp_market_list)
    ViewPager vp_market_list;

    @BindView(R.id.abl_market_list)
    AppBarLayout abl_market_list;

    @BindView(R.id.iv_market_list_add)
    ImageView iv_market_list_add;  //add图标

    @BindView(R.id.iv_awd_home_banner_default)
    ImageView iv_awd_home_banner_default;  //默认图

    /**
     * Both animations move the add button sideways by twice its own width over 200 ms. The show
     * animation runs from two widths to the right back to its place, and the hidden animation runs
     * from its place to two widths to the right.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * Filled only in setHomeView, in the order of the kinds list, so index i here and in the tab
     * titles refer to the same kind.
     */
    private List<MicroMarketListFragment> fragments;

    /**
     * Set on a successful home reply; the banner click handlers read it again at click time.
     */
    private MarketHomeVo marketHomeVo;   //接收系统返回接过


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the translucent status flag is already on the window when
        // the layout is set.
        setImmersion();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_market_list);

        unbinder = ButterKnife.bind(this);

        // Shared static flag; the draft screen writes 3 to it, so the screen created last decides
        // its value.
        MicroMarketConfig.addJumpType = 1;

        initView();

    }

    //--------------初始化控件
    private void initView() {

        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );

        mShowAction.setDuration(200);
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(200);

        //设置点击
        iv_market_list_add.setOnClickListener(this);
        // The activity itself is the listener for all four views, and onClick below tells them
        // apart by id.
        iv_market_list_back.setOnClickListener(this);
        rl_market_list_back.setOnClickListener(this);
        tv_market_list_search.setOnClickListener(this);

        // Everything below the banner is built only when this reply arrives.
        requestHome();

    }

    /**
     * @Description: 集市首页
     */
    private void requestHome() {

        MarketListParam marketListParam = new MarketListParam(1, 10, "", "");

        // responseListener is a field initialised when the activity object is constructed, so it
        // is already set here even though it is declared further down.
        DataDispatcher dataDispatcher = new DataDispatcher(this, responseListener);

        // The cache key "MARKET_HOME" is also the value requestDone switches on to recognise this
        // reply, so the two strings must stay equal. The expiry of 7200000 ms is two hours.
        dataDispatcher.request(new DataRepeater.Builder<MarketListParam>()
                .setUrl("http://market.example/api/MicroMarket/GetNewMicroMarket")
                .setName(TAG)
                .setCacheKey("MARKET_HOME")
                .setRequestMethod(0)
                .setData(marketListParam)
                .setCacheEnabled(false)  //禁用缓存
                .setExpireTime(7200000L)
                .build());

    }

    //--------------监听返回
    private RequestCallback responseListener = new RequestCallback() {
        // Replies are told apart by their cache key, and keys other than "MARKET_HOME" are
        // ignored.
        @Override
        public void requestDone(DataRepeater repeater) {

            Log.e(TAG, "------------" + repeater.getCacheKey());

            switch (repeater.getCacheKey()) {
                // 集市首页
                case "MARKET_HOME":
                    // The data is only read when isSucceeded() is true; any other reply shows the
                    // status message as a toast.
                    if (repeater.isSucceeded()) {

                        Log.e(TAG, "requestDone: -----getResponseValue----" + repeater.getJson());
                        marketHomeVo = JSON.parseObject(repeater.getJson(), MarketHomeVo.class);

                        Log.e(TAG, "requestDone: ---marketHomeVo---" + marketHomeVo);

                        //手动添加来源数据(--需要添加到首页！！)
                        marketHomeVo.getKinds().add(0, new MarketHomeVo.KindsBean("new", "新品"));

                        // The kind with code "new" is inserted at index 0 before the views are
                        // built, so it becomes the first tab and the first page.
                        setHomeView();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                        // Concatenating with "" always yields a String; a null message shows as
                        // "null".
                        ToastUtils.showOnce(MicroMarketListActivity.this, repeater.getStatus().getMessage() + "");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * (根据数据设置数据)
     */
    private void setHomeView() {
        // A null advertising list leaves the banner unconfigured and shows the default image. An
        // empty but non-null list still takes this branch.
        if (marketHomeVo.getAdvertisings() != null) {
            iv_awd_home_banner_default.setVisibility(View.GONE);
            //设置图片加载器
            banner_market_list.setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.Default)    //设置轮播样式（没有轮播动画为default）
                    .setBannerStyle(1)  //设置指示器样式（小点点）
                    .setIndicatorGravity(6)
                    .setImages(marketHomeVo.getAdvertisings())//设置图片集合
                    .start(); //banner设置方法全部调用完毕时最后调用

            // With exactly one image, a plain click on the banner view always opens item 0. With
            // any other count, the banner's per-page callback is used.
            if (marketHomeVo.getAdvertisings().size() == 1) {
                banner_market_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerItemEntity bannerItemEntity = marketHomeVo.getAdvertisings().get(0);
                        if (bannerItemEntity != null) {
                            IntentRouter.getInstance().openBanner(MicroMarketListActivity.this, bannerItemEntity);
                        }
                    }
                });
            } else {
                banner_market_list.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        if (marketHomeVo.getAdvertisings() != null) {
                            // The position is treated as counting from 1: position 1 opens item 0,
                            // and position 3 opens item 2.
                            BannerItemEntity bannerItemEntity = marketHomeVo.getAdvertisings().get(position - 1);
                            if (bannerItemEntity != null) {
                                IntentRouter.getInstance().openBanner(MicroMarketListActivity.this, bannerItemEntity);
                            }
                        }

                    }
                });
            }
        } else {
            iv_awd_home_banner_default.setVisibility(View.VISIBLE);
        }

        // A new list is made on each successful reply, replacing the fragments from any earlier
        // reply.
        fragments = new ArrayList<>();
        //设置内容
        for (int i = 0; i < marketHomeVo.getKinds().size(); i++) {
            MicroMarketListFragment newInstance = MicroMarketListFragment.newInstance(marketHomeVo.getKinds().get(i).getCode(), marketHomeVo.getKinds().get(i).getName());
            // Every page shares the same scroll listener, so scrolling any page drives the same
            // add button.
            newInstance.setOnScrollListener(onScrollListener);
            fragments.add(newInstance);
        }


        // Unselected tab text is black and selected text is grey, both at size 15.
        int normalColor = Color.parseColor("#000000");
        int selectedColor = Color.parseColor("#666666");
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(tl_market_list_kinds, vp_market_list);
        tl_market_list_kinds.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(normalColor, selectedColor)
                .setSize(15, 15));

        int colorBar = getResources().getColor(R.color.txtcolor_orange2);
        TextWidthColorBar textWidthColorBar = new TextWidthColorBar(this, tl_market_list_kinds, colorBar, 4);
        tl_market_list_kinds.setScrollBar(textWidthColorBar);

        // Titles come from the same kinds list as the fragments and in the same order, so tab i
        // names page i, including the inserted first kind.
        List<String> strings = new ArrayList<>();
        for (MarketHomeVo.KindsBean model : marketHomeVo.getKinds()) {
            strings.add(model.getName());
        }

        // 设置适配器
        indicatorViewPager.setAdapter(new MicroHomeViewAdapter(getSupportFragmentManager(), strings, fragments));

        // This listener is added only here, after fragments has been built, so setPullEnable never
        // runs on a null list. Pulling is enabled only when the bar is fully expanded; collapsed
        // and in-between states both disable it. The back icon swaps between two images at the two
        // ends.
        abl_market_list.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态

                    iv_market_list_back.setImageResource(R.drawable.icon_back); //还原背景图片

                    setPullEnable(false);

                } else if (state == State.EXPANDED) {
                    //展开状态

                    iv_market_list_back.setImageResource(R.drawable.icon_back2);  //还原背景图片

                    setPullEnable(true);

                } else {
                    //中间状态
                    setPullEnable(false);

                }
            }
        });

    }

    //---------------- ViewPager下面一排标签设置
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private "mTabStrip" field by reflection to reach the row of tab
        // views, so it depends on that field name existing in the TabLayout class in use.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are turned into pixels with the system display density and truncated by the
        // int cast. For example, 10 dip gives 20 px at density 2.0 and 15 px at density 1.5.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share of the row width left over after
            // the margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * CollapsingToolbarLayout中
     * 控制上拉滚动事件回调接口
     *
     * @param isCanScroll
     */
    public void setPullEnable(boolean isCanScroll) {
        for (MicroMarketListFragment fragment : fragments) {
            fragment.setPullEnable(isCanScroll);
        }
    }


    /**
     * 监听列表滑动，控制隐藏和显示添加按钮
     */
    private MicroMarketListFragment.OnScrollListener onScrollListener = new MicroMarketListFragment.OnScrollListener() {
        @Override
        public void onScroll(int count) {
            // A count of 0 hides the button and any other count shows it. The visibility checks
            // stop the slide from replaying on every scroll event while the state stays the same.
            if (count == 0) {
                if (iv_market_list_add.getVisibility() == View.VISIBLE) {
                    iv_market_list_add.startAnimation(mHiddenAction);
                    iv_market_list_add.setVisibility(View.GONE);
                }
            } else if (iv_market_list_add.getVisibility() == View.GONE) {
                iv_market_list_add.startAnimation(mShowAction);
                iv_market_list_add.setVisibility(View.VISIBLE);
            }
        }
    };


    //--------------设置沉浸式
    private void setImmersion() {
        // The translucent status flag needs API 19 or later; on older versions the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 19) {  //判读系统版本。
            //设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //---------------设置点击
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and the cases below then act on this
        // screen's four ids.
        super.onClick(v);
        switch (v.getId()) {
            // 返回
            case R.id.rl_market_list_back:
                finish();
                break;
            case R.id.iv_market_list_back:
                finish();
                break;

            //搜索
            case R.id.tv_market_list_search:   //search键
                Intent searchIntent = new Intent (MicroMarketListActivity.this,JhSearchActivity.class);  //跳转新界面
                searchIntent.putExtra("SOURCE", "market"); // 来源说明
                startActivity(searchIntent);
                break;
            //添加跳转
            case R.id.iv_market_list_add:
                openActivity(MicroMarketAddActivity.class);
                break;

        }
    }


}
