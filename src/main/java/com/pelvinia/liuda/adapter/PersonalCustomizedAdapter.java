/*
 * Shows a list of image URLs, loading each non-empty URL into the row's image view as a rounded
 * image with a default placeholder. The most recently bound holder is remembered in lastHolder.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class PersonalCustomizedAdapter extends CommonRecyclerViewAdapter<String> implements ListenerWithPosition.OnClickWithPositionListener {

    Context context7; //上下文环境

    CommonRecyclerViewHolder lastHolder;

    public PersonalCustomizedAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context7 = context;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, String value) {
        // Each bind overwrites this, so it holds only the holder bound last, whichever row that
        // was.
        this.lastHolder = holder;
        ImageView img_content = (ImageView) holder.findView(R.id.img_content);
        // An empty or null URL skips loading, and the image view keeps whatever the recycled
        // holder showed before.
        if (!TextUtils.isEmpty(value)) {
            ImageLoader2.loadRoundedImage(this.context,value,img_content,0, R.drawable.icon_default_3_5);
        }

    }

    @Override
    public void onClick(View view, int position, Object object) {

    }
}
