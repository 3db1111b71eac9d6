/*
 * Lists hotel residents by name, one row per string. Each row is labelled with its number in the
 * list, or with no number when there is only one resident.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;

import java.util.List;

public class HotelOrderResidentAdapter  extends BaseQuickAdapter{
    private List<String> residents;

    public HotelOrderResidentAdapter(Context context, List residents) {
        super(context, R.layout.layout_resident_item, residents);
        this.residents = residents;
    }

    protected void convertResident(BaseViewHolder viewHolder, String item) {
        if (residents.size() == 1) {
            viewHolder.setText(R.id.tv_residentIndex, "入住人");
        } else {
            // Numbering starts at 1: the row at adapter position 1 gets the prefix followed by 2.
            viewHolder.setText(R.id.tv_residentIndex, "入住人" + (viewHolder.getAdapterPosition() + 1));
        }

        viewHolder.setText(R.id.tv_residentName, item);

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        // The list must hold only Strings, because each item is cast before use.
        convertResident(viewHolder, (String)o);
    }
}
