/*
 * Shows refund reasons in a RecyclerView and closes when any row is tapped, without reporting
 * which row. The constructor fills a static list shared by all instances. It builds the adapter
 * with the static context, which newInstance sets before calling the constructor.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.RefundReasonAdapter;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.interfaces.ClickListener2;

import java.util.ArrayList;
import java.util.List;

public class ChooseRefundReasonDialog extends BaseNiceDialog {
    private RefundReasonAdapter mAdapter;
    private static Context mContext;
    static List<String> data = new ArrayList<>();

    public static ChooseRefundReasonDialog newInstance(Context context) {
        mContext = context;
        return new ChooseRefundReasonDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_refund_reason;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        holder.setAdapter(R.id.recycler_refund_reason, mAdapter);
        // The adapter already exists from the constructor, so this only attaches it together with
        // a vertical LinearLayoutManager.
        holder.setLayoutManager(R.id.recycler_refund_reason, new LinearLayoutManager(mContext));
    }

    public ChooseRefundReasonDialog() {
        // Clearing first keeps the shared list at four entries however many instances are created.
        data.clear();
        data.add("安居客还是大餐");
        data.add("车子坏掉了");
        data.add("圣体愿您不能参加比赛");
        data.add("其他原因");
        mAdapter = new RefundReasonAdapter(mContext, data, R.layout.item_refund_reason);
        mAdapter.setListener(new ClickListener2() {
            @Override
            public void onClickItem(int position) {
                // The position is ignored; a tap only dismisses.
                ChooseRefundReasonDialog.this.dismiss();
            }
        });
    }
}
