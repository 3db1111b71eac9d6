/*
 * Lists competition participants, with each row showing the driver name and a second line that
 * depends on status. A row tap reports the holder's adapter position to a
 * ParticipantAdapterListener.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.CompetitionOrderDriverEntity;

import java.util.List;

/**
 * 参赛者列表 adapter
 *
 */

public class ParticipantAdapter extends BaseQuickAdapter {

    /**
     * The same list reference that was handed to the base adapter, kept here only for the last-row
     * check.
     */
    private List<CompetitionOrderDriverEntity> participants;
    private ParticipantAdapterListener listener;

    public ParticipantAdapter(Context context, List data) {
        super(context, R.layout.layout_participant_item, data);
        this.participants = data;
    }

    protected void bindItem(final BaseViewHolder holder, CompetitionOrderDriverEntity entity) {
        holder.setText(R.id.tv_participant, entity.getDriverName());
        // Status 0 or 1 shows the rider number in grey. Any other status shows the status text in
        // orange.
        if (entity.getStatus() == 0 || entity.getStatus() == 1) {
            holder.setText(R.id.tv_organization, entity.getRiderNumber());
            holder.setTextColorRes(R.id.tv_organization, R.color.txtcolor_gray4);
        } else {
            holder.setText(R.id.tv_organization, entity.getStatusText());
            holder.setTextColorRes(R.id.tv_organization, R.color.txtcolor_orange2);
        }

        // Only the last row hides its divider. The check uses the adapter position against the
        // size of the list kept from the constructor.
        if (holder.getAdapterPosition() == participants.size() - 1) {
            holder.setVisible(R.id.partingLine, false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the row is tapped, not when it is bound.
                    listener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CompetitionOrderDriverEntity) item);
    }

    public void setListener(ParticipantAdapterListener listener) {
        this.listener = listener;
    }

    public interface ParticipantAdapterListener {
        void onItemClickListener(int position);
    }
}
