/*
 * Lets the user type a free-text quit reason and sends it as a QuitReasonVo on EventBus, where
 * ApplyQuitActivity picks it up. The text is posted when the title's right button or the rl_left
 * view is tapped, when the back key is pressed, and again in onStop. A single visit can therefore
 * post several times, and since the receiver overwrites its reason each time, the last post wins.
 * Empty input is posted as an empty reason too.
 */
package com.pelvinia.liuda.activity.explore;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.model.QuitReasonVo;

import de.greenrobot.event.EventBus;

public class ApplyQuitOtherReasonActivity extends BaseActivity {

	@BindView ( R.id.et_quit_reason_other )
	EditText et_quit_reason_other;
	private Unbinder unbinder;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rl_left:
				EventBus.getDefault().post(new QuitReasonVo(et_quit_reason_other.getText().toString()));
				this.finish();
				break;
			case R.id.tv_title_right:
				EventBus.getDefault().post(new QuitReasonVo(et_quit_reason_other.getText().toString()));
				this.finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle ( R.layout.activity_apply_quit_other_reason );
		// The third title argument supplies the "完成" (done) label on the right-hand title view,
		// tv_title_right.
		setTitle ( "退款原因", "", "完成", R.drawable.icon_back, 0 );
		unbinder = ButterKnife.bind ( this );
		init ();
	}

	private void init(){
		setOnClickListeners ( this,tv_right );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind ();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The reason is posted before finishing, so the receiver gets it whether the user
			// leaves by the back key or by a button.
			EventBus.getDefault().post(new QuitReasonVo(et_quit_reason_other.getText().toString()));
			this.finish();
		}
		// Returning false for every key, back included, leaves the key unconsumed; on back this
		// page has already called finish.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop posts the same text once more, so a reason also reaches the receiver when this
		// page is merely hidden.
		EventBus.getDefault().post(new QuitReasonVo(et_quit_reason_other.getText().toString()));
	}
}
