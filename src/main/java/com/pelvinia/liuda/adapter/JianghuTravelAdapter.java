/*
 * Binds each travel post of a list into a row with these parts: the author's avatar, name and
 * time, the post text, media, place, counters and a praise check box. When the post has a topic,
 * its text becomes two clickable regions. Video posts (type 1) show one cover image with a play
 * icon, and other posts show up to three images in a grid. Every click is sent to one of two
 * singleton observers, chosen by the display mode at the moment of the click. Mode 0 uses the home
 * observer and any other value uses the search observer, so calling setDisplayMode after binding
 * changes where existing rows report without a rebind.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.travelrecord.TravelListItem;
import com.pelvinia.liuda.observer.JhHomeSearchObserverManage;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.view.GrdiViewFull;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 江湖游记列表适配器
 */
public class JianghuTravelAdapter extends BaseQuickAdapter {

    /**
     * Used to read colour resources and to load images.
     */
    private Context context;
    /**
     * Read only to find the last index, so the divider can be hidden on the final row.
     */
    private List<TravelListItem> items;
    // 0: 主页面展示，其他: 搜索结果展示
    private int mode = 0;
    /**
     * Both singletons are fetched once in the constructor and reused by every row's click
     * listeners.
     */
    private JianghuHomeObserverManager homeObserverManager;
    private JhHomeSearchObserverManage searchObserverManager;

    /**
     * The list is raw-typed, but convert casts each element to TravelListItem, so it must hold
     * only that type.
     */
    public JianghuTravelAdapter(Context context, List items) {
        super(context, R.layout.layout_jianghu_travel_item, items);
        this.context = context;
        this.items = items;
        this.homeObserverManager = JianghuHomeObserverManager.getInstance();
        this.searchObserverManager = JhHomeSearchObserverManage.getInstance();
    }

