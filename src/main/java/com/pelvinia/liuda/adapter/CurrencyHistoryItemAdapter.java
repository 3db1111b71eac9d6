/*
 * Shows coin usage records with their reason, time and amount, and colors the amount by the
 * record's type.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CurrencyHistoryEntity;

import java.util.List;

/*
  金币使用历史记录item
 */

public class CurrencyHistoryItemAdapter extends BaseQuickAdapter {

    public CurrencyHistoryItemAdapter(Context context, List list) {
        super(context, R.layout.layout_currency_day, list);
    }

    protected void bindHistoryItem(BaseViewHolder viewHolder, CurrencyHistoryEntity data) {
        viewHolder.setText(R.id.tv_title, data.getReason());
        viewHolder.setText(R.id.tv_time, data.getUseTime());
        // 按类型设置金额颜色

        int color;
        // Type 0 gets #faaa3c and every other type gets #333333; the color is set on each bind, so
        // a recycled row never keeps the previous record's color.
        if (data.getType() == 0){
            color = Color.parseColor("#faaa3c");
        } else {
            color = Color.parseColor("#333333");
        }

        viewHolder.setText(R.id.tv_amout, data.getCurrency());
        viewHolder.setTextColor(R.id.tv_amout, color);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold only CurrencyHistoryEntity objects, or this cast fails.
        CurrencyHistoryEntity entity = (CurrencyHistoryEntity) item;
        bindHistoryItem(helper, entity);
    }
}
