/*
 * Runs a keyword search over tour lines, scenic spots, hotels and food, and switches one screen
 * between a panel of saved keywords and a result list. A search starts from the keyboard's search
 * key, a tap on a history tag, or a category pick in the pop-up, and each of these goes through
 * requestSearchContent. The reply arrives in requestDone, which parses it and hands it to
 * showMainView. The parsed result is kept in mResultEntity so that the adapter's click callbacks
 * can look up the tapped item by position and open its detail or "more" screen. Emptying the text
 * field calls initData, which brings the history panel back and hides the results.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.pelvinia.liuda.activity.food.FoodDetailActivity;
import com.pelvinia.liuda.activity.food.FoodSearchActivity;
import com.pelvinia.liuda.activity.hotel.HotelDetailsActivity;
import com.pelvinia.liuda.activity.scenicspot.HistorySearchActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.adapter.SearchResultAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.RealmHistoryCache;
import com.pelvinia.liuda.dialog.HomeSearchPopWindow;
import com.pelvinia.liuda.interfaces.CategoryClickListener;
import com.pelvinia.liuda.model.GameLineInfoEntity;
import com.pelvinia.liuda.model.ScenicspotItemEntity;
import com.pelvinia.liuda.model.SearchResultEntity;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.model.hotel.HotelListItem;
import com.pelvinia.liuda.model.request.RequestSearchEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.flow.FlowView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 首页搜索
 */
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, RequestCallback, HomeSearchPopWindow.PopWindowItemListener,CategoryClickListener,FlowView.OnItemClickListener {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_searchType)
    TextView tvSearchType;
    @BindView(R.id.ed_content)
    ClearEditText edContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.resultRv)
    RecyclerView resultRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.flowView)
    FlowView flowView;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    /**
     * Labels for the category pop-up. The index of the picked label becomes qryType, and index 0
     * sends no type at all.
     */
    private List<String> searchTypes = Arrays.asList("全部", "游线", "景点", "酒店", "美食");
    /**
     * Index into searchTypes of the current category. It stays 0 until the user picks a category
     * in the pop-up.
     */
    private int qryType;
    /**
     * Cache key given to every search request, although caching is turned off on those requests.
     */
    private String requestKey = "SEARCH";
    /**
     * Created in addListener with this activity as the callback, so every reply to a search comes
     * back to requestDone.
     */
    private DataDispatcher dataManager;
    /**
     * Keywords loaded for the flow view. onHistoryItemClickListener uses the tapped position as an
     * index into this list.
     */
    private List<String> historys;
    private SearchResultAdapter resultAdapter;
    /**
     * Last parsed search result. Item clicks and "more" clicks read their data from it;
     * showMainView sets it before the result list becomes visible.
     */
    private SearchResultEntity mResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // Must run before initData and addListener, because both of them touch the bound views.
        ButterKnife.bind(this);
        initData();
        addListener();
    }

    private void addListener() {
        // Opens the keyboard straight away so the user can type without first tapping the field.
        KeyboardUtils.showKeyboard(edContent,this);
        edContent.setFocusableInTouchMode(true);
        edContent.requestFocus();
        tvCancel.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        flowView.setOnItemClickListener(this);
        // The dispatcher only exists from this point on, so requestSearchContent cannot be used
        // before addListener has run.
        dataManager = new DataDispatcher(this, this);
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Every other editor action is
                // ignored here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = edContent.getText().toString();
                    if(StringUtils2.isNotEmpty(keyword)){
                        // The keyword is saved under the "liuda_home" type before the request is
                        // sent; this is the same type that initData reads back.
                        RealmHistoryCache.getInstance().save(keyword, "liuda_home");
                        edContent.clearFocus();
                        LoadingView.showLoading(HomeSearchActivity.this);
                        KeyboardUtils.hideKeyboard(edContent,HomeSearchActivity.this);
                        requestSearchContent(keyword);
                    }else{
                        ToastUtils.showOnce(getBaseContext(),"请输入关键字搜索");
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    //搜索
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Only completely empty text resets the screen, for example after the field is
                // cleared. mResultEntity is left as it was.
                if (StringUtils2.isEmpty(content)){
                    initData();
                }
            }
        });
    }

    private void initData() {
        progressLayout.showContent();
        // The history list is reloaded every time, but the flow view only gets new data when at
        // least one keyword is stored.
        historys = RealmHistoryCache.getInstance().queryTypeClass("liuda_home");
        if (!historys.isEmpty()) {
            flowView.setData(historys);
        }
        llHistory.setVisibility(View.VISIBLE);
        resultRv.setVisibility(View.GONE);
    }


    /**
     * Called by the pop-up with the picked index. For example, picking the third label sets
     * qryType to 2 and shows that label. The text already in the field is searched again only when
     * it is not empty, and it is not saved to history.
     */
    @Override
    public void onItemClickListener(int qryType) {
        String keyword = searchTypes.get(qryType);
        tvSearchType.setText(keyword);
        this.qryType = qryType;
        String name = edContent.getText().toString();
         if(StringUtils2.isNotEmpty(name)){
             LoadingView.showLoading(this);
             requestSearchContent(name);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first, then the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(edContent,this);
                finish();
                break;
            case R.id.tv_searchType:
                // A new pop-up is built on every tap, and the picked index comes back through
                // onItemClickListener.
                HomeSearchPopWindow window = new HomeSearchPopWindow(this, searchTypes);
                window.showPopupWindow(tvSearchType);
                window.setOnItemClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Only results with isSucceeded set are parsed and shown. Any other result shows the status
     * message, and the loading indicator is left as it was.
     */
    @Override
    public void requestDone(DataRepeater result) {
        if (result.isSucceeded()) {
            SearchResultEntity searchResultEntity = GsonUtils.fromJson(result.getJson(), new TypeToken<SearchResultEntity>() {
            }.getType());
            showMainView(searchResultEntity);
        } else {
            ToastUtils.showOnce(this, result.getStatus().getMessage());
        }
    }

    private void showMainView(SearchResultEntity resultEntity) {
        // The loading indicator is dismissed for every parsed reply, with or without results.
        LoadingView.dismissLoading();
        this.mResultEntity = resultEntity;
        // The result counts as found when any one of the four lists has at least one entry.
        if (isNotEmpty(resultEntity)) {
            progressLayout.showContent();
            resultRv.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            // A new layout manager and a new adapter are created for every result, replacing the
            // list that was shown before.
            LinearLayoutManager linear = new LinearLayoutManager(this);
            linear.setOrientation(LinearLayoutManager.VERTICAL);
            resultRv.setLayoutManager(linear);
            resultAdapter = new SearchResultAdapter(this, resultEntity);
            resultRv.setAdapter(resultAdapter);
            resultAdapter.setListener(this);
        } else {
            // When nothing was found, the empty state shows an image and a message, and the
            // history panel and result list keep their current visibility.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.expression_no_data);
            progressLayout.showEmpty(drawable, "没有找到您要的信息", "");
        }
    }

    /**
     * A null list and an empty list both count as empty. For example, with tour lines null, scenic
     * spots empty and one hotel, the third check returns true.
     */
    private boolean isNotEmpty(SearchResultEntity resultEntity) {
        if (resultEntity.getTourLine() != null && !resultEntity.getTourLine().isEmpty()) {
            return true;
        }
        if (resultEntity.getScenic() != null && !resultEntity.getScenic().isEmpty()) {
            return true;
        }
        if (resultEntity.getHotel() != null && !resultEntity.getHotel().isEmpty()) {
            return true;
        }
        if (resultEntity.getFood() != null && !resultEntity.getFood().isEmpty()) {
            return true;
        }
        return false;
    }

    private void requestSearchContent(String content) {
        // With qryType 0 only the keyword is sent. Otherwise the index is sent as text, so qryType
        // 3 becomes "3".
        RequestSearchEntity requestSearchEntity = new RequestSearchEntity(content);
        if (qryType != 0) {
            requestSearchEntity.setQryType(String.valueOf(qryType));
        }
        // Caching is off and request method 1 is used. The reply is delivered to requestDone
        // through dataManager.
        DataRepeater searchRequest = new DataRepeater.Builder<>()
                .setData(requestSearchEntity)
                .setUrl("http://api.travel.example/api/TourLine/GetHomeTrvlLineList")
                .setCacheKey(requestKey)
                .setCacheEnabled(false)
                .setRequestMethod(1)
                .build();
        dataManager.request(searchRequest);
    }


    //游线
    @Override
    public void onLineItemClick(int position) {
        // The position is used as an index into the tour line list of mResultEntity, so it has to
        // count within that list only.
        GameLineInfoEntity gameLineInfoEntity = mResultEntity.getTourLine().get(position);
        Intent intent = new Intent(HomeSearchActivity.this,GamelineDetailsActivity.class);
        intent.putExtra("id",gameLineInfoEntity.getId());
        startActivity(intent);
    }

    @Override
    public void onScenicItemClick(int position) {
        // The position indexes the scenic spot list, and the spot's id is passed under "id".
        ScenicspotItemEntity scenicspotItemEntity = mResultEntity.getScenic().get(position);
        Intent intent = new Intent(HomeSearchActivity.this, ScenicspotDetailsActivity.class);
        intent.putExtra("id",scenicspotItemEntity.getId());
        startActivity(intent);
    }

    @Override
    public void onHotelItemClick(int position) {
        // The position indexes the hotel list, and the hotel's id is passed under "id".
        HotelListItem hotelListItem = mResultEntity.getHotel().get(position);
        Intent intent = new Intent(HomeSearchActivity.this,HotelDetailsActivity.class);
        intent.putExtra("id",hotelListItem.getId());
        startActivity(intent);

    }

    @Override
    public void onFoodItemClick(int position) {
        FoodVo foodVo = mResultEntity.getFood().get(position);
        Intent intent = new Intent(HomeSearchActivity.this,FoodDetailActivity.class);
        // Food items expose their id as a public field, which is passed under the same "id" key as
        // the other categories.
        intent.putExtra("id",foodVo.id);
        startActivity(intent);
    }

    @Override
    public void onMoreClick(int type) {
        onMoreShunt(type);
    }

    /**
     * Type codes are mapped as follows: 0 is tour lines, 1 is scenic spots and 2 is hotels, and
     * all three open HistorySearchActivity with a "class" extra; 3 opens FoodSearchActivity; any
     * other value does nothing. The text currently in the field is passed on, and it can differ
     * from the keyword that was searched if the user has edited it since.
     */
    private void onMoreShunt(int type) {
        String searchContent = edContent.getText().toString();

        switch (type){
            case 3:
                //美食
                Intent intent = new Intent(this,FoodSearchActivity.class);
                intent.putExtra("searchContent",searchContent);
                startActivity(intent);
                break;

            case 0:
                //游线
                Intent intent1 = new Intent(this, HistorySearchActivity.class);
                intent1.putExtra("class","TourLine");
                intent1.putExtra("searchContent",searchContent);
                startActivity(intent1);
                break;
            case 2:
                //酒店
                Intent intent2 = new Intent(this, HistorySearchActivity.class);
                intent2.putExtra("class","Hotel");
                intent2.putExtra("searchContent",searchContent);
                startActivity(intent2);
                break;
            case 1:
                //景点
                Intent intent3 = new Intent(this, HistorySearchActivity.class);
                intent3.putExtra("class","ScenicsPot");
                intent3.putExtra("searchContent",searchContent);
                startActivity(intent3);
                break;
        }
    }

    //历史记录点击搜索
    @Override
    public void onHistoryItemClickListener(int position) {
        // The keyboard is hidden before the text is set. A non-empty keyword does not trigger the
        // reset in afterTextChanged, so the search below keeps the results panel.
        edContent.clearFocus();
        // The tapped keyword is searched again but is not saved to history a second time.
        String keyword = historys.get(position);
        KeyboardUtils.hideKeyboard(edContent,this);
        edContent.setText(keyword);
        LoadingView.showLoading(this);
        requestSearchContent(keyword);
    }
}
