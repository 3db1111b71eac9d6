/*
 * Shows food entries in a RecyclerView with an image, name, optional type, labels and place, and
 * reports row taps by position. createHolder makes this adapter the click handler of every row,
 * bindViewHolder stores the row's position in its tag, and onClick reads that tag back for the
 * ItemClickListener. setData swaps the list and redraws all rows.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.interfaces.ItemClickListener;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.flow.FoodFlowLayout;

import java.util.ArrayList;

public class FoodAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private ArrayList<FoodVo> foods;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener listener;
    public FoodAdapter(Context context, ArrayList<FoodVo> foods) {
        this.inflater = LayoutInflater.from(context);
        this.foods = foods;
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup v, int p) {
        View view = inflater.inflate(R.layout.item_food, v, false);
        ViewHolder holder = new ViewHolder(view);
        // One shared handler serves all rows, so the tapped position must come from the view tag
        // set in bindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        FoodVo foodVO = foods.get(position);
        // A null or empty pictures value is passed as an empty string, which avoids calling trim
        // on null.
        String url = TextUtils.isEmpty(foodVO.pictures) ? "" : foodVO.pictures.trim();
        ImageLoader2.loadImageWithPlaceholder(context, url, holder.iv_food_logo, R.drawable.icon_default_1_1_rec);
        holder.tv_food_name.setText(foodVO.name);
        holder.tv_food_type.setText(foodVO.typeText);
        // Visibility is set in both branches because a recycled holder keeps the state of
        // whichever row it showed before.
        if (TextUtils.isEmpty(foodVO.typeText)){
            holder.tv_food_type.setVisibility(View.GONE);
        }else {
            holder.tv_food_type.setVisibility(View.VISIBLE);
        }
        holder.flowlayout.setData(foodVO.labels);
        holder.tv_food_location.setText(foodVO.place);
        // The tag is set again on every bind so a recycled row reports its current position, boxed
        // as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The cast unboxes the Integer tag stored by bindViewHolder.
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
    public void setData(ArrayList<FoodVo> foods){
        this.foods=foods;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return foods != null ? foods.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a FoodAdapter.ViewHolder, since onCreateViewHolder ignores viewType.
        bindViewHolder((FoodAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_food_logo)
        ImageView iv_food_logo;
        @BindView(R.id.tv_food_name)
        TextView tv_food_name;
        @BindView(R.id.tv_food_type)
        TextView tv_food_type;
        @BindView(R.id.flowlayout)
        FoodFlowLayout flowlayout;
        @BindView(R.id.tv_food_price)
        TextView tv_food_price;
        @BindView(R.id.tv_food_location)
        TextView tv_food_location;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
