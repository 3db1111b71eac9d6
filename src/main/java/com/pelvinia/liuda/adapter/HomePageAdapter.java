/*
 * Fills a RecyclerView with home-feed entries that come in two kinds: topics and travel notes.
 * Every row inflates the same layout, and bindItem shows only the section that matches the entry's
 * lakeType, hiding the other. User actions do not act directly. Each one is forwarded to an
 * optional AdapterClickListener as a row position or as the entry object, and the caller owns the
 * list and its updates. bindContentText builds the travel text with a tappable topic tag that
 * opens TopicDetailActivity itself.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.adapter.explore.TravelImageAdapter;
import com.pelvinia.liuda.model.mine.HomePageListVo;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.view.GrdiViewFull;
import com.pelvinia.liuda.view.RoundImageView;

import java.util.ArrayList;

/**
 * Extends the raw RecyclerView.Adapter, so the framework callbacks receive the base holder type
 * and cast it to the inner ViewHolder.
 */
public class HomePageAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference; getItemCount and bindItem read it on every call, so
     * changes the caller makes show up once the adapter is notified.
     */
    private ArrayList<HomePageListVo> items;
    /**
     * Stays null until setClickListener is called; most handlers below check it before forwarding
     * an event.
     */
    private AdapterClickListener clickListener;
    private Context context;

    public HomePageAdapter(Context context, ArrayList<HomePageListVo> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the layout params of the row resolve against it.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_homepage, parent, false);
        return new ViewHolder(view);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * position and vo are captured as finals by every listener created here, so each click reports
     * the row as it was at bind time.
     */
    public void bindItem(ViewHolder holder, final int position) {
        final HomePageListVo vo = items.get(position);
        holder.ll_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onTopicClick(position);
                }
            }
        });
        holder.rl_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick3(vo);
                }
            }
        });
        // lakeType 2 selects the topic layout, and any other value falls through to the
        // travel-note layout.
        if (vo.lakeType == 2) {
            holder.tv_content_type.setText("发话题");


            // Both sections live in one recycled row, so each branch must set the visibility of
            // both, or a reused holder would still show the section from its previous entry.
            holder.ll_topic.setVisibility(View.VISIBLE);
            holder.rl_travel.setVisibility(View.GONE);
            holder.tv_title.setText(vo.title);
            holder.tv_context.setText(vo.introduction);
            holder.tv_user_name.setText(vo.nickName);
            holder.tv_time.setText(vo.publishTime);
            holder.cb_praise.setText(String.valueOf(vo.pointCount));
            holder.tv_comment.setText(String.valueOf(vo.commentsCount));
            // The highlight colour marks an entry the user has already thumbed up, and grey marks
            // one they have not.
            holder.cb_praise.setSelected(vo.isThumpUp);
            if (vo.isThumpUp) {
                holder.cb_praise.setTextColor(Color.parseColor("#faaa3c"));
            } else {
                holder.cb_praise.setTextColor(Color.parseColor("#666666"));
            }
            holder.ll_topic_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onTopicPraiseClick(position);
                }
            });

            // A null or empty URL is turned into an empty string, so the loader is never given
            // null and the placeholder or error drawable stands in.
            ImageLoader2.loadImageWithPlaceholder(context, TextUtils.isEmpty(vo.coverImage) ? "" : vo.coverImage, holder.iv_bg, R.drawable.icon_default_1_1);
            ImageLoader2.loadImageWithError(context, TextUtils.isEmpty(vo.head) ? "" : vo.head, holder.iv_user_head, R.drawable.bg_default_1_1_small);
        } else {
            holder.tv_content_type.setText("发微游记");

            holder.ll_topic.setVisibility(View.GONE);
            holder.rl_travel.setVisibility(View.VISIBLE);
            // Forced visible on every bind because nothing else in this adapter changes it.
            holder.rl_travel_list_normal_type.setVisibility(View.VISIBLE);
            // The location line is collapsed when vo.place is null or empty, so a row without a
            // place takes no space for it.
            if (TextUtils.isEmpty(vo.place)) {
                holder.tv_travel_list_item_location.setVisibility(View.GONE);
            } else {
                holder.tv_travel_list_item_location.setVisibility(View.VISIBLE);
                holder.tv_travel_list_item_location.setText(vo.place);
            }
            // Loads the author avatar with rounded corners, radius argument 5, falling back to the
            // default drawable.
            ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(vo.head) ? "" : vo.head, holder.iv_travel_list_item_head, 5, R.drawable.icon_default_1_1);
            holder.tv_travel_list_item_name.setText(vo.nickName);
            holder.tv_travel_list_item_pub_time.setText(vo.publishTime);
            // Only a non-empty topicName gets the tagged, clickable text; otherwise the plain
            // content is shown.
            if (!TextUtils.isEmpty(vo.topicName)) {
                bindContentText(holder.tv_travel_list_item_content, vo);
            } else {
                holder.tv_travel_list_item_content.setText(vo.content);
            }


            // travelType 0 shows the image grid; any other value shows a single video cover image
            // instead.
            if (vo.travelType == 0) {
                holder.rl_travel_list_item_video_img.setVisibility(View.GONE);
                holder.gv_travel_list_item_imgs.setVisibility(View.VISIBLE);
                // A new TravelImageAdapter over vo.files is built on each bind, so a recycled grid
                // never keeps the images from its previous entry.
                holder.gv_travel_list_item_imgs.setAdapter(new TravelImageAdapter(context, null, vo.files));
                // The listener always returns false.
                holder.gv_travel_list_item_imgs.setOnTouchInvalidPositionListener(new GrdiViewFull.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });

                // Every image opens the whole entry through onItemClick3; the tapped image index
                // is ignored.
                holder.gv_travel_list_item_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (clickListener != null) {
                            clickListener.onItemClick3(vo);
                        }
                    }
                });
            } else {
                holder.rl_travel_list_item_video_img.setVisibility(View.VISIBLE);
                holder.gv_travel_list_item_imgs.setVisibility(View.GONE);
                // Uses the first file as the cover; an empty list or an empty first entry passes
                // an empty string, so the 3:5 default drawable is used.
                ImageLoader2.loadRoundedCornerImage(context, vo.files.size() == 0 || TextUtils.isEmpty(vo.files.get(0)) ? "" : vo.files.get(0), holder.iv_travel_list_item_video_img, R.drawable.icon_default_3_5);
                holder.rl_travel_list_item_video_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemClick3(vo);
                        }
                    }
                });
            }

            // The count is appended after the label, so a browseCount of 12 displays the label
            // followed by "12".
            holder.tv_travel_list_item_read_count.setText("浏览量 " + vo.browseCount);
            holder.tv_travel_list_item_comment_count.setText(String.valueOf(vo.commentsCount));
            holder.cb_travel_list_item_like_count.setText(String.valueOf(vo.pointCount));
            holder.cb_travel_list_item_like_count.setChecked(vo.isThumpUp);
            if (vo.isThumpUp) {
                holder.cb_travel_list_item_like_count.setTextColor(Color.parseColor("#faaa3c"));
            } else {
                holder.cb_travel_list_item_like_count.setTextColor(Color.parseColor("#666666"));
            }
            // The handler reads vo.isThumpUp when it is clicked, not when it is bound: an entry
            // already thumbed up sends onUnpraiseClick, and any other entry sends onPraiseClick.
            holder.ll_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vo.isThumpUp) {
                        if (clickListener != null) {
                            clickListener.onUnpraiseClick(position);
                        }
                    } else {
                        if (clickListener != null) {
                            clickListener.onPraiseClick(position);
                        }
                    }
                }
            });
            holder.iv_travel_list_item_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onShareClick(position);
                    }
                }
            });


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return items != null ? items.size() : 0;
    }


    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content_type)
        TextView tv_content_type;
        //话题
        @BindView(R.id.ll_topic)
        LinearLayout ll_topic;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView(R.id.tv_context)
        TextView tv_context;
        @BindView(R.id.iv_user_head)
        RoundImageView iv_user_head;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ll_topic_praise)
        LinearLayout ll_topic_praise;
        @BindView(R.id.cb_praise)
        CheckBox cb_praise;
        @BindView(R.id.tv_comment)
        TextView tv_comment;

        //游记
        @BindView(R.id.rl_travel)
        RelativeLayout rl_travel;
        @BindView(R.id.rl_travel_list_normal_type)
        RelativeLayout rl_travel_list_normal_type;
        @BindView(R.id.iv_travel_list_item_head)
        ImageView iv_travel_list_item_head;
        @BindView(R.id.tv_travel_list_item_name)
        TextView tv_travel_list_item_name;
        @BindView(R.id.tv_travel_list_item_pub_time)
        TextView tv_travel_list_item_pub_time;
        @BindView(R.id.rl_travel_list_item_video_img)
        RelativeLayout rl_travel_list_item_video_img;
        @BindView(R.id.gv_travel_list_item_imgs)
        GrdiViewFull gv_travel_list_item_imgs;
        @BindView(R.id.iv_travel_list_item_video_img)
        ImageView iv_travel_list_item_video_img;
        @BindView(R.id.tv_travel_list_item_location)
        TextView tv_travel_list_item_location;
        @BindView(R.id.tv_travel_list_item_read_count)
        TextView tv_travel_list_item_read_count;
        @BindView(R.id.tv_travel_list_item_comment_count)
        TextView tv_travel_list_item_comment_count;
        @BindView(R.id.ll_praise)
        LinearLayout ll_praise;
        @BindView(R.id.cb_travel_list_item_like_count)
        CheckBox cb_travel_list_item_like_count;
        @BindView(R.id.iv_travel_list_item_share)
        ImageView iv_travel_list_item_share;
        @BindView(R.id.tv_travel_list_item_content)
        TextView tv_travel_list_item_content;

        public ViewHolder(View view) {
            super(view);
            // Butter Knife finds the generated HomePageAdapter$ViewHolder_ViewBinding and fills
            // every @BindView field here; the Unbinder it returns is not kept.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds "# topic #", a space, then the content, as one styled text. For topicName "Hike" and
     * content "Nice day" the result is "# Hike # Nice day": characters 0 to 8 hold the topic span
     * and the content span follows the space. A null content shows empty text, and a null
     * topicName leaves the view untouched.
     */
    private void bindContentText(TextView textView, final HomePageListVo vo) {
        if (vo.content == null) {
            textView.setText(vo.content);
        } else {
            if (vo.topicName != null) {
                SpannableStringBuilder style = new SpannableStringBuilder("");
                String topicText = "# " + vo.topicName + " #";
                SpannableString spannableString = new SpannableString(topicText);
                // Tapping the tag opens TopicDetailActivity with vo.topicId under the "id" extra;
                // updateDrawState keeps the default link drawing but removes the underline.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("id", vo.topicId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);   //去掉下划线
                    }
                }, 0, topicText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour span covers the same range as the click span, so the whole tag is
                // tinted as a link.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color)), 0, topicText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append(spannableString);
                // The plain space sits between the two spans, so it belongs to neither tap target.
                style.append(" ");
                SpannableString spannableString2 = new SpannableString(vo.content);
                // Tapping the content opens the whole entry, the same as tapping the row.
                spannableString2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemClick3(vo);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);   //去掉下划线
                    }
                }, 0, vo.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Forces the content to black so it does not take on the link colour that
                // ClickableSpan would otherwise apply.
                spannableString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, vo.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append(spannableString2);

                textView.setText(style);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpans, and neither span would respond.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }

    /**
     * Position-based callbacks give the row index captured at bind time, while onItemClick3 passes
     * the entry itself.
     */
    public interface AdapterClickListener {
        void onTopicClick(int position);

        void onItemClick3(HomePageListVo data);

        void onTopicPraiseClick(int position);

        void onPraiseClick(int position);

        void onUnpraiseClick(int position);

        void onShareClick(int position);
    }
}
