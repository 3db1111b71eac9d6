/*
 * Binds message entries to swipeable list rows. Each row shows an icon chosen by the message's
 * jump type, the title, the summary, the date and an unread tag. Taps on the row, its mark-read
 * action and its delete action are passed to an AdapterItemListener as the holder's current
 * adapter position. Each row's swipe layout also turns pull-down on the shared PullToRefreshLayout
 * on and off.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.NewsEntity;
import com.pelvinia.liuda.view.SwipeMenuLayout;

import java.util.List;

/*
* 消息列表适配器
* */
public class NewsAdapter extends BaseQuickAdapter{
    private List<NewsEntity> entities;
    private AdapterItemListener listener;
    private PullToRefreshLayout refreshLayout;

    public NewsAdapter(Context context, List<NewsEntity> data, PullToRefreshLayout refreshLayout) {
        super(context, R.layout.layout_news_item, data);
        this.entities = data;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Only the first two characters of the type decide the icon. For example, "3001" maps to the
     * order icon, and any prefix other than "20" or "30" keeps the system icon. A type shorter
     * than two characters makes substring throw.
     */
    private int iconForJumpType(String type){
        int  resId = R.drawable.icon_msg_system;
        switch (type.substring(0,2)){
            case "20":
                resId = R.drawable.icon_msg_jianghu;
                break;
            case "30":
                resId = R.drawable.icon_msg_order;
                break;
        }
        return resId;
    }

    protected void bindItem(final BaseViewHolder holder, NewsEntity entity) {
        final SwipeMenuLayout view = holder.getView(R.id.menuLayout);
        holder.setImageResource(R.id.iv_msgIcon,iconForJumpType(entity.getJumpType()));
        holder.setText(R.id.tv_mgsTitle,entity.getTitle());
        holder.setText(R.id.tv_mgsSynopsis,entity.getSummary());
        // Only the first ten characters of sendTime are shown, which needs the string to be at
        // least that long.
        holder.setText(R.id.tv_msgTime,entity.getSendTime().substring(0,10));
        // An unread message (readStatus 0) shows both the new tag and the mark-read action, and a
        // read one hides both.
        boolean showTag = entity.getReadStatus() == 0;
        holder.setVisible(R.id.tv_itemRead,showTag);
        holder.setVisible(R.id.iv_newTag,showTag);

        // The divider is hidden on the row whose adapter position is the last index of the list
        // passed to the constructor.
        if (holder.getAdapterPosition() == entities.size()-1){
            holder.setVisible(R.id.lineView,false);
        }

        holder.setOnClickListener(R.id.rl_itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
        holder.setOnClickListener(R.id.tv_itemRead, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the listener is told, so the row is back in
                // place when the listener acts on it.
                view.quickClose();
                if (listener != null){
                    listener.onItemMarkReadClickListener(holder.getAdapterPosition());
                }
            }
        });
        holder.setOnClickListener(R.id.tv_itemDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.quickClose();
                if (listener != null){
                    listener.onItemDeleteClickListener(holder.getAdapterPosition());
                }
            }
        });
        // pauseScroll turns pull-down refresh off and goScroll turns it back on, so the swipe
        // gesture and the refresh pull do not both act at once.
        view.setOnScrollEndbaleListener(new SwipeMenuLayout.OnScrollEndbaleListener() {
            @Override
            public void goScroll() {
                refreshLayout.setPullDownEnable(true);
            }

            @Override
            public void pauseScroll() {
                refreshLayout.setPullDownEnable(false);
            }
        });
    }

    public void setItemListener(AdapterItemListener itemListener){
        this.listener = itemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(NewsEntity)item);
    }

    public interface AdapterItemListener{
        void onItemClickListener(int position);

        void onItemMarkReadClickListener(int position);

        void onItemDeleteClickListener(int position);
    }

}
