/*
 * Shows one topic's detail screen. It loads the topic by the "id" intent extra through a
 * DataDispatcher, and every reply arrives in requestDone, which uses the request's cache key to
 * pick the matching view update. The topic body is shown either as a native content list or in a
 * web view. Related travel records and a comment fragment are shown below it. The fields are
 * shared across the screen: topicVo stays null until the detail reply is parsed, and until then
 * the guarded click handlers do nothing. The bottom bar switches between the menu row and a
 * comment input, driven by taps, focus changes and layout changes that reveal the soft keyboard.
 */
package com.pelvinia.liuda.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.adapter.topic.TopicContentAdapter;
import com.pelvinia.liuda.adapter.travelrecord.TravelListAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.dialog.MenuDialog;
import com.pelvinia.liuda.dialog.ShareDialog;
import com.pelvinia.liuda.fragment.travelrecord.JianghuCommentFragment;
import com.pelvinia.liuda.interfaces.LikeListener;
import com.pelvinia.liuda.model.request.ShareParam;
import com.pelvinia.liuda.model.topic.TopicContentVo;
import com.pelvinia.liuda.model.topic.TopicDetailParam;
import com.pelvinia.liuda.model.topic.TopicDetailVo;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.PraiseHelper;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebViewUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.RoundImageView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

//话题详情
public class TopicDetailActivity extends BaseActivity implements View.OnLayoutChangeListener, RequestCallback, MenuDialog.MenuClickListener {

	@BindView(R.id.progressLayout)
	ProgressLayout progressLayout;
	@BindView(R.id.iv_back)
	ImageView       iv_back;
	@BindView(R.id.iv_right)
	ImageView       iv_right;
	@BindView(R.id.tv_title)
	TextView        tv_title;//顶部标题
	@BindView(R.id.scrollView)
	NestedScrollView scrollView;

	@BindView(R.id.tv_topic_title)
	TextView tv_topic_title;//标题
	@BindView(R.id.iv_uesr_head)
	RoundImageView iv_uesr_head;//头像
	@BindView(R.id.tv_uesr_name)
	TextView       tv_uesr_name;//姓名
	@BindView(R.id.tv_time)
	TextView       tv_time;//时间

	@BindView(R.id.recyclerview_topic)
	RecyclerView recyclerview_topic;
	@BindView(R.id.mv)
	MyWebView mv;

	@BindView(R.id.rl_topic_travel)
	RelativeLayout rl_topic_travel;
	@BindView(R.id.recyclerview_travel)
	RecyclerView   recyclerview_travel;

	@BindView(R.id.cb_praise)
	CheckBox    cb_praise;//点赞
	@BindView(R.id.ll_share)
	LinearLayout ll_share;//分享
	@BindView(R.id.ll_agree)
	LinearLayout ll_agree;//点赞
	@BindView(R.id.ll_comment)
	LinearLayout ll_comment;//评论

	@BindView(R.id.fl_details_comment)
	FrameLayout fl_details_comment;

	@BindView(R.id.rl_main)
	RelativeLayout rl_mian;

	@BindView(R.id.ll_menu)
	LinearLayout ll_menu;
	@BindView(R.id.ll_send)
	LinearLayout ll_send;
	@BindView(R.id.et_send)
	EditText     et_send;//点击发送
	@BindView(R.id.tv_send)
	TextView     tv_send;//发送按钮

	/**
	 * Sends every request from this screen and calls this activity's requestDone with each
	 * response.
	 */
	private DataDispatcher dataManager;
	private JianghuCommentFragment jianghuCommentFragment;
	/**
	 * One builder is shared by all request methods. Each method resets the URL, cache key, method,
	 * data and flags before build(), so no setting carries over from the previous request.
	 */
	private DataRepeater.Builder builder;

	/**
	 * Sent as the page index and page size of the detail request. Nothing here changes them, so
	 * the first page of 10 is always asked for.
	 */
	private int    pageIndex = 1;
	private int    pageCount = 10;
	private String topicId   = "";
	/**
	 * Keeps the trimmed text of the last comment sent from the send button.
	 */
	private String commentStr = "";
	/**
	 * Set only from a parsed detail reply. The praise cases in requestDone read and modify it, and
	 * the share, head, menu, agree and comment taps skip their action while it is null.
	 */
	private TopicVo topicVo;

