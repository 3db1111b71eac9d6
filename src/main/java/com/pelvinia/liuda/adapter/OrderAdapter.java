/*
 * Shows an order list in which each row has a title, a status text, a cover image, a description,
 * the order number and the price. The numeric order status decides which bottom buttons appear.
 * Taps on cancel, pay, buy-again and on the row itself go to an AdapterClickListener with the
 * holder's adapter position at the time of the click, and nothing happens when no listener is set.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.OrderEntity;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

/**
 * 订单列表
 */
public class OrderAdapter extends BaseQuickAdapter {
    private AdapterClickListener clickListener;
    private Context context;

    public OrderAdapter(Context context, List list) {
        super(context, R.layout.layout_order_item, list);
        this.context = context;
    }

    /**
     * Only two groups of codes keep the button bar. Codes ending in 2010 (for example 302010)
     * count as awaiting payment and show cancel and pay but not buy-again. Codes ending in 2020
     * show cancel and buy-again but not pay. These work only for the five listed leading digits 1
     * to 5. Every other code hides the dotted line and the whole bar.
     */
    private void updateButtons(BaseViewHolder holder, int status) {
        boolean btn_visibility;

        switch (status) {
            case 102010:
            case 202010:
            case 302010:
            case 402010:
            case 502010:
                //待付款
                btn_visibility = true;
                holder.setVisible(R.id.ll_botton_btn, true);
                holder.setVisible(R.id.tv_orderCancel, btn_visibility);
                holder.setVisible(R.id.tv_orderPay, btn_visibility);
                holder.setVisible(R.id.tv_buyAgain, !btn_visibility);
                break;
            case 102020:
            case 202020:
            case 302020:
            case 402020:
            case 502020:
                //已付款
                btn_visibility = true;
                holder.setVisible(R.id.ll_botton_btn, true);
                holder.setVisible(R.id.tv_orderCancel, btn_visibility);
                holder.setVisible(R.id.tv_buyAgain, btn_visibility);
                holder.setVisible(R.id.tv_orderPay, !btn_visibility);
                break;
            default:
                btn_visibility = false;
                holder.setVisible(R.id.dottedLine, btn_visibility);
                holder.setVisible(R.id.ll_botton_btn, btn_visibility);
                holder.setVisible(R.id.tv_orderCancel, btn_visibility);
                holder.setVisible(R.id.tv_orderPay, btn_visibility);
                holder.setVisible(R.id.tv_buyAgain, btn_visibility);
                break;
        }
    }

    protected void bindItem(final BaseViewHolder holder, OrderEntity entity) {
        ImageView imageView = holder.getView(R.id.iv_orderCover);

        holder.setText(R.id.tv_orderTitle, entity.getName());
        holder.setText(R.id.tv_orderStatus, entity.getOrderStatusText());
        // The cover image is loaded from its URL by the app's ImageLoader2 helper into the row's
        // image view.
        ImageLoader2.loadRecImage(context, entity.getImgUrl(), imageView);
        holder.setText(R.id.tv_subTitle, entity.getDescription());
        holder.setText(R.id.tv_orderNo, "订单编号: " + entity.getOrderNo());
        // The amount is shown after the ¥ sign, with no extra formatting.
        holder.setText(R.id.tv_orderPrice, "\u00a5" + entity.getAmout());

        // Buttons are set before the listeners are attached. The listeners are attached for every
        // status, but hidden buttons cannot be tapped.
        updateButtons(holder, entity.getOrderStatus());

        holder.setOnClickListener(R.id.tv_orderCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemCancel(holder.getAdapterPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_orderPay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemPay(holder.getAdapterPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_buyAgain, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAfreshBuy(holder.getAdapterPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.rl_itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderEntity) item);
    }

    public interface AdapterClickListener {
        void onItemClick(int position);

        void onItemCancel(int position);

        void onAfreshBuy(int position);

        void onItemPay(int position);
    }

}
