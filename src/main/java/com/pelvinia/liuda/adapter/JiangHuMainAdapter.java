/*
 * Drives a fixed four-row home list, where row 0 is a grid of shortcut columns, row 1 a horizontal
 * hot-topic strip, row 2 a vertical travel list and row 3 a market list, all fed from one
 * JianghuHomeEntity. onCreateViewHolder inflates a layout per view type, and onBindViewHolder then
 * attaches a fresh layout manager and child adapter to the row's nested view on every bind. Taps
 * and scroll changes are not handled here but are forwarded to JianghuHomeObserverManager
 * callbacks. The topic and travel child adapters are kept in fields so refreshTravelItem can
 * update one travel entry after the travel row has been bound.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.JianghuHomeEntity;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.BetterRecyclerView;
import com.pelvinia.liuda.view.DividerItemDecoration;
import com.pelvinia.liuda.view.FullyLinearLayoutManager;

import java.util.List;

/**
 * 江湖首页的adapter
 */
public class JiangHuMainAdapter extends RecyclerView.Adapter{

    /**
     * Each value is the grid cell position whose tap fires the matching callback in
     * dispatchColumnClick.
     */
    public static final int COLUMN_TRAVEL = 0;
    public static final int COLUMN_MARKET = 1;
    public static final int COLUMN_TOPIC = 2;

    /**
     * View types of the four rows, numbered like the row positions that getItemViewType maps to
     * them.
     */
    private final static int ITEM_COLUMN = 0;
    private final static int ITEM_HOTTOPIC = 1;
    private final static int ITEM_TRAVEL = 2;
    private final static int ITEM_MARKET = 3;

    private Context context;
    private LayoutInflater inflater;

    private List<TopicVo> topics;
    private List<TravelListItem> travels;
    private List<MarketItemEntity> markets;

    private JianghuHomeObserverManager observerManager;

    /**
     * data must be non-null, because its three getters are called unconditionally. The observer
     * manager fetched here is the one used by the listeners set up in onBindViewHolder.
     */
    public JiangHuMainAdapter(Context context, JianghuHomeEntity data) {
        this.context = context;
        this.topics = data.getTopic();
        this.travels = data.getTravel();
        this.markets = data.getMicromarket();
        inflater = LayoutInflater.from(context);
        observerManager = JianghuHomeObserverManager.getInstance();
    }

