/*
 * Lists the replies under one top-level comment and turns taps on each reply row into calls on an
 * OnItemClickListener, passing the parent comment along where needed. bindItem fills a row from a
 * ReplysBean with the avatar and nickname, the content, and a like checkbox. When the reply names
 * another user, the content is a styled "reply to" line built by bindReplyContent. Taps on the
 * registered views arrive in onClick with the row position and are dispatched by view id. Avatar
 * and nickname taps open HomePageActivity directly instead of going through the listener.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.travelrecord.JHCommentVo;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class JHAllCommentReplyAdapter extends CommonRecyclerViewAdapter<JHCommentVo.ReplysBean>
        implements ListenerWithPosition.OnClickWithPositionListener {
    /**
     * 最顶级评论（评论有回复）
     */
    public JHCommentVo comment;
    /**
     * Receives like, reply and delete events. Every call through it is null-checked, so those
     * events are dropped until setListener is called.
     */
    private OnItemClickListener listener;
    private String mode = "";
    private boolean expandAll;

    public JHAllCommentReplyAdapter(Context context, JHCommentVo comment, List<JHCommentVo.ReplysBean> list, int layoutResId, String mode, boolean expandAll) {
        super(context, list, layoutResId);
        this.comment = comment;
        this.mode = mode;
        this.expandAll = expandAll;
    }

    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, final JHCommentVo.ReplysBean item) {
        // Mode "3" hides the like checkbox; it is the only value of mode this adapter checks.
        if (mode.equals("3")) {
            holder.setVisibility(R.id.cb_jh_comment_list_item_like, View.GONE);
        }
        ImageView iv_jh_comment_list_item_head = (ImageView) holder.findView(R.id.iv_jh_comment_list_item_head);
        // A null or empty head URL is passed as an empty string, with icon_default_1_1 as the
        // placeholder.
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item.getHead()) ? "" : item.getHead(), iv_jh_comment_list_item_head, 5, R.drawable.icon_default_1_1);

        holder.setText(R.id.tv_jh_comment_list_item_my_nickname, item.getNickName());
        // A non-empty criticsId marks a reply addressed to another user, whose nickname goes into
        // the content line through bindReplyContent; otherwise the content is shown as it is.
        if (item.getCriticsId() != null && !"".equals(item.getCriticsId())) {
            holder.setVisibility(R.id.tv_jh_comment_list_item_ci,View.GONE);
            holder.setVisibility(R.id.tv_jh_comment_list_item_he_nickname, View.GONE);

            holder.setText(R.id.tv_jh_comment_list_item_he_nickname, item.getCriticsNickName());
            bindReplyContent(holder, item);
        } else {
            holder.setVisibility(R.id.tv_jh_comment_list_item_ci,View.GONE);
            holder.setVisibility(R.id.tv_jh_comment_list_item_he_nickname, View.GONE);
            holder.setText(R.id.tv_jh_comment_list_item_content, item.getContent());
        }
        holder.setText(R.id.tv_jh_comment_list_item_pubtime, item.getPublishTime());
        CheckBox likeUI = (CheckBox) holder.findView(R.id.cb_jh_comment_list_item_like);
        likeUI.setText(item.getPointCount() + "");
        // A reused row drops the last item's listener first, so setting its state likes nothing.
        likeUI.setOnCheckedChangeListener(null);
        likeUI.setChecked(item.isIsThumpUp());
        likeUI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // holder.position is read when the box is toggled, not when it is bound, so
                    // the callback gets the row's index at that moment.
                    if (listener != null) listener.onLike2(holder.position, item);
                } else {
                    if (listener != null) listener.onCancelLike2(holder.position, item);
                }

            }
        });
        //添加点击事件
        holder.setOnClickListeners(this,
                R.id.tv_jh_comment_list_item_replay, R.id.ll_jh_comment_reply_parent,R.id.iv_jh_comment_list_item_head_bac,R.id.tv_jh_comment_list_item_my_nickname);


    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public void onClick(View view, int position, Object extra) {
        switch (view.getId()) {
            case R.id.tv_jh_comment_list_item_replay://回复
                if (listener != null) {
                    listener.OnReplyComment2(position, items.get(position), comment);
                }
                break;
            case R.id.ll_jh_comment_reply_parent://整个跳转
                // A tap on the whole row sends deleteType for a reply flagged as deleted and
                // replyType otherwise. Both go through onDelete2 with the parent comment.
                if (listener != null) {
                    //判断是否删除
                    if (items.get(position).isIsDelete()) {
                        listener.onDelete2(items.get(position), comment, JHCommentAdapter.deleteType);
                    } else
                        listener.onDelete2(items.get(position), comment, JHCommentAdapter.replyType);
                }
                break;

            case R.id.iv_jh_comment_list_item_head_bac:
                // Avatar and own-nickname taps both open HomePageActivity with the reply author's
                // userId under the "id" extra.
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("id",items.get(position).getUserId());
                context.startActivity(intent);
                break;
            case R.id.tv_jh_comment_list_item_my_nickname:
                Intent intent2 = new Intent(context, HomePageActivity.class);
                intent2.putExtra("id",items.get(position).getUserId());
                context.startActivity(intent2);
                break;
        }
    }

    /**
     * Callbacks for reply rows. The reply and delete callbacks also carry the top-level comment
     * the reply sits under.
     */
    public interface OnItemClickListener {
        void OnReplyComment2(int parentPosition, JHCommentVo.ReplysBean comment, JHCommentVo parent);

        void onDelete2(JHCommentVo.ReplysBean comment, JHCommentVo parent, int type);

        void onLike2(int position, JHCommentVo.ReplysBean comment);

        void onCancelLike2(int position, JHCommentVo.ReplysBean comment);
    }

    /**
     * 顶级评论的回复的回复内容绑定,处理点击跳转
     */
    private void bindReplyContent(final CommonRecyclerViewHolder holder, final JHCommentVo.ReplysBean item) {
        /************回复内容处理***************/
        TextView tvContent = (TextView) holder.findView(R.id.tv_jh_comment_list_item_content);
        // The view is cleared first because rows are reused and the parts below are appended, not
        // set.
        tvContent.setText("");
        // The two-character prefix is colored black over its full length, index 0 to 2.
        SpannableString spannableString = new SpannableString("回复");
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(spannableString);
        //first--针对第一个回复人
        SpannableString me = new SpannableString(item.getCriticsNickName() + ":");
        //设置你的可以跳转的文字点击事件和颜色
        me.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Looks up the reply at holder.position when tapped, so the profile opened is the
                // criticsId of whatever reply the row shows at that time.
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("id",items.get(holder.position).getCriticsId());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {    //去掉超链接下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, item.getCriticsNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover only the nickname. For nickname "Ann" the text is "Ann:" and the spans
        // run 0 to 3, so the colon at index 3 stays plain and cannot be tapped.
        me.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color_2)),
                0, item.getCriticsNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(me);

        // The reply body follows in black, so the full line reads prefix, nickname, colon,
        // content.
        SpannableString content = new SpannableString(item.getContent());
        content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)),
                0, item.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(content);
        /***********回复内容结束***************/
    }

}
