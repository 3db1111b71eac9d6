package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

/**
 * 江湖游记列表中的图片（最多三张），点击图片与点击文章相同，打开所在游记
 */
public class JianghuTravelImgAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;
    // 所在游记在列表中的位置
    private int travelPosition;

    public JianghuTravelImgAdapter(Context context, List<String> urls, int travelPosition) {
        this.context = context;
        this.urls = urls;
        this.travelPosition = travelPosition;
    }

    @Override
    public int getCount() {
        return urls != null ? urls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = new ImageView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, DisplayUtils.dp2px(110));
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(urls.get(position)) ? "" : urls.get(position), iv, R.drawable.icon_default_1_1);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JianghuHomeObserverManager.getInstance().onTravelsItemClick(travelPosition);
            }
        });
        return iv;
    }
}
