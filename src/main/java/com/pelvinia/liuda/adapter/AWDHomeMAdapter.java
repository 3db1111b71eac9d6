/*
 * Drives the home screen list. Three fixed rows come first (banner, entry grid, horizontal theme
 * list), followed by one row per entry of firstPage.drive, shown as a competition, hero or explore
 * card depending on that entry's type. getItemViewType picks the row kind from the position,
 * onCreateViewHolder inflates a matching layout, and onBindViewHolder fills the holder from
 * firstPage. Clicks route back through this adapter: grid tiles go to onClick, banner and theme
 * taps go to IntentRouter only while the fragment is visible, and card taps go to the item
 * listener. Scroll pause and resume signals from the banner and theme list are forwarded to the
 * scroll-enable listener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.AWDSearchActivity;
import com.pelvinia.liuda.activity.HeroMeetActivity;
import com.pelvinia.liuda.activity.competition.CompetitionActivity;
import com.pelvinia.liuda.activity.explore.ExploreListActivity;
import com.pelvinia.liuda.fragment.AWDFragment;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.FourDriveFristPageVo;
import com.pelvinia.liuda.model.RecommendVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.view.BetterRecyclerView;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.GlideImageLoader;
import com.pelvinia.liuda.view.banner.Transformer;
import com.pelvinia.liuda.view.banner.listener.OnBannerClickListener;
import com.pelvinia.liuda.view.banner.listener.OnBannerListener;
import com.pelvinia.liuda.view.banner.view.BannerViewPager;
import com.pelvinia.liuda.view.timeview.TimerTextView;

import java.util.HashMap;
import java.util.Map;

public class AWDHomeMAdapter extends RecyclerView.Adapter implements View.OnClickListener,
        AWDThemeAdapter.AdapterListener, OnBannerClickListener, OnBannerListener {
    /**
     * These row kinds are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. The three switches must stay in step, or a row gets no holder.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_GRID = 1;
    private final int TYPE_THEME = 2;
    private final int TYPE_COMPETITION = 4;
    private final int TYPE_HERO = 5;
    private final int TYPE_EXPLORE = 6;
    /**
     * Countdown views whose timer was started, keyed by adapter position. A later bind at the same
     * position overwrites the entry.
     */
    private Map<Integer, TimerTextView> timerViews = new HashMap<>();
    /**
     * Read on every count, type and bind call. When it is null the list shows no rows at all.
     */
    public FourDriveFristPageVo firstPage;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayoutManager themeLayoutManager;
    /**
     * Replaced each time the theme row is bound. onItemClick2 indexes into the most recent one.
     */
    private AWDThemeAdapter themeAdapter;
    /**
     * Checked for visibility before banner and theme taps are routed, and used to open the grid
     * tiles' activities.
     */
    private AWDFragment fragment;
    /**
     * Receives card taps from competition, hero and explore rows. It must be set before such a
     * card is tapped, because the click handlers call it directly.
     */
    private AWDHomeListOnItemClickListener itemClickListener;
    /**
     * Told to pause or resume outer scrolling while the user drags inside the banner or the theme
     * list.
     */
    private OnScrollEnableListener scrollEnableListener;

    public void setItemClickListener(AWDHomeListOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setScrollEnableListener(OnScrollEnableListener listener) {
        this.scrollEnableListener = listener;
    }

    public interface AWDHomeListOnItemClickListener {
        void onItemClick(RecommendVo recommend);
    }
    public interface OnScrollEnableListener{
        void pauseScroll();
        void goScroll();
    }

    /**
     * firstPage may be null, which yields an empty list. The inflater is taken from context once
     * and reused for every row.
     */
    public AWDHomeMAdapter(Context context, FourDriveFristPageVo firstPage, AWDFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.firstPage = firstPage;
        this.fragment = fragment;
    }

    // banner item 点击回调
    @Override
    public void OnBannerClick(int position) {
        // Position is treated as counted from 1, so position 1 selects advertisings.get(0). The
        // item is looked up even when the fragment is hidden, but routing happens only if it is
        // visible.
        BannerItemEntity item = firstPage.advertisings.get(position - 1);
        if (fragment.isVisible())
            IntentRouter.getInstance().openBanner(this.context, item);
    }

    // theme 点击回调
    @Override
    public void onItemClick2(int childPosition) {
        // Reads from the theme adapter created in the latest theme-row bind. Null entries, and
        // taps while the fragment is not visible, are ignored.
        BannerItemEntity item = themeAdapter.items.get(childPosition);
        if (item != null && fragment.isVisible())
            IntentRouter.getInstance().openBanner(this.context, item);
    }


    @Override
    public int getItemCount() {
        // Three header rows plus one per drive entry; for example, 4 drive entries give 7 rows.
        // drive must be non-null whenever firstPage is.
        return firstPage == null ? 0 : firstPage.drive.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position){
            case 0 : return TYPE_BANNER;
            case 1 : return TYPE_GRID;
            case 2 : return TYPE_THEME;
            // Positions from 3 on map to drive index position - 3. Type 1 is a competition card,
            // type 2 a hero card, and any other value an explore card. Example: position 5 reads
            // drive.get(2).
            default : return firstPage.drive.get(position - 3).getType()==1?TYPE_COMPETITION:firstPage.drive.get(position - 3).getType()==2?TYPE_HERO:TYPE_EXPLORE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so the cast in each case matches the
        // holder that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case TYPE_BANNER : {
                BannerHolder viewHolder = (BannerHolder) holder;
                    // With at least one advertising, the banner replaces the placeholder image. A
                    // null or empty list shows the placeholder and leaves the banner hidden and
                    // unconfigured.
                    if (this.firstPage.advertisings != null && this.firstPage.advertisings.size() != 0) {
                        viewHolder.iv_awd_home_banner_default.setVisibility(View.GONE);
                        viewHolder.awdBanner.setVisibility(View.VISIBLE);
                        // 自定义的图片加载器
                        viewHolder.awdBanner.setImageLoader(new GlideImageLoader())
                                .setBannerAnimation(Transformer.Default)
                                .setBannerStyle(1)
                                .setIndicatorGravity(6)
                                .setImages(this.firstPage.advertisings)
                                .start();
                        // 点击回调
                        viewHolder.awdBanner.setOnBannerClickListener(this);
                        // 监听回调
                        viewHolder.awdBanner.viewPager.setOnScrollEndbaleListener(new BannerViewPager.OnScrollEndbaleListener() {
                            @Override
                            public void goScroll() {
                                // The pager's start and end-of-drag signals are forwarded only
                                // when a scroll-enable listener has been registered; with none set
                                // they are dropped.
                                if (scrollEnableListener != null)
                                    scrollEnableListener.goScroll();
                            }

                            @Override
                            public void pauseScroll() {
                                if (scrollEnableListener != null)
                                    scrollEnableListener.pauseScroll();
                            }
                        });
                    }else{
                        viewHolder.iv_awd_home_banner_default.setVisibility(View.VISIBLE);
                        viewHolder.awdBanner.setVisibility(View.GONE);
                    }
            } break;

            case TYPE_GRID : {
                GridHolder girdHolder = (GridHolder) holder;
                // All three tiles share this adapter's onClick, which picks the activity from the
                // clicked view's id.
                girdHolder.ll_competition.setOnClickListener(this);
                girdHolder.ll_explore.setOnClickListener(this);
                girdHolder.ll_hero_meeting.setOnClickListener(this);
            } break;

            case TYPE_THEME : {
                ThemeHolder view = (ThemeHolder) holder;
                // Every bind creates a new horizontal layout manager and a new theme adapter over
                // firstPage.thematic, replacing both fields.
                themeLayoutManager = new LinearLayoutManager(context);
                themeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                view.recycler_theme.setLayoutManager(themeLayoutManager);

                // Drags inside the horizontal theme list are mapped to the outer listener:
                // onNoScroll pauses it and onScroll resumes it. scrollEnableListener therefore has
                // to be set before this row is scrolled.
                view.recycler_theme.setOnScrollEnableListener(new BetterRecyclerView.OnScrollEnableListener() {
                    @Override
                    public void onNoScroll() {
                        scrollEnableListener.pauseScroll();
                    }

                    @Override
                    public void onScroll() {
                        scrollEnableListener.goScroll();
                    }
                });

                themeAdapter = new AWDThemeAdapter(context,
                        this.firstPage.thematic,
                        R.layout.item_four_drive_middle);
                view.recycler_theme.setAdapter(themeAdapter);
                // Registering this adapter makes theme taps arrive in onItemClick2, which then
                // indexes the adapter just created.
                themeAdapter.setListener(this);
            } break;

            case TYPE_COMPETITION : {
                // The drive index is the position minus the three header rows.
                final RecommendVo recommend = firstPage.drive.get(position-3);
                CompetitionHolder competentHolder = (CompetitionHolder) holder;

                ImageLoader2.loadRoundedImage(context, recommend.getFirstPhoto(), competentHolder.iv_competition_cover, 5, R.drawable.icon_default_2_5);
                // Concatenating with an empty string hands setText a String whatever type the
                // getter returns.
                competentHolder.tv_competition_location.setText(""+recommend.getPlace());
                competentHolder.tv_competition_time.setText(""+recommend.getActiveTimeRange());
                competentHolder.tv_competition_name.setText(""+recommend.getTitle());
                competentHolder.tv_competition_status.setText(recommend.getStatusName());
                // A recycled holder may still be running a countdown from the row it showed
                // before. It is cancelled first, and the new data then decides whether to restart
                // it.
                if (competentHolder.ttv_timer != null){
                    competentHolder.ttv_timer.cancel();
                }
                // byTime must be a numeric string, or parseInt throws NumberFormatException.
                // Example: "90" calls startTimer(90), shows the timer and records it under this
                // position. "0" takes the else branch, calls startTimer(0) and hides the view.
                // null or "" hides it without starting.
                if (recommend.getByTime() != null && !"".equals(recommend.getByTime()) && Integer.parseInt(recommend.getByTime()) != 0){
                    Log.e("----------", "onBindViewHolder: 计时器创建"+position );
                    competentHolder.ttv_timer.startTimer(Integer.parseInt(recommend.getByTime()));

                    competentHolder.ttv_timer.setVisibility(View.VISIBLE);
                    timerViews.put(position, competentHolder.ttv_timer);
                }else{
                    if (!TextUtils.isEmpty(recommend.getByTime())) {
                        competentHolder.ttv_timer.startTimer(Integer.parseInt(recommend.getByTime()));
                    }
                    competentHolder.ttv_timer.setVisibility(View.GONE);

                }
                // Only the cover image is clickable on competition cards. The tap passes this
                // row's RecommendVo to the item listener.
                competentHolder.iv_competition_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(recommend);
                    }
                });
                if(!timerViews.containsKey(position)){
                }

            } break;

            case TYPE_HERO : {
                final RecommendVo recommend = firstPage.drive.get(position-3);
                HeroHolder heroHolder = (HeroHolder) holder;

                ImageView imageView_hero = heroHolder.img_contentl;
                ImageLoader2.loadRoundedImage(context, recommend.getFirstPhoto(), imageView_hero, 5, R.drawable.icon_default_2_5);
                TextView tv_count = heroHolder.tv_report_count;
                // && binds tighter than ||, so this reads (heroType == 3 && status != 3) || status
                // == 4. Example: heroType 3 with status 1, or any heroType with status 4, shows
                // realNumber/number with the sign-up suffix. heroType 3 with status 3 shows
                // getActivitieStatus().
                if (recommend.getHeroType() == 3 && recommend.getStatus() != 3 || recommend.getStatus() == 4){
                    tv_count.setText(recommend.getRealNumber()+"/"+recommend.getNumber()+"已报名");
                }else{
                    tv_count.setText(recommend.getActivitieStatus());
                }
                if (heroHolder.ttv_timer != null){
                    heroHolder.ttv_timer.cancel();
                }
                // Same countdown rule as competition cards, except that a byTime of "0" only hides
                // the timer and never calls startTimer.
                if (recommend.getByTime() != null && !"".equals(recommend.getByTime()) && Integer.parseInt(recommend.getByTime()) != 0){
                    Log.e("----------", "onBindViewHolder: 计时器创建"+position );
                    TimerTextView timerView = heroHolder.ttv_timer;
                    timerView.setVisibility(View.VISIBLE);
                    Log.e("看是不是同一个控件", "onBindViewHolder: "+timerView );
                    timerView.startTimer(Integer.parseInt(recommend.getByTime()));
                    timerViews.put(position, timerView);
                }else{
                    heroHolder.ttv_timer.setVisibility(View.GONE);
                }

                // The self flag is set visible or gone on every bind, so a recycled holder never
                // keeps a flag from an earlier row.
                if (recommend.getHeroType() == 1){
                    heroHolder.tv_self_flag.setVisibility(View.VISIBLE);
                }else{
                    heroHolder.tv_self_flag.setVisibility(View.GONE);
                }
                heroHolder.tv_location.setText(recommend.getPlace());
                heroHolder.tv_start_date.setText(recommend.getActiveTimeRange());
                heroHolder.tv_recommend_title.setText(recommend.getTitle());
                // The whole card container opens the item, unlike competition cards, where only
                // the cover does.
                heroHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(recommend);
                    }
                });
            } break;

            case TYPE_EXPLORE : {
                final RecommendVo recommend = firstPage.drive.get(position-3);
                ExploreHolder exploreHolder = (ExploreHolder) holder;
                ImageView img_content = exploreHolder.img_content;
                // A null photo skips the load entirely. An empty string is passed on as "", and
                // any other value is trimmed of surrounding whitespace first.
                if (recommend.getFirstPhoto() != null){
                    ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(recommend.getFirstPhoto())?"":recommend.getFirstPhoto().trim(),img_content, 5, R.drawable.icon_default_2_5);
                }

                // An exploreType of "1" selects the first label and any other non-empty value the
                // second. A null or empty value sets no text here.
                if (recommend.getExploreType() != null && !"".equals(recommend.getExploreType())){
                    if (recommend.getExploreType().equals("1")){
                        exploreHolder.tv_explor_type.setText("远征");
                    }else{
                        exploreHolder.tv_explor_type.setText("科考");
                    }

                }
                exploreHolder.tv_location.setText(""+recommend.getPlace());
                exploreHolder.tv_start_date.setText(""+recommend.getActiveTimeRange());
                exploreHolder.tv_recommend_title.setText(""+recommend.getTitle());
                exploreHolder.tv_report_count.setText(""+recommend.getActivitieStatus());
                if (exploreHolder.ll_content != null){
                    exploreHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(recommend);

                        }
                    });
                }
            } break;

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. A click from a view whose id matches none of the cases does
        // nothing.
        switch (v.getId()) {
            case R.id.edt_search:
                fragment.openActivity(AWDSearchActivity.class);
                break;
            case R.id.ll_competition:
                fragment.openActivity(CompetitionActivity.class);
                break;
            case R.id.ll_hero_meeting:
                fragment.openActivity(HeroMeetActivity.class);
                break;
            case R.id.ll_explore:
                fragment.openActivity(ExploreListActivity.class);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside the six constants. getItemViewType only produces
        // those six, so every row gets a holder.
        RecyclerView.ViewHolder holder = null;
        // Each row kind inflates its own layout, whose ids must match the bindings of the holder
        // built from it.
        switch (viewType) {
            case TYPE_BANNER :
                View merchantRoot = inflater
                        .inflate(R.layout.layout_awd_home_banner, parent, false);
                holder = new BannerHolder(merchantRoot);
                break;

            case TYPE_GRID :
                View gridRoot = inflater
                        .inflate(R.layout.layout_awd_home_grid, parent, false);
                holder = new GridHolder(gridRoot);
                break;

            case TYPE_THEME :
                View themeRoot = inflater
                        .inflate(R.layout.layout_awd_home_theme, parent, false);
                holder = new ThemeHolder(themeRoot);
                break;

            case TYPE_COMPETITION :
                //赛事活动
                View cVietw = inflater.inflate(R.layout.item_competition,parent,false);
                holder = new CompetitionHolder(cVietw);
                break;

            case TYPE_HERO :
                //四驱英雄
                View itemRecommOne = inflater.inflate(R.layout.item_four_drive_recommend, parent, false);
                holder = new HeroHolder(itemRecommOne);
                break;

            case TYPE_EXPLORE :
                //四驱探险
                View exploreView = inflater.inflate(R.layout.item_explore_list_item, parent, false);
                holder = new ExploreHolder(exploreView);
                break;



        }

        return holder;
    }


    /**
     * Each holder is filled by ButterKnife.bind, which finds the matching _ViewBinding class by
     * name and assigns the annotated fields. The fields stay package-visible so that class can
     * write them.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        Banner awdBanner;
        @BindView(R.id.iv_awd_home_banner_default)
        ImageView iv_awd_home_banner_default;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_hero_meeting)
        LinearLayout ll_hero_meeting;
        @BindView(R.id.ll_competition)
        LinearLayout ll_competition;
        @BindView(R.id.ll_explore)
        LinearLayout ll_explore;

        public GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_theme)
        BetterRecyclerView recycler_theme;

        public ThemeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ttv_timer is the countdown that onBindViewHolder cancels and possibly restarts on every bind
     * of this holder.
     */
    public class CompetitionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_competition_cover)
        ImageView iv_competition_cover;
        @BindView(R.id.ttv_timer)
        TimerTextView ttv_timer;
        @BindView(R.id.tv_competition_name)
        TextView tv_competition_name;
        @BindView(R.id.tv_competition_location)
        TextView tv_competition_location;
        @BindView(R.id.tv_competition_time)
        TextView tv_competition_time;
        @BindView(R.id.tv_competition_status)
        TextView tv_competition_status;

        public CompetitionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //四驱英雄
    public class HeroHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        /**
         * Bound from id img_content although the field is named img_contentl. The adapter reads it
         * under that name.
         */
        @BindView(R.id.img_content)
        ImageView img_contentl;
        @BindView(R.id.ttv_timer)
        TimerTextView ttv_timer;
        @BindView(R.id.tv_self_flag)
        TextView tv_self_flag;
        @BindView(R.id.tv_recommend_title)
        TextView tv_recommend_title;
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.tv_start_date)
        TextView tv_start_date;
        @BindView(R.id.tv_report_count)
        TextView tv_report_count;

        public HeroHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //四驱探险
    public class ExploreHolder extends RecyclerView.ViewHolder {

        /**
         * Shares several ids with HeroHolder, but each holder looks them up only in its own
         * inflated layout, so they do not clash.
         */
        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.img_content)
        ImageView img_content;
        @BindView(R.id.tv_explor_type)
        TextView tv_explor_type;
        @BindView(R.id.tv_recommend_title)
        TextView tv_recommend_title;
        @BindView(R.id.ll_botton_info)
        LinearLayout ll_botton_info;
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.tv_start_date)
        TextView tv_start_date;
        @BindView(R.id.tv_report_count)
        TextView tv_report_count;

        public ExploreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
