/*
 * Quantity picker: a number field between minus and plus buttons, kept between 0 and the stock
 * limit. Typed input is checked in afterTextChanged, which accepts only values in range and
 * otherwise restores the last accepted amount. The buttons do not change the amount themselves;
 * they only notify OnAmountChangeListener. A new value appears only through typing or setAmount,
 * which also redraws the button icons. setSoldout switches both buttons to the icons used at the
 * limits.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.DisplayUtils;
import com.pelvinia.liuda.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 加减器
 */
public class AdderSubtracterView extends LinearLayout implements TextWatcher, View.OnClickListener {

    private NullMenuEditText tvAmount;
    private ImageView btnDecrease;
    private LinearLayout llMinus;
    private ImageView btnIncrease;
    private LinearLayout llAdd;
    /**
     * The last accepted value; typing keeps it between 0 and goods_storage.
     */
    private int amount = 0;
    /**
     * The upper limit, 999 until setGoods_storage is called; changing it does not redraw the
     * icons.
     */
    private int goods_storage = 999;
    private OnAmountChangeListener mListener;
    private boolean isSoldout = false;

    public AdderSubtracterView(Context context) {
        this(context,null);
    }

    public AdderSubtracterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_addersubtracter,this);
        tvAmount = (NullMenuEditText) findViewById(R.id.ed_number);
        btnDecrease = (ImageView) findViewById(R.id.iv_minus);
        llMinus = (LinearLayout) findViewById(R.id.ll_minus);
        btnIncrease = (ImageView) findViewById(R.id.iv_add);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);

        llMinus.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        tvAmount.addTextChangedListener(this);
        // CartAmountView indices: 0 and 1 are the button width and height, 2 and 3 are the field's
        // width and height, and 4 is the text size, all in pixels.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CartAmountView);
        // -2 == wrap content
        int widthOfBtn = a.getDimensionPixelSize(0, -2);
        int heightOfBtn = a.getDimensionPixelSize(1, -2);
        int widthOfEdit = a.getDimensionPixelSize(2, DisplayUtils.dp2px(59));
        int heightOfEdit = a.getDimensionPixelSize(3, -2);
        // With no attribute this is 0, so setTextSize is not called.
        int textSize = a.getDimensionPixelSize(4, 0);
        a.recycle();
        // Both buttons share this one LayoutParams instance.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(widthOfBtn, heightOfBtn);
        btnDecrease.setLayoutParams(lps);
        btnIncrease.setLayoutParams(lps);
        tvAmount.setLayoutParams(new LayoutParams(widthOfEdit, heightOfEdit));
        if (textSize != 0) tvAmount.setTextSize(textSize);
    }

    private void refreshBtnView() {
        // icon_minus marks the lower limit and icon_adder the upper limit; the _normal icons mark
        // a button that can still act. isSoldout is not read here, so setAmount repaints the icons
        // from the amount alone.
        if (amount == 0) {
           btnDecrease.setImageResource(R.drawable.icon_minus);
        } else {
           btnDecrease.setImageResource(R.drawable.icon_minus_normal);
        }
        if (amount == goods_storage) {
            btnIncrease.setImageResource(R.drawable.icon_adder);
        } else {
            btnIncrease.setImageResource(R.drawable.icon_adder_normal);
        }
    }

    private void refreshView() {
        if (isSoldout) {
            btnDecrease.setImageResource(R.drawable.icon_minus);
            btnIncrease.setImageResource(R.drawable.icon_adder);
        } else {
            if (amount == 0) {
                btnDecrease.setImageResource(R.drawable.icon_minus);
            } else {
                btnDecrease.setImageResource(R.drawable.icon_minus_normal);
            }
            if (amount == goods_storage) {
                btnIncrease.setImageResource(R.drawable.icon_adder);
            } else {
                btnIncrease.setImageResource(R.drawable.icon_adder_normal);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank text is left as it is, and the current amount is kept.
        if (StringUtils.isNotBlank(editable.toString())) {
            int mEntered = Integer.valueOf(editable.toString());

            if (mEntered <= goods_storage && mEntered >= 0) {
                amount = mEntered;
            } else {
                // Setting the text fires afterTextChanged again with the old in-range value, which
                // is then accepted unchanged. Example: with a limit of 5 and an amount of 3,
                // entering 7 puts 3 back.
                tvAmount.setText(String.valueOf(amount));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_minus:
                // Minus is only reported above zero and plus only below the limit; at the limit a
                // toast is shown instead. Neither path checks isSoldout.
                if (amount > 0 && mListener != null) {
                    mListener.onMinus();
                }
                break;
            case R.id.ll_add:
                if (amount < goods_storage) {
                    if (mListener != null) {
                        mListener.onAdder();
                    }
                } else {
                    ToastUtils.showOnce(getContext(), "余票不足");
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * 更新视图中的数量。
     *
     * @param newNum
     */
    public void setAmount(int newNum) {
        this.amount = newNum;
        tvAmount.setText(String.valueOf(amount));
        Log.e("TAG","---111111----");
        refreshBtnView();
    }

    /**
     * 设置库存
     *
     * @param goods_storage
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * 添加器监听器
     *
     * @param listener
     */

    public void setListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * 控制是否被锁定
     *
     * @param isSoldout
     */
    public void setSoldout(boolean isSoldout) {
        this.isSoldout = isSoldout;
        refreshView();
    }

    public interface OnAmountChangeListener {
        void onAdder();

        void onMinus();
    }

}
