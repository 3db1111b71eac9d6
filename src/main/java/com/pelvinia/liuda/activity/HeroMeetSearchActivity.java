/*
 * A search screen that takes a keyword from the text box or from a saved history entry, requests
 * results one page at a time and shows them in a pull-to-refresh list. Submitting from the
 * keyboard or tapping a history item resets to page 1 and sets isFirst, so the next response
 * replaces the adapter. Pulling down re-requests page 1, and pulling up requests the next page.
 * The fields key, sPage, sIsRefresh, sIsLoadMore and isFirst are shared between those triggers and
 * the single response callback, which reads them to decide whether to replace, append or clear
 * rows and which pull indicator to finish. Clearing the text while the box has focus swaps the
 * list back to the history panel.
 */
package com.pelvinia.liuda.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.adapter.HeroMeetHomeSearchAdapter;
import com.pelvinia.liuda.adapter.SearchHistoryAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.HeroMeetHomeVo;
import com.pelvinia.liuda.model.request.AwdSearchParam;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryManager;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

public class HeroMeetSearchActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.ptrl_hero_search)
    PullToRefreshLayout ptrl_hero_search;
    @BindView(R.id.pl_hero_search_list)
    ProgressLayout pl_hero_search_list;
    @BindView(R.id.tv_hero_search_cancel)
    TextView tv_hero_search_cancel;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;//历史
    @BindView(R.id.gv_search_history)
    SearchHistoryView gv_search_history;
    @BindView(R.id.search_recycler)
    PullableRecyclerView mSearchRecycler;

    Unbinder bind;
    /**
     * Last submitted keyword. Refresh, load-more and the retry button all resend this value rather
     * than the box's current text. The Enter path stores it untrimmed, while its first request
     * uses the trimmed text.
     */
    private String key="";

    private HeroMeetHomeSearchAdapter mSearchAdapter;

    /**
     * Page number, starting at 1 and sent as a string. Load-more adds one, and a failed load-more
     * subtracts it again.
     */
    private int sPage=1;
    private int sPageSize=10;
    /**
     * Set by the pull listener and cleared in the callback after the matching indicator is
     * finished. Both stay false for a fresh search or a history tap.
     */
    private boolean sIsRefresh =false;
    private boolean sIsLoadMore=false;
    /**
     * First visible row captured before a load-more, so the list can be scrolled back there once
     * the new page arrives.
     */
    private int sLocation=0;
    /**
     * True means the next successful response builds a new adapter around the returned list
     * instead of appending to the old one.
     */
    private boolean isFirst=true;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_meet_search);
        // Binding must happen before init(), because init() dereferences every bound view.
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The result list stays hidden until the first search, so only the history panel is
        // visible.
        mSearchRecycler.setVisibility(View.GONE);
        ptrl_hero_search.setOnPullListener(pullListenerListSearch);
        initSearchHistory();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's send action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions may arrive without a key event
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // Whitespace-only input is rejected with a toast, and returning false
                            // leaves the event unhandled.
                            if (isEmpty(edtSearch.getText().toString().trim())) {
                                ToastUtils.showOnce(HeroMeetSearchActivity.this, "搜索条件不能为空");
                                return false;
                            }else{
                                key=edtSearch.getText().toString();
                                // History stores the trimmed text.
                                SearchHistoryManager.getInstance().save(HeroMeetSearchActivity.this, "" + edtSearch.getText().toString().trim());
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                //强制隐藏键盘
                                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                                ll_search_history.setFocusableInTouchMode(true);
                                // Old rows are dropped so results from a previous keyword are not
                                // visible while the new request loads.
                                if(mSearchAdapter!=null&&mSearchAdapter.items!=null){
                                    mSearchAdapter.items.clear();
                                    mSearchAdapter.notifyDataSetChanged();
                                }
                                edtSearch.clearFocus();
                                mSearchRecycler.requestFocus();
                                ll_search_history.setVisibility(View.GONE);
                                ptrl_hero_search.setVisibility(View.VISIBLE);
                                pl_hero_search_list.setVisibility(View.VISIBLE);
                                mSearchRecycler.setVisibility(View.VISIBLE);
                                // Resetting the paging sends page 1 and routes the response
                                // through the isFirst branch. For example, after paging to 3, a
                                // new search still asks for page 1.
                                isFirst=true;
                                sPage=1;
                                pl_hero_search_list.showLoading();
                                searchHttpData(edtSearch.getText().toString().trim());
                            }
                            return true;
                        default:
                            // The Enter key-down and any other non-up action are consumed without
                            // searching, so one press triggers only one request.
                            return true;
                    }
                }
                return false;
            }
        });
