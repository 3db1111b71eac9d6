/*
 * Lists the user's saved applicants and returns those the user checks to the caller as an
 * ApplicantListVo event. The "type" extra picks the source: "1" loads one list under cache key
 * "ExpGetTravelUser", any other value loads another under "DisGetTravelUser", and responseListener
 * tells the two replies apart by that key. The adapter starts empty and is refilled by the reply
 * to the request sent from onResume. The static AppFlags.needFinishAddMemberPage controls each
 * resume: while it is false, the page loads data and sets it to true; while it is true, the page
 * finishes. onDestroy sets it back to false.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.ApplicantAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.model.ApplicantListVo;
import com.pelvinia.liuda.model.ApplyMemberOk;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加报名人页面
 */
public class ExploreAddMemberActivity extends BaseActivity {


	@BindView(R.id.recycler_info_list)
	RecyclerView mRecycler;
	@BindView(R.id.ll_add_applicant)
	LinearLayout llAddApplicant;

	private Unbinder bind;
	private ApplicantAdapter mAdapter;
	List<ApplyMemberVo> data = new ArrayList<ApplyMemberVo>();
	/**
	 * Holds the ids from the "list" extra, handed to the adapter; it is null if the extra is
	 * absent.
	 */
	public List<String> checks = new ArrayList<>(); 
	private boolean isFirst = true;
	private String type;

