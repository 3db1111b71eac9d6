/*
 * Picks a map app for directions, either to coordinates passed to newInstance or to built-in
 * fallback coordinates. onStart checks which of two navigation apps are installed. With both it
 * leaves the chooser open, with one it dismisses and launches that app directly, and with neither
 * it dismisses and opens AddressActivity. Clicks in the chooser repeat the same per-app check. The
 * context sits in a static field that each newInstance call overwrites, so every instance shares
 * it.
 */
package com.pelvinia.liuda.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.AddressActivity;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.utils.MapNavigator;

@SuppressLint("ValidFragment")
public class ChooseMapDialog extends BaseNiceDialog implements View.OnClickListener {

    static Context mContext;
    /**
     * gpsx and gpsy are passed on as strings. A null in either one selects the fallback
     * coordinates.
     */
    private String gpsx;
    private String gpsy;
    private String name;

    public static ChooseMapDialog newInstance(Context context) {
        mContext = context;
        return new ChooseMapDialog();
    }

    public static ChooseMapDialog newInstance(Context context, String gpsx, String gpsy, String name) {
        mContext = context;
        return new ChooseMapDialog(gpsx, gpsy, name);
    }

    private ChooseMapDialog(String gpsx, String gpsy, String name) {
        this.gpsx = gpsx;
        this.gpsy = gpsy;
        this.name = name;
    }

    public ChooseMapDialog() {
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_map;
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
                if (MapNavigator.isAppInstalled("com.autonavi.minimap")){
                    // The navigateWithAmap route needs only the two coordinates and does not check
                    // name.
                    if (gpsx != null && gpsy != null) {
                        MapNavigator.navigateWithAmap(mContext, "\u8e53\u8df6\u8e53\u8df6", null, gpsx, gpsy, "1", "2");
                    } else {
                        MapNavigator.navigateWithAmap(mContext, "\u8e53\u8df6\u8e53\u8df6", null, "34.264642646862", "108.95108518068", "1", "2");
                    }
                } else {
                    // When the app is not installed, AddressActivity opens with type "1" for this
                    // option and "2" for the other.
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
                dismiss();
                break;
            case R.id.tv_baidu:
                if (MapNavigator.isAppInstalled("com.baidu.BaiduMap")){
                    // The navigateWithBaidu route also requires name, since name is passed through
                    // as well. If any of the three is null it uses fixed fallback values.
                    if (gpsx != null && gpsy != null && name != null) {
                        MapNavigator.navigateWithBaidu(mContext, null, gpsx, gpsy, name, "driving");
                    } else {
                        MapNavigator.navigateWithBaidu(mContext, "beijing", "39.98871", "116.43234", "西直门", "driving");
                    }
                } else {
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Only delegates to the base class; the layout itself comes from intLayoutId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean gaode = MapNavigator.isAppInstalled("com.autonavi.minimap");
        boolean baidu = MapNavigator.isAppInstalled("com.baidu.BaiduMap");
        // With both apps present this branch does nothing, so the chooser stays visible for the
        // user to pick.
        if (gaode && baidu) {//都已安装
        } else if (gaode && !baidu) { //只安装高德地图
            // In each single-app branch, dismiss is called before the map app is launched.
            dismiss();
            if (gpsx != null && gpsy != null) {
                MapNavigator.navigateWithAmap(mContext, "\u8e53\u8df6\u8e53\u8df6", null, gpsx, gpsy, "1", "2");
            } else {
                MapNavigator.navigateWithAmap(mContext, "\u8e53\u8df6\u8e53\u8df6", null, "34.264642646862", "108.95108518068", "1", "2");
            }
        } else if (!gaode && baidu) { //只安装百度地图
            dismiss();
            if (gpsx != null && gpsy != null && name != null) {
                MapNavigator.navigateWithBaidu(mContext, null, gpsx, gpsy, name, "driving");
            } else {
                MapNavigator.navigateWithBaidu(mContext, "beijing", "39.98871", "116.43234", "西直门", "driving");
            }
        } else {//都没
            dismiss();
            // Unlike the click handlers, this intent carries no type extra.
            startActivity(new Intent(mContext, AddressActivity.class));
        }
    }


}