//搜索输入事件
        edtSearch.addTextChangedListener(new TextWatcher() {
            //在输入框内容变化之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            //在输入框内容变化之时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            //在输入框内容变化之后
            @Override
            public void afterTextChanged(Editable s) {

                // Requires focus, so emptying the box while it is unfocused leaves the current
                // result views in place.
                if (s.length() == 0 && edtSearch.isFocused()) {
                    ll_search_history.setVisibility(View.VISIBLE);
                    ptrl_hero_search.setVisibility(View.GONE);
                    pl_hero_search_list.setVisibility(View.GONE);
                    tv_hero_search_cancel.setVisibility(View.VISIBLE);
                    initSearchHistory();
                }
            }
        });
        // Kept in a field because the load-more path scrolls with an offset through it.
        linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mSearchRecycler.setLayoutManager(linearLayoutManager);
        mSearchAdapter = new HeroMeetHomeSearchAdapter(this,null,R.layout.item_four_drive_recommend);
        mSearchRecycler.setAdapter(mSearchAdapter);
        // Only the back arrow and the cancel label are registered here, and their clicks are
        // routed to onClick.
        setOnClickListeners(this, imgBack,tv_hero_search_cancel);
    }
    private PullToRefreshLayout.OnPullListener pullListenerListSearch = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A refresh always restarts from page 1 with 10 rows, with the same keyword.
            sPage=1;
            sPageSize=10;
            sIsRefresh=true;
            searchHttpData(key);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // For example, after page 2 a pull-up requests page 3. If that request fails, the
            // callback rolls sPage back to 2, so the next pull asks for page 3 again.
            sPage=sPage+1;
            sIsLoadMore=true;
            sLocation=mSearchRecycler.getFirstVisiblePosition();
            searchHttpData(key);
        }
    };


    /**
     * Redraws the history chips from the manager. It runs at start-up and whenever the box is
     * emptied, so keywords saved by later searches appear.
     */
    private void initSearchHistory() {
        SearchHistoryManager.getInstance().show(this, gv_search_history, new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String keyword) {
                // Choosing a history item searches directly, starting again from the first page.
                isFirst=true;
                sPage=1;
                key=keyword;
                edtSearch.setText(keyword);
                edtSearch.clearFocus();
                edtSearch.setCursorVisible(false);
                // Unlike the Enter path, this does not call showLoading or make the list visible;
                // the success branch of the callback switches the views.
                searchHttpData(keyword);
                KeyboardUtils.hideKeyboard(edtSearch);
            }
        });
    }

    /**
     * When results or history are showing, this resets the screen to its blank state instead of
     * closing it; otherwise it closes the activity.
     */
    private void finishThis() {
        if (ptrl_hero_search.getVisibility() == View.VISIBLE || ll_search_history.getVisibility() == View.VISIBLE) {
            Log.e("---------------", "2");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //强制隐藏键盘
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            ll_search_history.setVisibility(View.GONE);
            ptrl_hero_search.setVisibility(View.GONE);
            pl_hero_search_list.setVisibility(View.GONE);
            mSearchRecycler.setVisibility(View.GONE);
            tv_hero_search_cancel.setVisibility(View.GONE);
            edtSearch.setText("");
            edtSearch.clearFocus();
        } else {
            Log.e("---------------", "3");
            finish();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes away, so every close path, including the
        // cancel label, dismisses it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制隐藏键盘
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                finish();
                break;
            case R.id.edt_search:
                edtSearch.setCursorVisible(true);
                break;
            case R.id.tv_hero_search_cancel:
                finish();
                break;
        }
    }


    //隐藏输入法
    @Override
    protected void onDestroy() {
        Log.e(TAG,"隐藏输入法");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制隐藏键盘
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        // Focus is cleared before the keyboard is hidden, so the box does not hold focus when the
        // screen comes back.
        edtSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制隐藏键盘
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onStop();
    }

    /**
     * The parameter shadows the key field. The request carries the current sPage and sPageSize as
     * strings, for example "2" and "10". The cache key HEROLIST_SEARCH is what the callback
     * switches on to recognise the reply, and the expiry works out to 7,200,000 ms.
     */
    public void searchHttpData(String key) {
            AwdSearchParam mParam;
            mParam = new AwdSearchParam(key, "" + sPage, "" + sPageSize);
        new DataDispatcher(this, responseListener).request(new DataRepeater.Builder<>()
                .setUrl("http://mobile.example/api/Hero/GetSearchData")
                .setName(TAG)
                .setCacheKey("HEROLIST_SEARCH")
                .setRequestMethod(0)
                .setData(mParam)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build());
    }

    /**
     * One callback serves every request from this screen; the flags set before each request tell
     * it which kind of request just finished.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            switch (repeater.getCacheKey()) {
                case "HEROLIST_SEARCH":
                    // isSucceeded() is used here as the success flag. Every other result goes to
                    // the error branch, which shows the status message and, unless loading more, a retry.
                    if (repeater.isSucceeded()) {
                        Log.e(TAG,"------------"+repeater.getCacheKey());
                        JsonListParser<HeroMeetHomeVo> parser = new JsonListParser<>();
                        // The parsed list may be null or empty, and both cases are checked before
                        // it is used.
                        List<HeroMeetHomeVo> list = parser.parseList(repeater.getJson(),HeroMeetHomeVo.class);
                        edtSearch.clearFocus();
                        mSearchRecycler.requestFocus();
                        ll_search_history.setVisibility(View.GONE);
                        ptrl_hero_search.setVisibility(View.VISIBLE);
                        pl_hero_search_list.setVisibility(View.VISIBLE);
                        mSearchRecycler.setVisibility(View.VISIBLE);
                        edtSearch.clearFocus();
                        // With no rows on a fresh search or a refresh, the empty state is shown
                        // and handling stops. During a load-more, it falls through to the
                        // load-more branch, which reports that everything is loaded.
                        if(list == null || list.size()==0){
                            mSearchRecycler.removeAllViews();
                            if (!sIsLoadMore) {
                                if (sIsRefresh) {
                                    ptrl_hero_search.refreshFinish(0);
                                    sIsRefresh = false;
                                }
                                pl_hero_search_list.showEmpty(getResources().getDrawable(R.drawable.expression_no_data), "没有找到您想要的信息", "");
                                break;
                            }
                        }
                        pl_hero_search_list.showContent();
                        // The first page replaces the adapter outright, and the new adapter wraps
                        // the returned list.
                        if(isFirst){
                            isFirst=false;
                            if(list == null || list.size()==0){
                                ToastUtils.showOnce(HeroMeetSearchActivity.this,"没有搜索到数据");
                            }
                            mSearchAdapter.items.clear();
                            mSearchAdapter.items = list;
                            mSearchAdapter = new HeroMeetHomeSearchAdapter(HeroMeetSearchActivity.this,list,R.layout.item_four_drive_recommend);
                            mSearchRecycler.setAdapter(mSearchAdapter);
                            mSearchAdapter.notifyDataSetChanged();

                        }
                        // The indicator is finished and the scroll position restored before the
                        // new rows are appended.
                        if (sIsLoadMore) {
                            ptrl_hero_search.loadmoreFinish(0);
                            sIsLoadMore = false;
                            mSearchRecycler.scrollToPosition(sLocation);
                            if(list == null || list.size()==0){
                                ToastUtils.showOnce(HeroMeetSearchActivity.this,"已经全部加载完毕");
                                break;
                            }
                            mSearchAdapter.items.addAll(list);
                            // New rows are reported as inserted after the rows already shown,
                            // however many items the earlier pages held.
                            mSearchAdapter.notifyItemRangeInserted(mSearchAdapter.items.size() - list.size(), list.size());
                            linearLayoutManager.scrollToPositionWithOffset(sLocation,AppFlags.scrollOffset);
                        }
                        // A refresh replaces every row with page 1, so rows from earlier pages are
                        // discarded.
                        if (sIsRefresh) {
                            ptrl_hero_search.refreshFinish(0);
                            sIsRefresh = false;
                            mSearchAdapter.items.clear();
                            mSearchAdapter.items.addAll(list);
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.e(TAG,repeater.getStatus().getCode()+"------"+repeater.getStatus().getMessage());
                        ToastUtils.showOnce(HeroMeetSearchActivity.this,""+repeater.getStatus().getMessage());
                        // On a failed load-more, the rows already shown stay and no error view
                        // appears. Only the page number is rolled back.
                        if (sIsLoadMore) {
                            ptrl_hero_search.loadmoreFinish(1);
                            sIsLoadMore = false;
                            sPage = sPage - 1;
                            break;
                        }
                        if (sIsRefresh) {
                            ptrl_hero_search.refreshFinish(1);
                            sIsRefresh = false;
                        }
                        // The retry button resends the stored keyword with whatever sPage
                        // currently holds.
                        pl_hero_search_list.showError(getResources().getDrawable(R.drawable.expression_load_failure),""+repeater.getStatus().getMessage(),"","重新加载",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchHttpData(key);
                            }
                        });
                    }
                    break;
            }
        }
    };
}
