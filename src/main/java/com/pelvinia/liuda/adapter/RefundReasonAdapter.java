/*
 * Shows refund reason strings one per row; a tap posts the chosen text as a RefundReasonVo on the
 * default EventBus and then tells the listener which position was tapped.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.interfaces.ClickListener2;
import com.pelvinia.liuda.model.RefundReasonVo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RefundReasonAdapter extends CommonRecyclerViewAdapter<String> implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Holds the same context that is passed to the base constructor.
     */
    Context context8;
    private ClickListener2 listener;

    public RefundReasonAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
        this.context8 = context;
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, String str) {
        holder.setText(R.id.tv_content, str);
        holder.setOnClickListeners(this, new int[]{R.id.tv_content});
    }

    public void setListener(ClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v, int position, Object data) {
        // The event is posted before the listener call; listener is not null-checked, so
        // setListener must be called before any row is tapped.
        EventBus.getDefault().post(new RefundReasonVo(items.get(position)));
        listener.onClickItem(position);
    }
}
