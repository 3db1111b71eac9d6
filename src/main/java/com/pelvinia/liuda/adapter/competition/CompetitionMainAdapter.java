/*
 * Feeds a two-row RecyclerView. Row 0 is an image carousel built from the banner entries, and row
 * 1 holds a nested vertical list of competitions. Callers pass both data lists at construction and
 * may replace them with updateData. Carousel taps and nested list taps both come back through this
 * adapter and go on to one CompetitionClickListener, which must be set before the first click.
 * Carousel scroll start and pause events are relayed to the optional OnScrollEnableListener.
 */
package com.pelvinia.liuda.adapter.competition;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.GlideImageLoader;
import com.pelvinia.liuda.view.banner.Transformer;
import com.pelvinia.liuda.view.banner.listener.OnBannerClickListener;
import com.pelvinia.liuda.view.banner.view.BannerViewPager;

import java.util.ArrayList;

/**
 * Description: 赛事模块adapter
 */
public class CompetitionMainAdapter extends RecyclerView.Adapter implements ItemClickListener, OnBannerClickListener {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct.
     */
    private static int TYPE_BANNER = 0;
    private static int TYPE_LIST = 1;

    /**
     * Target for both kinds of click; OnBannerClick and onItemClick call it directly, so it has to
     * be set before any click is forwarded.
     */
    private CompetitionClickListener clickListener;
    /**
     * Optional; the carousel scroll callbacks check it for null before forwarding.
     */
    private OnScrollEnableListener scrollListener;
    private LayoutInflater inflater;
    private Context context;
    //轮播数据
    private ArrayList<BannerItemEntity> banners;

    //赛事列表数据
    private ArrayList<CompetitionItemVo> competitions;
    //赛事列表adapter
    CompetitionAdapter competitionAdapter;

    /**
     * The lists are stored by reference, not copied, so changes the caller makes to them show up
     * the next time a row is bound.
     */
    public CompetitionMainAdapter(Context context, ArrayList<BannerItemEntity> banners, ArrayList<CompetitionItemVo> competitions) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.banners = banners;
        this.competitions = competitions;
    }

    @Override
    public void OnBannerClick(int position) {
        // Forwards the position from the banner, which is registered in onBindViewHolder, to
        // clickListener unchanged.
        clickListener.onBannerClick(position);
    }

    /**
     * 获取banner图片地址
     *
     * @param banners
     * @return
     */
    public ArrayList<String> getBannerImageUrls(ArrayList<BannerItemEntity> banners) {
        // Maps each entry to its image URL in list order, so a slide index matches the banner
        // index; for example, two entries give a two-element list. Null or empty input yields an
        // empty list rather than null.
        ArrayList<String> urls = new ArrayList<>();
        if (null == banners || banners.size() == 0) {
            return urls;
        }
        for (int i = 0; i < banners.size(); i++) {
            urls.add(banners.get(i).getImgUrl());
        }
        return urls;
    }

    public void setCompetitionClickListener(CompetitionClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnScrollEnableListener(OnScrollEnableListener listener) {
        scrollListener = listener;
    }

    /**
     * 刷新数据
     *
     * @param competitions
     * @param banners
     */
    public void updateData(ArrayList<CompetitionItemVo> competitions, ArrayList<BannerItemEntity> banners) {
        this.competitions = competitions;
        this.banners = banners;
        // Rebinds both rows, which restarts the carousel with the new URLs and builds a fresh
        // nested adapter over the new competitions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, banner then list, however many banners or competitions there are; an
        // empty competitions list still gets its row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to TYPE_BANNER and every other position falls through to TYPE_LIST, so
        // with two rows position 1 is the list.
        int type = TYPE_LIST;
        switch (position) {
            case 0:
                type = TYPE_BANNER;
                break;
            default:

                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BANNER) {
            final BannerHolder viewHolder = (BannerHolder) holder;
            // Configures and starts the carousel each time this row is bound, using image URLs
            // derived from the current banners field.
            viewHolder.banner
                    .setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.Default)
                    .setBannerStyle(1)
                    .setIndicatorGravity(6)
                    .setImages(getBannerImageUrls(banners))
                    .start();
            // This adapter receives the taps and passes them on in OnBannerClick.
            viewHolder.banner.setOnBannerClickListener(this);
            // Relays the carousel pager's scroll callbacks to scrollListener; the null checks let
            // callers skip setOnScrollEnableListener.
            viewHolder.banner.viewPager.setOnScrollEndbaleListener(new BannerViewPager.OnScrollEndbaleListener() {
                @Override
                public void goScroll() {
                    if (scrollListener != null) {
                        scrollListener.goScroll();
                    }
                }

                @Override
                public void pauseScroll() {
                    if (scrollListener != null) {
                        scrollListener.pauseScroll();
                    }
                }
            });
        } else {
            final CompetitionsHolder viewHolder = (CompetitionsHolder) holder;
            // A new vertical layout manager and a new CompetitionAdapter are attached on every
            // bind of this row, so the nested list always reflects the current competitions field.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.competitionRcv.setLayoutManager(layoutManager);
            //注册
            competitionAdapter = new CompetitionAdapter(context, competitions);
            // The nested adapter reports item taps back to onItemClick in this class, which turns
            // the position into a competition.
            viewHolder.competitionRcv.setAdapter(competitionAdapter);
            //回调
            competitionAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_BANNER) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.layout_competition_banner, parent, false);
            viewHolder = new BannerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_competition_list, parent, false);
            viewHolder = new CompetitionsHolder(view);
        }

        return viewHolder;
    }

    /**
     * Holder for row 0; ButterKnife.bind fills its fields through the matching _ViewBinding class.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_hot)
        TextView tv_hot;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for row 1, wrapping the nested RecyclerView that lists the competitions.
     */
    public static class CompetitionsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.competitionRcv)
        RecyclerView competitionRcv;

        public CompetitionsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // The position comes from the nested list, which was built over the same competitions
        // list, so it indexes it directly; with three competitions, a tap at position 2 sends the
        // third entry.
        clickListener.onItemClick(competitions.get(position));
    }

    /**
     * Implemented by whoever uses this adapter; onBannerClick gets the carousel index and
     * onItemClick gets the tapped competition object.
     */
    public interface CompetitionClickListener {
        void onBannerClick(int pos);

        void onItemClick(CompetitionItemVo competitionItemVo);

    }

    /**
     * Receives the carousel pager's goScroll and pauseScroll events, relayed unchanged.
     */
    public interface OnScrollEnableListener {
        void goScroll();

        void pauseScroll();
    }
}
