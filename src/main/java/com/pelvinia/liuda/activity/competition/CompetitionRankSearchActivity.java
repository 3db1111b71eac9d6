/*
 * Searches one event's annual score ranking by the typed text and shows the matching teams and
 * persons as groups in an always-expanded list. onCreate binds the views, shows the loading state,
 * reads the event id and title in initData, then addListener wires the keyboard. A send action or
 * Enter release with non-empty text saves the text to search history, stores it in key and calls
 * search. search sends key and eventId with this activity as callback, and requestDone either
 * parses the reply into CompetitionRankSearchVo for setMainView or hands the status code to
 * showErrorView. finish cancels requests named TAG before closing.
 */
package com.pelvinia.liuda.activity.competition;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.competition.CompetitionRankSearchAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.model.CompetitionRankSearchVo;
import com.pelvinia.liuda.model.CompetitonGradeVo;
import com.pelvinia.liuda.model.RankPersonalVo;
import com.pelvinia.liuda.model.RankSearchVo;
import com.pelvinia.liuda.model.RankTeamVo;
import com.pelvinia.liuda.model.request.RankSearchParam;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.utils.searchhistory.SearchHistoryManager;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.SearchEditText;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

/**
 * 总排行榜搜索
 */
public class CompetitionRankSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, RequestCallback {

	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(R.id.progressLayout)
	ProgressLayout progressLayout;
	@BindView(R.id.edt_search)
	SearchEditText edt_search;
	@BindView(R.id.elv)
	ExpandableListView elv;
	/**
	 * Child rows for the list, one inner list per entry of lst_search at the same index; the
	 * adapter receives both lists together.
	 */
	private ArrayList<ArrayList<CompetitonGradeVo>> groups = new ArrayList<>();
	/**
	 * Flattened result shown as groups: every team entry first, then every person entry, rebuilt
	 * by setMainView on each reply.
	 */
	private ArrayList<RankSearchVo> lst_search = new ArrayList<>();
	private ArrayList<RankTeamVo> lst_team = new ArrayList<>();
	private ArrayList<RankPersonalVo> lst_personal = new ArrayList<>();
	/**
	 * Replaced by a new dispatcher on every search call.
	 */
	private DataDispatcher dataManager;
	/**
	 * Set to an empty string by initData when the intent has no "id" extra, so the request always
	 * carries a non-null eventId.
	 */
	private String eventId;
	/**
	 * Last submitted search text; set before search is called and reused unchanged by the retry
	 * button.
	 */
	private String key;
	/**
	 * Stays null until the first reply that has teams or persons, because only that branch of
	 * setMainView creates it.
	 */
	private CompetitionRankSearchAdapter adapter;
	private String title;

	//是否有车队
	private boolean hasTeam = false;
	//是否有个人
	private boolean hasPersonal = false;

	/**
	 * 	加载数据
 	 */
	private void search() {
		// Request body is built from the current key and eventId, so key must be set before each
		// call.
		RankSearchParam param = new RankSearchParam();
		param.key = key;
		param.eventId = eventId;
		// This activity is passed as the callback, so the reply arrives in requestDone.
		dataManager = new DataDispatcher(this, this);

		// The cache key here is the string requestDone switches on, and the name TAG is what
		// finish uses to cancel the request; both must stay in step with those methods.
		DataRepeater<CompetitionRankSearchVo> repeater = new DataRepeater.Builder<CompetitionRankSearchVo>()
				.setUrl("http://api.racing.example/api/Event/SearchAnnualScoreRanking")
				.setName(TAG)
				.setCacheKey("COMPETITION_GRTANNUALMSG_SEARCH")
				.setRequestMethod(1)
				.setData(param)
				.setCacheEnabled(Boolean.valueOf(false))
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	/**
	 * Rebuilds lst_search and groups from a parsed reply and picks the empty view or the list.
	 */
	private void setMainView(CompetitionRankSearchVo vo) {

		// Teams and persons are read in separate try blocks, so an exception while reading one
		// list still lets the other be read; each flag is true only for a non-null, non-empty
		// list.
		try{
			lst_team = vo.teams;
			if (lst_team == null || lst_team.size() == 0) {
				hasTeam = false;
			} else {
				hasTeam = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			lst_personal = vo.personals;
			if (lst_personal == null || lst_personal.size() == 0) {
				hasPersonal = false;
			} else {
				hasPersonal = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

			// Old rows are cleared and the adapter notified before anything is appended, so a
			// reply with no matches does not leave the previous result on screen; the adapter
			// exists here because lst_search is only filled after it is created.
			if (lst_search != null && lst_search.size() > 0) {
				lst_search.clear();
				groups.clear();
				adapter.notifyDataSetChanged();
			}

		if (!hasTeam && !hasPersonal) {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_no_data);
			progressLayout.showEmpty(drawable, "没有找到您想要的信息", "");
		} else {
			progressLayout.showContent();
			// Team entries get type 2 and person entries type 1, marking which list each row came
			// from. Example: 2 teams and 3 persons give 5 groups, teams at indexes 0-1 and persons
			// at 2-4.
			if (hasTeam) {
				for (int i = 0; i < lst_team.size(); i++) {
					RankSearchVo vo1 = lst_team.get(i);
					vo1.type = 2;
					lst_search.add(vo1);
				}
			}

			if (hasPersonal) {
				for (int i = 0; i < lst_personal.size(); i++) {
					RankSearchVo vo1 = lst_personal.get(i);
					vo1.type = 1;
					lst_search.add(vo1);
				}
			}

			for (int i = 0; i < lst_search.size(); i++) {
				groups.add(lst_search.get(i).list);
			}
			// A new adapter is created on every reply instead of updating the old one.
			adapter = new CompetitionRankSearchAdapter(this, lst_search, groups);
			elv.setAdapter(adapter);
			elv.setGroupIndicator(null);
			// Every group is expanded once after the adapter is set.
			for (int i = 0; i < lst_search.size(); i++) {
				elv.expandGroup(i);
			}
			// Returning true consumes group clicks, so a user cannot collapse the groups opened
			// above.
			elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return true;
				}
			});
		}
	}

