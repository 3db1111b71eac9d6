/*
 * Shows a gift's amount and kind, and reports a tap on pickup back with the same gift. The gift
 * comes in through the constructor. onCreate binds the views, fills the text from the gift and
 * attaches the click handler. The pickup click only calls the listener and does not dismiss the
 * dialog itself.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.MapGiftEntity;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.CustomTextView;

public class RewardDialog extends AlertDialog{

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_rewardType)
    TextView tvRewardType;
    @BindView(R.id.tv_pickup)
    CustomTextView tvPickup;
    private DialogListener listener;
    private MapGiftEntity giftEntity;

    public RewardDialog(Context context,MapGiftEntity giftEntity) {
        super(context, R.style.dialogTheme);
        this.giftEntity = giftEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    private void addListener(){
        // The listener is read when the click happens, so setDialogListener works whether it is
        // called before or after show.
        tvPickup.setOnClickListener((view) -> {
            if (listener!=null){
                listener.onGiftReceive(giftEntity);
            }
        });
    }

    private void initView(){
        // The numeric value becomes text by string concatenation, and the helper strips trailing
        // zeros from that text before it is displayed.
        String value = StringUtils2.stripTrailingZeros(giftEntity.getValue()+"");
        tvNumber.setText(value);
        // Types other than 0, 1 and 2 leave the label with whatever text the layout defines.
        switch (giftEntity.getType()){
            case 0://成长值
                tvRewardType.setText("成长值");
                break;
            case 1://蹓跶币
                tvRewardType.setText("蹓跶币");
                break;
            case 2://红包
                tvRewardType.setText("元红包");
                break;
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener{
        void onGiftReceive(MapGiftEntity giftEntity);
    }
}
