/*
 * Offers two map apps to install from the app market. convertView wires the three buttons to
 * onClick, which opens the market details page for the chosen package name, or does nothing for
 * cancel, and then always dismisses. The context given to newInstance is kept in a static field,
 * and openMarket uses it to start the market activity.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;

/**
 * 下载地图：未安装导航地图时，选择高德或百度地图到应用市场下载
 */
public class DownloadMapDialog extends BaseNiceDialog implements View.OnClickListener {

    /**
     * This field is shared by all instances and replaced by each newInstance call, so openMarket
     * uses the context from the most recent call.
     */
    private static Context mContext;

    public static DownloadMapDialog newInstance(Context context) {
        mContext = context;
        return new DownloadMapDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_download_map;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setOnClickListener(R.id.tv_gaode, this);
        holder.setOnClickListener(R.id.tv_baidu, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gaode:
                openMarket("com.autonavi.minimap");
                break;
            case R.id.tv_baidu:
                openMarket("com.baidu.BaiduMap");
                break;
            case R.id.tv_cancel:
                break;
        }
        // This runs after every branch, so any of the three buttons closes the dialog.
        dismiss();
    }

    /**
     * 打开应用市场中该包名的详情页
     */
    private void openMarket(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets the launch work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
