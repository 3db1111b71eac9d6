/*
 * Binds hot topic entries into layout_jianghu_hottopic_item, showing the cover in an OvalImageView
 * along with the title, the praise count, the comment count and whether the user has given a
 * thumbs-up. convert casts each item to TopicVo and passes it to bindTopicItem. A tap on the whole
 * item goes to the home observer in mode 0 and to the search observer for any other mode.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.topic.TopicVo;
import com.pelvinia.liuda.observer.JhHomeSearchObserverManage;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.OvalImageView;

import java.util.List;

/**
 * 热门话题列表
 */
public class JianghuTopicAdapter extends BaseQuickAdapter {

    private int mode = 0;
    private Context context;
    private JianghuHomeObserverManager observerManager;
    private JhHomeSearchObserverManage searchObserverManager;

    public JianghuTopicAdapter(Context context, List data) {
        super(context, R.layout.layout_jianghu_hottopic_item, data);
        this.context = context;
        observerManager = JianghuHomeObserverManager.getInstance();
        searchObserverManager = JhHomeSearchObserverManage.getInstance();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    protected void bindTopicItem(final BaseViewHolder holder, TopicVo item) {
        OvalImageView ovalImage = (OvalImageView) holder.getView(R.id.iv_ovalImage);
        ImageLoader2.loadImage(context,item.coverImage,ovalImage);
        holder.setText(R.id.tv_topicTitle,item.title);
        // The praise checkbox carries both the count, as its text, and the thumbs-up state, as its
        // checked flag two lines down.
        holder.setText(R.id.cb_praise,item.pointCount+"");
        holder.setText(R.id.tv_comment,String.valueOf(item.commentsCount));
        holder.setChecked(R.id.cb_praise,item.isThumpUp);

        holder.setOnClickListener(R.id.topicItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==0){
                    // The position is taken when tapped, so it matches the topic's current index
                    // in the list, not its index at bind time.
                    observerManager.onHotTopicItemClick(holder.getAdapterPosition());
                } else {
                    searchObserverManager.onHotTopicItemClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTopicItem(helper,((TopicVo) item));
    }
}
