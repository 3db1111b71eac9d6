/*
 * Applies to quit an explore order and reports the outcome. onCreate binds the views, registers
 * this screen on the default EventBus, then init reads the "details", "orderId" and "id" intent
 * extras and fills the header. Tapping the reason row opens a dialog, and a posted QuitReasonVo
 * fills the reason text. Submitting sends an ApplyQuitParam through DataDispatcher and opens
 * ExploreQuitResultActivity either way. The bus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ChooseQuitReasonDialog;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.QuitReasonVo;
import com.pelvinia.liuda.model.request.ApplyQuitParam;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请退钱页面
 */

public class ApplyQuitActivity extends BaseActivity {

	@BindView ( R.id.img_icon )
	ImageView img_icon;

	@BindView ( R.id.tv_title )
	TextView tv_title;

	@BindView ( R.id.tv_appying_date )
	TextView tv_appying_date;

	@BindView ( R.id.rl_quit_reason )
	RelativeLayout rl_quit_reason;

	@BindView ( R.id.tv_quit_reason )
	TextView tv_quit_reason;

	@BindView ( R.id.rl_quit_info )
	RelativeLayout rl_quit_info;

	@BindView(R.id.btn_apply_out)
	Button btn_apply_out;
	Unbinder unbinder;
	/**
	 * Null when the "details" extra is absent, because Gson returns null for null input; init
	 * skips filling the header in that case.
	 */
	private DiscoverDetailVo detailVo;
	/**
	 * Copied into the request as order id and travel id; either may be null if the extra was not
	 * passed.
	 */
	private String orderId,id;

	private void init(){
		String str=getIntent().getStringExtra("details");
		detailVo=new Gson().fromJson(str,DiscoverDetailVo.class);
		orderId=getIntent().getStringExtra("orderId");
		id= getIntent().getStringExtra("id");
		if(detailVo!=null) {
			ImageLoader2.loadImage(mContext, detailVo.firstPhoto, img_icon);
			tv_title.setText(detailVo.title);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = new Date(System.currentTimeMillis());
			tv_appying_date.setText(detailVo.typeName);
		}
		// Routes taps on the reason row, the info row and the submit button to onClick below.
		setOnClickListeners ( this ,rl_quit_reason , rl_quit_info,btn_apply_out );
	}
	/**
	 * 退款申请提交
	 */
	private void quitSubmit(){
		// Blocks submission until a reason has been shown, which only happens through
		// onQuitReasonEvent.
		if(tv_quit_reason.getText().equals(""))
		{
			ToastUtils.showOnce(ApplyQuitActivity.this,"请选择退出原因");
		}else {
			ApplyQuitParam quitParam = new ApplyQuitParam();
			quitParam.setOrderId(orderId);
			quitParam.setTravelId(id);
			quitParam.setWhy(tv_quit_reason.getText().toString());
			Log.e(TAG, quitParam.toString());
			new DataDispatcher(this, new RequestCallback() {
				@Override
				public void requestDone(DataRepeater dr) {
					// Built before the branch because the result page opens whether the request
					// succeeds or fails; only the "result" extra differs, "ok" or "no".
					Intent intent = new Intent(ApplyQuitActivity.this, ExploreQuitResultActivity.class);
					if (dr.isSucceeded()) {
						Log.e(TAG, dr.getJson());
						intent.putExtra("result", "ok");
					} else {
						Log.e(TAG, dr.getStatus().getMessage());
						// Appending "" turns the message into a String even when it is null.
						ToastUtils.showOnce(ApplyQuitActivity.this, dr.getStatus().getMessage() + "");
						intent.putExtra("result", "no");
					}
					startActivity(intent);
				}
			}).request(new DataRepeater.Builder<>()
					.setUrl("http://mobile.travel.example/api/Explore/OrderRefund")
					.setName(TAG)
					.setCacheKey("Quit")
					.setRequestMethod(1)
					.setCacheEnabled(false)
					.setData(quitParam)
					.setExpireTime(7200000L)
					.build());
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rl_quit_reason:{
				// The chosen reason is not returned here; it comes back as a QuitReasonVo event
				// handled by onQuitReasonEvent.
				ChooseQuitReasonDialog.newInstance ().setOutCancel ( true )
						.setShowBottom ( true )
						.setShowBottom ( true ).show ( getSupportFragmentManager () );
			}
			break;
			case R.id.rl_quit_info:
				openActivity(ExploreQuitDescActivity.class);
				break;
			case R.id.btn_apply_out:{
				quitSubmit();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle ( R.layout.activity_apply_quit );
		setTitle ( "申请退出", "", "", R.drawable.icon_back, 0 );
		// Must run before init, which writes to the bound views.
		unbinder = ButterKnife.bind ( this );
		// Registered before any dialog can post a reason, so the event is not missed.
		EventBus.getDefault().register(this);
		init ();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are released here, so no view should be touched after destruction.
		unbinder.unbind ();
		EventBus.getDefault().unregister( this );
	}

	@Subscribe
	public void onQuitReasonEvent(QuitReasonVo vo){
		if(vo!=null)
		{
			tv_quit_reason.setText(vo.getQuitReason());
		}

	}
}
