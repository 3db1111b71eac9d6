/*
 * Shows one editable name field per hotel guest and writes each edit straight back into items at
 * the holder's position. The list itself therefore holds the names entered so far, for whoever
 * owns it. Row numbers appear only when there is more than one guest.
 */
package com.pelvinia.liuda.adapter.hotel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.view.ClearEditText;

import java.util.List;

/**
 * Description :酒店订单入住人
 */

public class HotelOrderMemberAdapter extends CommonRecyclerViewAdapter<String> {

    public HotelOrderMemberAdapter(Context context, List<String> items, int itemViewLayoutId) {
        super(context, items, itemViewLayoutId);
    }

    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, String listItem) {
        // With two or more guests, rows are labelled 1, 2, 3 and so on from holder.position; a
        // single guest gets an empty label.
        if (items.size()>1){
            holder.setText(R.id.tv_hotel_order_member_tip,""+(holder.position+1));
        }else if (items.size()==1) {
            holder.setText(R.id.tv_hotel_order_member_tip, "");
        }
        ClearEditText memberName = holder.findView(R.id.et_hotel_order_member_name);
        memberName.clearFocus();
        // Both null and "" show an empty field; any other entry is shown as stored.
        if(items.get(holder.position)!=null && !"".equals(items.get(holder.position))) {
            memberName.setText(items.get(holder.position));
        }else {
            memberName.setText("");
        }
        // Each bind attaches one more watcher to this field, and every attached watcher writes
        // into items at holder.position.
        memberName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the entry with the current text, using holder.position as it stands
                // when the text changes, not when the row was bound.
                items.set(holder.position, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
