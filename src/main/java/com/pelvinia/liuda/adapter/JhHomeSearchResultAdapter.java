/*
 * Shows home-page search results as a fixed list of three rows: travel notes in row 0, topics in
 * row 1 and market items in row 2. Each row is a section with a title, a nested vertical
 * RecyclerView and a "see more" link. onCreateViewHolder inflates the same section layout for each
 * view type and wraps it in the holder class for that type. onBindViewHolder reads the matching
 * list from the shared searchResult entity and collapses the row when the list is null or empty.
 * Otherwise it shows either the whole list or the first previewCount entries, depending on the
 * entity's show-all flags. Clicks are not handled here but passed to the
 * JhHomeSearchObserverManage singleton.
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
import com.pelvinia.liuda.adapter.topic.TopicAdapter;
import com.pelvinia.liuda.model.JhHomeSearchResultEntity;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.observer.JhHomeSearchObserverManage;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页面搜索结果
 */
public class JhHomeSearchResultAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Shared result entity, read on every bind. The adapter only calls its getters, so new data or
     * flags must be set on it by the caller and then followed by a notify call.
     */
    private JhHomeSearchResultEntity searchResult;
    /**
     * Number of entries a section shows while its show-all flag is off. Each limit method copies
     * this many entries once a list has more than 2 items.
     */
    private int previewCount = 2;

    public JhHomeSearchResultAdapter(Context context, JhHomeSearchResultEntity searchResult) {
        this.context = context;
        this.searchResult = searchResult;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Holder for the travel section (view type 0). ButterKnife.bind in the constructor fills its
     * annotated fields through the matching view binding.
     */
    public class TravelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.splitlineView)
        View splitlineView;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public TravelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TopicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.splitlineView)
        View splitlineView;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public TopicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the market section (view type 2). divider keeps the decoration already added to
     * resultRv, so binding a recycled holder again does not add a second one.
     */
    public class MarketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.resultRv)
        RecyclerView resultRv;
        @BindView(R.id.splitlineView)
        View splitlineView;
        @BindView(R.id.tv_more)
        TextView tvMore;
        DividerItemDecoration divider;

        public MarketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private LinearLayoutManager createLinearLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    // 折叠item
    private void collapseView(View view) {
        // Edits the row's existing layout params, so the view must already have them. Inflating
        // with the parent in onCreateViewHolder provides them. A height of 1 pixel hides the
        // section while the row stays in the list.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = 1;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 限制显示数量
     */
    public ArrayList<TopicVo> limitTopics(List<TopicVo> list) {
        // Always returns a new list and leaves the input unchanged. For example, 5 topics with
        // previewCount 2 give the first 2, and 0 to 2 topics give a copy of all of them.
        ArrayList<TopicVo> rultList = new ArrayList<>();
        if (list.size() > 2) {
            for (int i = 0; i < previewCount; i++) {
                rultList.add(list.get(i));
            }
        } else {
            rultList.addAll(list);
        }

        return rultList;
    }


    /**
     * 限制显示数量
     */
    public List<TravelListItem> limitTravels(List<TravelListItem> list) {
        // Same rule for travel items: 4 items give items 0 and 1; 1 item gives a one-element copy.
        List<TravelListItem> rultList = new ArrayList<>();
        if (list.size() > 2) {
            for (int i = 0; i < previewCount; i++) {
                rultList.add(list.get(i));
            }
        } else {
            rultList.addAll(list);
        }

        return rultList;
    }

    /**
     * 限制显示数量
     */
    public List<MarketItemEntity> limitMarkets(List<MarketItemEntity> list) {
        // Same rule for market items: more than 2 items give the first previewCount; otherwise all
        // of them are copied.
        List<MarketItemEntity> rultList = new ArrayList<>();
        if (list.size() > 2) {
            for (int i = 0; i < previewCount; i++) {
                rultList.add(list.get(i));
            }
        } else {
            rultList.addAll(list);
        }

        return rultList;
    }

    @Override
    public int getItemCount() {
        // Always three rows, one per section, whether or not a section has data. Empty sections
        // are collapsed during binding, not removed.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type (0, 1 or 2). The default branch cannot be reached
        // while getItemCount returns 3.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each cast below relies on onCreateViewHolder having created the matching holder class
        // for the same view type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0: // 微游记
                TravelHolder travelHolder = (TravelHolder) holder;
                travelHolder.tvTitle.setText("微游记");
                travelHolder.tvMore.setText("查看更多微游记");

                // 处理数据
                List<TravelListItem> datas = null;
                List<TravelListItem> travel = searchResult.getTravel();
                // With nothing to show, the row is collapsed, but the "see more" listener further
                // down is still attached.
                if (travel == null || travel.isEmpty()) {   //没数据
                    collapseView(travelHolder.itemView);
                } else {
                    // Example: 5 travel items with show-all off show the link and a 2-item
                    // preview. With show-all on, all 5 are listed and the next check hides the
                    // link again. With exactly 2 items, the link is hidden and both are listed.
                    travelHolder.tvMore.setVisibility(travel.size() > previewCount ? View.VISIBLE : View.GONE);
                    datas = searchResult.isShowAllTravel() ? searchResult.getTravel() : limitTravels(searchResult.getTravel());

                    if (searchResult.isShowAllTravel()) travelHolder.tvMore.setVisibility(View.GONE);

                    // list
                    travelHolder.resultRv.setLayoutManager(createLinearLayoutManager(context));
                    // A new nested adapter and layout manager are created on every bind, replacing
                    // whatever the recycled holder had. setDisplayMode(1) chooses that adapter's
                    // mode for this list.
                    JianghuTravelAdapter adapter = new JianghuTravelAdapter(context, datas);
                    adapter.setDisplayMode(1);
                    travelHolder.resultRv.setAdapter(adapter);
                }


                travelHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This adapter does no navigation; whatever observes
                        // JhHomeSearchObserverManage reacts to the tap.
                        JhHomeSearchObserverManage.getInstance().onTravelsMore();
                    }
                });
                break;
            case 1: // 热门话题
                TopicHolder topicHolder = (TopicHolder) holder;
                topicHolder.tvTitle.setText("话题");
                topicHolder.tvMore.setText("查看更多话题");


                // 处理数据
                ArrayList<TopicVo> topics = null;
                ArrayList<TopicVo> _topics = searchResult.getTopic();
                if (_topics == null || _topics.isEmpty()) { // 没数据
                    collapseView(topicHolder.itemView);
                } else {
                    // Compares with a literal 2, which matches previewCount as set. Changing
                    // previewCount alone changes neither this threshold nor the size > 2 checks in
                    // the limit methods.
                    topicHolder.tvMore.setVisibility(_topics.size() > 2 ? View.VISIBLE : View.GONE);
                    topics = searchResult.isShowAllTopic() ? searchResult.getTopic() : limitTopics(searchResult.getTopic());
                    if (searchResult.isShowAllTopic()) topicHolder.tvMore.setVisibility(View.GONE);

                    // list
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    topicHolder.resultRv.setLayoutManager(linearLayoutManager);
                    final TopicAdapter adapter = new TopicAdapter(context, topics);
                    topicHolder.resultRv.setAdapter(adapter);

                    // Positions reported here index the nested topic list. Both the preview and
                    // the full list start at the first topic, so they are also indexes into
                    // searchResult.getTopic().
                    adapter.setClickListener(new TopicAdapter.AdapterClickListener() {
                        @Override
                        public void onHeadClick(int position) {//点击头像
                            // Passes 1, the same number as this section's view type, together with
                            // the tapped position.
                            JhHomeSearchObserverManage.getInstance().onItemPortraitClick(1, position);
                        }

                        @Override
                        public void onItemClick(View view, int position) {//点击item
                            JhHomeSearchObserverManage.getInstance().onHotTopicItemClick(position);
                        }

                        // Comment taps are ignored in this section.
                        @Override
                        public void onCommentClick(int position) {
                        }

                        @Override
                        public void onPraiseClick(int position) { //点赞或取消
                            JhHomeSearchObserverManage.getInstance().onHotTopicItemPraise(position);
                        }
                    });

                    // This section attaches its "see more" listener only when topics exist,
                    // whereas the travel and market sections attach it even to a collapsed row.
                    topicHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JhHomeSearchObserverManage.getInstance().onHotTopicMore();
                        }
                    });
                }
                break;
            case 2: // 微市场
                MarketHolder marketHolder = (MarketHolder) holder;
                marketHolder.tvTitle.setText("微市场");
                marketHolder.tvMore.setText("查看更多微市场");

                // 处理数据
                List<MarketItemEntity> markets = null;
                List<MarketItemEntity> _markets = searchResult.getMicromarket();
                if (_markets == null || _markets.isEmpty()) { // 没数据
                    collapseView(marketHolder.itemView);

                } else {
                    marketHolder.tvMore.setVisibility(_markets.size() > previewCount ? View.VISIBLE : View.GONE);
                    // Follows the same preview rule as the travel section, here through
                    // limitMarkets and isShowAllMarket.
                    markets = searchResult.isShowAllMarket() ? searchResult.getMicromarket() : limitMarkets(searchResult.getMicromarket());
                    if (searchResult.isShowAllMarket())
                        marketHolder.tvMore.setVisibility(View.GONE);
                    // 5 dp converted to pixels for the spacing between market items.
                    int height = DisplayUtils.dp2px(5.0f);

                    // list
                    marketHolder.resultRv.setLayoutManager(createLinearLayoutManager(context));
                    // setMode(1) on the next line chooses that adapter's mode for this nested
                    // list.
                    JianghuMarketAdapter adapter = new JianghuMarketAdapter(context, markets);
                    adapter.setMode(1);
                    marketHolder.resultRv.setAdapter(adapter);

                    // The decoration is added only the first time this holder is bound with data.
                    // Adding it on every rebind of a recycled holder would stack the spacing.
                    if (marketHolder.divider == null) {
                        marketHolder.divider = new DividerItemDecoration(height);
                        marketHolder.resultRv.addItemDecoration(marketHolder.divider);
                    }
                }

                marketHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JhHomeSearchObserverManage.getInstance().onMarketMore();
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0, 1 or 2 returns null, but getItemViewType never produces one
        // while there are three rows.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0: // 微游记
                // All three sections share one layout, so only the holder class tells them apart.
                // Inflating with the parent but not attaching gives the row the layout params that
                // collapseView edits.
                view = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                holder = new TravelHolder(view);

                break;
            case 1: // 热门话题
                view = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                holder = new TopicHolder(view);
                break;
            case 2: // 微市场
                view = inflater.inflate(R.layout.layout_searchresult_item, parent, false);
                holder = new MarketHolder(view);

                break;
        }
        return holder;
    }
}
