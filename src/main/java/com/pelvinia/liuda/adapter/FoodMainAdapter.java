/*
 * Lays out a food screen as exactly two rows of an outer RecyclerView: a banner carousel at
 * position 0 and, at position 1, a nested vertical RecyclerView driven by a FoodAdapter. Clicks
 * travel outward: the inner FoodAdapter reports a position to this adapter's onItemClick, which
 * looks up the FoodVo and passes it to FoodClickListener, while banner taps arrive through
 * OnBannerClick. Scroll start and pause events from the banner's view pager are forwarded to
 * OnScrollEnableListener when one is set. setData replaces both lists and rebinds the two rows.
 */
package com.pelvinia.liuda.adapter;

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
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.view.banner.Banner;
import com.pelvinia.liuda.view.banner.GlideImageLoader;
import com.pelvinia.liuda.view.banner.Transformer;
import com.pelvinia.liuda.view.banner.listener.OnBannerClickListener;
import com.pelvinia.liuda.view.banner.view.BannerViewPager;

import java.util.ArrayList;

public class FoodMainAdapter extends RecyclerView.Adapter implements ItemClickListener,OnBannerClickListener {

    /**
     * The two view types double as row positions: getItemViewType maps position 0 to TYPE_BANNER
     * and every other position to TYPE_FOOD.
     */
    private static int TYPE_BANNER = 0;
    private static int TYPE_FOOD = 1;

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<BannerItemEntity> banners;
    private ArrayList<FoodVo> foods;
    private FoodAdapter foodAdapter;
    private FoodClickListener foodClickListener;
    private OnScrollEnableListener scrollEnableListener;
    @Override
    public void OnBannerClick(int position) {
        foodClickListener.onBannerClick(position);
    }

    /**
     * Collects each banner's image URL in list order; a null or empty list gives an empty list,
     * never null.
     */
    public ArrayList<String> getImageUrls(ArrayList<BannerItemEntity> list){
        ArrayList<String> strings = new ArrayList<>();
        if (list == null  || list.size() == 0){
           return strings;
        }

        for (int i=0 ; i<list.size() ; i++){
            BannerItemEntity entity = list.get(i);
            String url = entity.getImgUrl();
            strings.add(url);
        }
        return strings;
    }

    public interface FoodClickListener {
        void onItemClick(FoodVo food);
        void onBannerClick(int position);
    }

    public interface OnScrollEnableListener{
        void goScroll();
        void pauseScroll();
    }


    public FoodMainAdapter(Context context, ArrayList<BannerItemEntity> banners, ArrayList<FoodVo> foods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.banners = banners;
        this.foods = foods;
    }

    public void setFoodClickListener(FoodClickListener foodClickListener) {
        this.foodClickListener = foodClickListener;
    }

    public void setOnScrollEnableListener(OnScrollEnableListener scrollEnableListener) {
        this.scrollEnableListener = scrollEnableListener;
    }

    public void setData(ArrayList<FoodVo> foods, ArrayList<BannerItemEntity> banners) {
        this.foods = foods;
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two whatever the data, so an empty food list still shows an
        // empty nested list under the banner.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_BANNER;
        }
        return TYPE_FOOD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_BANNER) {
            BannerHolder viewHolder = (BannerHolder) holder;

            // The banner is reconfigured and restarted with fresh image URLs on each bind, which
            // is how new banners from setData reach it.
            viewHolder.banner.setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.Default)
                    .setBannerStyle(1)
                    .setIndicatorGravity(6)
                    .setImages(getImageUrls(banners))
                    .start();

            viewHolder.tv_hot.setVisibility(View.GONE);
            viewHolder.banner.setOnBannerClickListener(this);
            // Each callback forwards only when a scroll listener is set, since that listener is
            // optional.
            viewHolder.banner.viewPager.setOnScrollEndbaleListener(new BannerViewPager.OnScrollEndbaleListener() {
                @Override
                public void goScroll() {
                    if (scrollEnableListener != null){
                        scrollEnableListener.goScroll();
                    }
                }

                @Override
                public void pauseScroll() {
                    if (scrollEnableListener != null){
                        scrollEnableListener.pauseScroll();
                    }
                }
            });
        } else {
            FoodHolder foodHolder = (FoodHolder) holder;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            foodHolder.competitionRcv.setLayoutManager(layoutManager);
            // A new FoodAdapter over the current foods list is made on each bind, so after setData
            // the nested list shows the new data and the old inner adapter is dropped.
            foodAdapter = new FoodAdapter(context, foods);
            foodHolder.competitionRcv.setAdapter(foodAdapter);
            // Routes inner row taps back to onItemClick in this adapter.
            foodAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_BANNER) {
            View view = inflater.inflate(R.layout.layout_competition_banner, parent, false);
            viewHolder = new BannerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_competition_list, parent, false);
            viewHolder = new FoodHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onItemClick(View view, int position) {
         // The position comes from FoodAdapter's row tag and indexes the same foods list the inner
         // adapter was built from; foodClickListener must already be set.
         foodClickListener.onItemClick(foods.get(position));
    }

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

    public static class FoodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.competitionRcv)
        RecyclerView competitionRcv;

        public FoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
