/*
 * Lays out a home screen that always has four rows: a banner, a grid of three shortcuts, a map
 * entry and a recommended list. Each row is a separate view type chosen by its position. The
 * adapter also acts as the shared click listener, the banner's click listener and the banner
 * pager's scroll listener. It turns these events into calls on the LiudaHomeObserverManager
 * singleton, so the screen reacts there and not in the adapter.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.observer.LiudaHomeObserverManager;
import com.pelvinia.liuda.view.FullyLinearLayoutManager;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.GlideImageLoader;
import com.pelvinia.liuda.view.banner.Transformer;
import com.pelvinia.liuda.view.banner.listener.OnBannerClickListener;
import com.pelvinia.liuda.view.banner.view.BannerViewPager;

import java.util.List;

public class LiudaHomeViewAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnBannerClickListener, BannerViewPager.OnScrollEndbaleListener {

    /**
     * The view type values double as row positions 0 to 3, as getItemViewType maps them.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_GRID = 1;
    private final int TYPE_MAP = 2;
    private final int TYPE_RECOMMEND = 3;


    private LayoutInflater inflater;
    private Context context;
    //banner数据
    private List<String> banners;
    private List<GameLineInfoEntity> gameLines;

    /**
     * Replaced with a new instance each time the recommend row is bound.
     */
    private HotGamelineAdapter hotGamelineAdapter;

    public LiudaHomeViewAdapter(Context context, List<String> banners, List<GameLineInfoEntity> gameLines) {
        this.context = context;
        this.banners = banners;
        this.gameLines = gameLines;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void OnBannerClick(int position) {
        // The reported position is lowered by one before it goes out. For example, a banner
        // callback of 1 reaches the observer as 0.
        LiudaHomeObserverManager.getInstance().onBannerItemClick(position - 1);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the data, so the recommend row appears even when gameLines
        // is empty.
        return 4;
    }


    @Override
    public int getItemViewType(int position) {
        // Any position other than 0, 1 or 2 falls through to the recommend type, and here that is
        // only position 3.
        switch (position) {
            case 0:
                return TYPE_BANNER;
            case 1:
                return TYPE_GRID;
            case 2:
                return TYPE_MAP;
        }
        return TYPE_RECOMMEND;
    }

    @Override
    public void goScroll() {
        // Paired with pauseScroll below: this one sends onLimit(true) and the other sends
        // onLimit(false).
        LiudaHomeObserverManager.getInstance().onLimit(true);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                BannerHolder bannerHolder = (BannerHolder) holder;
                // When banners is null or empty, the static default image takes the banner's
                // place.
                if (null != banners && banners.size() != 0) {
                    bannerHolder.iv_awd_home_banner_default.setVisibility(View.GONE);
                    bannerHolder.liudaBanner.setVisibility(View.VISIBLE);
                    bannerHolder.liudaBanner.setImageLoader(new GlideImageLoader())
                            .setBannerAnimation(Transformer.Default)
                            .setBannerStyle(1)
                            .setIndicatorGravity(6)
                            .setImages(banners)
                            .setDelayTime(4000)
                            .start();
                    bannerHolder.liudaBanner.setOnBannerClickListener(this);
                    // The adapter itself receives the pager's scroll callbacks, goScroll and
                    // pauseScroll.
                    bannerHolder.liudaBanner.viewPager.setOnScrollEndbaleListener(this);
                } else {
                    bannerHolder.iv_awd_home_banner_default.setVisibility(View.VISIBLE);
                    bannerHolder.liudaBanner.setVisibility(View.GONE);
                }

                break;
            case TYPE_GRID:
                GridHolder gridHolder = (GridHolder) holder;
                gridHolder.tvScenicspot.setOnClickListener(this);
                gridHolder.tvCate.setOnClickListener(this);
                gridHolder.tvHotel.setOnClickListener(this);
                break;
            case TYPE_MAP:
                MapHolder mapHolder = (MapHolder) holder;
                mapHolder.llDrawnMap.setOnClickListener(this);
                break;
            default:
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // The recommend list gets the same gameLines list reference that was passed to the
                // constructor.
                hotGamelineAdapter = new HotGamelineAdapter(context, gameLines);
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
                // 竖直方向
                layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
                recommendHolder.recommendRcv.setFocusable(false);
                recommendHolder.recommendRcv.setLayoutManager(layoutManager);
                recommendHolder.recommendRcv.setAdapter(hotGamelineAdapter);
                recommendHolder.tvHotRecommend.setOnClickListener(this);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Each known view id maps to a fixed code from 0 to 5; for example tv_cate sends 2. Clicks
        // on any other id do nothing.
        switch (view.getId()) {
            case R.id.tv_search:
                LiudaHomeObserverManager.getInstance().onViewClick(0);
                break;
            case R.id.tv_scenicspot:
                LiudaHomeObserverManager.getInstance().onViewClick(1);
                break;
            case R.id.tv_cate:
                LiudaHomeObserverManager.getInstance().onViewClick(2);
                break;
            case R.id.tv_hotel:
                LiudaHomeObserverManager.getInstance().onViewClick(3);
                break;
            case R.id.ll_drawnMap:
                LiudaHomeObserverManager.getInstance().onViewClick(4);
                break;
            case R.id.tv_hotRecommend:
                LiudaHomeObserverManager.getInstance().onViewClick(5);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the first three builds a recommend row, which matches the
        // fallback in getItemViewType.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_BANNER:
                view = inflater.inflate(R.layout.layout_liuda_banner, parent, false);
                holder = new BannerHolder(view);
                break;
            case TYPE_GRID:
                view = inflater.inflate(R.layout.layout_liuda_grid, parent, false);
                holder = new GridHolder(view);
                break;
            case TYPE_MAP:
                view = inflater.inflate(R.layout.layout_liuda_map, parent, false);
                holder = new MapHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.layout_liuda_recommend, parent, false);
                holder = new RecommendHolder(view);
                break;
        }

        return holder;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching generated _ViewBinding
     * class. This is why the fields are not private.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.liudaBanner)
        Banner liudaBanner;
        @BindView(R.id.iv_awd_home_banner_default)
        ImageView iv_awd_home_banner_default;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_scenicspot)
        TextView tvScenicspot;
        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.tv_hotel)
        TextView tvHotel;

        public GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MapHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_gameline)
        ImageView ivGameline;
        @BindView(R.id.ll_drawnMap)
        LinearLayout llDrawnMap;

        public MapHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hotRecommend)
        TextView tvHotRecommend;
        @BindView(R.id.recommendRcv)
        RecyclerView recommendRcv;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void pauseScroll() {
        LiudaHomeObserverManager.getInstance().onLimit(false);
    }
}