    /**
     * Builds "# topic # content" as two separate clickable regions. The topic part reports a topic
     * click and the content part reports an item click, both for the position captured at bind
     * time. A null content clears the view's text.
     */
    private void bindClickableText(TextView textView, String topicName, String content, final int position) {
        if (content == null) {
            textView.setText(null);
            return;
        }
        // Example: topicName "Food" gives "# Food #", so both topic spans cover offsets 0 to 8 of
        // that piece.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        String topicText = "# " + topicName + " #";
        SpannableString topicSpan = new SpannableString(topicText);
        topicSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JianghuHomeObserverManager.getInstance().onTravelItemTopicClick(position);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the underline that ClickableSpan draws by default, so the topic is
                // marked only by its colour.
                ds.setUnderlineText(false);
            }
        }, 0, topicText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicSpan.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color)),
                0,
                topicText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(topicSpan);
        // The plain space lies between the two spanned pieces, so tapping it triggers neither
        // region.
        builder.append(" ");

        SpannableString contentSpan = new SpannableString(content);
        contentSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The mode is read when the tap happens, not when the row was bound.
                if (mode == 0) {
                    JianghuHomeObserverManager.getInstance().onTravelsItemClick(position);
                } else {
                    searchObserverManager.onTravelsItemClick(position);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpan.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.black)),
                0,
                content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentSpan);

        textView.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither region would respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取前三张图片URL
     */
    public List<String> getFirstThreeImageUrls(List<TravelListItem.FilesBean> files) {
        List<String> urls = new ArrayList<>();
        // This takes the smaller of the list size and 3. For example, five files give three URLs,
        // two files give two, and an empty list gives an empty result. The files list itself must
        // not be null.
        int imgCount = files.size() > 3 ? 3 : files.size();
        for (int i = 0; i < imgCount; i++) {
            // The original URL is taken in list order, so the first file becomes the video cover
            // in bindTravelItem.
            String url = files.get(i).getOriginalUrl();
            urls.add(url);
        }
        return urls;
    }

    /**
     * 0 routes clicks to the home observer, and any other value routes them to the search
     * observer.
     */
    public void setDisplayMode(int mode) {
        this.mode = mode;
    }

    /**
     * Every row sets all of its view states: visibility, text and checked state. This keeps a
     * recycled row from showing values left over from the previous post.
     */
    protected void bindTravelItem(final BaseViewHolder holder, final TravelListItem item) {
        RoundImageView iv_portrait = (RoundImageView) holder.getView(R.id.iv_portrait);
        ImageLoader2.loadRecImage(context, item.getHead(), iv_portrait);
        holder.setText(R.id.tv_username, item.getNickName());
        holder.setText(R.id.tv_postedTime, item.getPublishTime());

        TextView tvTextContent = holder.getView(R.id.tv_txetContent);
        // 没有话题
        if (!StringUtils2.isNotEmpty(item.getTopicName())) {
            tvTextContent.setText(item.getContent());
        } else {  // 有话题
            // The position is captured now. The content span follows the mode; the topic span
            // always goes to the home observer, as the search observer has no topic click.
            bindClickableText(tvTextContent, item.getTopicName(), item.getContent(), holder.getAdapterPosition());
        }

        // The result is at most three URLs and is never null, so the video branch only has to
        // check for an empty list.
        List<String> imageUrls = getFirstThreeImageUrls(item.getFiles());


        if (item.getType() == 1) {  // 视频
            ImageView iv_videoCover = holder.getView(R.id.iv_videoCover);
            holder.setVisible(R.id.pictureGv, false);
            holder.setVisible(R.id.iv_videoCover, true);
            holder.setVisible(R.id.iv_videoPlay, true);

            // A video with no files falls back to the bundled default drawable as its cover.
            if (imageUrls != null && imageUrls.size() > 0) {
                ImageLoader2.loadImage(context, imageUrls.get(0), iv_videoCover);
            } else {
                ImageLoader2.loadImageByResId(context, R.drawable.icon_default_3_5, iv_videoCover);
            }



        } else {
            GrdiViewFull pictureGv = holder.getView(R.id.pictureGv);
            holder.setVisible(R.id.pictureGv, true);
            holder.setVisible(R.id.iv_videoCover, false);
            holder.setVisible(R.id.iv_videoPlay, false);

            // The image adapter is rebuilt on every bind with this post's URLs and the row's
            // position as of this bind.
            JianghuTravelImgAdapter imgAdapter = new JianghuTravelImgAdapter(context, imageUrls, holder.getAdapterPosition());
            pictureGv.setAdapter(imgAdapter);

            // The callback returns false for every position it is given.
            pictureGv.setOnTouchInvalidPositionListener(new GrdiViewFull.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int position) {
                    return false;
                }
            });
        }


        holder.setText(R.id.tv_location, item.getPlace());
        // The location text is set before the visibility check, so an empty place is hidden rather
        // than shown blank.
        holder.setVisible(R.id.tv_location, StringUtils2.isNotEmpty(item.getPlace()));
        holder.setText(R.id.tv_pageviews, "浏览量 " + item.getBrowseCount());
        holder.setText(R.id.tv_comment, String.valueOf(item.getCommentsCount()));
        holder.setText(R.id.cb_praise, String.valueOf(item.getPointCount()));
        // The praise box's checked state comes from the item's thumbs-up flag, and its label is
        // the point count.
        holder.setChecked(R.id.cb_praise, item.isIsThumpUp());

        // 最后一个视图，看不到线
        if (holder.getAdapterPosition() == items.size() - 1) {
            holder.setVisible(R.id.lineView, false);
        } else {
            holder.setVisible(R.id.lineView, true);
        }


        /*
        *  点击事件监听
        */

        // 点击头像
        holder.setOnClickListener(R.id.iv_portrait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    homeObserverManager.onPortraitItemClick(0, holder.getAdapterPosition());
                } else {
                    searchObserverManager.onItemPortraitClick(0, holder.getAdapterPosition());
                }
            }
        });

        // 点击文章
        holder.setOnClickListener(R.id.travelItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    homeObserverManager.onTravelsItemClick(holder.getAdapterPosition());
                } else {
                    searchObserverManager.onTravelsItemClick(holder.getAdapterPosition());
                }
            }
        });

        // 点赞
        holder.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    homeObserverManager.onTravelsItemPraise(holder.getAdapterPosition());
                } else {
                    searchObserverManager.onTravelsItemPraise(holder.getAdapterPosition());
                }
            }
        });

        // 分享
        holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    homeObserverManager.onTravelsItemShare(holder.getAdapterPosition());
                } else {
                    searchObserverManager.onTravelsItemShare(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTravelItem(helper, (TravelListItem) item);
    }
}
