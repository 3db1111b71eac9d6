/*
 * Shows contacts as rows of a name and a partly masked ID number, inflated from one layout and
 * bound through ButterKnife. Taps on a row, or on its delete text, are passed to an optional
 * AdapterClickListener together with the row's index.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.ApplyAddList;

import java.util.List;

/*
  联系人列表adapter
 */

public class ContactPersonAdapter extends RecyclerView.Adapter<ContactPersonAdapter.ViewHolder> {

    /**
     * Held by reference, so changes to the caller's list appear once the adapter is notified.
     */
    private List<ApplyAddList> items;
    private LayoutInflater inflater;
    private AdapterClickListener clickListener;

    public ContactPersonAdapter(Context context, List<ApplyAddList> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_contactperson_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface AdapterClickListener {
        void onItemClickListener(int atPosition);

        void onItemDeleteClickListener(int atPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_idCard)
        TextView tvIdCard;
        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;
        @BindView(R.id.rl_itemView)
        RelativeLayout rlItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindHolder(ViewHolder holder, final int position) {
        ApplyAddList data = items.get(position);
        holder.tvUsername.setText(data.getName());
        String newIdCard = data.getIDcard();
        // An 18-character value keeps its first 3 and last 3 characters around six asterisks,
        // giving 12 characters; a 15-character value keeps only its first 3. Null or shorter
        // values are shown as they are.
        if (newIdCard != null && newIdCard.length() >= 15) {
            newIdCard = newIdCard.substring(0, 3) + "******" + newIdCard.substring(15);
        }
        holder.tvIdCard.setText(newIdCard);
        // The position is captured at bind time, so a tap reports the index the row had when it
        // was last bound; a null listener makes taps do nothing.
        holder.rlItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClickListener(position);
                }
            }
        });

        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemDeleteClickListener(position);
                }
            }
        });
    }
}
