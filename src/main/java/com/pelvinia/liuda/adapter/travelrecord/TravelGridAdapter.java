/*
 * Binds travel records into grid cells: avatar, nickname, a title that may start with a tappable
 * "# topic #" tag, a video overlay chosen by type, a cover from the first file, and a like counter
 * whose icon and color follow the liked flag. Taps on the like counter go to OnLikeClick or
 * OnDisLikeClick depending on the current flag. Taps on the cell, the title and the video views go
 * to onItemClick through onClick, and an avatar tap opens the user's home page. Each of these is
 * dropped while no listener is set.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.RoundRecImgView;

import java.util.ArrayList;
import java.util.List;

public class TravelGridAdapter extends CommonRecyclerViewAdapter<TravelListItem> implements ListenerWithPosition.OnClickWithPositionListener {

    /**
     * Callbacks for cell taps; the like methods also receive the holder position and the tapped
     * like view.
     */
    public interface OnItemClickListener {
        void onItemClick(TravelListItem bean);

        /**
         * 点赞
         *
         * @param item
         * @param position
         * @param v
         */
        void OnLikeClick(TravelListItem item, int position, View v);

        /**
         * 取消点赞
         * @param item
         */
        void OnDisLikeClick(TravelListItem item,int position, View v);
    }

    private int extraType;
    private List<Integer> itemIds = new ArrayList<Integer>();

    /**
     * 构造方法
     *
     * @param context
     * @param list
     * @param layoutId
     * @param extraType itemType
     */
    public TravelGridAdapter(Context context, List<TravelListItem> list, int layoutId, int extraType) {
        super(context, list, layoutId);
        this.extraType = extraType;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * 点赞
     *
     * @param position
     * @param item
     */
    private void notifyLike(int position, TravelListItem item, View v) {

        // Does nothing without a listener, and no local like state is changed here.
        if (listener != null)
            listener.OnLikeClick(item,position, v);
    }

    /**
     * 取消点赞
     *
     * @param position
     * @param item
     */
    private void notifyDisLike(int position, TravelListItem item, View v) {
        if (listener != null)
            listener.OnDisLikeClick(item, position, v);

    }

    /**
     * 绑定标题
     *
     * @param holder
     */
    private void bindTitle(CommonRecyclerViewHolder holder, TravelListItem item) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");

        holder.setText(R.id.tv_marketTitle, "");
        // A null topic shows plain content. bindItem skips this method for an empty topic
        // name but still calls it for a null one.
        if (item.getTopicName() == null) {
            TextView view = ((TextView) holder.findView(R.id.tv_marketTitle));
            view.setText(item.getContent());
        } else {
            // Topic "beach" gives "# beach #", 9 chars. Both the click span and the color span
            // cover 0..9, and the content follows after one space, as in "# beach # sunny day".
            String brandName = "# " + item.getTopicName() + " #";
            SpannableString brandSpan = new SpannableString(brandName);
            brandSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    // Opens the topic page with the item's topic id as the "id" extra.
                    intent.putExtra("id", item.getTopicId());
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the color from the ForegroundColorSpan but drops the underline a
                    // ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }
            }, 0, brandName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            brandSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color)), 0, brandName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(brandSpan);
            builder.append(" ");
            builder.append(item.getContent());
            TextView tvTitle = (TextView) holder.findView(R.id.tv_marketTitle);
            tvTitle.setText(builder);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the topic tag would not respond to taps.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }



    /**
     * listitem绑定
     *
     * @param holder
     * @param item
     */
    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, final TravelListItem item) {

        ImageView view = (ImageView) holder.findView(R.id.iv_travel_list_item_head);
        // A null or empty head is replaced by "" before it is passed to the loader.
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item.getHead())?"":item.getHead(), view, 5, R.drawable.icon_default_1_1);
        holder.setText(R.id.tv_username, item.getNickName());
        // Plain content is set first; bindTitle replaces it when content is non-null and the topic
        // name is not the empty string.
        holder.setText(R.id.tv_marketTitle, item.getContent());
        if (item != null && item.getContent() != null && !"".equals(item.getTopicName()))
            bindTitle(holder, item);
        if (item.getType() == 0) {
            // Type 0 hides the video overlay.
            holder.setVisibility(R.id.rl_travel_list_item_video_img, View.GONE);
        } else {
            holder.setVisibility(R.id.rl_travel_list_item_video_img, View.VISIBLE);
        }
        RoundRecImgView isv = (RoundRecImgView) holder.findView(R.id.iv_marketCover);

        //加载
        if (item.getFiles() != null && item.getFiles().size() > 0) {
            isv.setVisibility(View.VISIBLE);
            // The first file's original URL only decides whether anything is loaded: if it is
            // empty "" is passed, otherwise the thumbnail URL is shown.
            ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(item.getFiles().get(0).getOriginalUrl()) ? "" : item.getFiles().get(0).getThumbnailUrl(), isv, R.drawable.icon_default_1_1);
        } else {
            // The cover's visibility is set on every bind, so a recycled cell cannot keep another
            // record's cover visible.
            isv.setVisibility(View.GONE);
        }

        final TextView tv = (TextView) holder.findView(R.id.cb_travel_grid_item_like);
        if (item.isIsThumpUp()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setTextColor(context.getResources().getColor(R.color.txtcolor_orange2));
        } else {
            // The unliked branch sets the normal icon and color6 explicitly, so a recycled cell
            // that was liked is reset.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setTextColor(context.getResources().getColor(R.color.color6));
        }

        // The like state is read at click time from the item, so the listener must update
        // isIsThumpUp for the toggle to flip. A listener that was never set makes the tap do nothing.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果赞过, 则取消赞
                if (item.isIsThumpUp()) {
                    // holder.position is read inside the click handler, so the value sent is the
                    // holder's position at tap time rather than at bind time.
                    notifyDisLike(holder.position, item, v);
                } else {
                    notifyLike(holder.position, item, v);

                }
            }
        });
        // Six views route to onClick below; the like counter is left out because it has its own
        // listener above.
        holder.setOnClickListeners(this, R.id.rv_travel_list_grid_parent, R.id.ll_travel_list_grid_parent, R.id.iv_travel_list_head_jump,R.id.tv_marketTitle,R.id.iv_travel_list_item_video_img,R.id.iv_travel_list_item_video_img_icon);
    }

    @Override
    public void onClick(View view, int position, Object o) {
        switch (view.getId()) {
            // The home page opens with the record's userId as "id", but only while a listener is
            // set, even though the listener itself is not called.
            case R.id.iv_travel_list_head_jump:
                if (listener != null) {
                    Intent intent = new Intent(context, HomePageActivity.class);
                    intent.putExtra("id", items.get(position).getUserId());
                    context.startActivity(intent);
                }
                break;
            // The video image, its icon, the title and both parent layouts all lead to the same
            // onItemClick with the record at the tapped position.
            case R.id.iv_travel_list_item_video_img:
                if (listener != null)
                    listener.onItemClick(items.get(position));
                break;
            case R.id.tv_marketTitle:
                if (listener != null)
                    listener.onItemClick(items.get(position));
                break;
            case R.id.ll_travel_list_grid_parent:
                if (listener != null)
                    listener.onItemClick(items.get(position));
                break;
            case R.id.rv_travel_list_grid_parent:
                if (listener != null)
                    listener.onItemClick(items.get(position));
                break;
            case R.id.iv_travel_list_item_video_img_icon:
                if (listener != null)
                    listener.onItemClick(items.get(position));
                break;
        }
    }
}
