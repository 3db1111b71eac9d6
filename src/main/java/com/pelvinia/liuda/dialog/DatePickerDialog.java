/*
 * Presents a one-column time picker with hourly slots from 18:00 through 23:00 plus 23:59. The
 * last confirmed choice lives in static fields of HotelDateSelect. convertView reads defaultText
 * and currentPos to preselect a slot, the picker's select listener tracks the choice in
 * currentTime and currentPos, and OK reports the time to OnClickOkListner, then writes both values
 * back so the next opening starts there. Cancel discards the choice.
 */
package com.pelvinia.liuda.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.dialog.basedialog.BaseNiceDialog;
import com.pelvinia.liuda.dialog.basedialog.ViewHolder;
import com.pelvinia.liuda.model.hotel.HotelDateSelect;
import com.pelvinia.liuda.view.hoteldateselect.DatePickerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DatePickerDialog extends BaseNiceDialog implements View.OnClickListener{
    static Context mContext;
    /**
     * Index of the highlighted slot; 0 is 18:00.
     */
    private int currentPos = 0;
    private String currentTime = "00:00";
    private OnClickOkListner onClickOkListner;

    public DatePickerDialog(){

    }

    public static DatePickerDialog newInstance(Context context){
        mContext = context;
        DatePickerDialog dialog = new DatePickerDialog();
        return dialog;
    }

    public static DatePickerDialog newInstance(Context context, String placeTxt, String startTime, String endTime){

        mContext = context;
        DatePickerDialog dialog = new DatePickerDialog();
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.layout_date_picker;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        DatePickerView dpv_hotel_time_select = holder.getView(R.id.dpv_hotel_time_select);
        List<String> data = new ArrayList<>();
        // Six whole hours, 18 to 23, then 23:59, give seven entries at indexes 0 to 6; for
        // example, position 6 is "23:59".
        for(int i = 18;i < 24;i++){
            data.add(i + ":00");
        }
        data.add("23:59");
        // Seeded from shared state, so pressing OK without scrolling reports the previous choice.
        currentTime = HotelDateSelect.defaultText;
        currentPos = HotelDateSelect.currentPos;
        dpv_hotel_time_select.setData(data);
        // Non-looping, so scrolling stops at the first and last slot.
        dpv_hotel_time_select.setIsLoop(false);
        dpv_hotel_time_select.setSelected(HotelDateSelect.currentPos);

        TextView tv_dpv_ok = holder.getView(R.id.tv_dpv_ok);
        TextView tv_dpv_cancel = holder.getView(R.id.tv_dpv_cancel);

        dpv_hotel_time_select.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(int pos, String id) {
                currentTime = id;
                currentPos = pos;
            }
        });

        tv_dpv_ok.setOnClickListener(this);
        tv_dpv_cancel.setOnClickListener(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dpv_cancel:
                dismiss();
                break;
            case R.id.tv_dpv_ok:
                if(onClickOkListner != null){
                    // The listener runs before the shared state is updated, so during the callback
                    // HotelDateSelect still holds the previous values.
                    onClickOkListner.onOkListener(currentTime);
                }
                // The choice is saved only on OK; cancel leaves HotelDateSelect untouched.
                HotelDateSelect.defaultText = currentTime;
                HotelDateSelect.currentPos = currentPos;
                dismiss();
                break;
        }
    }

    public interface OnClickOkListner{
        void onOkListener(String timeText);
    }

    public void setOnClickOkListner(OnClickOkListner onClickOkListner) {
        this.onClickOkListner = onClickOkListner;
    }
}
