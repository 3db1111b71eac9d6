/*
 * Searches events by keyword and shows paged results in a pull-to-refresh list, with search
 * history visible while the field is empty. init wires every listener; a keyboard submit, a
 * history tap, a pull down or a pull up each set key and pageIndex and call findCompetitionSearch,
 * whose reply comes back to requestDone. pageIndex decides what requestDone does with the reply:
 * page 1 replaces competitionVos, any later page appends to it. isRefresh and isLoadMore record
 * which pull gesture is waiting, so the matching finish call is made on the pull layout.
 */
package com.pelvinia.liuda.activity.competition;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.SearchHistoryAdapter;
import com.pelvinia.liuda.adapter.competition.CompetitionAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.request.CompetitionSearchParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryManager;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryView;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事搜索界面
 */
public class CompetitionSearchActivity extends BaseActivity implements View.OnClickListener, RequestCallback,ItemClickListener{

	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(R.id.edt_search)
	SearchEditText edt_search;
	@BindView(R.id.progressLayout)
	ProgressLayout progressLayout;
	@BindView(R.id.ll_search_history)
	LinearLayout ll_search_history;
	@BindView(R.id.ptrl_explore_list)
	PullToRefreshLayout ptrl_explore_list;
	@BindView(R.id.gv_search_history)
	SearchHistoryView gv_search_history;
	@BindView(R.id.recyclerview)
	PullableRecyclerView recyclerview;
	private DataDispatcher dataManager;
	private ArrayList<CompetitionItemVo> competitionVos = new ArrayList<>();
	private CompetitionAdapter competitionAdapter;
	private String key;
	/**
	 * True between a pull-down and its reply.
	 */
	private boolean isRefresh = false;
	/**
	 * True between a pull-up and its reply.
	 */
	private boolean isLoadMore = false;
	/**
	 * One-based page number: reset to 1 by new searches and pull-down, incremented by pull-up.
	 */
	private int pageIndex = 1;
	/**
	 * Page size sent with every request.
	 */
	private int pageCount = 10;

	/**
	 * Sends key, page number and page size as strings; the reply is handled under the cache key
	 * "COMPETITION_SEARCH" in requestDone.
	 */
	private void findCompetitionSearch() {
		CompetitionSearchParam param = new CompetitionSearchParam();
		param.key = String.valueOf(key);
		param.pindex = String.valueOf(pageIndex);
		param.count = String.valueOf(pageCount);

		dataManager = new DataDispatcher(this, this);

		DataRepeater<CompetitionItemVo> repeater = new DataRepeater.Builder<CompetitionItemVo>()
				.setUrl("http://api.racing.example/api/Event/GetSearchData")
				.setName(TAG)
				.setCacheKey("COMPETITION_SEARCH")
				.setRequestMethod(0)
				.setData(param)
				.setCacheEnabled(Boolean.valueOf(false))
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	/**
	 * Tapping a history item puts it in the field, restarts at page 1 and searches; it is not
	 * saved to history again.
	 */
	private void initSearchHistory(){
		SearchHistoryManager.getInstance().show(this, gv_search_history, new SearchHistoryAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(String item) {
				edt_search.clearFocus();
				edt_search.setText(item);
				key = item;
				pageIndex = 1;
				findCompetitionSearch();
			}
		});
	}