	/**
	 * The retry action shows the loading overlay and repeats search with the same key and eventId.
	 */
	private void showErrorView(int code) {
		View.OnClickListener reLoading = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoadingView.showLoading(CompetitionRankSearchActivity.this);
				search();
			}
		};
		// Status code -3 selects the network-error picture; every other code gets the load-failure
		// picture with the same texts.
		if (code == -3) {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", reLoading);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", reLoading);
		}
	}

	/**
	 * Gives the search field focus and wires the cancel text, taps on the field and the keyboard
	 * action.
	 */
	public void addListener() {
		tv_cancel.setOnClickListener(this);
		edt_search.setOnClickListener(this);
		edt_search.setFocusableInTouchMode(true);
		edt_search.requestFocus();
		edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the send action or the Enter key are handled; other editor actions return
				// false and get default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// an IME action may arrive without a key event
					switch (keyEvent == null ? KeyEvent.ACTION_UP : keyEvent.getAction()) {
						case KeyEvent.ACTION_UP:
							// Empty or blank text only shows a toast and returns false, so nothing
							// is saved or searched.
							if (isEmpty(edt_search.getText().toString().trim())) {
								ToastUtils.showOnce(CompetitionRankSearchActivity.this, "搜索条件不能为空");
								return false;
							}
							// The trimmed text is saved to history before the search starts; a
							// key-down Enter falls to default but still returns true, so only the
							// release triggers a search.
							SearchHistoryManager.getInstance().save(CompetitionRankSearchActivity.this, edt_search.getText().toString().trim() + "");
							KeyboardUtils.hideKeyboard(edt_search, CompetitionRankSearchActivity.this);
							key = edt_search.getText().toString().trim();
							search();
							break;
						default:
							break;
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Cancels requests named TAG and hides the keyboard before the activity closes.
	 */
	@Override
	public void finish() {
		RequestManager.getInstance().cancel(TAG);
		KeyboardUtils.hideKeyboard(edt_search, this);
		super.finish();
	}

	/**
	 * Must run after view binding because it writes the hint on edt_search. Without an event id
	 * the hint offers name or team only; with one it adds car number.
	 */
	public void initData() {
		eventId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("name");
		if(TextUtils.isEmpty(eventId)){
			eventId = "";
			edt_search.setHint("搜索"+ title +"姓名/车队");
		}else{
			edt_search.setHint("搜索"+ title +"姓名/车队/车号");
		}
	}

	/**
	 * Tapping the field shows the cursor and keyboard again; the cancel text closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edt_search:
				edt_search.setCursorVisible(true);
				KeyboardUtils.showKeyboard(edt_search, this);
				break;
			case R.id.tv_cancel:
				finish();
				break;
			default:
				break;
		}

	}

	/**
	 * Views are bound before initData and addListener use them; the loading state stays until
	 * requestDone replaces it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_rank_search);
		ButterKnife.bind(this);
		progressLayout.showLoading();
		initData();
		addListener();
		KeyboardUtils.showKeyboard(edt_search, this);
	}

	/**
	 * Returns true only for send or Enter with non-blank text, and shows a toast for blank text;
	 * it does not start a search itself.
	 */
	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
		boolean isHandle = false;
		if (i == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (isEmpty(edt_search.getText().toString().trim())) {
				ToastUtils.showOnce(this, "搜索条件不能为空");
			}else {
				isHandle = true;
			}
		}
		return isHandle;
	}

	/**
	 * The loading overlay is dismissed and content shown first, so the empty or error view set
	 * later replaces it.
	 */
	@Override
	public void requestDone(DataRepeater repeater) {
		LoadingView.dismissLoading();
		progressLayout.showContent();
		// Replies are routed by cache key; unknown keys are ignored.
		switch (repeater.getCacheKey()) {
			case "COMPETITION_GRTANNUALMSG_SEARCH":
				edt_search.clearFocus();
				KeyboardUtils.hideKeyboard(edt_search, this);
				// isSucceeded() is the success branch here: only then is the JSON parsed; any
				// other outcome shows the error view with the status code.
				if (repeater.isSucceeded()) {
					Logger2.logMessage("devuser test data >>>" + repeater.getJson());
					CompetitionRankSearchVo vo = new Gson().fromJson(repeater.getJson(), CompetitionRankSearchVo.class);
					if (vo != null) {
						setMainView(vo);
					}
				} else {
					showErrorView(repeater.getStatus().getCode());
				}
				break;
			default:
				break;
		}
	}
}
