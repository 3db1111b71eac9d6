/*
 * Serves as a common parent activity: onCreate fixes portrait orientation with no window title,
 * installs the shared activity_base layout, records the activity in ActivityStack and finds the
 * content container and divider. Subclasses then fill the title bar by calling
 * setContentViewWithDefaultTitle and then setTitle, which reads the title views found there.
 * onClick finishes the activity for the left icon and the left area. onDestroy pops the stack,
 * unregisters from EventBus when registered and cancels requests tagged with TAG.
 */
package com.pelvinia.liuda.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.utils.ActivityStack;
import com.pelvinia.liuda.utils.ObjectUtils;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{
	/**
	 * TAG 
	 */
	public final String TAG = getClass().getSimpleName().length() > 24 ? getClass().getSimpleName().substring(0,23) : getClass().getSimpleName();

	/**
	 * These title-bar fields stay null until setContentViewWithDefaultTitle assigns them, and
	 * setTitle and setTitleName use them without null checks.
	 */
	public TextView tv_titleName;
	public TextView tv_left;
	protected TextView tv_right;
	public ImageView left_iv;
	public ImageView right_iv;
	public RelativeLayout rl_right;
	/**
	 * 页面标题
	 */
	protected RelativeLayout titleLayout = null;
	/**
	 * 页面内容
	 */
	private LinearLayout contentLayout = null;
	//分割线
	private TextView divider = null;
	/**
	 * 当前页面的Activity对象
	 */
	protected Activity mActivity = null;
	/**
	 * 当前页面的Context对象
	 */
	protected Context mContext;
	
	private RelativeLayout rl_left;


	// 初始化标题
	private void initBaseView() {
		// Runs from onCreate right after setContentView(activity_base), so these ids resolve
		// against that layout; the left area is wired to onClick, which finishes the activity.
		rl_left = (RelativeLayout) findViewById(R.id.rl_left);
		rl_left.setOnClickListener(this);

		titleLayout = (RelativeLayout) findViewById(R.id.title);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		divider = (TextView) findViewById(R.id.divider);
		divider.setVisibility(View.GONE);

	}

	protected void initEventBus() {
		// Registration is opt-in: only subclasses that call this are registered, and onDestroy
		// unregisters only when EventBus reports this instance as registered.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * 初始化页面状态
	 */
	protected void initStatus(){}
	
	/**
	 * 界面跳转
	 */
	protected void openActivity(Class<?> pClass) {
		startActivity(new Intent(this, pClass));
	}
	
	/**
	 * 判断是否为空对象
	 */
	protected boolean isEmpty(final Object obj){
		return ObjectUtils.isEmpty(obj);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 批量设置事件监听
	 */
	protected void setOnClickListeners(View.OnClickListener listener, View... ids){
		// A null listener leaves every view untouched; a null entry among the views throws.
		if(listener != null){
			for(View v:ids){
				v.setOnClickListener(listener);
			}
		}
	}

	public void setTextViewText(int id, String content){
		// Looks the id up in the current content view; a missing id only logs and returns without
		// changing anything.
		TextView textView = (TextView) findViewById(id);
		if (null==textView){
			Log.e(TAG, "setTextViewText: 该资源不存在");
			return;
		}
		// Both null and the literal text "null" clear the view instead of showing the word.
		if (content==null || "null".equals(content)){
			Log.e(TAG, "setTextViewText: 输入文字为空对象");
			textView.setText("");
			return;
		}
		textView.setText(content);

	}

	public void setTextViewText(TextView textView,String content){
		// Unlike the id overload, textView itself is not null-checked.
		if (content==null || "null".equals(content)){
			Log.e(TAG, "setTextViewText: 输入文字为空对象");
			textView.setText("");
			return;
		}
		textView.setText(content);

	}

	//设置所有Title的内容
	public void setTitle(String middle, String left, String right, int lefticonID , int righticonID) {

		// setContentViewWithDefaultTitle must have run first, and left and right must be non-null
		// because equals is called on them.
		setTitleName(middle);

		tv_left.setVisibility(View.INVISIBLE);
		tv_right.setVisibility(View.INVISIBLE);
		left_iv.setVisibility(View.INVISIBLE);
		right_iv.setVisibility(View.INVISIBLE);

		// left_iv finishes through onClick; tv_right and rl_right also reach onClick, but the base
		// switch ignores their ids, so a subclass has to override onClick to act on them.
		left_iv.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		rl_right.setOnClickListener(this);

		// An empty string keeps a text hidden and an id of 0 keeps an icon hidden; for example
		// setTitle("x", "", "Save", a non-zero icon id, 0) shows the title, tv_right and left_iv
		// only.
		if(!left.equals("")){
			tv_left.setText(left);
			tv_left.setVisibility(View.VISIBLE);
		}
		if(!right.equals("")){
			tv_right.setText(right);
			tv_right.setVisibility(View.VISIBLE);
		}
		if(lefticonID != 0){
			left_iv.setImageResource(lefticonID);
			left_iv.setVisibility(View.VISIBLE);
		}
		if(righticonID != 0){
			right_iv.setImageResource(righticonID);
			right_iv.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleName(String titleName) {

		tv_titleName.setText(titleName);
	}

	//查询是够已经登录
	public boolean isNeedLogin(){
		// Login counts as needed exactly when PreferenceStore holds no session.
		return PreferenceStore.getInstance().getSession() == null;
	}

	public void setContentViewWithDefaultTitle(int layoutid){
		/** find title view**/
		tv_titleName = (TextView) findViewById(R.id.midTitle);
		tv_left = (TextView) findViewById(R.id.tv_title_left);
		tv_right = (TextView) findViewById(R.id.tv_title_right);
		left_iv = (ImageView) findViewById(R.id.left_iv);
		right_iv = (ImageView) findViewById(R.id.right_iv);
		rl_right = (RelativeLayout) findViewById(R.id.rl_right);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 布局内容
		View childView = null;
		// A layoutid of 0 or below adds no content; otherwise the inflated view fills
		// contentLayout at match_parent in both directions.
		if (layoutid > 0) {
			childView = inflater.inflate(layoutid, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			contentLayout.addView(childView, params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_base);

		mActivity = this;
		mContext = this;
		ActivityStack.push(this);
		// initStatus runs before initBaseView, so an override cannot use the title or content
		// views yet.
		initStatus();
		initBaseView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.pop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Cancels outstanding requests registered under TAG, such as those HeroMeetActivity builds
		// with setName(TAG).
		RequestManager.getInstance().cancel(TAG);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			// The left icon and the whole left area both close the activity; other ids fall
			// through with no action.
			case R.id.left_iv:
				finish();
				break;
			case R.id.rl_left:
				finish();
				break;

		}
	}
}