	/**
	 * Example: after page 1 is shown, a pull-up asks for page 2; a pull-down goes back to page 1,
	 * and requestDone then replaces the list.
	 */
	private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//上拉
			pageIndex++;
			isLoadMore = true;
			findCompetitionSearch();
		}

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉
			pageIndex = 1;
			isRefresh = true;
			findCompetitionSearch();
		}
	};

	/**
	 * The retry repeats the request with the current key and pageIndex. Status code -3 picks the
	 * network-error picture, any other code the load-failure picture.
	 */
	private void showErrorView(int code) {
		View.OnClickListener reLoading = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				findCompetitionSearch();
			}
		};
		if (code == -3) {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", reLoading);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", reLoading);
		}
	}

	@Override
	public void finish() {
		RequestManager.getInstance().cancel(TAG);
		KeyboardUtils.hideKeyboard(edt_search, this);
		super.finish();
	}

	/**
	 * Wires listeners and the result list; called once from onCreate after the views are bound.
	 */
	public void init(){
		tv_cancel.setOnClickListener(this);
		edt_search.setFocusableInTouchMode(true);
		edt_search.requestFocus();
		edt_search.setOnClickListener(this);
		initSearchHistory();
		edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean isHandle = false;
				// Only the send action or the Enter key are handled; everything else returns
				// false.
				if(actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					// an IME action may arrive without a key event
					switch (event == null ? KeyEvent.ACTION_UP : event.getAction()){
						case KeyEvent.ACTION_UP:
							// Blank text only shows a toast and returns false, so no history entry
							// or request is made.
							if (isEmpty(edt_search.getText().toString().trim())) {
								ToastUtils.showOnce(CompetitionSearchActivity.this, "搜索条件不能为空");
								return false;
							}
							SearchHistoryManager.getInstance().save(CompetitionSearchActivity.this, edt_search.getText().toString().trim() + "");
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0); //强制隐藏键盘
							ll_search_history.setFocusableInTouchMode(true);
							key = edt_search.getText().toString().trim();
							// A new keyword always starts from the first page.
							pageIndex = 1;
							findCompetitionSearch();
							break;
					}
					// Reached for a successful submit and for any non-release event such as the
					// Enter key-down, so both are consumed while only the release searches.
					isHandle = true;
				}
				return isHandle;
			}
		});
		// Clearing the field to blank hides the results, shows the history panel and reloads
		// history, so terms saved during this visit appear.
		edt_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if("".equals(edt_search.getText().toString().trim())){
					progressLayout.showEmpty(null, "", "");
					ll_search_history.setVisibility(View.VISIBLE);
					ptrl_explore_list.setVisibility(View.GONE);
					initSearchHistory();
				}
			}
		});

		// The adapter starts with the empty competitionVos list; requestDone later passes it new
		// lists through setItems.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		competitionAdapter = new CompetitionAdapter(mContext,competitionVos);
		recyclerview.setAdapter(competitionAdapter);
		ptrl_explore_list.setOnPullListener(pullListener);
		competitionAdapter.setOnItemClickListener(this);
		KeyboardUtils.showKeyboard(edt_search,this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e("---------------", "1");
			// Back first hides whichever result or history panel is visible; only a second Back
			// with both hidden closes the screen. Returning false leaves the event to the system,
			// and every non-Back key goes to the default handling.
			if (ptrl_explore_list.getVisibility() == View.VISIBLE || ll_search_history.getVisibility() == View.VISIBLE) {
				ll_search_history.setVisibility(View.GONE);
				ptrl_explore_list.setVisibility(View.GONE);
			}else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.edt_search:
				edt_search.setCursorVisible(true);
				KeyboardUtils.showKeyboard(edt_search, this);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_search);
		ButterKnife.bind(this);
		progressLayout.showLoading();
		init();
	}

	/**
	 * position indexes competitionVos, so the list and adapter must hold the same items; the
	 * chosen event id is passed as the "id" extra.
	 */
	@Override
	public void onItemClick(View v, int position) {
		Intent intent = new Intent(this,CompetitionDetailActivity.class);
		intent.putExtra("id",competitionVos.get(position).getId());
		mContext.startActivity(intent);
	}

	/**
	 * Any reply hides the history panel and shows the content before the result is handled.
	 */
	@Override
	public void requestDone(DataRepeater repeater) {
		LoadingView.dismissLoading();
		progressLayout.showContent();
		ll_search_history.setVisibility(View.GONE);
		switch (repeater.getCacheKey()) {
			case "COMPETITION_SEARCH":
				// Page-1 replies replace the list; later pages go to the append branch below.
				if (pageIndex == 1) {
					if (repeater.isSucceeded()) {
						edt_search.clearFocus();
						KeyboardUtils.hideKeyboard(edt_search, CompetitionSearchActivity.this);
						// A pending pull-down is closed with 0 on success and with 1 in the
						// failure branch below.
						if (isRefresh) {
							isRefresh = false;
							ptrl_explore_list.refreshFinish(0);
						}
						// competitionVos is replaced by the parsed list, not filled, so setItems
						// must be called with the new list.
						competitionVos = (ArrayList) new JsonListParser<CompetitionItemVo>().parseList(repeater.getJson(), CompetitionItemVo.class);
						// No results disables pull-up and shows the empty view; the adapter still
						// gets the empty or null list afterwards.
						if (competitionVos == null || competitionVos.size() == 0) {
							competitionAdapter.setItems(null);
							ptrl_explore_list.setPullUpEnable(false);
							Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
							progressLayout.showEmpty(drawable, "没有找到您想要的信息", "");
						} else {
							ptrl_explore_list.setPullUpEnable(true);
						}
						competitionAdapter.setItems(competitionVos);
						ptrl_explore_list.setVisibility(View.VISIBLE);
					} else {
						if (isRefresh) {
							isRefresh = false;
							ptrl_explore_list.refreshFinish(1);
						}
						showErrorView(repeater.getStatus().getCode());
					}
				} else {
					// A pending pull-up is closed with 0 here and with 1 in the failure branch.
					if (repeater.isSucceeded()) {
						if (isLoadMore) {
							isLoadMore = false;
							ptrl_explore_list.loadmoreFinish(0);
						}
						List<CompetitionItemVo> vos;
						vos = new JsonListParser<CompetitionItemVo>().parseList(repeater.getJson(), CompetitionItemVo.class);
						// An empty page shows a toast and returns, leaving the shown list as it
						// was.
						if (vos == null || vos.size() == 0) {
							ToastUtils.showOnce(this, "已经全部加载完毕");
							return;
						}
						// New items are appended; example: a second page of 10 after a first of 10
						// gives 20 rows.
						competitionVos.addAll(vos);
						competitionAdapter.setItems(competitionVos);
					} else {
						showErrorView(repeater.getStatus().getCode());
						if (isLoadMore) {
							isLoadMore = false;
							ptrl_explore_list.loadmoreFinish(1);
						}
					}
				}
				break;

			default:
				break;
		}
	}
}
