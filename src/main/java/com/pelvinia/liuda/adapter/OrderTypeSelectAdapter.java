/*
 * Lists plain strings as order-type choices in a popup. Tapping an entry reports its adapter
 * position to a PopupItemClickListener, if one has been set.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;

import java.util.List;

/**
 * 订单类型选择弹框列表适配器
 *
 */

public class OrderTypeSelectAdapter extends BaseQuickAdapter {
    private PopupItemClickListener listener;

    public OrderTypeSelectAdapter(Context context, List data) {
        super(context, R.layout.popup_ordertype_item, data);
    }

    /**
     * The listener sits on the text view, not the whole row, and reads the position at click time
     * so it stays right after the list changes.
     */
    protected void bindItem(final BaseViewHolder holder, String s) {

        holder.setText(R.id.tv_itemType,s);

        holder.setOnClickListener(R.id.tv_itemType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(PopupItemClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each data item must be a String, or this cast throws.
        bindItem(helper, (String)item);
    }

    public interface PopupItemClickListener{
        void onItemClickListener(int position);
    }

}
