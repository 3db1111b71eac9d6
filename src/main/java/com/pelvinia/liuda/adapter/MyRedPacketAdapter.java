/*
 * Shows a list of red packets in a RecyclerView, with one inflated row per RedPacketVo. Each row
 * gets its amount, name and time range. Its colours, background, stamp image and click handling
 * come from the packet's status, canUseStatus and the adapter's style. setRedPackets swaps the
 * whole list and redraws it. setItemClickListener sets the callback that usable rows call with
 * their position when style is not 0.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.mine.RedPacketVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;

/*
* 我的红包 列表
*
* */
public class MyRedPacketAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<RedPacketVo> redPackets;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Set only by the three-argument constructor. Any non-zero value lets usable unused packets
     * (status 0 with canUseStatus 1) take clicks.
     */
    private int style = 0; //0：仅展示；其他：可使用的红包可点击

    public MyRedPacketAdapter(Context context, ArrayList<RedPacketVo> redPackets) {
        this.inflater = LayoutInflater.from(context);
        this.redPackets = redPackets;
        this.context = context;
    }
    public MyRedPacketAdapter(Context context, ArrayList<RedPacketVo> redPackets,int style) {
        this.inflater = LayoutInflater.from(context);
        this.redPackets = redPackets;
        this.context = context;
        this.style = style;
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public ViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_mine_redpacket, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The listener is cleared first because holders are recycled and may still hold a click
     * listener from a usable row bound earlier. Each row then shows the packet's fields and is
     * styled by status. Status 0 is drawn in orange, or in paler tones when style is non-zero and
     * canUseStatus is not 1. Status 1 and 2 are greyed and get a stamp image. Any other status
     * sets no colours, so the row keeps what the recycled holder last showed.
     */
    public void bindItem(ViewHolder viewholder, final int position) {
        RedPacketVo redPacket = redPackets.get(position);
        viewholder.itemView.setOnClickListener(null);
        viewholder.tv_money.setText(String.valueOf(redPacket.amount));
        viewholder.tv_moneyuse_text.setText(String.valueOf(redPacket.name));
        viewholder.tv_moneyuse_time.setText(redPacket.rangeTime);
        if (redPacket.status == 0) {
            if (style == 0){
                viewholder.tv_money.setTextColor(Color.parseColor("#ff6c00"));
                viewholder.tv_symbol.setTextColor(Color.parseColor("#ff6c00"));
                viewholder.tv_moneyuse_time.setTextColor(Color.parseColor("#fbbb63"));
                viewholder.iv_background.setBackgroundResource(R.drawable.bg_yellow1);
            }else{
                if (redPacket.canUseStatus == 1){
                    viewholder.tv_money.setTextColor(Color.parseColor("#ff6c00"));
                    viewholder.tv_symbol.setTextColor(Color.parseColor("#ff6c00"));
                    viewholder.tv_moneyuse_time.setTextColor(Color.parseColor("#fbbb63"));
                    // The click callback reports the position captured when the row was bound, not
                    // the holder's current adapter position.
                    viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null){
                                itemClickListener.onItemClick(v,position);
                            }
                        }
                    });
                    viewholder.iv_background.setBackgroundResource(R.drawable.bg_yellow1);
                }else{
                    viewholder.tv_money.setTextColor(Color.parseColor("#ffccb8"));
                    viewholder.tv_symbol.setTextColor(Color.parseColor("#ffccb8"));
                    viewholder.tv_moneyuse_time.setTextColor(Color.parseColor("#fde5ca"));
                    viewholder.iv_background.setBackgroundResource(R.drawable.bg_yellow1);
                }

            }

            viewholder.tv_moneyuse_text.setTextColor(Color.parseColor("#000000"));
            // The stamp view is hidden for status 0, since the recycled holder may have shown a
            // used or invalid stamp before.
            viewholder.iv_state.setVisibility(View.GONE);
        }else if (redPacket.status == 1) {
            viewholder.tv_money.setTextColor(Color.parseColor("#cccccc"));
            viewholder.tv_symbol.setTextColor(Color.parseColor("#cccccc"));
            viewholder.tv_moneyuse_time.setTextColor(Color.parseColor("#cccccc"));
            viewholder.tv_moneyuse_text.setTextColor(Color.parseColor("#000000"));
            viewholder.iv_state.setVisibility(View.VISIBLE);
            // Status 1 loads the "used" stamp and status 2 loads the "invalid" stamp into the same
            // view, and both switch to the grey background.
            ImageLoader2.loadImageByResId(context, R.drawable.state_used, viewholder.iv_state);
            viewholder.iv_background.setBackgroundResource(R.drawable.bg_gray);
        } else if (redPacket.status == 2) {
            viewholder.tv_money.setTextColor(Color.parseColor("#cccccc"));
            viewholder.tv_symbol.setTextColor(Color.parseColor("#cccccc"));
            viewholder.tv_moneyuse_time.setTextColor(Color.parseColor("#cccccc"));
            viewholder.tv_moneyuse_text.setTextColor(Color.parseColor("#000000"));
            viewholder.iv_state.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageByResId(context, R.drawable.state_invalid, viewholder.iv_state);
            viewholder.iv_background.setBackgroundResource(R.drawable.bg_gray);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_background)
        ImageView iv_background;
        @BindView(R.id.tv_symbol)
        TextView tv_symbol;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_moneyuse_text)
        TextView tv_moneyuse_text;
        @BindView(R.id.tv_moneyuse_time)
        TextView tv_moneyuse_time;
        @BindView(R.id.iv_state)
        ImageView iv_state;
        /**
         * ButterKnife.bind fills the six annotated fields through the generated binding, so they
         * are ready before onBindViewHolder runs.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }
    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setRedPackets(ArrayList<RedPacketVo> redPackets){
        this.redPackets = redPackets;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return redPackets != null? redPackets.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem((ViewHolder)viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent,viewType);
    }
}
