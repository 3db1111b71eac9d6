/*
 * Shows the address screen, where the cancel button closes the activity and the download button
 * opens a DownloadMapDialog. The dialog spans the full width at the bottom and ignores taps
 * outside it. View fields are filled by ButterKnife in onCreate and released in onDestroy through
 * the stored Unbinder.
 */
package com.pelvinia.liuda.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.DownloadMapDialog;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    /**
     * Holds the handle returned by ButterKnife.bind so onDestroy can clear the bound views.
     */
    Unbinder bind;
    private String type;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_download:
                // The dialog is shown through the support FragmentManager, so it is managed as a
                // fragment of this activity.
                DownloadMapDialog.newInstance(this)
                        .setOutCancel(false)  //点击外部不取消弹框
                        .setShowBottom(true)    //显示底部宽度与屏幕一样
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_address);
        setTitle("地址", "", "", R.drawable.icon_back, 0);
        bind = ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        setOnClickListeners(this, tvCancel, tvDownload);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears tvCancel and tvDownload; a second unbind on the
        // same handle throws IllegalStateException.
        bind.unbind();
    }

}
