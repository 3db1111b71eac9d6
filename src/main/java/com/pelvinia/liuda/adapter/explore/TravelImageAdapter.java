/*
 * Supplies ImageViews for a three-column grid of travel photos: FilesBean thumbnails in mode 0, or
 * plain URLs in mode 1. The mode is fixed by which constructor is called, and getCount and getView
 * read the list that matches it. Each cell's height is derived from the screen width, so that
 * three cells and two 6dp gaps fit between 15dp side margins.
 */
package com.pelvinia.liuda.adapter.explore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class TravelImageAdapter extends BaseAdapter {
    private List<TravelListItem.FilesBean> files;
    private Context context;
    private List<String> urls;
    /**
     * Set to 1 only by the three-argument constructor and stays 0 otherwise.
     */
    private int mode=0;//0 显示files的缩略图，1 显示urls中的图片

    public TravelImageAdapter(Context context, List<TravelListItem.FilesBean> files) {
        this.files = files;
        this.context = context;
    }

    /**
     * Only urls2 is kept and mode becomes 1; files2 is not stored, so files stays null for this
     * instance.
     */
    public TravelImageAdapter(Context context, List<TravelListItem.FilesBean> files2, List<String> urls2) {
        this.urls = urls2;
        this.context = context;
        this.mode = 1;
    }

    public int getCount() {
        // A null list gives 0 cells instead of throwing.
        if (mode==1){
            return this.urls != null ? this.urls.size() : 0;
        }else {
            return this.files != null ? this.files.size() : 0;
        }

    }

    public Object getItem(int position) {
        return this.files.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call creates a new ImageView; convertView is not reused.
        ImageView iv = new ImageView(this.context);
        int dpPadding=15;
        // Worked example: a screen 360dp wide gives 360 - 15 - 6 - 6 - 15 = 318dp, so imgWidth is
        // 106dp.
        int width=DisplayUtils.px2dp(ScreenUtils.getScreenWidth(context))-dpPadding-6-6-dpPadding;
        int imgWidth = width/3;//屏幕宽度(dp)去除左右边距和两处图片间距后三等分
        // Width -1 is MATCH_PARENT; the height is imgWidth converted back to pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, DisplayUtils.dp2px(imgWidth));
        // Cells in the first two columns get 6dp of right padding as the gap; positions 2, 5, 8
        // and so on end a row and get none.
        if ((position + 1) % 3 != 0) {
            iv.setPadding(0, 0, DisplayUtils.dp2px(6.0f), 0);
        }
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A null or empty URL becomes "" before loading with the 1:1 placeholder.
        if (mode == 1) {
            ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(urls.get(position))?"":urls.get(position), iv, R.drawable.icon_default_1_1);
        } else {
            ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(files.get(position).getThumbnailUrl())?"":files.get(position).getThumbnailUrl(), iv, R.drawable.icon_default_1_1);
        }

        return iv;
    }
}
