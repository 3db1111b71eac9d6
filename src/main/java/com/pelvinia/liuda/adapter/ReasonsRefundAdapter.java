/*
 * Lists refund reasons as plain strings. Tapping a reason's text reports the holder's adapter
 * position to a ReasonsAdapterListener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;

import java.util.List;

public class ReasonsRefundAdapter extends BaseQuickAdapter {
    private ReasonsAdapterListener listener;

    public ReasonsRefundAdapter(Context context, List data) {
        super(context, R.layout.layout_reasons_item, data);
    }

    /**
     * The click target is the reason text view, and the position is read at click time, not when
     * the row is bound.
     */
    protected void bindItem(final BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_reason,s);
        holder.setOnClickListener(R.id.tv_reason, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(ReasonsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold Strings, or this cast throws.
        bindItem(helper, (String) item);
    }

    public interface ReasonsAdapterListener{
        void onItemClickListener(int position);
    }
}