    /**
     * Maps a tapped grid cell to an observer callback. For example, position 1 calls
     * onMarketClick, while a position outside 0 to 2 matches no case and is ignored.
     */
    private void dispatchColumnClick(int position) {
        JianghuHomeObserverManager observerManager = JianghuHomeObserverManager.getInstance();
        switch (position) {
            case COLUMN_TRAVEL:
                observerManager.onTravelsClick();
                break;
            case COLUMN_MARKET:
                observerManager.onMarketClick();
                break;
            case COLUMN_TOPIC:
                observerManager.onTopicClick();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count stays at four however many topics, travels or market items exist, so an
        // empty list still gets its row.
        return 4;
    }
    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 have their own cases and anything else falls to the default, which
        // makes position 3 the market row.
        switch (position){
            case 0:
                return ITEM_COLUMN;
            case 1:
                return ITEM_HOTTOPIC;
            case 2:
                return ITEM_TRAVEL;
            default:
                return ITEM_MARKET;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_COLUMN:
                final ColumnHolder columnHolder = (ColumnHolder) holder;
                // A new column adapter and click listener are attached on every bind, replacing
                // whatever the recycled grid held before.
                JianghuColumnAdapter columnAdapter = new JianghuColumnAdapter(context);
                columnHolder.columnGv.setAdapter(columnAdapter);
                columnHolder.columnGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the tapped grid cell, which shadows the row position of
                        // the enclosing method.
                        dispatchColumnClick(position);
                    }
                });
                break;
            case ITEM_HOTTOPIC:
                final HottopicHolder hottopicHolder = (HottopicHolder) holder;
                // A horizontal layout lets the topic strip scroll sideways inside the vertical
                // outer list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                hottopicHolder.hottopicRv.setLayoutManager(layoutManager);
                // The field is replaced on each bind. Mode 0 sends topic taps to the home observer
                // rather than the search observer.
                topicAdapter = new JianghuTopicAdapter(context,topics);
                topicAdapter.setMode(0);
                hottopicHolder.hottopicRv.setAdapter(topicAdapter);
                // The strip's scroll-enable events are relayed to the observer, with onNoScroll
                // becoming pauseScroll and onScroll becoming onScroll.
                hottopicHolder.hottopicRv.setOnScrollEnableListener(new BetterRecyclerView.OnScrollEnableListener() {
                    @Override
                    public void onNoScroll() {
                        observerManager.pauseScroll();
                    }

                    @Override
                    public void onScroll() {
                        observerManager.onScroll();
                    }
                });
                hottopicHolder.tvTopicTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        observerManager.onTopicMoreClick();
                    }
                });
                break;
            case ITEM_TRAVEL:
                final TravelHolder travelHolder = (TravelHolder) holder;
                LinearLayoutManager tLayoutManager = new LinearLayoutManager(context);
                tLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                travelHolder.travelRv.setLayoutManager(tLayoutManager);
                // Kept in a field so refreshTravelItem can notify it later, and replaced each time
                // this row is bound.
                travelAdapter = new JianghuTravelAdapter(context,travels);
                travelAdapter.setDisplayMode(0);
                travelHolder.travelRv.setAdapter(travelAdapter);
                travelHolder.tvTravelTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        observerManager.onTravelMoreClick();
                    }
                });
                break;
            case ITEM_MARKET:
                MarketHolder marketHolder = (MarketHolder) holder;

                FullyLinearLayoutManager llmManager = new FullyLinearLayoutManager(context);
                llmManager.setOrientation(LinearLayoutManager.VERTICAL);
                marketHolder.marketRv.setLayoutManager(llmManager);
                // Mode 0 routes item and portrait taps to the home observer. This adapter is a
                // local, so nothing outside this bind can refresh it.
                JianghuMarketAdapter marketAdapter = new JianghuMarketAdapter(context,markets);
                marketAdapter.setMode(0);
                marketHolder.marketRv.setAdapter(marketAdapter);

                // dp2px converts the spacing to pixels for the screen density. A new decoration is
                // built on every bind, but only the first one is kept.
                int dp2px = DisplayUtils.dp2px(5.0F);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dp2px);
                // The divider is added once per holder, so rebinding this row keeps a single 5 dp
                // divider.
                if (marketHolder.dividerItemDecoration == null) {
                    marketHolder.marketRv.addItemDecoration(dividerItemDecoration);
                    marketHolder.dividerItemDecoration = dividerItemDecoration;
                }
                // With an empty market list, the section title is hidden.
                if (marketAdapter.getItemCount()==0){
                    marketHolder.tvMarketTitle.setVisibility(View.GONE);
                }
                // The title tap reports onMarketMoreClick, and this listener is set even when the
                // title was hidden just above.
                marketHolder.tvMarketTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        observerManager.onMarketMoreClick();
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the four constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        View view ;
        switch (viewType) {
            case ITEM_COLUMN:
                // Inflating with attachToRoot false lets RecyclerView add the row view itself,
                // while parent still supplies the layout params.
                view = inflater.inflate(R.layout.layout_jianghu_column, parent,false);
                holder = new ColumnHolder(view);
                break;
            case ITEM_HOTTOPIC:
                view = inflater.inflate(R.layout.layout_jianghu_hottopic, parent,false);
                holder = new HottopicHolder(view);
                break;
            case ITEM_TRAVEL:
                view = inflater.inflate(R.layout.layout_jianghu_travel,parent,false);
                holder = new TravelHolder(view);
                break;
            case ITEM_MARKET:
                view = inflater.inflate(R.layout.layout_jianghu_market,parent,false);
                holder = new MarketHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Redraws one travel entry without rebinding the whole home list. The position indexes the
     * travel child list, not a row of this adapter, and the call does nothing until the travel row
     * has been bound once.
     */
    public void refreshTravelItem(int position) {
        if (travelAdapter!=null){
            travelAdapter.notifyItemChanged(position);
        }
    }
    public class ColumnHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.columnGv)
        GridView columnGv;

        public ColumnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Assigned in onBindViewHolder for the topic row, and null before that row is first bound.
     */
    JianghuTopicAdapter topicAdapter;
    public class HottopicHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.hottopicRv)
        BetterRecyclerView hottopicRv;
        @BindView(R.id.tv_topicTitle)
        TextView tvTopicTitle;
        public HottopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    JianghuTravelAdapter travelAdapter;
    public class TravelHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.travelRv)
        RecyclerView travelRv;
        @BindView(R.id.tv_travelTitle)
        TextView tvTravelTitle;

        public TravelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * dividerItemDecoration records the divider already added to marketRv, so later binds skip
     * adding another.
     */
    public class MarketHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_marketTitle)
        TextView tvMarketTitle;
        @BindView(R.id.marketRv)
        RecyclerView marketRv;
        DividerItemDecoration dividerItemDecoration;

        public MarketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
