/*
 * Shows top-level comments with their replies nested in an inner RecyclerView in each row, and
 * passes taps, likes, replies and deletes to one OnItemClickListener. With showAll false it shows
 * at most three comments, each with a compact JhCommentReplyAdapter. With showAll true each row
 * gets a JHAllCommentReplyAdapter that lists the first two replies, or all of them for the row at
 * openedPosition or after its expand toggle is tapped. Reply-level callbacks from those inner
 * adapters come back through the *2 methods, which repackage the reply as a JHCommentVo before
 * calling the outer listener. Tap handlers also record the row index and kind in
 * TravelConfig.itemPos and itemPosType, and handler notifies one inner adapter of a single
 * inserted or removed reply.
 */
package com.pelvinia.liuda.adapter.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.adapter.ListenerWithPosition;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.model.travelrecord.JHCommentVo;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.List;

public class JHCommentAdapter extends CommonRecyclerViewAdapter<JHCommentVo>
        implements ListenerWithPosition.OnClickWithPositionListener, JHAllCommentReplyAdapter.OnItemClickListener {
    /**
     * Type codes handed to onDelete: deleteType for an item flagged deleted, replyType when the
     * tap starts a reply.
     */
    public static int deleteType = 1;
    public static int replyType = 2;
    /**
     * Expand flag for each row in showAll mode, indexed like replyAdapters. The field is static,
     * so each constructor call replaces the array that getExpanded and setExpanded expose for
     * every instance.
     */
    public static boolean[] expanded;
    /**
     * Inner reply adapter of each row bound in showAll mode, kept so the toggle and handler can
     * swap or refresh its items without rebinding the row.
     */
    public JHAllCommentReplyAdapter[] replyAdapters;
    private OnItemClickListener listener;
    private String mode = "";
    private boolean showAll;
    /**
     * Row whose replies are shown in full; -1 means no row.
     */
    private int openedPosition = -1;

    public static void setExpanded(boolean[] expanded) {
        JHCommentAdapter.expanded = expanded;
    }

    public static boolean[] getExpanded() {
        return expanded;
    }

    public void setOpenedPosition(int openedPosition) {
        this.openedPosition = openedPosition;
    }

    /**
     * @param showAll     是否展示全部，当只展示评论时，元素不展开, 只展示三个
     */
    public JHCommentAdapter(Context context, List<JHCommentVo> list, int layoutResId, String mode, boolean showAll) {
        // Outside showAll mode only the first three comments are kept: a list of 5 becomes
        // subList(0, 3), a view over the caller's list. The arrays below are still sized to the
        // full list, 5 here.
        super(context, !showAll && list.size() > 3 ? list.subList(0, 3) : list, layoutResId);
        this.mode = mode;
        this.showAll = showAll;
        replyAdapters = new JHAllCommentReplyAdapter[list.size()];
        expanded = new boolean[list.size()];
    }

    @Override
    public void onCancelLike2(int position, JHCommentVo.ReplysBean replysBean) {
        // Reply likes reuse the comment-level callback by wrapping only the reply id in a new
        // JHCommentVo. The position is the reply's row within its inner list.
        JHCommentVo vo = new JHCommentVo();
        vo.setId(replysBean.getId());
        listener.onCancelLike(position, vo);
    }

    @Override
    public void OnReplyComment2(int position, JHCommentVo.ReplysBean replysBean, JHCommentVo jhCommentVo) {
        // The reply targets the top-level comment by its id but addresses the reply's author by
        // userId and nickName. itemPos comes from getPos, which bindItem stored on the comment.
        JHCommentVo vo = new JHCommentVo();
        vo.setId(jhCommentVo.getId());
        vo.setUserId(replysBean.getUserId());
        vo.setNickName(replysBean.getNickName());
        listener.OnReplyComment(position, vo);
        TravelConfig.itemPos = jhCommentVo.getPos();
        TravelConfig.itemPosType = 1;
    }

    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, final JHCommentVo item) {
        // In mode "3" the like box is always hidden, and the reply button is hidden too when
        // showAll is false.
        if (mode.equals("3") && !showAll) {
            holder.setVisibility(R.id.cb_jh_comment_list_item_like, View.GONE);
            holder.setVisibility(R.id.tv_jh_comment_list_item_replay, View.GONE);
        }
        if (mode.equals("3")) {
            holder.setVisibility(R.id.cb_jh_comment_list_item_like, View.GONE);
        }

        final LinearLayout ll_jh_comment_parent = (LinearLayout) holder.findView(R.id.ll_jh_comment_parent);
        // A row tap on a comment flagged deleted sends deleteType with itemPosType 0. Otherwise
        // the comment is marked as a reply target with itself as parent, and replyType is sent
        // with itemPosType 1. Both handlers read holder.position at tap time and call listener
        // without a null check, so setListener has to come before any tap.
        if (item.isIsDelete()) {
            ll_jh_comment_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TravelConfig.itemPos = holder.position;
                    TravelConfig.itemPosType = 0;
                    JHCommentAdapter.this.listener.onDelete(item, deleteType);
                }
            });
        } else {
            ll_jh_comment_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setComment(true);
                    item.setParentId(item.getId());
                    TravelConfig.itemPos = holder.position;
                    TravelConfig.itemPosType = 1;
                    JHCommentAdapter.this.listener.onDelete(item, replyType);//点击是进行回复
                }
            });
        }

        ImageView iv_jh_comment_list_item_head = (ImageView) holder.findView(R.id.iv_jh_comment_list_item_head);
        ImageLoader2.loadRoundedImage(context, TextUtils.isEmpty(item.getHead()) ? "" : item.getHead(), iv_jh_comment_list_item_head, 5, R.drawable.icon_default_1_1);

        holder.setText(R.id.tv_jh_comment_list_item_nickname, item.getNickName());
        holder.setText(R.id.tv_jh_comment_list_item_pubtime, item.getPublishTime());
        holder.setText(R.id.tv_jh_comment_list_item_content, item.getContent());
        CheckBox likeUI = (CheckBox) holder.findView(R.id.cb_jh_comment_list_item_like);
        likeUI.setText(item.getPointCount() + "");
        // Stores the row index on the model. Inner adapters pass this item back, and onDelete2 and
        // OnReplyComment2 read it through getPos to fill TravelConfig.itemPos.
        item.setPos(holder.position);
        // A reused row drops the last item's listener first, so setting its state likes nothing.
        likeUI.setOnCheckedChangeListener(null);
        likeUI.setChecked(item.isIsThumpUp());

        likeUI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JHCommentAdapter.this.listener.onLike(holder.position, item);
                } else {
                    JHCommentAdapter.this.listener.onCancelLike(holder.position, item);
                }
            }
        });
        RecyclerView replaysRv = (RecyclerView) holder.findView(R.id.rv_jh_comment_list_item_replays);
        // The reply block is hidden when getReplys is null or empty and shown otherwise.
        if ((null == item.getReplys() || 0 == item.getReplys().size())) {
            holder.setVisibility(R.id.ll_jh_comment_list_item_replays, View.GONE);
        } else {
            holder.setVisibility(R.id.ll_jh_comment_list_item_replays, View.VISIBLE);
        }
        replaysRv.setItemAnimator(new DefaultItemAnimator());
        // Compact mode has no expand toggle. The count label shows only for more than one reply,
        // so 2 replies show it and 1 hides it.
        if (!showAll) {
            holder.setVisibility(R.id.rl_travel_comment_all_open_replys, View.GONE);
            if (null != item.getReplys() && 1 < item.getReplys().size()) {
                holder.setVisibility(R.id.tv_jh_comment_list_item_replays_count, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_jh_comment_list_item_replays_count, View.GONE);
            }
            replaysRv.setLayoutManager(new LinearLayoutManager(context));
            JhCommentReplyAdapter replyAdapter = new JhCommentReplyAdapter(context, item.getReplys(), item, R.layout.layout_jh_comment_reply_item);
            // Inner reply taps become onDelete calls carrying the reply id and the comment's
            // parentId and pos. Type 1 (deleteType) maps to itemPosType 0 and any other type to 1.
            replyAdapter.setOnItemClickListener(new JhCommentReplyAdapter.OnItemClickListener() {
                @Override
                public void onReplyClick(JHCommentVo.ReplysBean replysBean, JHCommentVo jhCommentVo, int type) {
                    JHCommentVo vo = new JHCommentVo();
                    vo.setId(replysBean.getId());
                    vo.setParentId(jhCommentVo.getParentId());
                    vo.setPos(jhCommentVo.getPos());
                    TravelConfig.itemPos = holder.position;
                    TravelConfig.itemPosType = type == deleteType ? 0 : 1;
                    listener.onDelete(vo, type);
                }
            });
            replaysRv.setAdapter(replyAdapter);
            holder.setText(R.id.tv_jh_comment_list_item_replays_count, item.getCommentsCount() + "" + "");
        } else {
            // In full mode the expand toggle appears only for more than two replies, matching the
            // two-reply cut below.
            if (null != item.getReplys() && 2 < item.getReplys().size()) {
                holder.setVisibility(R.id.rl_travel_comment_all_open_replys, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.rl_travel_comment_all_open_replys, View.GONE);
            }
            holder.setVisibility(R.id.tv_jh_comment_list_item_replays_count, View.GONE);
            // The row at openedPosition is rebound expanded, with all replies, the up icon and its
            // flag set, so an open row stays open when it is bound again.
            if (openedPosition == holder.position) {
                expanded[openedPosition] = true;
                item.setPos(holder.position);
                JHAllCommentReplyAdapter replyAdapter = new JHAllCommentReplyAdapter(context, item, item.getReplys(), R.layout.layout_jh_all_comment_reply_list_item, mode, true);
                replyAdapter.setListener(this);
                replyAdapters[holder.position] = replyAdapter;
                replaysRv.setLayoutManager(new LinearLayoutManager(context));
                replaysRv.setAdapter(replyAdapter);
                holder.setText(R.id.tv_jh_comment_all_open_replys, item.getCommentsCount() + "" + "");
                ImageView iv_travel_comment_all_open_replys = (ImageView) holder.findView(R.id.iv_jh_comment_all_open_replys);
                iv_travel_comment_all_open_replys.setImageResource(R.drawable.icon_top);
            } else {
                holder.setText(R.id.tv_jh_comment_all_open_replys, item.getCommentsCount() + "" + "");
                replaysRv.setLayoutManager(new LinearLayoutManager(context));
                // Other rows show at most two replies: 5 replies become subList(0, 2), while 2 or
                // fewer, or null, pass through as they are.
                JHAllCommentReplyAdapter replyAdapter = new JHAllCommentReplyAdapter(context, item, item.getReplys() != null && item.getReplys().size() > 2 ? item.getReplys().subList(0, 2) : item.getReplys(), R.layout.layout_jh_all_comment_reply_list_item, mode, true);
                replyAdapters[holder.position] = replyAdapter;
                replyAdapter.setListener(this);
                replaysRv.setAdapter(replyAdapter);
            }
            Log.e("TAG", "");
        }

        //添加点击事件
        holder.setOnClickListeners(this,
                R.id.tv_jh_comment_list_item_replays_count, R.id.tv_jh_comment_list_item_replay,
                R.id.rl_travel_comment_all_open_replys,R.id.iv_jh_comment_list_item_head_bac);


    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public void onDelete2(JHCommentVo.ReplysBean replysBean, JHCommentVo jhCommentVo, int type) {
        // A row tap on a reply takes the id and author from the reply and the top-level comment's
        // id as parentId. The type is passed through unchanged.
        JHCommentVo vo = new JHCommentVo();
        vo.setId(replysBean.getId());
        vo.setUserId(replysBean.getUserId());
        vo.setParentId(jhCommentVo.getId());
        vo.setNickName(replysBean.getNickName());
        listener.onDelete(vo, type);
        TravelConfig.itemPos = jhCommentVo.getPos();
        TravelConfig.itemPosType = 1;
    }

    public int getOpenedPosition() {
        return openedPosition;
    }

    @Override
    public void onLike2(int position, JHCommentVo.ReplysBean replysBean) {
        // Same wrapping as onCancelLike2: only the reply id reaches the listener.
        JHCommentVo vo = new JHCommentVo();
        vo.setId(replysBean.getId());
        listener.onLike(position, vo);
    }

    @Override
    public void onClick(final View view, final int itemPos, Object extra) {
        switch (view.getId()) {
            case R.id.tv_jh_comment_list_item_replays_count://更多回复
                if (listener != null) {
                    listener.onToAllReplyListener(itemPos);
                }
                break;
            case R.id.tv_jh_comment_list_item_replay://回复评论
                if (listener != null) {
                    // Replying to the comment itself sends an empty userId and the commenter's
                    // nickname.
                    JHCommentVo vo = new JHCommentVo();
                    vo.setId(items.get(itemPos).getId());
                    vo.setUserId("");
                    vo.setNickName(items.get(itemPos).getNickName());
                    TravelConfig.itemPos = itemPos;
                    TravelConfig.itemPosType = 1;
                    listener.OnReplyComment(itemPos, vo);
                }
                break;
            case R.id.rl_travel_comment_all_open_replys://所有评论
                // Flips the row's flag, then replaces the inner adapter's items instead of
                // rebinding the row. Opening shows all replies and records openedPosition. Closing
                // cuts back to the first two replies, resets openedPosition to -1 and calls
                // onCloseItem. extra is cast to the row's holder to reach its label and icon.
                // getReplys is non-null here because the toggle is shown only for more than two
                // replies.
                expanded[itemPos] = !expanded[itemPos];
                TextView tv_travel_comment_all_open_replys = (TextView) ((CommonRecyclerViewHolder) extra).findView(R.id.tv_jh_comment_all_open_replys);
                ImageView iv_travel_comment_all_open_replys = (ImageView) ((CommonRecyclerViewHolder) extra).findView(R.id.iv_jh_comment_all_open_replys);
                if (expanded[itemPos]) {
                    Log.e("TAG", "convert: 打开");
                    replyAdapters[itemPos].items = items.get(itemPos).getReplys();
                    replyAdapters[itemPos].notifyDataSetChanged();
                    tv_travel_comment_all_open_replys.setText(items.get(itemPos).getCommentsCount() + "" + "");
                    iv_travel_comment_all_open_replys.setImageResource(R.drawable.icon_top);
                    openedPosition = itemPos;
                } else {
                    Log.e("TAG", "convert: 关闭");
                    replyAdapters[itemPos].items = items.get(itemPos).getReplys().size() > 2 ? items.get(itemPos).getReplys().subList(0, 2) : items.get(itemPos).getReplys();
                    replyAdapters[itemPos].notifyDataSetChanged();
                    tv_travel_comment_all_open_replys.setText(items.get(itemPos).getCommentsCount() + "" + "");
                    iv_travel_comment_all_open_replys.setImageResource(R.drawable.icon_bottom);
                    openedPosition = -1;
                    listener.onCloseItem(itemPos);
                }
                break;
            case R.id.iv_jh_comment_list_item_head_bac:
                Intent intent = new Intent(context, HomePageActivity.class);
                // Avatar taps open HomePageActivity with the commenter's userId under "id".
                intent.putExtra("id",items.get(itemPos).getUserId());
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Outer events. Reply-level events from the inner adapters arrive here too, repackaged as
     * JHCommentVo by the *2 methods.
     */
    public interface OnItemClickListener {
        void onToAllReplyListener(int position);

        void OnReplyComment(int parentPosition, JHCommentVo comment);

        void onDelete(JHCommentVo comment, int type);

        void onLike(int position, JHCommentVo comment);

        void onCancelLike(int position, JHCommentVo comment);

        void onCloseItem(int position);
    }

    /**
     * Bound to the looper of the thread that creates the adapter. Codes 1 and 2 report an insert
     * or a removal at reply index arg2 in the inner adapter of row arg1; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("---------", "---" + msg.arg1 + "------" + msg.arg2 + "-----");
                    replyAdapters[msg.arg1].notifyItemInserted(msg.arg2);
                    break;
                case 2:
                    Log.e("---------", "---" + msg.arg1 + "------" + msg.arg2 + "-----");
                    replyAdapters[msg.arg1].notifyItemRemoved(msg.arg2);
                    break;
                default:
                    break;
            }
        }
    };

}
