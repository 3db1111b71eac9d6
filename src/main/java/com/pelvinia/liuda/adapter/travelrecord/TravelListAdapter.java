/*
 * Binds travel-record posts into RecyclerView rows and turns taps on them into callbacks on a
 * single OnItemClickListener. bindItem fills each row from a TravelListItem: it picks the normal
 * or draft layout from listType2, builds the author, topic and content text, shows either an image
 * grid or a video cover by item type, and sets the like button's icon, colour and count. Taps on
 * the registered child views come back through onClick with the row position and are routed to
 * onItemClick, onShareClick or an activity start. The like button, the draft delete menu and the
 * content spans call the listener directly. Swipe-menu scroll events go separately to an
 * OnScrollEnableListener as 1 or 0.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.adapter.explore.TravelImageAdapter;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.GrdiViewFull;
import com.pelvinia.liuda.view.SwipeMenuLayout;

import java.util.List;

public class TravelListAdapter extends CommonRecyclerViewAdapter<TravelListItem> implements ListenerWithPosition.OnClickWithPositionListener {

    /**
     * Receives every row callback and is set through setItemClickListener. Like, dislike and
     * delete taps call it without a null check, so it is expected to be set before those rows can
     * be tapped.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Any value other than 0 takes the draft branch in bindItem. That branch shows the delete menu
     * text, swaps the normal layout for the draft one, and shows the update time instead of the
     * publish time.
     */
    private int listType2 = 0;//0正常列表1草稿箱
    /**
     * Optional; while it is null, swipe scroll events are dropped.
     */
    private OnScrollEnableListener scrollEnableListener;

    /**
     * Leaves listType2 at 0, so rows use the normal layout.
     */
    public TravelListAdapter(Context context, List<TravelListItem> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public TravelListAdapter(Context context, List<TravelListItem> items, int layoutResId, int listType2) {
        super(context, items, layoutResId);
        this.listType2 = listType2;
    }

    /**
     * Used by the like button when the item is already liked. It passes the row position read at
     * tap time and the tapped view.
     */
    private void dispatchDisLikeClick(int pos, TravelListItem item, View view) {
        itemClickListener.OnDisLikeClick(item, pos, view);
    }

    /**
     * Counterpart used when the item is not yet liked.
     */
    private void dispatchLikeClick(int pos, TravelListItem item, View view) {
        itemClickListener.OnLikeClick(item, pos, view);
    }

    /**
     * Replaces the plain content text with a clickable topic tag followed by clickable content.
     * When content is null it sets that null text and stops. When the topic name is null it
     * returns early and leaves the plain content that bindItem already set.
     */
    private void bindContent(CommonRecyclerViewHolder holder, final TravelListItem item) {
        if (item.getContent() == null) {
            ((TextView) holder.findView(R.id.tv_travel_list_item_content)).setText(item.getContent());
            return;
        }
        if (item.getTopicName() == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");

        // For topic "Hiking" this gives "# Hiking #", ten characters, so both spans on it cover
        // indexes 0 to 10.
        String str = "# " + item.getTopicName() + " #";
        SpannableString spannableString = new SpannableString(str);
        // Tapping the tag opens TopicDetailActivity with the topic id as extra "id".
        // updateDrawState removes the default link underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("id", item.getTopicId());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the tag; the content span below uses black, so the two parts look different.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color));
        spannableString.setSpan(foregroundColorSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        // A single unspanned space separates the tag from the content.
        builder.append(" ");

        SpannableString spannableString2 = new SpannableString(item.getContent());
        // Tapping anywhere in the content reports the whole item to onItemClick, the same as a row
        // tap.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString2.setSpan(clickableSpan2, 0, (item.getContent().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
        spannableString2.setSpan(foregroundColorSpan2, 0, (item.getContent().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString2);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the spans are drawn
        // but never fire.
        TextView tvContent = holder.findView(R.id.tv_travel_list_item_content);
        tvContent.setText(builder);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, final TravelListItem item) {
        TextView menuText = holder.findView(R.id.menuText);
        if (listType2 == 0) {
            menuText.setVisibility(View.GONE);
            holder.setVisibility(R.id.rl_travel_list_normal_type, View.VISIBLE);
            holder.setVisibility(R.id.rl_travel_list_draft_type, View.GONE);
        } else {
            menuText.setVisibility(View.VISIBLE);
            // In the draft list, tapping the menu text reports the item to onDeleteClick.
            menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onDeleteClick(item);
                }
            });
            holder.setVisibility(R.id.rl_travel_list_normal_type, View.GONE);
            holder.setVisibility(R.id.rl_travel_list_draft_type, View.VISIBLE);
            holder.setVisibility(R.id.tv_travel_list_item_pub_time, View.GONE);
            holder.setText(R.id.tv_travel_draft_type_update_time, "更新时间：" + item.getUpdateTime());
        }

        // A null place, an empty string and the literal string "null" all hide the location view.
        if (item.getPlace() == null || "".equals(item.getPlace()) || "null".equals(item.getPlace())) {
            holder.setVisibility(R.id.tv_travel_list_item_location, View.GONE);
        } else {
            //显示位置
            holder.setVisibility(R.id.tv_travel_list_item_location, View.VISIBLE);
        }
        ImageView imageView = holder.findView(R.id.iv_travel_list_item_head);
        String headUrl = "";
        // A null or empty head URL becomes "" before loading. The loader also receives corner
        // value 5 and a default drawable resource.
        if (!TextUtils.isEmpty(item.getHead())) {
            headUrl = item.getHead();
        }
        ImageLoader2.loadRoundedImage(context, headUrl, imageView, 5, R.drawable.icon_default_1_1);
        holder.setText(R.id.tv_travel_list_item_name, item.getNickName());
        holder.setText(R.id.tv_travel_list_item_pub_time, item.getPublishTime());
        // Plain content is set first, and bindContent may then replace it with the spanned
        // version.
        holder.setText(R.id.tv_travel_list_item_content, item.getContent());
        // A null topic name still passes this check, and bindContent then returns early. Only an
        // empty topic name keeps the plain content at this point.
        if (item != null && item.getContent() != null && !"".equals(item.getTopicName())) {
            bindContent(holder, item);
        }
        // Type 0 shows the image grid. Any other type hides the grid and shows a single cover
        // image from the first file.
        if (item.getType() == 0) {
            holder.setVisibility(R.id.rl_travel_list_item_video_img, View.GONE);
            holder.setVisibility(R.id.gv_travel_list_item_imgs, View.VISIBLE);
            final GrdiViewFull grdiView = (GrdiViewFull) holder.findView(R.id.gv_travel_list_item_imgs);
            if (item.getFiles() == null || item.getFiles().size() == 0) {
                grdiView.setVisibility(View.GONE);
            } else {
                grdiView.setVisibility(View.VISIBLE);
                // A new TravelImageAdapter is built on every bind from this item's file list.
                grdiView.setAdapter(new TravelImageAdapter(context, item.getFiles()));
                grdiView.setOnTouchInvalidPositionListener(new GrdiViewFull.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }

                });
                // Any cell tap reports the whole post, looked up through holder.position at tap
                // time, not the tapped image. The cell position is only logged.
                grdiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemClickListener != null) {
                            Log.e("Item点击的位置", "onItemClick: 位置" + position);
                            itemClickListener.onItemClick(items.get(holder.position));
                        }
                    }
                });
            }
        } else {
            holder.setVisibility(R.id.rl_travel_list_item_video_img, View.VISIBLE);
            holder.setVisibility(R.id.gv_travel_list_item_imgs, View.GONE);
            ImageView imgVideo = holder.findView(R.id.iv_travel_list_item_video_img);
            if (item.getFiles() == null || item.getFiles().size() == 0) {
                imgVideo.setVisibility(View.GONE);
            } else {
                imgVideo.setVisibility(View.VISIBLE);
                String url = "";
                if (item.getFiles().size() != 0) {
                    // The cover URL comes from the first file's original URL and stays "" when
                    // that is empty. It is loaded with icon_default_3_5 as the placeholder.
                    if (!TextUtils.isEmpty(item.getFiles().get(0).getOriginalUrl())) {
                        url = item.getFiles().get(0).getOriginalUrl();
                    }
                }
                ImageLoader2.loadImageWithPlaceholder(context, url, imgVideo, R.drawable.icon_default_3_5);
            }
        }
        // The location text is set even when the view was hidden above.
        holder.setText(R.id.tv_travel_list_item_location, item.getPlace());
        holder.setText(R.id.tv_travel_list_item_read_count, "浏览量 " + item.getBrowseCount());
        // Concatenating with "" turns the count into a string before it reaches setText.
        holder.setText(R.id.tv_travel_list_item_comment_count, "" + item.getCommentsCount());
        TextView cbLike = holder.findView(R.id.cb_travel_list_item_like_count);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.findView(R.id.sm_apply_info);
        // Forwards the swipe layout's goScroll as 1 and pauseScroll as 0 to the scroll listener
        // when one is set.
        swipeMenuLayout.setOnScrollEndbaleListener(new SwipeMenuLayout.OnScrollEndbaleListener() {
            @Override
            public void goScroll() {
                if (scrollEnableListener != null) {
                    scrollEnableListener.onScrollEnable(1);
                }
            }

            @Override
            public void pauseScroll() {
                if (scrollEnableListener != null) {
                    scrollEnableListener.onScrollEnable(0);

                }
            }
        });

        // A liked item shows icon_praise with orange text; otherwise it shows icon_praise_normal
        // with color6.
        if (item.isIsThumpUp()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise);
            // setCompoundDrawables draws with the drawable's own bounds. The bounds are set to its
            // minimum size first; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbLike.setCompoundDrawables(drawable, null, null, null);
            cbLike.setTextColor(context.getResources().getColor(R.color.txtcolor_orange2));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbLike.setCompoundDrawables(drawable, null, null, null);
            cbLike.setTextColor(context.getResources().getColor(R.color.color6));
        }

        cbLike.setText("" + item.getPointCount());
        // isIsThumpUp is read at tap time, so after the host updates the item and rebinds, the
        // next tap goes to the other callback. The icon and count change only when the row is
        // bound again.
        cbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isIsThumpUp()) {
                    dispatchDisLikeClick(holder.position, item, v);
                } else {
                    dispatchLikeClick(holder.position, item, v);
                }
            }
        });
        // Registers this adapter for the listed child views. Their taps arrive in onClick, which
        // switches on the view id.
        holder.setOnClickListeners(TravelListAdapter.this,
                R.id.rl_travel_list_item_parent,
                R.id.iv_travel_list_item_share,
                R.id.iv_travel_list_item_video_img,
                R.id.ll_travel_list_item_parent,
                R.id.sm_apply_info,
                R.id.iv_travel_list_head_jump,
                R.id.rl_travel_list_item_imgs,
                R.id.rl_imgs_click,
                R.id.iv_travel_list_item_video_img_bac);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setScrollEnableListener(OnScrollEnableListener scrollEnableListener) {
        this.scrollEnableListener = scrollEnableListener;
    }

    /**
     * Receives 1 when the swipe layout reports goScroll and 0 when it reports pauseScroll.
     */
    public interface OnScrollEnableListener {
        void onScrollEnable(int enable);
    }

    @Override
    public void onClick(View v, int pos, Object extra) {
        switch (v.getId()) {
            case R.id.rl_travel_list_item_parent:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
            case R.id.iv_travel_list_item_share:
                if (itemClickListener != null) {
                    itemClickListener.onShareClick(items.get(pos));
                }
                break;
            case R.id.ll_travel_list_item_parent:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
            case R.id.iv_travel_list_item_video_img:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
            case R.id.iv_travel_list_item_video_img_bac:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
            case R.id.iv_travel_list_head_jump:
                if (itemClickListener != null) {
                    // Starts HomePageActivity with the item's user id as extra "id". It does not
                    // call the listener but still runs only when one is set.
                    Intent intent = new Intent(context,HomePageActivity.class);
                    intent.putExtra("id",items.get(pos).getUserId());
                    context.startActivity(intent);
                }
                break;
            case R.id.rl_travel_list_item_imgs:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;

            case R.id.rl_imgs_click:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
            case R.id.sm_apply_info:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
            case R.id.gv_travel_list_item_imgs:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(pos));
                }
                break;
        }
    }

    /**
     * Callbacks for taps on a row. Like and dislike also receive the position and the tapped view,
     * and delete comes only from the draft menu.
     */
    public interface OnItemClickListener {
        void onItemClick(TravelListItem TravelListItem);

        void onShareClick(TravelListItem TravelListItem);

        void OnLikeClick(TravelListItem TravelListItem, int position, View view);

        void OnDisLikeClick(TravelListItem TravelListItem, int position, View view);

        void onDeleteClick(TravelListItem TravelListItem);
    }
}
