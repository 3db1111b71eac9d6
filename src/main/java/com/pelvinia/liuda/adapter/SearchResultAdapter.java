/*
 * Shows a search result as four fixed rows, for tour lines, scenic spots, hotels and food. Each
 * row has a title, a nested vertical RecyclerView and a "more" label. onCreateViewHolder builds
 * the holder class that matches the view type from getItemViewType. onBindViewHolder then fills
 * that holder from the shared SearchResultEntity, cutting each list to its first three items
 * unless that category's show-all flag is set. Taps on nested items and on "more" go to the
 * optional CategoryClickListener. Each "more" label carries its row position as a tag, so the
 * single onClick can tell which section was tapped.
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
import com.pelvinia.liuda.adapter.hotel.HotelListAdapter;
import com.pelvinia.liuda.interfaces.CategoryClickListener;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.ScenicspotItemEntity;
import com.pelvinia.liuda.model.SearchResultEntity;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.model.hotel.HotelListItem;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the click listener for every "more" label, dispatching on the view's tag.
 */
public class SearchResultAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Optional; each callback checks it for null first, so taps are dropped until setListener is
     * called.
     */
    private CategoryClickListener listener;
    /**
     * Read afresh on every bind. Its lists, counts and show-all flags at bind time decide what
     * each section shows.
     */
    private SearchResultEntity searchResult;
    /**
     * Threshold for the "more" label: a section count of 4 shows it, while 3 or fewer hides it.
     * The limit methods cut at a literal 3 rather than reading this field, so the two agree only
     * while it stays 3.
     */
    private int maxPreviewCount = 3;

    /**
     * Shrinks a row to 1px instead of removing it, so the item count and positions stay at four.
     * It needs the view to already have layout params, which views inflated against a parent have.
     */
    private void collapseEmptyView(View itemView){
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = 1;
        itemView.setLayoutParams(lp);
    }

    /**
     * The only holder with a split line. Its fields are package-visible so the binding class can
     * assign them directly.
     */
    public class TourLineHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.splitlineView)
        View splitlineView;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public TourLineHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. This must happen before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    public class ScenicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ScenicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HotelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public HotelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FoodHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public FoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public SearchResultAdapter(Context context, SearchResultEntity result) {
        this.context = context;
        searchResult = result;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns a new list holding at most the first three items, in order. For example, 5 lines
     * give items 0, 1 and 2, while 2 lines give both. A null input gives an empty list, so the
     * limited path never hands null to a nested adapter.
     */
    public List<GameLineInfoEntity> limitTourLines(List<GameLineInfoEntity> list) {
        List<GameLineInfoEntity> limitList = new ArrayList<>();
        if (list != null) {

            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    limitList.add(list.get(i));
                }
            } else {
                limitList.addAll(list);
            }
        }
        return limitList;
    }

    /**
     * Same first-three cut and null-to-empty rule as limitTourLines.
     */
    public List<ScenicspotItemEntity> limitScenicItems(List<ScenicspotItemEntity> list) {
        List<ScenicspotItemEntity> limitList = new ArrayList<>();
        if (list != null) {
            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    limitList.add(list.get(i));
                }
            } else {
                limitList.addAll(list);
            }
        }
        return limitList;
    }

    /**
     * Same first-three cut and null-to-empty rule as limitTourLines.
     */
    public List<HotelListItem> limitHotelItems(List<HotelListItem> list) {
        List<HotelListItem> limitList = new ArrayList<>();
        if (list != null) {
            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    limitList.add(list.get(i));
                }
            } else {
                limitList.addAll(list);
            }
        }
        return limitList;
    }

    /**
     * Same cut as the others, but typed as ArrayList because the food branch and FoodAdapter work
     * with ArrayList.
     */
    public ArrayList<FoodVo> limitFoodItems(List<FoodVo> list) {
        ArrayList<FoodVo> limitList = new ArrayList<>();
        if (list != null) {
            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    limitList.add(list.get(i));
                }
            } else {
                limitList.addAll(list);
            }
        }
        return limitList;
    }


    /**
     * Always four rows, one per section, even when a section has no results; empty sections are
     * collapsed rather than dropped.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    // view types: 0 tour lines, 1 scenic spots, 2 hotels, 3 food
    @Override
    public int getItemViewType(int position) {
        // Each position maps to the view type of the same number. The default branch is not
        // reached while getItemCount returns 4.
        int itemType;
        switch (position) {
            case 0:
                itemType = 0;
                break;
            case 1:
                itemType = 1;
                break;
            case 2:
                itemType = 2;
                break;
            case 3:
                itemType = 3;
                break;
            default:
                itemType = super.getItemViewType(position);
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one branch runs per bind, so one new layout manager per call is enough. A manager
        // cannot be shared between RecyclerViews, which is why one is not kept as a field.
        int itemType = getItemViewType(position);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        switch (itemType) {
            case 0:
                TourLineHolder tourLineHolder = (TourLineHolder) holder;
                tourLineHolder.tvTitle.setText("游线");
                tourLineHolder.splitlineView.setVisibility(View.VISIBLE);
                // The label is driven by the category's total count from the entity, not by the
                // size of the list shown.
                tourLineHolder.tvMore.setVisibility(searchResult.getTourLineCount() > maxPreviewCount ? View.VISIBLE : View.GONE);
                List<GameLineInfoEntity> lines;
                // With show-all set, the entity's own list is passed through unchanged and may be
                // null. Otherwise limiting returns a non-null list of at most three items.
                if (searchResult.isShowAllTour()) {
                    lines = searchResult.getTourLine();
                } else {
                    lines = limitTourLines(searchResult.getTourLine());
                }
                // Emptiness is judged on the full list, not the cut one.
                if (searchResult.getTourLine() == null || searchResult.getTourLine().isEmpty()) {
                    collapseEmptyView(tourLineHolder.itemView);
                }
                tourLineHolder.resultRv.setFocusable(false);
                tourLineHolder.resultRv.setLayoutManager(linearLayoutManager);
                // Only the tour section gets this 10dp top and bottom padding, converted to
                // pixels.
                int gap = DisplayUtils.dp2px(10.0F);
                tourLineHolder.resultRv.setPadding(0, gap, 0, gap);
                HotGamelineAdapter hotGamelineAdapter = new HotGamelineAdapter(context,lines);
                tourLineHolder.resultRv.setAdapter(hotGamelineAdapter);
                // The tag is this row's position (0), which onClick passes on as the category.
                tourLineHolder.tvMore.setTag(position);
                tourLineHolder.tvMore.setOnClickListener(this);

                hotGamelineAdapter.setItemClickListener(new HotGamelineAdapter.AdapterItemClickListener() {
                    @Override
                    public void onItemClick4(int i) {
                        if (listener!=null){
                            listener.onLineItemClick(i);
                        }
                    }
                });

                break;
            case 1:
                ScenicHolder scenicHolder = (ScenicHolder) holder;
                scenicHolder.tvTitle.setText("景点");
                // Same count-based rule as the tour section; the scenic section has no split line
                // to show.
                scenicHolder.tvMore.setVisibility(searchResult.getScenicCount() > maxPreviewCount ? View.VISIBLE : View.GONE);

                List<ScenicspotItemEntity> spots;
                if (searchResult.isShowAllScenic()) {
                    spots = searchResult.getScenic();
                } else {
                    spots = limitScenicItems(searchResult.getScenic());
                }
                if (searchResult.getScenic() == null || searchResult.getScenic().isEmpty()) {
                    collapseEmptyView(scenicHolder.itemView);
                }
                scenicHolder.resultRv.setFocusable(false);
                scenicHolder.resultRv.setLayoutManager(linearLayoutManager);
                ScenicspotsAdapter scenicspotsAdapter = new ScenicspotsAdapter(context, spots);
                scenicHolder.resultRv.setAdapter(scenicspotsAdapter);
                scenicHolder.tvMore.setTag(position);
                scenicHolder.tvMore.setOnClickListener(this);

                scenicspotsAdapter.setOnItemClickCallBack(new ScenicspotsAdapter.onItemClickCallBack() {
                    @Override
                    public void onItemClickListener(int position) {
                        if (listener != null) {
                            listener.onScenicItemClick(position);
                        }
                    }
                });

                break;
            case 2:
                HotelHolder hotelHolder = (HotelHolder) holder;
                hotelHolder.tvTitle.setText("酒店");
                hotelHolder.tvMore.setVisibility(searchResult.getHotelCount() > maxPreviewCount ? View.VISIBLE : View.GONE);
                List<HotelListItem> hotels;
                if (searchResult.isShowAllHotel()) {
                    hotels = searchResult.getHotel();
                } else {
                    hotels = limitHotelItems(searchResult.getHotel());
                }
                if (searchResult.getHotel() == null || searchResult.getHotel().isEmpty()) {
                    collapseEmptyView(hotelHolder.itemView);
                }
                // Unlike the tour and scenic sections, the nested hotel list keeps its default
                // focusability.
                hotelHolder.resultRv.setLayoutManager(linearLayoutManager);
                // The hotel item layout is passed in explicitly, so HotelListAdapter renders rows
                // with this layout here.
                HotelListAdapter hotelListAdapter = new HotelListAdapter(context, hotels, R.layout.layout_hotel_list_item);
                hotelHolder.resultRv.setAdapter(hotelListAdapter);
                hotelHolder.tvMore.setTag(position);
                hotelHolder.tvMore.setOnClickListener(this);

                hotelListAdapter.setItemClickListener(new HotelListAdapter.OnHotelListItemClickListener() {
                    @Override
                    public void onClick(int position, HotelListItem item) {
                        if (listener != null) {
                            listener.onHotelItemClick(position);
                        }
                    }
                });
                break;
            case 3:
                FoodHolder foodHolder = (FoodHolder) holder;
                foodHolder.tvTitle.setText("美食");
                foodHolder.tvMore.setVisibility(searchResult.getFoodCount() > maxPreviewCount ? View.VISIBLE : View.GONE);

                ArrayList<FoodVo> foods;
                if (searchResult.isShowAllFood()) {
                    // In the food section only, show-all also hides "more", overriding the count
                    // rule set just above.
                    foodHolder.tvMore.setVisibility(View.GONE);
                    foods = searchResult.getFood();
                } else {
                    foods = limitFoodItems(searchResult.getFood());
                }
                if (searchResult.getFood() == null || searchResult.getFood().isEmpty()) {
                    collapseEmptyView(foodHolder.itemView);
                }
                foodHolder.resultRv.setLayoutManager(linearLayoutManager);
                FoodAdapter foodAdapter = new FoodAdapter(context, foods);
                foodHolder.resultRv.setAdapter(foodAdapter);
                foodHolder.tvMore.setTag(position);
                foodHolder.tvMore.setOnClickListener(this);

                foodAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (listener != null) {
                            listener.onFoodItemClick(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed from the Integer set during bind, giving 0 to 3 for tour, scenic,
        // hotel and food. Views bound here always carry that tag before this listener is attached.
        int category = (int) v.getTag();
        if (listener != null) {
            listener.onMoreClick(category);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four types inflate the same row layout and differ only in holder class. A view type
        // outside 0 to 3 leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                viewHolder = new TourLineHolder(itemView);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                viewHolder = new ScenicHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                viewHolder = new HotelHolder(itemView);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                viewHolder = new FoodHolder(itemView);
                break;
        }

        return viewHolder;
    }


    /**
     * Callbacks read this field when a tap happens, so setting it after binding takes effect
     * without rebinding.
     */
    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
