/*
 * Shows fee detail lines, each with a name, an optional quantity and a price with trailing zeros
 * removed. The price colour depends on a source string fixed when the adapter is built.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.utils.StringUtils2;

import java.util.List;

/*
*   费用明细列表的适配器
* */
public class PayDetailsAdapter extends CommonRecyclerViewAdapter<PayDetailVo> {

    /**
     * Identifies which screen opened the list, and it picks the price colour for every row.
     */
    private String source;

    public PayDetailsAdapter(Context context, List<PayDetailVo> datas, String source, int layoutId) {
        super(context, datas, layoutId);
        this.source = source;
    }

    private void setPriceColor(CommonRecyclerViewHolder holder){
        // Sources "1", "2" and "3" get white prices. "OrderWriteActivity", "4" and "5" get the
        // list price colour. Any other value leaves the colour as it is. A null source would throw
        // here, because a switch on a String dereferences it.
        switch (this.source){
            case "3":
            case "1":
            case "2":
                TextView tv_pay_details_item_price =(TextView) holder.findView(R.id.tv_pay_details_item_price);
                tv_pay_details_item_price.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "OrderWriteActivity": //填写订单页面跳转过来的
            case "5":
            case "4":
                TextView tv_pay_details_item_price2 =(TextView) holder.findView(R.id.tv_pay_details_item_price);
                tv_pay_details_item_price2.setTextColor(context.getResources().getColor(R.color.scenic_list_item_price));
                break;
        }
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder,  PayDetailVo value) {
        Log.e("--费用明细--",value.toString());

        //姓名
        holder.setText(R.id.tv_pay_details_item_user_name,value.name);
        //数量
        if (value.count != null && !"".equals(value.count) && !"1".equals(value.count)){
            holder.setText(R.id.tv_count,"×" + value.count);
        } else {
            holder.setText(R.id.tv_count,"");
        }
        this.setPriceColor(holder);
        //价格
        holder.setText(R.id.tv_pay_details_item_price, StringUtils2.stripTrailingZeros(value.price));
    }


}
