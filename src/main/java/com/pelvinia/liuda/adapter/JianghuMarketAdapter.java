/*
 * Binds each market entry into layout_jianghu_market_item with its cover image, author portrait,
 * title, content, price, author name and a time-plus-place line, and always hides the menu text.
 * BaseQuickAdapter calls convert for each data item, which casts it and hands it to
 * bindMarketItem. How taps are handled depends on mode: 0 reports to the home-screen observer, and
 * any other value reports to the search observer.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.MarketItemEntity;
import com.pelvinia.liuda.observer.JhHomeSearchObserverManage;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

/**
 * 微集市列表适配器
 */
public class JianghuMarketAdapter extends BaseQuickAdapter{

    /**
     * Read when a tap happens rather than at bind time, so changing it also affects listeners
     * already attached.
     */
    private int mode = 0;
    private Context context;
    private JianghuHomeObserverManager observerManager;
    private JhHomeSearchObserverManage searchObserverManager;

    public JianghuMarketAdapter(Context context, List data) {
        super(context, R.layout.layout_jianghu_market_item, data);
        this.context = context;
        observerManager = JianghuHomeObserverManager.getInstance();
        searchObserverManager = JhHomeSearchObserverManage.getInstance();
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    protected void bindMarketItem(final BaseViewHolder holder, MarketItemEntity item) {
        ImageView marketCover = holder.getView(R.id.iv_marketCover);
        // With no attached files, a default drawable is shown; otherwise only the first file is
        // loaded as the cover.
        if (item == null||item.getFiles().size()==0){
            ImageLoader2.loadImageByResId(context,R.drawable.icon_default_1_1,marketCover);
        } else {
            ImageLoader2.loadImage(context,item.getFiles().get(0),marketCover);
        }
        ImageView portrait = holder.getView(R.id.iv_portrait);

        holder.setText(R.id.tv_marketTitle,item.getTitle());
        holder.setText(R.id.tv_marketContent,item.getContent());
        // Concatenating with an empty string turns the price into the text that setText needs.
        holder.setText(R.id.tv_marketPrice,item.getPrice()+"");
        ImageLoader2.loadRecImage(context,item.getHead(),portrait);

        holder.setText(R.id.tv_username,item.getNickName());
        // Publish time and place share one line, separated by a full-width space character.
        holder.setText(R.id.tv_timeAndLocation,item.getPublishTime()+"　"+ item.getPlace());

        holder.setVisible(R.id.menuText,false);

        holder.setOnClickListener(R.id.marketItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==0){
                    // getAdapterPosition is read at tap time, so it reflects the item's current
                    // place in the list rather than its place when bound.
                    observerManager.onMarketItemClick(holder.getAdapterPosition());
                } else {
                    searchObserverManager.onMarketItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.setOnClickListener(R.id.iv_portrait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==0){
                    // Portrait taps are reported only in mode 0, passing 1 as the first argument;
                    // in other modes they are ignored.
                    observerManager.onPortraitItemClick(1,holder.getAdapterPosition());
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each data element must be a MarketItemEntity, or the cast throws ClassCastException.
        bindMarketItem(helper,(MarketItemEntity)item);
    }


}
