/*
 * Shows a full-width price breakdown: one row per ticket kind in a RecyclerView, optional coin and
 * lucky-packet deduction rows, and a final total. setData must be called before the dialog is
 * first shown, because onCreate runs initView, which reads kindEntitys, liudaInfo and luckyPacket
 * to fill the views. onCreate sets the fullscreen flag, inflates the layout, binds views with
 * ButterKnife, then fills them and installs the tap-to-dismiss listener, in that order.
 */
package com.pelvinia.liuda.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.TicketKindItemEntity;
import com.pelvinia.liuda.utils.CurrencyDeduction.Result;
import com.pelvinia.liuda.utils.StringUtils2;

import java.math.BigDecimal;
import java.util.List;

public class CostDetailDialog extends AlertDialog {

    @BindView(R.id.tv_liudaCoinage)
    TextView tvLiudaCoinage;
    @BindView(R.id.ll_liudaCoinage)
    LinearLayout llLiudaCoinage;
    @BindView(R.id.tv_luckypacket)
    TextView tvLuckypacket;
    @BindView(R.id.ll_luckypacket)
    LinearLayout llLuckypacket;
    /**
     * Lucky-packet deduction; a value of exactly zero hides its row.
     */
    private double luckyPacket;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ticketKindRv)
    RecyclerView ticketKindRv;
    @BindView(R.id.rl_dialogmain)
    RelativeLayout rlDialogmain;
    private List<TicketKindItemEntity> kindEntitys;
    /**
     * Coin deduction info; null hides the coin row and counts as a zero deduction in the total.
     */
    private Result liudaInfo;

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Stretches the dialog window to the full screen width.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);     //设置生效


        double coinage = 0;
        if (liudaInfo != null) {
            coinage = liudaInfo.getAmount();
        }
        // Total is the sum of amount times count, minus the lucky packet, minus the coin amount,
        // all in BigDecimal so double rounding does not build up. For example, kinds 12.5×2 and
        // 30×1 give 55; minus 5 and 2.3 that is 47.7, shown as "¥47.7".
        double sub = BigDecimal.valueOf(getTotal(kindEntitys)).subtract(BigDecimal.valueOf(luckyPacket))
                .subtract(BigDecimal.valueOf(coinage)).doubleValue();
        tvTotal.setText("¥" + StringUtils2.stripTrailingZeros(String.valueOf(sub)));
        if (liudaInfo != null) {
            // The coin text is set only when info exists; otherwise the row is hidden just below.
            tvLiudaCoinage.setText("-¥" + StringUtils2.stripTrailingZeros(String.valueOf(coinage)));
        }
        tvLuckypacket.setText("-¥" + StringUtils2.stripTrailingZeros(String.valueOf(luckyPacket)));
        llLiudaCoinage.setVisibility(liudaInfo == null ? View.GONE : View.VISIBLE);
        llLuckypacket.setVisibility(luckyPacket == 0 ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ticketKindRv.setLayoutManager(layoutManager);
        // The adapter gets the whole list, so kinds with a zero buy count still get a row even
        // though getTotal skips them.
        TicketKindAdapter ticketKindAdapter = new TicketKindAdapter(getContext(), kindEntitys);
        ticketKindRv.setAdapter(ticketKindAdapter);
    }

    /**
     * Adds amount × buyCount for each kind with a positive count; an empty list gives 0, and a
     * null list throws NullPointerException in the loop.
     */
    private double getTotal(List<TicketKindItemEntity> kindEntitys) {
        BigDecimal total = BigDecimal.ZERO;
        for (TicketKindItemEntity kindEntity : kindEntitys) {
            if (kindEntity.getBuyCount() > 0) {
                double amount = kindEntity.getAmount();
                total = total.add(BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(kindEntity.getBuyCount())));
            }
        }
        return total.doubleValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before the content view is attached.
        applyCompat();
        setContentView(R.layout.dialog_costdetail);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    private void applyCompat() {
        // The fullscreen flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void addListener() {
        // A tap anywhere on the root layout closes the dialog.
        rlDialogmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public CostDetailDialog(Context context) {
        super(context, R.style.dialogTheme2);
    }

    /**
     * Only stores the values; they are read once, when onCreate fills the views, so call this
     * before the first show.
     */
    public void setData(List<TicketKindItemEntity> kindEntitys, Result liudaInfo, double luckyPacket) {
        this.kindEntitys = kindEntitys;
        this.liudaInfo = liudaInfo;
        this.luckyPacket = luckyPacket;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Builds one breakdown row per ticket kind: name, unit price and multiplier.
     */
    class TicketKindAdapter extends BaseQuickAdapter<TicketKindItemEntity> {

        public TicketKindAdapter(Context mContext, List<TicketKindItemEntity> datas) {
            super(mContext, R.layout.layout_costdetail_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketKindItemEntity item) {
            helper.setText(R.id.tv_type, item.getTypeName());
            helper.setText(R.id.tv_total, "¥" + StringUtils2.stripTrailingZeros(item.getAmount() + ""));
            helper.setText(R.id.tv_count, "x" + item.getBuyCount());
            // The multiplier label shows only for counts above 1, such as "x3"; a single ticket
            // shows no multiplier.
            if (item.getBuyCount() <= 1) {
                helper.setVisible(R.id.tv_count, false);
            } else {
                helper.setVisible(R.id.tv_count, true);
            }
        }
    }
}
