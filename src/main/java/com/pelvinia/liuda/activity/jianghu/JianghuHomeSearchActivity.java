/*
 * Runs the search screen for the jianghu section. The user's keyword and a category chosen from a
 * popup go to one server call, and the result comes back as micromarket, topic and travel lists
 * shown in a RecyclerView. A keyword can start a search three ways: the keyboard search action,
 * picking a category while text is present, or tapping a history chip. Each one calls
 * requestSearchData. DataDispatcher hands every response to requestDone, which routes it by cache
 * key. The callbacks registered through JhHomeSearchObserverManage index into mResultEntity to
 * open detail screens, open the "more" lists or toggle a topic praise. Emptying the text field
 * returns to the history view.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketDetailsActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.JhSearchActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.JhHomeSearchResultAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.RealmHistoryCache;
import com.pelvinia.liuda.dialog.HomeSearchPopWindow;
import com.pelvinia.liuda.model.JhHomeSearchResultEntity;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.model.RequestJianghuSearchEntity;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.observer.JhHomeSearchObserverManage;
import com.pelvinia.liuda.observer.JhSearchResultObserverListener;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class JianghuHomeSearchActivity extends BaseActivity implements RequestCallback, HomeSearchPopWindow.PopWindowItemListener,
        JhSearchResultObserverListener, FlowView.OnItemClickListener {
    @BindView(R.id.tv_searchType)
    TextView tvSearchType;
    @BindView(R.id.ed_content)
    ClearEditText edContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.homeSearchRv)
    RecyclerView homeSearchRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.flowView)
    FlowView flowView;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_mainView)
    LinearLayout llMainView;

    /**
     * Loaded in initData from the history cache under "jianghu_home". It is the same list handed
     * to flowView, so a chip position from onHistoryItemClickListener indexes straight into it.
     */
    private List<String> historys;
    /**
     * The popup shows these labels in this order. The tapped index is stored as searchType and
     * sent unchanged in the request, so reordering them changes the value sent.
     */
    private List<String> searchTypes = Arrays.asList("全部", "微游记", "话题", "微市场");
    /**
     * Holds the keyword last read from the field. It is also passed as "KEY" when opening the
     * "more" lists.
     */
    private String searchContent;
    /**
     * Set by onHotTopicItemPraise and read in requestDone when the "TOPIC_LIKE" response arrives.
     * A second praise tap before that response overwrites it.
     */
    private int currentPosition;
    /**
     * Stays null until the first successful "HOME_SEARCH" response. Each later success replaces it
     * with the new result.
     */
    private JhHomeSearchResultEntity mResultEntity;
    public static String TAG = "JianghuHomeSearchActivity";
    private DataDispatcher dataManager;
    /**
     * Defaults to 0, the first entry of searchTypes, until a popup item is picked.
     */
    private int searchType;
    private JhHomeSearchResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jianghu_homesearch);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * Creates the dispatcher with this activity as its callback, so every response lands in
     * requestDone.
     */
    private void addListener() {
        tvSearchType.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        flowView.setOnItemClickListener(this);
        // Registers for result-list callbacks. The matching remove is in onDestroy.
        JhHomeSearchObserverManage.getInstance().add(this);
        dataManager = new DataDispatcher(this, this);
        // Gives the field focus so the keyboard that initData opens goes to it.
        edContent.setFocusableInTouchMode(true);
        edContent.requestFocus();
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = edContent.getText().toString();
                    if (StringUtils2.isNotEmpty(searchContent)) {
                        // The keyword is saved to history before the request is sent, so it
                        // appears in history even if the search fails.
                        RealmHistoryCache.getInstance().save(searchContent, "jianghu_home");
                        edContent.clearFocus();
                        KeyboardUtils.hideKeyboard(edContent, JianghuHomeSearchActivity.this);
                        LoadingView.showLoading(JianghuHomeSearchActivity.this);
                        requestSearchData(searchContent, searchType);
                    } else {
                        ToastUtils.showOnce(JianghuHomeSearchActivity.this.getBaseContext(), "请输入关键字搜索");
                    }
                }
                return false;
            }
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the text becomes empty, the results list is hidden and the history panel is
                // reloaded, which picks up keywords saved by earlier searches.
                if (StringUtils2.isEmpty(s.toString())) {
                    initData();
                }
            }
        });
    }

    /**
     * Passed as the retry action to both error views in showErrorView.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Returns true only when all three result lists are null or empty. showMainView uses this to
     * choose the empty view. Example: no topics and no travel records but one market item gives
     * false.
     */
    private boolean historyIsEmpty(JhHomeSearchResultEntity entity) {
        return (entity.getMicromarket() == null || entity.getMicromarket().isEmpty()) &&
                (entity.getTopic() == null || entity.getTopic().isEmpty()) &&
                (entity.getTravel() == null || entity.getTravel().isEmpty());
    }

    /**
     * Shows the history panel and hides the results list. Runs at creation and whenever the field
     * is emptied. The chips are only replaced when the cache returns at least one keyword.
     */
    private void initData() {
        progressLayout.showContent();
        KeyboardUtils.showKeyboard(edContent, this);
        historys = RealmHistoryCache.getInstance().queryTypeClass("jianghu_home");
        if (!historys.isEmpty()) {
            flowView.setData(historys);
        }
        llHistory.setVisibility(View.VISIBLE);
        homeSearchRv.setVisibility(View.GONE);
    }

    /**
     * The "HOME_SEARCH" cache key is what requestDone uses to tell this response from a praise
     * response, so both keys must stay in step with that switch.
     */
    private void requestSearchData(String content, int searchType) {
        RequestJianghuSearchEntity entity = new RequestJianghuSearchEntity(content, searchType);
        DataRepeater repeater = new DataRepeater.Builder()
                .setData(entity)
                .setUrl("http://api.server.example/api/Lake/GetLakeSearchData")
                .setName(TAG)
                .setCacheKey("HOME_SEARCH")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    private void requestTopicPraise(boolean praise, String topicId) {
        // The argument is the topic's current isThumpUp flag. Example: false sends the TopicPraise
        // endpoint and true sends CancelTopicPraise.
        String url = !praise ? "http://api.server.example/api/Topic/TopicPraise"
                : "http://api.server.example/api/Topic/CancelTopicPraise";
        TopicPraiseParam param = new TopicPraiseParam(topicId);
        DataRepeater repeater = new DataRepeater.Builder()
                .setData(param)
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("TOPIC_LIKE")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(edContent, this);
                finish();
                break;
            case R.id.tv_searchType:
                // A new popup is built on each tap. Its selection comes back through
                // onItemClickListener.
                HomeSearchPopWindow popWindow = new HomeSearchPopWindow(this, searchTypes);
                popWindow.showPopupWindow(tvSearchType);
                popWindow.setOnItemClickListener(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JhHomeSearchObserverManage.getInstance().remove(this);
    }

    @Override
    public void onItemClickListener(int pos) {
        // The type is stored even when the field is empty, so the next keyboard or history search
        // uses it.
        this.searchType = pos;
        // This local String hides the int field of the same name; the field was already set on the
        // line above.
        String searchType = searchTypes.get(pos);
        tvSearchType.setText(searchType);
        searchContent = edContent.getText().toString();
        if (StringUtils2.isNotEmpty(searchContent)) {
            LoadingView.showLoading(this);
            requestSearchData(searchContent, pos);
        }
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Dismisses the loading view for success and failure alike.
        LoadingView.dismissLoading();
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "HOME_SEARCH":
                    Type type = new TypeToken<JhHomeSearchResultEntity>() {
                    }.getType();
                    // Overwrites the previous result. showMainView then builds a new adapter over
                    // it, so older positions no longer apply.
                    mResultEntity = GsonUtils.fromJson(repeater.getJson(), type);
                    showMainView();
                    break;
                case "TOPIC_LIKE":
                    LoadingView.dismissLoading();
                    // The topic is looked up again by the position saved when praise was tapped.
                    // Its flag is flipped only after the server succeeds, so the shown state
                    // follows the server.
                    TopicVo entity = mResultEntity.getTopic().get(currentPosition);
                    entity.isThumpUp = !entity.isThumpUp;
                    resultAdapter.notifyItemChanged(1);
                    break;
            }
        } else {
            StatusInfo info = repeater.getStatus();
            // A failed search replaces the screen with an error view. Any other failure, here the
            // praise call, only shows a toast with the server message.
            if (repeater.getCacheKey().equals("HOME_SEARCH")) {
                showErrorView(info.getCode());
            }else{
                ToastUtils.showOnce(getBaseContext(),info.getMessage());
            }
        }
    }

    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
        progressLayout.showEmpty(drawable, "没有找到您想要的信息", "");
    }

    /**
     * Code -3 selects the network-error image and every other code the load-failure image. Text
     * and retry listener are the same in both cases.
     */
    private void showErrorView(int code) {
        if (code == -3) {// 网络错误
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", ClickListener);
        }
    }

    /**
     * Hides the keyboard first. Then it either shows the empty view or swaps the history panel for
     * the results list, with a fresh layout manager and adapter on each search.
     */
    private void showMainView() {
        KeyboardUtils.hideKeyboard(edContent, this);
        edContent.clearFocus();
        if (historyIsEmpty(mResultEntity)) {
            showEmptyView();
        } else {
            progressLayout.showContent();
            homeSearchRv.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            llMainView.setBackgroundResource(R.color.bg_main);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            homeSearchRv.setLayoutManager(layoutManager);
            resultAdapter = new JhHomeSearchResultAdapter(this, mResultEntity);
            homeSearchRv.setAdapter(resultAdapter);
        }
    }

    @Override
    public void onItemPortraitClick(int type, int position) {
        // Type 1 takes the user id from the topic list, and any other type from the travel list.
        // Position indexes whichever list was chosen.
        String id = type == 1 ? mResultEntity.getTopic().get(position).userId : mResultEntity.getTravel().get(position).getUserId();
        Intent intent = new Intent(this, HomePageActivity.class).putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onTravelsItemClick(int position) {
        TravelListItem item = mResultEntity.getTravel().get(position);
        Intent intent = new Intent(this, TravelRecordDetailsActivity.class).putExtra("id", item.getId());
        startActivity(intent);
    }

    @Override
    public void onTravelsItemPraise(int position) {

    }

    @Override
    public void onTravelsItemShare(int position) {

    }

    @Override
    public void onTravelsMore() {
        Intent intent = new Intent(this, JhSearchActivity.class);
        // The "SOURCE" extra tells JhSearchActivity which list to show. The other two "more"
        // handlers differ only in this value.
        intent.putExtra("SOURCE", "travel");
        intent.putExtra("KEY", searchContent);
        startActivity(intent);
    }

    @Override
    public void onMarketItemClick(int position) {
        MarketItemEntity entity = mResultEntity.getMicromarket().get(position);
        Intent intent = new Intent(this, MicroMarketDetailsActivity.class).putExtra("id", entity.getId());
        startActivity(intent);
    }

    @Override
    public void onMarketMore() {
        Intent intent = new Intent(this, JhSearchActivity.class);
        intent.putExtra("SOURCE", "market");
        intent.putExtra("KEY", searchContent);
        startActivity(intent);
    }

    @Override
    public void onHotTopicItemClick(int position) {
        TopicVo vo = mResultEntity.getTopic().get(position);
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("id", vo.id);
        startActivity(intent);
    }

    @Override
    public void onHotTopicItemPraise(int position) {
        // Saved so requestDone can find the same topic when the praise response arrives.
        this.currentPosition = position;
        TopicVo vo = mResultEntity.getTopic().get(position);
        requestTopicPraise(vo.isThumpUp, vo.id);
    }

    @Override
    public void onHotTopicMore() {
        Intent intent = new Intent(this, JhSearchActivity.class);
        intent.putExtra("SOURCE", "topic");
        intent.putExtra("KEY", searchContent);
        startActivity(intent);
    }

    @Override
    public void onHistoryItemClickListener(int pos) {
        // setText here leaves non-empty text, so the text watcher does not reset to history.
        // Unlike the keyboard path, this search does not save the keyword to history again.
        KeyboardUtils.hideKeyboard(edContent, this);
        searchContent = historys.get(pos);
        edContent.setText(searchContent);
        LoadingView.showLoading(this);
        requestSearchData(searchContent, searchType);
    }
}
