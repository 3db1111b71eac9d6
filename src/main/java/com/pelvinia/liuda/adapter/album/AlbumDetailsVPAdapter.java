/*
 * Supplies ViewPager pages, one for each entry in the page parameter's list. Each page is a
 * freshly inflated view that shows its entry's image through the rounded-corner loader. Pages are
 * built on demand and removed from the container when the pager discards them. The page view
 * doubles as the key object the pager tracks.
 */
package com.pelvinia.liuda.adapter.album;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.album.AlbumListItem;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;

public class AlbumDetailsVPAdapter extends PagerAdapter {
    private AlbumDetailPageParam pageParam;
    private Context context;

    /**
     * pageParam is kept by reference, so getCount and instantiateItem read its list at call time.
     * The list must be non-null, and its entries must be AlbumListItem because instantiateItem
     * casts them.
     */
    public AlbumDetailsVPAdapter(AlbumDetailPageParam pageParam,Context context) {
        this.pageParam = pageParam;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object handed back is the view that instantiateItem returned, so removing it undoes
        // the addView made there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        Log.e("AlbumDetailsVPAdapter","--------------"+pageParam.getList().size());
        return pageParam.getList().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_album_mine_details,container,false);
        ImageView iv_album_details = (ImageView) view.findViewById(R.id.iv_album_details);
        // A null or empty path becomes an empty string; any other path is trimmed first, so "
        // a.jpg " is loaded as "a.jpg".
        ImageLoader2.loadRoundedCornerImage(context, TextUtils.isEmpty(((AlbumListItem) pageParam.getList().get(position)).getImagePath()) ? "" : ((AlbumListItem) pageParam.getList().get(position)).getImagePath().trim(), iv_album_details,0);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // the key.
        return arg0 == arg1;
    }

    private Handler saveHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showOnce(context, "保存图片成功。");
        }
    };
}
