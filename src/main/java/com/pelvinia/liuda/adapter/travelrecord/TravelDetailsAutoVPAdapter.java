/*
 * Supplies the pages of a travel record's media pager from its file list. When the first file has
 * a video path, getCount reports one page. That page shows a cover image that opens the video in
 * an external player; otherwise each file becomes an image page. instantiateItem returns the
 * inflated view itself as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it from the container.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.travelrecord.TravelDetailsModel;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;

/**
 * item自动轮转图
 */
public class TravelDetailsAutoVPAdapter extends PagerAdapter {

    public interface OnPageChangeListener {
    }

    /**
     * type默认为 1
     */
    private static int defaultViewType = 1;

    private Context context;
    private TravelDetailsModel travelDetails;
    /**
     * Holds the image view of the most recently built page; each instantiateItem call overwrites
     * it before loading an image into it.
     */
    private ImageView currentImageView;

    /**
     * autoVpadapter 构造方法
     *
     * @param travelDetails
     * @param context
     */
    public TravelDetailsAutoVPAdapter(TravelDetailsModel travelDetails, Context context) {
        this.travelDetails = travelDetails;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null or empty file list gives zero pages, so instantiateItem is never asked for a page
        // of such a record; it reads getFiles().get(0) without checks.
        if (travelDetails.getFiles() == null || travelDetails.getFiles().size() == 0)
            return 0;
        // 有视频时只显示一页
        if (travelDetails.getFiles().get(0).getVideoPath() != null && !"".equals(travelDetails.getFiles().get(0).getVideoPath())) {
            // Three files with a video path on the first yield 1 page; the same three files
            // without it yield 3.
            return 1;
        } else {
            return travelDetails.getFiles().size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // This is the same video test as getCount, so in video mode position is 0 and the cover
        // image below comes from the first file.
        if (travelDetails.getFiles().get(0).getVideoPath() != null && !"".equals(travelDetails.getFiles().get(0).getVideoPath())) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_travel_details_view_type, container, false);
            currentImageView = (ImageView) view.findViewById(R.id.iv_travel_details_auto_vp_img);
            currentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String videoPath = travelDetails.getFiles().get(0).getVideoPath();
                    String fileType = "";
                    // The extension is matched case-insensitively to build the MIME type, so
                    // "a.MP4" gives "video/mp4". Any other ending leaves fileType empty and the
                    // type becomes "video/".
                    if (videoPath.toLowerCase().endsWith(".mp4")) {
                        fileType = "mp4";
                    } else if (videoPath.toLowerCase().endsWith(".3gp")) {
                        fileType = "3gp";
                    } else if (videoPath.toLowerCase().endsWith(".mov")) {
                        fileType = "mov";
                    } else if (videoPath.toLowerCase().endsWith(".wmv")) {
                        fileType = "wmv";
                    }
                    intent.setDataAndType(Uri.parse(videoPath), "video/" + fileType);
                    context.startActivity(intent);
                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_travel_details_auto_vp,
                    container, false);
            Log.e("--------------", "instantiateItem: 图片链接" + travelDetails.getFiles().get(position).getImagePath());
            currentImageView = (ImageView) view.findViewById(R.id.iv_travel_details_auto_vp_img);
        }
        // FIT_XY stretches the image to fill the view whatever its aspect ratio.
        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader2.loadImageWithPlaceholder(context, travelDetails.getFiles().get(position).getImagePath(), currentImageView, R.drawable.icon_default_3_5);
        // The page view must be added to the container here; the pager itself only keeps the
        // returned key.
        container.addView(view);
        return view;
    }

    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message this handler receives shows the save-success toast; the message content
            // is not read.
            ToastUtils.showOnce(context, "保存图片成功。");
        }
    };
}
