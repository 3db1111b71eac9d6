/*
 * Lists ticket kinds, each with its name, price and a stepper view for the buy count. bindItem
 * feeds the stepper the stock, the current buy count and a sold-out flag from the item. A stock of
 * zero shows 售罄 in grey and hides the symbol view. Stepper presses report the row position and +1
 * or -1 to AdapterListener; the adapter never changes counts itself. refresh posts
 * notifyDataSetChanged instead of calling it directly.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.TicketKindItemEntity;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.AdderSubtracterView;

import java.util.List;

public class AdderSubtractersAdapter  extends BaseQuickAdapter<TicketKindItemEntity> {

    private AdapterListener listener;

    public AdderSubtractersAdapter(Context context, List<TicketKindItemEntity> data) {
        super(context, R.layout.layout_addersubtracters, data);
    }

    public void refresh() {
        // new Handler() uses the calling thread's Looper, so refresh must be called on a thread
        // that has one. The update then runs after the current message finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    protected void bindItem(final BaseViewHolder holder, TicketKindItemEntity itemData) {
        holder.setText(R.id.tv_ticketType, itemData.getTypeName());
        AdderSubtracterView view = holder.getView(R.id.asView);
        view.setGoods_storage(itemData.getCount());//库存
        view.setAmount(itemData.getBuyCount());// 购买数量
        // Sold out is derived from stock alone: a count of 0 disables buying regardless of the buy
        // count set above.
        view.setSoldout(itemData.getCount() == 0);

        if (itemData.getCount() == 0) {//没票了
            holder.setVisible(R.id.tv_symbol, false);
            holder.setText(R.id.tv_ticketPrice, "售罄");
            holder.setTextColor(R.id.tv_ticketPrice, Color.parseColor("#999999"));
        } else {
            holder.setVisible(R.id.tv_symbol, true);
            holder.setTextColor(R.id.tv_ticketPrice, Color.parseColor("#ff6c00"));
            holder.setText(R.id.tv_ticketPrice, StringUtils2.stripTrailingZeros(itemData.getAmount()+""));
        }

        // A new listener replaces the old one on every bind, so a recycled stepper reports for the
        // item it now shows.
        view.setListener(new AdderSubtracterView.OnAmountChangeListener() {
            @Override
            public void onAdder() {
                if (listener != null) {
                    // The position is read when the button is pressed, not captured at bind time,
                    // so it follows rows moved since binding.
                    listener.onItemCountChange(holder.getAdapterPosition(), 1);
                }

            }

            @Override
            public void onMinus() {
                // With no listener set, presses on either button are ignored.
                if (listener != null) {
                    listener.onItemCountChange(holder.getAdapterPosition(), -1);
                }
            }
        });

    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketKindItemEntity item) {
        // The quick adapter's bind callback delegates here, so all row setup lives in bindItem.
        bindItem(helper,item);
    }

    public interface AdapterListener {
        /**
         * The second argument is the change in count: 1 for the adder button, -1 for the minus
         * button.
         */
        void onItemCountChange(int adapterPosition, int i);

    }
}
