/*
 * Trip reminder dialog with a cover image, a title, a price and four text sections, plus buy and
 * close controls. onCreate inflates and binds the views and routes both controls to onClick. A buy
 * tap is reported through DialogCallBack, and a close tap dismisses the dialog.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.ImageLoader2;

public class TripReminderDialog extends AlertDialog implements View.OnClickListener{

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_equipping)
    TextView tvEquipping;
    @BindView(R.id.tv_vehicles)
    TextView tvVehicles;
    @BindView(R.id.tv_costume)
    TextView tvCostume;
    @BindView(R.id.tv_others)
    TextView tvOthers;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Optional; when it is unset, a buy tap does nothing.
     */
    private DialogCallBack callBack;

    public TripReminderDialog(Context context) {
        super(context,R.style.dialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tripreminder);
        ButterKnife.bind(this);
        addListener();
    }

    private void addListener(){
        tvBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buy only calls the callback and leaves the dialog open; close only dismisses it. Any
        // other id is ignored.
        switch (view.getId()){
            case R.id.tv_buy:
                if (callBack != null){
                    callBack.onBuy();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface DialogCallBack{
        void onBuy();
    }

    /**
     * Writes into the bound views, which stay null until onCreate has run, so call this only after
     * the dialog has been shown.
     */
    public void setData(){
        tvVehicles.setText("测试数据21342134大撒旦撒");
        tvCostume.setText("测试数据111111323");
        tvEquipping.setText("测试数据1111111");
        tvOthers.setText("测试数据1111");
        ImageLoader2.loadImage(getContext(),"",ivCover);
        tvTitle.setText("标题党标题党标题党标题党标题党标题党标题党标题2o8whuid");
        tvPrice.setText("¥ 1888");
    }

    /**
     * Can be set before or after show, because onClick reads it at tap time.
     */
    public void setOnBuyClickListener(DialogCallBack callBack){
        this.callBack = callBack;

    }
}
