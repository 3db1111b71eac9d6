/*
 * Shows ticket kinds, one row per entity, with the kind's type name and its amount. The amount is
 * converted to text and passed through StringUtils2.stripTrailingZeros before display.
 */
package com.pelvinia.liuda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.TicketKindItemEntity;
import com.pelvinia.liuda.utils.StringUtils2;

//选择票种
public class TicketKindAdapter extends BaseQuickAdapter<TicketKindItemEntity> {

    protected void bindTicketKind(BaseViewHolder helper,TicketKindItemEntity kindEntity){
        helper.setText(R.id.tv_ticketKind,kindEntity.getTypeName());
        // Concatenating with "" gives the string form of the amount, which is then trimmed for
        // display.
        String realPrice = "" + kindEntity.getAmount();
        helper.setText(R.id.tv_ticketPrice, StringUtils2.stripTrailingZeros(realPrice));

    }
    @Override
    protected void convert(BaseViewHolder helper, TicketKindItemEntity item) {
        bindTicketKind(helper,item);
    }

    protected TicketKindAdapter() {
        super(null);
    }
}