	ArrayList<TopicContentVo> lst_content = new ArrayList<>();
	ArrayList<TravelListItem> travelListItems = new ArrayList<>();

	private TopicContentAdapter ap_content = null;
	private TravelListAdapter travelListAdapter = null;

	private int screenHeight = 0;//屏幕高度
	/**
	 * Worked example: on a 1920-pixel-tall display this becomes 640. The root layout's bottom must
	 * move by more than 640 pixels in one layout pass before it counts as the keyboard opening or
	 * closing.
	 */
	private int keyHeight = 0; //软件盘弹起后所占高度阀值

	private int commentHeight = 0;//评论框距离顶部高度
	/**
	 * Becomes true when the comment button is tapped and is reset in onPause. After a successful
	 * comment, the page scrolls to the comment list only while it is true.
	 */
	private boolean isRefresh = false;//是否刷新评论

	/**
	 * Holds the like label of the travel item that was last tapped, so the asynchronous praise
	 * callback can update that label.
	 */
	private TextView currentLike;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail);

		ButterKnife.bind(this);
		// Passing this activity as the callback routes every response to requestDone below.
		dataManager = new DataDispatcher(this, this);
		builder = new DataRepeater.Builder<>();
		// The loading state stays up until the first response of any kind reaches requestDone,
		// which switches to the content view.
		progressLayout.showLoading();
		init();
		addLinstener();
	}

	private void addLinstener() {
		iv_back.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		rl_topic_travel.setOnClickListener(this);
		iv_uesr_head.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		ll_agree.setOnClickListener(this);
		ll_comment.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		ll_send.setOnClickListener(this);

		//输入框失去焦点后监听
		et_send.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// When the input loses focus, its unsent text is discarded and the keyboard is
				// closed.
				if (!b) {
					et_send.setText("");
					KeyboardUtils.hideKeyboard(et_send, TopicDetailActivity.this);
				}
			}
		});

		//输入框的输入事件监听
		et_send.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// With empty input, the send text is greyed and not clickable, and the surrounding
				// bar takes taps so that a tap closes the input (see the ll_send case in onClick).
				// Once text is typed, the roles swap so the send text receives the tap.
				if ("".equals(et_send.getText().toString())) {
					tv_send.setTextColor(Color.parseColor("#999999"));
					tv_send.setClickable(false);
					ll_send.setClickable(true);
				} else {
					tv_send.setTextColor(Color.parseColor("#666666"));
					tv_send.setClickable(true);
					ll_send.setClickable(false);
				}
			}
		});
	}

	private void init() {
		// The detail request is only made for a non-empty id. Without one, the screen is closed.
		topicId = getIntent().getStringExtra("id");
		if (!TextUtils.isEmpty(topicId)) {//有topicId则直接进入
			getTopicDetail();
		} else {//没有则跳出
			finish();
		}

		// Turning off nested scrolling lets both lists scroll together with the outer
		// NestedScrollView instead of scrolling on their own.
		recyclerview_topic.setNestedScrollingEnabled(false);
		recyclerview_travel.setNestedScrollingEnabled(false);
		// 获取屏幕的高
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// 阀值设置为屏幕高度的1/3
		keyHeight = screenHeight / 3;

		// The comment fragment is created with the same topic id. It is placed into
		// fl_details_comment at the end of this method.
		jianghuCommentFragment = JianghuCommentFragment.newInstance("1", topicId);
		jianghuCommentFragment.setOnCommentOkListener(new JianghuCommentFragment.OnCommentOkListener() {
			@Override
			public void onCommentOk() {
				if (isRefresh) {
					// Posting defers the read of the container's top until the pending layout pass
					// has run, so the scroll uses the comment area's updated position.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							commentHeight = fl_details_comment.getTop();
							scrollView.scrollTo(0, commentHeight);
						}
					});
				}
			}
		});

		// commitAllowingStateLoss lets the transaction go through even if the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_details_comment, jianghuCommentFragment).commitAllowingStateLoss();
	}

	//赋值
	private void setMainView(TopicDetailVo detailVo) {
		// Header fields, the praise state and the body are filled only when the reply has a detail
		// object. The travel section below is handled whether or not it does.
		topicVo = detailVo.detail;
		if (topicVo != null) {
			ImageLoader2.loadRecImage(this, topicVo.head, iv_uesr_head);
			tv_topic_title.setText(topicVo.title);
			tv_uesr_name.setText(topicVo.nickName);
			tv_time.setText(topicVo.publishTime);
			//根据后台返回值判断是否能修改和删除
			if (topicVo.isDelete) {//是否可以删除
				iv_right.setVisibility(View.VISIBLE);
			} else {
				iv_right.setVisibility(View.GONE);
			}

			//是否已经点赞
			cb_praise.setSelected(topicVo.isThumpUp);
			// The praise count and colour set here are updated again by the TOPIC_PRAISE and
			// TOPIC_PRAISE_CANCEL replies in requestDone.
			cb_praise.setText(String.valueOf(topicVo.pointCount));
			if (topicVo.isThumpUp) {
				cb_praise.setTextColor(Color.parseColor("#faaa3c"));
			} else {
				cb_praise.setTextColor(Color.parseColor("#666666"));
			}

			//获取详情
			if (topicVo.source == 0) {
				// With source 0, the body is the server's list of content items shown in a
				// vertical RecyclerView. Any other source value loads contentUrl into the web view
				// instead, and the list is hidden.
				lst_content = topicVo.list;

				LinearLayoutManager manager = new LinearLayoutManager(mContext);
				manager.setOrientation(LinearLayoutManager.VERTICAL);
				recyclerview_topic.setLayoutManager(manager);
				ap_content = new TopicContentAdapter(mContext, lst_content);
				recyclerview_topic.setAdapter(ap_content);
				recyclerview_topic.setVisibility(View.VISIBLE);
				mv.setVisibility(View.GONE);
			} else {
				recyclerview_topic.setVisibility(View.GONE);
				mv.setVisibility(View.VISIBLE);
				WebViewUtils.loadUrl(mv, topicVo.contentUrl);
			}
		}

		travelListItems = detailVo.travel;
		// The travel section is filled only when the reply has at least one item. A null or empty
		// list hides the whole section.
		if (travelListItems != null && travelListItems.size() > 0) {
			LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
			manager2.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerview_travel.setLayoutManager(manager2);
			travelListAdapter = new TravelListAdapter(this, travelListItems, R.layout.layout_travel_list_item);
			recyclerview_travel.setAdapter(travelListAdapter);
			travelListAdapter.setItemClickListener(new TravelListAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(TravelListItem item) {
					Intent intent = new Intent(TopicDetailActivity.this, TravelRecordDetailsActivity.class);
					intent.putExtra("id", item.getId());
					startActivity(intent);
				}

				@Override
				public void onShareClick(TravelListItem item) {
					ShareParam param = new ShareParam();
					param.id = item.getId();
					param.type = item.getShareType();
					new ShareDialog(TopicDetailActivity.this, param).show();
				}

				@Override
				public void onDeleteClick(TravelListItem item) {

				}

				@Override
				public void OnDisLikeClick(TravelListItem item, final int pos, View view) {
					// The tapped view is stored before the request so that the callback can update
					// its count, icon and colour.
					currentLike = (TextView) view;
					PraiseHelper.togglePraise(TopicDetailActivity.this, "2", false, item.getId(), new LikeListener() {
						@Override
						public void likeClick(boolean result) {
							// The callback flips the stored flag, lowers the count by one and sets
							// the normal icon. For example, a count of 5 shows 4. The "like"
							// branch below does the mirror image, adding one and using the
							// highlighted icon.
							travelListAdapter.items.get(pos).setIsThumpUp(!travelListAdapter.items.get(pos).isIsThumpUp());
							travelListAdapter.items.get(pos).setPointCount(travelListAdapter.items.get(pos).getPointCount() - 1);
							currentLike.setText(""+travelListAdapter.items.get(pos).getPointCount());
							Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_normal);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							currentLike.setCompoundDrawables(drawable, null, null, null);
							currentLike.setTextColor(mContext.getResources().getColor(R.color.color6));
						}
					});

				}

				@Override
				public void OnLikeClick(TravelListItem item, final int pos, View view) {
					currentLike = (TextView) view;
					PraiseHelper.togglePraise(TopicDetailActivity.this, "2", true, item.getId(), new LikeListener() {
						@Override
						public void likeClick(boolean result) {
							travelListAdapter.items.get(pos).setIsThumpUp(!travelListAdapter.items.get(pos).isIsThumpUp());
							travelListAdapter.items.get(pos).setPointCount(travelListAdapter.items.get(pos).getPointCount() + 1);
							currentLike.setText(""+travelListAdapter.items.get(pos).getPointCount());
							Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							currentLike.setCompoundDrawables(drawable, null, null, null);
							currentLike.setTextColor(mContext.getResources().getColor(R.color.txtcolor_orange2));
						}
					});
				}
			});
		} else {
			// With no related travel records, the whole container is hidden, including its header.
			rl_topic_travel.setVisibility(View.GONE);
		}
	}

	private void sendComment(String comment) {
		LoadingView.showLoading(this);
		TopicPraiseParam param = new TopicPraiseParam();
		param.topicId = topicId;
		param.content = comment;

		// Comment submission. Its reply is recognised in requestDone by the TOPIC_COMMENT cache
		// key, which then clears the input and refreshes the comment fragment.
		DataRepeater repeater = builder
				.setUrl("https://app.example/api/Topic/CommentsTopic")
				.setName(TAG)
				.setCacheKey("TOPIC_COMMENT")
				.setRequestMethod(1)
				.setData(param)
				.setCacheEnabled(false)
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	private void getTopicDetail() {
		TopicDetailParam param = new TopicDetailParam();
		param.id = topicId;
		param.pindex = pageIndex;
		param.count = pageCount;

		// No blocking loader is shown here because the page-level progress layout already covers
		// the first load. The retry path in showErrorView shows one itself.
		DataRepeater repeater = builder
				.setUrl("https://app.example/api/Topic/GetTopicDetails")
				.setName(TAG)
				.setCacheKey("TOPIC_GET_TOPIC_DETAIL")
				.setRequestMethod(0)
				.setData(param)
				.setCacheEnabled(false)
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	private void delTopic() {
		LoadingView.showLoading(this);

		TopicDetailParam param = new TopicDetailParam();
		param.id = topicId;

		// Delete request keyed TOPIC_DEL. On success, requestDone shows a toast and closes the
		// screen.
		DataRepeater repeater = builder
				.setUrl("https://app.example/api/Topic/DeleteTopic")
				.setName(TAG)
				.setCacheKey("TOPIC_DEL")
				.setRequestMethod(1)
				.setData(param)
				.setCacheEnabled(false)
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	private void toTopicPraise() {
		LoadingView.showLoading(this);
		TopicPraiseParam param = new TopicPraiseParam();
		param.topicId = topicId;
		// Praise and cancel send the same parameter and differ only in URL and cache key. The
		// visible state changes only when the matching success reply arrives.
		DataRepeater repeater = builder
				.setUrl("https://app.example/api/Topic/TopicPraise")
				.setName(TAG)
				.setCacheKey("TOPIC_PRAISE")
				.setRequestMethod(1)
				.setData(param)
				.setCacheEnabled(false)
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	private void toCancelTopicPraise() {
		LoadingView.showLoading(this);
		TopicPraiseParam param = new TopicPraiseParam();
		param.topicId = topicId;
		DataRepeater repeater = builder
				.setUrl("https://app.example/api/Topic/CancelTopicPraise")
				.setName(TAG)
				.setCacheKey("TOPIC_PRAISE_CANCEL")
				.setRequestMethod(1)
				.setData(param)
				.setCacheEnabled(false)
				.setExpireTime(7200000L)
				.build();
		dataManager.request(repeater);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back://返回按钮
				KeyboardUtils.hideKeyboard(et_send, this);
				finish();
				break;

			case R.id.iv_right://编辑
				if (topicVo != null) {
					MenuDialog menuDialog = new MenuDialog(this);
					menuDialog.shows();
					menuDialog.setOnItemClickListener(this);
				}
				break;

			case R.id.ll_share://分享
				if (topicVo != null) {
					ShareParam param = new ShareParam();
					param.id = topicVo.id;
					param.type = topicVo.shareType;
					new ShareDialog(this, param).show();
				}
				break;

			case R.id.iv_uesr_head://用户头像
				if (topicVo != null) {
					Intent intentHea = new Intent(this, HomePageActivity.class);
					intentHea.putExtra("id", topicVo.userId);
					startActivity(intentHea);
				}
				break;

			case R.id.ll_agree://点赞
				if (topicVo != null) {
					// The current praise flag decides which request is sent, so each tap toggles.
					// Until the reply lands, the flag is unchanged, so a second quick tap sends
					// the same request again.
					if (topicVo.isThumpUp) {
						toCancelTopicPraise();
					} else {
						toTopicPraise();
					}
				}
				break;

			case R.id.tv_send://发送评论
				// Blank or whitespace-only input is rejected with a toast. Otherwise the trimmed
				// text is remembered and sent.
				if ("".equals(et_send.getText().toString().trim())) {
					ToastUtils.showOnce(this, "评论内容不能为空！");
				} else {
					commentStr = et_send.getText().toString().trim();
					sendComment(commentStr);
				}
				break;

			case R.id.ll_comment://点击评论按钮
				if (topicVo != null) {
					// Marks that a successful comment should scroll the page to the comment list.
					// It then swaps the menu row for the input bar, focuses the field and opens
					// the keyboard.
					isRefresh = true;

					ll_menu.setVisibility(View.GONE);
					ll_send.requestFocus();
					ll_send.setVisibility(View.VISIBLE);
					et_send.setFocusable(true);
					et_send.setFocusableInTouchMode(true);
					et_send.requestFocus();
					KeyboardUtils.showKeyboard(et_send, this);
				}
				break;

			case R.id.ll_send: //隐藏输入框
				// Tapping the bar while the send button is disabled closes the input and brings
				// the menu row back.
				ll_menu.setVisibility(View.VISIBLE);
				ll_send.setVisibility(View.GONE);
				KeyboardUtils.hideKeyboard(et_send, this);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
			// Back closes the screen only when the menu row is showing and the input bar is not.
			// Otherwise it just hides the keyboard. In both cases it returns false without calling
			// super for the back key.
			if (ll_menu.getVisibility() != View.GONE && ll_send.getVisibility() != View.VISIBLE) {
				finish();
			} else {
				KeyboardUtils.hideKeyboard(et_send, this);
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The listener is attached on every resume, and onLayoutChange uses it to track keyboard
		// show and hide.
		rl_mian.addOnLayoutChangeListener(this);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
							   int bottom, int oldLeft, int oldTop, int oldRight,
							   int oldBottom) {
		//判断软件盘是否弹出
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {

			// A bottom edge that rose by more than keyHeight is taken as the keyboard opening, and
			// the input bar replaces the menu row. Zero bottoms are skipped so the first layout
			// pass does not count.
			ll_menu.setVisibility(View.GONE);
			ll_send.setVisibility(View.VISIBLE);

		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
			// A bottom edge that dropped back by more than keyHeight is taken as the keyboard
			// closing. The menu row returns and the unsent text is cleared.
			ll_send.setVisibility(View.GONE);
			ll_menu.setVisibility(View.VISIBLE);
			et_send.setText("");

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels any pending scroll to the comments after a comment succeeds.
		isRefresh = false;
	}

	@Override
	protected void onDestroy() {
		// Cancels requests registered under TAG, the name that every request built in this class
		// sets.
		RequestManager.getInstance().cancel(TAG);
		super.onDestroy();
	}

	//弹出框操作事件
	@Override
	public void onEditClick() {
		Intent intent = new Intent(TopicDetailActivity.this, TopicReleaseActivity.class);
		// The loaded topic is handed to the release screen along with a "detail" source marker.
		// This screen then closes rather than staying behind it.
		intent.putExtra("TOPIC", topicVo);
		intent.putExtra("SOURCE", "detail");
		startActivity(intent);
		finish();
	}

	@Override
	public void onDelClick() {
		delTopic();
	}

	@Override
	public void requestDone(DataRepeater response) {
		// The progress layout and blocking loader are cleared for every reply, whether success or
		// failure, before the reply is dispatched.
		progressLayout.showContent();
		LoadingView.dismissLoading();

		// In this dispatcher a response where isSucceeded() is true is handled as a success. The
		// cache key selects which request it answers.
		if (response.isSucceeded()) {
			//正确的返回

			switch (response.getCacheKey()) {
				case "TOPIC_GET_TOPIC_DETAIL":
					// A reply that parses to null closes the screen instead of leaving an empty
					// page.
					TopicDetailVo topicDetailVo = new Gson().fromJson(response.getJson(), TopicDetailVo.class);
					if (topicDetailVo != null) {
						setMainView(topicDetailVo);
					} else {
						finish();
					}
					break;

				case "TOPIC_DEL":
					ToastUtils.showOnce(this, "删除成功");
					finish();
					break;

				case "TOPIC_PRAISE":
					// The local model is updated along with the checkbox so that the next tap on
					// ll_agree chooses the cancel request. For example, a count of 12 becomes 13.
					topicVo.isThumpUp = true;
					cb_praise.setSelected(true);
					topicVo.pointCount = topicVo.pointCount + 1;
					cb_praise.setText(String.valueOf(topicVo.pointCount));
					cb_praise.setTextColor(Color.parseColor("#faaa3c"));
					break;

				case "TOPIC_PRAISE_CANCEL":
					topicVo.isThumpUp = false;
					cb_praise.setSelected(false);
					topicVo.pointCount = topicVo.pointCount - 1;
					cb_praise.setText(String.valueOf(topicVo.pointCount));
					cb_praise.setTextColor(Color.parseColor("#666666"));
					break;

				case "TOPIC_COMMENT":
					ToastUtils.showOnce(this, "发送成功");
					et_send.setText("");
					// Clearing focus fires the focus listener, which also empties the field and
					// hides the keyboard.
					et_send.clearFocus();
					ll_send.setVisibility(View.GONE);
					ll_menu.setVisibility(View.VISIBLE);
					KeyboardUtils.hideKeyboard(et_send, this);

					// Reloads the fragment's comment list. Its completion callback then scrolls to
					// the comments if isRefresh is set.
					jianghuCommentFragment.refreshComment();
					break;
			}
		} else {
			//错误的返回
			ToastUtils.showOnce(this, "" + response.getStatus().getMessage());
			// Only a failed detail load changes the page. A status code of 200 closes the screen,
			// and any other code shows the retry view. Failures of the other requests only show
			// the toast.
			if ("TOPIC_GET_TOPIC_DETAIL".equals(response.getCacheKey())) {
				if (response.getStatus().getCode() == 200) {
					finish();
				} else {
					showErrorView(response.getStatus().code);
				}
			}

			// A 401 status on any request opens the login screen, whichever request failed.
			if (response.getStatus().code == 401) {
				Context context = LiuDaApplication.getInstance().getApplicationContext();
				Intent intent = new Intent(context, LoginActivity.class);
				// The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
				// to start an activity from it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);
			}
		}
	}

	private void showErrorView(int code) {
		// Retry shows the blocking loader and sends the detail request again, and its reply goes
		// through requestDone as before.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoadingView.showLoading(TopicDetailActivity.this);
				getTopicDetail();
			}
		};
		// Code -3 picks the network-error picture and every other code picks the load-failure
		// picture. The text and retry button are the same for both.
		if (code == -3) {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", clickListener);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
			progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", clickListener);
		}
	}
}
