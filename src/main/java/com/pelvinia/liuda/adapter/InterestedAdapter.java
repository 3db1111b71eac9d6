/*
 * Shows a list of users, one row each, with a portrait, a nickname, a level badge and a follow
 * toggle. Taps on the portrait or the follow area are passed to one registered listener as adapter
 * positions. BaseQuickAdapter calls convert for each row, which casts the item to UserinfoEntity
 * and fills the row in bindInterestedItem. Taps are only reported after setListener has been
 * called.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.LevelTagView;

import java.util.List;

public class InterestedAdapter extends BaseQuickAdapter {

    /**
     * Receives tap callbacks. It is null until setListener is called, and each click handler
     * checks it, so taps are ignored while it is unset.
     */
    private InterestedAdapterListener listener;

    private Context context;

    public InterestedAdapter(Context context, List data) {
        super(context, R.layout.layout_interested_item, data);
        this.context = context;
    }

    /**
     * The checkbox state, the label and the colour all follow isSelect. A selected user shows the
     * unfollow label in gray and an unselected one shows the follow label in white. Rows are
     * recycled, so both branches must set both text and colour.
     */
    protected void bindInterestedItem(final BaseViewHolder holder, UserinfoEntity item) {

        ImageView iv_portrait = holder.getView(R.id.iv_portrait);
        ImageLoader2.loadRecImage(context, item.getHeadUrl(), iv_portrait);
        holder.setText(R.id.tv_nickName, item.getNickName());
        LevelTagView levelTagView = holder.getView(R.id.levelView);

        // 等级徽章
        levelTagView.setLevel(item.getLevelName(), item.getLevel());

        // 是否关注
        holder.setChecked(R.id.cb_attention, item.isSelect());
        if (item.isSelect()) {
            holder.setText(R.id.cb_attention, "取消关注");
            holder.setTextColorRes(R.id.cb_attention, R.color.txtcolor_gray2);
        } else {
            holder.setText(R.id.cb_attention, "关注");
            holder.setTextColorRes(R.id.cb_attention, R.color.white);
        }

        holder.setOnClickListener(R.id.iv_portrait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move. It can be RecyclerView.NO_POSITION while the row
                // is being removed.
                if (listener != null)
                    listener.onItemPortraitClick(holder.getAdapterPosition());
            }
        });


        // The tap target is the ll_attention container, not the checkbox. The adapter never
        // changes isSelect itself, so the label only changes once the listener updates the item
        // and the row is bound again.
        holder.setOnClickListener(R.id.ll_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemChecked(holder.getAdapterPosition());
            }
        });
    }

    public void setListener(InterestedAdapterListener listener) {
        this.listener = listener;
    }

    public interface InterestedAdapterListener {

        void onItemChecked(int position);

        void onItemPortraitClick(int pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInterestedItem(helper, (UserinfoEntity) item);
    }
}