	/**
	 * 接收请求的结果
	 */
	private RequestCallback responseListener = new RequestCallback() {
		@Override
		public void requestDone(DataRepeater dr) {
			Log.e(TAG, "------------" + dr.getCacheKey());
			switch (dr.getCacheKey()) {
				case "ExpGetTravelUser":{
					if (dr.isSucceeded()) {
						Log.e(TAG, dr.getJson());
						List applyList = new JsonListParser<>().parseList(dr.getJson(), ApplyMemberVo.class);
						mAdapter.items = applyList;
						mAdapter.notifyDataSetChanged();
						// Tapping a row opens ExploreMemberEditActivity with flag 0 plus that
						// applicant's id and iDcard; the add button uses flag 1 and sends no id.
						mAdapter.setOnItemClickListener(new ApplicantAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(ApplyMemberVo vo, int position) {
								Intent intent = new Intent(mContext, ExploreMemberEditActivity.class);
								intent.putExtra("flag", 0);
								Log.e(TAG, "跳转的数据--" + vo + "--");
								intent.putExtra("iDcard", vo.iDcard);
								intent.putExtra("type", type);
								intent.putExtra("id", vo.id);
								mContext.startActivity(intent);
							}
						});
					} else {
						Log.e(TAG, dr.getStatus().getCode() + "------" + dr.getStatus().getMessage());
						ToastUtils.showOnce(ExploreAddMemberActivity.this, dr.getStatus().getMessage());
					}
					break;
				}
				case "DisGetTravelUser":{
					if (dr.isSucceeded()) {
						Log.e(TAG, dr.getJson());
						List applyList = new JsonListParser<>().parseList(dr.getJson(), ApplyMemberVo.class);
						mAdapter.items = applyList;
						mAdapter.notifyDataSetChanged();
						mAdapter.setOnItemClickListener(new ApplicantAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(ApplyMemberVo vo, int position) {
								Intent intent = new Intent(mContext, ExploreMemberEditActivity.class);
								intent.putExtra("flag", 0);
								Log.e(TAG, "跳转的数据--" + vo + "--");
								intent.putExtra("iDcard", vo.iDcard);
								intent.putExtra("type", type);
								intent.putExtra("id", vo.id);
								mContext.startActivity(intent);
							}
						});
					} else {
						Log.e(TAG, dr.getStatus().getCode() + "------" + dr.getStatus().getMessage());
						ToastUtils.showOnce(ExploreAddMemberActivity.this, dr.getStatus().getMessage() + "");
					}
					break;
				}
			}
		}
	};
	/**
	 * Cleared and refilled on each data-loading resume with copies of the adapter's checkedIds.
	 */
	private List<String> checks2 = new ArrayList<>();
	private boolean needRefrshdata = false;

	@Override
	public void finish() {
		super.finish();
		// EventBus unregistration lives here, not in onDestroy, so it happens only when the page
		// leaves through finish.
		EventBus.getDefault().unregister(this);
	}

	public void getHttpData() {
		// type must be non-null; onCreate reads it from the "type" extra before onResume can call
		// this.
		if(type.equals("1"))
		{
			new DataDispatcher(ExploreAddMemberActivity.this, responseListener).request(
					new DataRepeater.Builder<>()
							.setUrl("http://mobile.travel.example/api/Explore/GetUserTravelexped")
							.setName(TAG)
							.setCacheKey("ExpGetTravelUser")
							.setRequestMethod(0)
							.setCacheEnabled(false)
							.setExpireTime(7200000L)
							.build());
		}else{

			new DataDispatcher(ExploreAddMemberActivity.this, responseListener).request(
					new DataRepeater.Builder<>()
							.setUrl("http://mobile.travel.example/api/Explore/GetUserResearch")
							.setName(TAG)
							.setCacheKey("DisGetTravelUser")
							.setRequestMethod(0)
							.setCacheEnabled(false)
							.setExpireTime(7200000L)
							.build());
		}

	}


	public void init() {
		checks = getIntent().getStringArrayListExtra("list");

		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		// The list uses a plain vertical LinearLayoutManager.
		mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter starts with no items; the request callback assigns mAdapter.items later.
		mAdapter = new ApplicantAdapter(this, null, R.layout.item_add_apply_info, false, "1", checks);
		mRecycler.setAdapter(mAdapter);
		setOnClickListeners(this, llAddApplicant, tv_right);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_add_applicant://添加报名人页面
				Intent intent = new Intent(mContext, ExploreMemberEditActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("type", type);
				mContext.startActivity(intent);
				break;
			case R.id.tv_title_right:
				//需要传递的数据集合
				List<ApplyMemberVo> dataSource = new ArrayList<>();

				// Checked rows are gathered in list order from the adapter's isChecked flags.
				for (int i = 0; i < mAdapter.items.size(); i++) {
					if (mAdapter.items.get(i).isChecked) {
						dataSource.add(mAdapter.items.get(i));

					}
				}

				// With nothing checked the page stays open and shows a toast; otherwise the
				// selection is posted and the page closes.
				if (dataSource.size() == 0) {
					ToastUtils.showOnce(this, "请先选择报名人");
				} else {
					EventBus.getDefault().post(new ApplicantListVo(dataSource));
					finish();
				}

				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_explore_add_member);
		setTitle("添加报名人", "", "完成", R.drawable.icon_back, 0);
		bind = ButterKnife.bind(ExploreAddMemberActivity.this);
		EventBus.getDefault().register(this);
		// type is read before init and before the first onResume, so getHttpData always sees the
		// value from the intent.
		type = getIntent().getStringExtra("type");
		init();
	}

	@Override
	protected void onDestroy() {
		// Resetting the shared flag means the next instance of this page loads its data on its
		// first resume instead of closing.
		AppFlags.needFinishAddMemberPage = false;
		super.onDestroy();
	}


	@Subscribe
	public void onEditOk(ApplyMemberOk okMsg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		checks2.clear();
		Log.e(TAG, "--NEED_FINISH_ADD_MEMBER_PAPE--" + AppFlags.needFinishAddMemberPage);
		// Example: on the first resume the flag is false, so data loads and the flag becomes true.
		// A later resume finds it true and finishes, unless other code has set it back to false.
		if (!AppFlags.needFinishAddMemberPage) {
			if (mAdapter != null) {
				for (int i = 0; i < mAdapter.checkedIds.size(); i++) {
					checks2.add(new String(mAdapter.checkedIds.get(i)));
				}
			}
			needRefrshdata = true;
			getHttpData();
			AppFlags.needFinishAddMemberPage = true;
		} else {
			finish();
		}

	}
}
