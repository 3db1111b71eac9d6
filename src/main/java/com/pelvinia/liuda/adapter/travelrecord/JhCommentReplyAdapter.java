/*
 * Renders the reply preview under a comment. The list passed in is cut to at most one reply, and
 * each bound row gets a colored "nick回复target：content" line from bindReplyText. Taps on the row
 * background return through onClick. onClick hands the listener set by setOnItemClickListener
 * three things: the reply, the parent comment held in the public comment field, and a
 * reply-or-delete type.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.travelrecord.JHCommentVo;

import java.util.List;

/**
 * 记录评论回复Adapter
 */
public class JhCommentReplyAdapter extends CommonRecyclerViewAdapter<JHCommentVo.ReplysBean> implements ListenerWithPosition.OnClickWithPositionListener {
    public JhCommentReplyAdapter(Context context, List<JHCommentVo.ReplysBean> replysBeans, JHCommentVo comment, int layoutId) {
        // 只显示第一条回复
        super(context, replysBeans.size() > 1 ? replysBeans.subList(0, 1) : replysBeans, layoutId);
        this.comment = comment;
    }

    public JHCommentVo comment;


    /**
     * Builds "nick回复criticsNick：content" by clearing the view and then appending each part, so
     * a recycled holder does not keep its earlier text. A null nickname,
     * or a null reply target when criticsId is set, throws at the length() call.
     */
    private void bindReplyText(CommonRecyclerViewHolder holder, JHCommentVo.ReplysBean item) {
        TextView view = (TextView) holder.findView(R.id.tv_jh_comment_replay_content);
        view.setText("");
        SpannableString spannableString = new SpannableString(item.getNickName());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color_2));
        spannableString.setSpan(foregroundColorSpan, 0, item.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(spannableString);
        // With criticsId "7" a row reads "Ann回复Bob：hi". A null or empty criticsId drops the 回复
        // part and the target name, giving "Ann：hi".
        if (item.getCriticsId() != null && !"".equals(item.getCriticsId())) {
            SpannableString huifu = new SpannableString("回复");
            ForegroundColorSpan huifucolor = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            huifu.setSpan(huifucolor, 0, "回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.append(huifu);
            SpannableString criticsNickName = new SpannableString(item.getCriticsNickName());
            criticsNickName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.clickable_text_color_2)), 0, item.getCriticsNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.append(criticsNickName);
        }
        SpannableString content = new SpannableString("：" + item.getContent());
        ForegroundColorSpan contentColor = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
        // The span end is computed with an ASCII colon while the text holds a full-width one. Each
        // is a single char, so the end equals the segment length and the whole segment is black.
        content.setSpan(contentColor, 0, (":" + item.getContent()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(content);
    }

    @Override
    public void bindItem(CommonRecyclerViewHolder holder, JHCommentVo.ReplysBean item) {
        bindReplyText(holder, item);
        // Taps on the reply background are routed to this adapter's onClick together with the row
        // position.
        holder.setOnClickListeners(this, R.id.ll_comment_details_reply_bac);
    }

    public interface OnItemClickListener {
        void onReplyClick(JHCommentVo.ReplysBean replysBean, JHCommentVo comment, int isReply);
    }

    /**
     * Stays null until setOnItemClickListener is called; onClick checks for that before calling
     * back.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 回调
     */
    @Override
    public void onClick(View view, int position, Object o) {
        switch (view.getId()) {
            case R.id.ll_comment_details_reply_bac:
                if (listener != null) {
                    // The type sent is JHCommentAdapter.deleteType when the reply's isIsDelete
                    // flag is set and replyType otherwise; with no listener set the tap is
                    // ignored.
                    listener.onReplyClick(items.get(position), comment, items.get(position).isIsDelete() ? JHCommentAdapter.deleteType : JHCommentAdapter.replyType);
                }
                break;
        }

    }
}
