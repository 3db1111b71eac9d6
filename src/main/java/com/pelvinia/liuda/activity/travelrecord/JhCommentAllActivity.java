/*
 * Shows the full comment list kept in TravelConfig.commentVos for one item, picked by the intent's
 * id and sourceType, and lets the user post a top-level comment, reply to a comment, like or
 * unlike one, and delete one. onCreate reads the extras in init, picks one endpoint set in
 * initData and builds the adapter in setMainView; onStart then schedules, once, a delayed scroll
 * and optional reply mode through handler. Adapter callbacks and the send label start
 * DataDispatcher requests, each tagged with a cache key, and responseListener switches on that
 * key. On success, most branches call requestHttpData, which replaces the shared static list and
 * rebuilds the adapter. isReplyComment and currentCommentVo are shared between the click paths and
 * decide where the next send goes.
 */
package com.pelvinia.liuda.activity.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.adapter.travelrecord.JHCommentAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.CommentDeleteDialog;
import com.pelvinia.liuda.dialog.CommentReplyDialog;
import com.pelvinia.liuda.dialog.DeleteCommentDialog;
import com.pelvinia.liuda.model.travelrecord.DetailsCommentVo;
import com.pelvinia.liuda.model.travelrecord.JHCommentVo;
import com.pelvinia.liuda.model.travelrecord.JhCommentDeleteParam;
import com.pelvinia.liuda.model.travelrecord.JhCommentReplyParam;
import com.pelvinia.liuda.model.travelrecord.JhLikeCommentParam;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;

/**
 * One screen per item; the item's id is the key for every request, and the comments themselves
 * live in the static TravelConfig.commentVos, not in this activity.
 */
public class JhCommentAllActivity extends BaseActivity {


    @BindView(R.id.rv_jh_comment_all_list)
    RecyclerView rv_jh_comment_all_list;


    @BindView(R.id.tv_jh_comment_all_to_reply)
    TextView tv_jh_comment_all_to_reply;
    @BindView(R.id.edt_jh_comment_all_reply_content)
    EditText edt_jh_comment_all_reply_content;


    Unbinder bind;
    private JHCommentAdapter jhCommentAdapter;
    /**
     * Kept as the intent's string and passed to Integer.parseInt in onStart and in handler, so
     * callers must pass a numeric string.
     */
    private String pos;//位置
    private String id;
    /**
     * Only created in the first-build branch of setMainView; the rebuild branch keeps the existing
     * manager, and toReplyComment and onStart scroll through it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * "1" makes onStart mark the item at pos as opened and scroll to it.
     */
    private String isOpen;
    /**
     * This field and the five URL fields after it are filled by initData from sourceType; a
     * sourceType matching no case leaves the values they are declared with.
     */
    private String url = "";
    private String commentUrl = "";
    private String detailsCommentUrl = "";
    private String  deleteUrl="";
    private String likeUrl = "";
    private String cancelLike = "";
    private String sourceType;
    private String sourceName = "微游记";
    /**
     * Query parameter name for the list request, e.g. "TopicId" for sourceType "1".
     */
    private String keyName = "TravelId";
    /**
     * Routes the send label: true posts a reply to currentCommentVo through toReplyComment(),
     * false posts a top-level comment through toReplyDetails(). onClick clears it on each send.
     */
    private boolean isReplyComment = false;
    /**
     * "1" makes handler put the screen into reply mode for the comment at pos; handler then sets
     * it to "0" so this happens once.
     */
    private String isReply;
    /**
     * Keeps onStart's scrolling and delayed setup to the first start, not every return from the
     * background.
     */
    private boolean isFirst = true;
    private int currentLocation = 0;
    /**
     * Set before a refetch after a reply or delete, so the next setMainView keeps the adapter's
     * expansion state and scroll spot instead of building from scratch; setMainView clears it.
     */
    private boolean isAfterReplyComment = false;
    /**
     * Target of the next reply; its id and userId go into JhCommentReplyParam. Set by
     * toReplyComment(JHCommentVo) or by handler.
     */
    private JHCommentVo currentCommentVo;

    /**
     * 评论适配器的事件监听
     */
    private JHCommentAdapter.OnItemClickListener onItemClick = new JHCommentAdapter.OnItemClickListener() {
        /**
         * 回复评论
         */
        @Override
        public void OnReplyComment(int position, JHCommentVo jhCommentVo) {
            // Set before preparing the input so the next tap on the send label goes to the reply
            // endpoint.
            isReplyComment = true;
            toReplyComment(jhCommentVo);
        }

        @Override
        public void onLike(int position, JHCommentVo jhCommentVo) {
            toLikeComment(jhCommentVo);
        }

        @Override
        public void onToAllReplyListener(int position) {

        }

        /**
         * 取消评论点赞
         */
        @Override
        public void onCancelLike(int position, JHCommentVo jhCommentVo) {
            // The position argument is passed along, but only the comment's id goes into the
            // request.
            toCancelCommentLike(position,jhCommentVo);
        }

        /**
         * 关闭条目事件的监听
         */
        @Override
        public void onCloseItem(int position) {
            // Brings a collapsed item back into view after it closes.
            rv_jh_comment_all_list.smoothScrollToPosition(position);
        }

        /**
         * 删除事件的处理
         */
        @Override
        public void onDelete(final JHCommentVo jhCommentVo, int deleteType) {
            // A match with the adapter's deleteType shows the delete menu, which leads to a second
            // confirmation dialog in deleteComment; any other value shows the reply menu instead.
            if (deleteType==JHCommentAdapter.deleteType){
                CommentDeleteDialog commentDeleteDialog = CommentDeleteDialog.newInstance(JhCommentAllActivity.this);
                commentDeleteDialog.setOnOkDeleteListener(new CommentDeleteDialog.OnOkDeleteListener() {
                    @Override
                    public void onDelete() {
                        deleteComment(jhCommentVo);
                    }
                });
                commentDeleteDialog.setOutCancel(true);
                commentDeleteDialog.setShowBottom(true);
                commentDeleteDialog.show(getSupportFragmentManager());
            }else {
                CommentReplyDialog commentReplyDialog = CommentReplyDialog.newInstance(JhCommentAllActivity.this);
                commentReplyDialog.setOnOkDeleteListener(new CommentReplyDialog.OnOkDeleteListener() {
                    @Override
                    public void onDelete() {
                        isReplyComment=true;

                        // Changes the list item in place: its id becomes its parent's id so the
                        // reply goes to the parent thread, and for a top-level comment the userId
                        // is emptied so no user is targeted. The change stays in
                        // TravelConfig.commentVos until the next refetch replaces the list.
                        jhCommentVo.setId(jhCommentVo.getParentId());
                        if (jhCommentVo.isComment()){
                            jhCommentVo.setUserId("");
                        }
                        toReplyComment(jhCommentVo);
                    }
                });
                commentReplyDialog.setOutCancel(true);
                commentReplyDialog.setShowBottom(true);
                commentReplyDialog.show(getSupportFragmentManager());
            }

        }
    };

    /**
     * 延时弹出软键盘的handler
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread once toReplyComment's 500 ms background sleep ends, so the
            // keyboard opens after focus and scrolling have been requested.
            KeyboardUtils.showKeyboard(edt_jh_comment_all_reply_content);
        }
    };

    /**
     * Every extra is read as a String; sourceType, isOpen, isReply and pos are later used with
     * switch, equals or parseInt, so callers must supply them all.
     */
    private void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        pos = intent.getStringExtra("pos");
        sourceType = intent.getStringExtra("sourceType");
        isOpen = intent.getStringExtra("isOpen");
        isReply = intent.getStringExtra("isReply");

    }

    /**
     * Must run after init, since it switches on sourceType. Types "2" and "1" get a full set of
     * endpoints; type "3" empties the like and unlike URLs and keeps the others.
     */
    private void initData() {
        switch (sourceType) {
            case "2":
                url = "http://app.example/api/Travel/GetTravelComments";
                likeUrl = "http://app.example/api/Travel/ReplyPraise";
                cancelLike = "http://app.example/api/Travel/CancelTravelReplyPraise";
                commentUrl = "http://app.example/api/Travel/ReplyComments";
                detailsCommentUrl = "http://app.example/api/Travel/CommentsTravel";
                keyName = "TravelId";
                sourceName = "微游记";
                deleteUrl="http://app.example/api/Travel/DeleteComments";
                break;
            case "1":
                url = "http://app.example/api/Topic/GetTopicComments";
                likeUrl = "http://app.example/api/Topic/ReplyPraise";
                cancelLike = "http://app.example/api/Topic/CancelTopicReplyPraise";
                commentUrl = "http://app.example/api/Topic/ReplyTopicComments";
                detailsCommentUrl = "http://app.example/api/Topic/CommentsTopic";
                keyName = "TopicId";
                sourceName = "话题";
                deleteUrl="http://app.example/api/Topic/DeleteComments";
                break;
            case "3":
                url = "http://app.example/api/MicroMarket/GetAllMicroMarketComments";
                commentUrl = "http://app.example/api/MicroMarket/ReplyMicroMarketComments";
                detailsCommentUrl = "http://app.example/api/MicroMarket/CommentsMicroMarket";
                likeUrl = "";
                cancelLike = "";
                keyName = "MicroMarketId";
                sourceName = "微市场";
                deleteUrl="http://app.example/api/MicroMarket/DeleteComments";
                break;


            default:
                break;
        }
    }

    /**
     * Refetches the list with the id in the query string, e.g. sourceType "1" and id "42" give the
     * topic list URL plus "?TopicId=42". The reply arrives in the JH_COMMENT_LIST branch of
     * responseListener.
     */
    private void requestHttpData() {

        new DataDispatcher(this,responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl(url + "?" + keyName + "=" + id)
                        .setName(TAG)
                        .setCacheKey("JH_COMMENT_LIST")
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setExpireTime(20 * 60 * 60 * 100)
                        .build());
    }

    /**
     * 设置主视图的内容
     */

    private void setMainView() {
        // Runs both at creation and after every successful list refetch, always building a new
        // adapter over the current TravelConfig.commentVos.
        rv_jh_comment_all_list.setItemAnimator(new DefaultItemAnimator());
        if (isAfterReplyComment){
            isAfterReplyComment=false;
            // The state is read from the old adapter before it is replaced and set on the new one,
            // so threads the user opened stay open after the refresh.
            boolean[] expanded = jhCommentAdapter.getExpanded();
            int openedPosition = jhCommentAdapter.getOpenedPosition();
            jhCommentAdapter = new JHCommentAdapter(this,TravelConfig.commentVos,R.layout.layout_jh_comment_list_item,sourceType,true);
            jhCommentAdapter.setOpenedPosition(openedPosition);
            jhCommentAdapter.setExpanded(expanded);
            jhCommentAdapter.setListener(onItemClick);
            rv_jh_comment_all_list.setAdapter(jhCommentAdapter);
            // Jumps, without animation, back to the shared item position so the user stays where
            // they replied or deleted.
            rv_jh_comment_all_list.scrollToPosition(TravelConfig.itemPos);
        }else {
            // First-build path: a fresh layout manager, so the list starts at the top.
            linearLayoutManager = new LinearLayoutManager(this);
            rv_jh_comment_all_list.setLayoutManager(linearLayoutManager);
            jhCommentAdapter = new JHCommentAdapter(this,TravelConfig.commentVos,R.layout.layout_jh_comment_list_item,sourceType,true);
            jhCommentAdapter.setListener(onItemClick);
            rv_jh_comment_all_list.setAdapter(jhCommentAdapter);
        }

        // A new watcher is added on each call to setMainView.
        edt_jh_comment_all_reply_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input greys the send label and drops its click listener, so a tap does
                // nothing; any text restores the listener, which reaches onClick's
                // tv_jh_comment_all_to_reply case.
                if (s.length() == 0) {
                    tv_jh_comment_all_to_reply.setTextColor(getResources().getColor(R.color.colorc));
                    tv_jh_comment_all_to_reply.setOnClickListener(null);
                } else {
                    tv_jh_comment_all_to_reply.setTextColor(getResources().getColor(R.color.color6));
                    tv_jh_comment_all_to_reply.setOnClickListener(JhCommentAllActivity.this);
                }
            }
        });


    }

    /**
     * 取消点赞
     * @param jhCommentVo 评论实体的实例
     */
    private void toCancelCommentLike(int pos,JHCommentVo jhCommentVo) {

        // Sends the item id in the first two slots of JhLikeCommentParam and the comment id last;
        // success refetches the whole list instead of updating the one item.
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl(cancelLike)
                        .setName(TAG)
                        .setCacheKey("CANCEL_LIKE_COMMENT")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new JhLikeCommentParam(id,id,jhCommentVo.getId()))
                        .setExpireTime(20 * 60 * 60 * 100)
                        .build());
    }

    /**
     * 点赞评论的时候调用的方法
     * @param jhCommentVo 评论实体的实例
     */
    private void toLikeComment(JHCommentVo jhCommentVo) {


        // Same payload as toCancelCommentLike, sent to likeUrl; the answer comes back under
        // LIKE_COMMENT.
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl(likeUrl)
                        .setName(TAG)
                        .setCacheKey("LIKE_COMMENT")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new JhLikeCommentParam(id,id,jhCommentVo.getId()))
                        .setExpireTime(20 * 60 * 60 * 100)
                        .build());
    }

    /**
     * 评论的时候调用的方法
     */
    private void toReplyComment() {
        // Posts a reply using the target chosen earlier, so currentCommentVo must already be set
        // by toReplyComment(JHCommentVo) or by handler.
        String content = edt_jh_comment_all_reply_content.getText().toString();
        if (content==null||"".equals(content)){
            ToastUtils.showOnce(this,"请输入评论内容");
        }else {
            new DataDispatcher(this,responseListener).request(
                    new DataRepeater.Builder<>()
                            .setUrl(commentUrl)
                            .setName(TAG)
                            .setCacheKey("JH_TO_COMMENT")
                            .setRequestMethod(1)
                            .setCacheEnabled(false)
                            .setData(new JhCommentReplyParam(id,id,id,currentCommentVo.getId(),currentCommentVo.getUserId(),content))
                            .setExpireTime(20 * 60 * 60 * 100)
                            .build());
        }
    }

    /**
     * 评论的时候调用的方法
     * @param jhCommentVo 评论实体的实例
     */
    private void toReplyComment(JHCommentVo jhCommentVo) {
        // Only prepares the input for a reply: stores the target, focuses the field, sets a
        // "回复<nickname>：" hint and scrolls; the request itself is sent later by the send label.
        Log.e(TAG,"评论的实体"+jhCommentVo);
        currentCommentVo = jhCommentVo;
        Log.e(TAG, "toReplyComment: ----" + jhCommentVo);
        edt_jh_comment_all_reply_content.requestFocus();
        edt_jh_comment_all_reply_content.setHint("回复"
                + jhCommentVo.getNickName() + "：");
        // Scrolls to TravelConfig.itemPos with zero offset, not to the clicked position, which
        // this method does not receive.
        linearLayoutManager.scrollToPositionWithOffset(TravelConfig.itemPos, 0);
        // The wait happens on a background thread and the keyboard call is posted to handler2, so
        // the main thread is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                handler2.sendEmptyMessage(1);
            }
        }).start();

    }

    /**
     * 评论详情
     */
    private void toReplyDetails() {
        // Posts a top-level comment on the item itself, with the item id in all three id slots of
        // DetailsCommentVo and no target comment.
        String content = edt_jh_comment_all_reply_content.getText().toString();
        if (content==null||"".equals(content)){
            ToastUtils.showOnce(this,"请输入评论内容");
        }else {
            new DataDispatcher(this,responseListener).request(
                    new DataRepeater.Builder<>()
                            .setUrl(detailsCommentUrl)
                            .setName(TAG)
                            .setCacheKey("JH_TO_COMMENT_DETAILS")
                            .setRequestMethod(1)
                            .setCacheEnabled(false)
                            .setData(new DetailsCommentVo(id,id,id,content))
                            .setExpireTime(20 * 60 * 60 * 100)
                            .build());
        }
    }



    /**
     * 删除评论
     */
    public void deleteComment(final JHCommentVo jhCommentVo) {
        // A null reply list labels the item a reply; otherwise it is called a 留言 for sourceType
        // "3" and a 评论 for all other types. For example, a comment with a reply list under
        // sourceType "1" gives "确认删除此条评论么~".
        String title ="确认删除此条"+(jhCommentVo.getReplys()==null?"回复":sourceType.equals("3")?"留言":"评论")+"么~";
        DeleteCommentDialog deleteCommentDialog = DeleteCommentDialog.newInstance(this, title);
        deleteCommentDialog.setOutCancel(false);
        deleteCommentDialog.setOnOkKeyClick(new DeleteCommentDialog.OnOkKeyClick() {
            @Override
            public void okClick() {
                // Only the comment id is sent; the result is handled in the DELETE_COMMENT branch.
                new DataDispatcher(JhCommentAllActivity.this,responseListener).request(
                        new DataRepeater.Builder<>()
                                .setUrl(deleteUrl)
                                .setName(TAG)
                                .setCacheKey("DELETE_COMMENT")
                                .setRequestMethod(1)
                                .setCacheEnabled(false)
                                .setData(new JhCommentDeleteParam(jhCommentVo.getId()))
                                .setExpireTime(20 * 60 * 60 * 100)
                                .build());
            }

            @Override
            public void onCancel() {

            }
        });
        deleteCommentDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the cases below only add this screen's
        // controls.
        super.onClick(v);
        switch (v.getId()) {
            // Both back controls hide the keyboard before finish so it does not stay open over the
            // previous screen.
            case R.id.left_iv:
                //返回箭头
                KeyboardUtils.hideKeyboard(edt_jh_comment_all_reply_content);
                finish();
                break;
            case R.id.rl_left:
                //返回
                KeyboardUtils.hideKeyboard(edt_jh_comment_all_reply_content);
                finish();
                break;
            case R.id.tv_jh_comment_all_to_reply:
                // The flag is read and cleared in one step, so every send after a reply goes back
                // to a top-level comment unless a reply is chosen again.
                if (isReplyComment){
                    isReplyComment=false;
                    //评论
                    toReplyComment();
                }else {
                    //评论详情
                    toReplyDetails();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before init and initData, and initData needs sourceType
        // from init before setTitle reads it.
        super.onCreate(savedInstanceState);
        this.setContentViewWithDefaultTitle(R.layout.activity_jh_comment_all);
        bind = ButterKnife.bind(this);
        init();
        initData();
        // The count comes from the shared list filled before this screen opened, since no fetch is
        // done on create; e.g. 12 items under sourceType "3" give "12条留言".
        setTitle(""+TravelConfig.commentVos.size()+"条"+(sourceType.equals("3")?"留言":"评论"),"","", R.drawable.icon_back, 0);
        setMainView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared at once so later starts skip this block.
        if (isFirst) {
            isFirst = false;
            // Marks the item at pos as opened and redraws only that row before scrolling to it.
            if (isOpen.equals("1")) {
                jhCommentAdapter.setOpenedPosition(Integer.parseInt(pos));
                jhCommentAdapter.notifyItemChanged(Integer.parseInt(pos));
                linearLayoutManager.smoothScrollToPosition(rv_jh_comment_all_list, new RecyclerView.State(), Integer.parseInt(pos));
                edt_jh_comment_all_reply_content.setHint("回复");
            }

            // The one-second wait runs off the main thread; handler then does the scroll and
            // optional reply setup on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                }
            }).start();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen leaves view, including when LoginActivity is
        // opened on top.
        KeyboardUtils.hideKeyboard(edt_jh_comment_all_reply_content);
    }

    /**
     * 布局加载完成后要做的操作
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG, "滑动的位置--------" + pos);
            // Scrolls to the intent's pos, whatever position setMainView or toReplyComment last
            // used.
            rv_jh_comment_all_list.smoothScrollToPosition(Integer.parseInt(pos));
            if (isReply.equals("1")) {
                Log.e(TAG, "展开回复--------" + pos);
                // Enters reply mode for the comment at pos: the next send goes to
                // toReplyComment(), and the emptied userId makes the reply target the comment
                // rather than a user.
                isReplyComment=true;
                isReply="0";
                edt_jh_comment_all_reply_content.requestFocus();
                KeyboardUtils.showKeyboard(edt_jh_comment_all_reply_content);
                currentCommentVo = jhCommentAdapter.items.get(Integer.parseInt(pos));
                currentCommentVo.setUserId("");
            }
        }
    };


    /**
     * One callback serves every request on this screen; the cache key set when building each
     * request tells the branches apart.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(final DataRepeater cacheItem) {

            Log.e(TAG,"------------"+cacheItem.getCacheKey());
            switch (cacheItem.getCacheKey()){
                case "JH_COMMENT_LIST":
                    // isSucceeded() true is treated as success on every branch here. Any other
                    // result shows the server message, and a 401 opens LoginActivity from the
                    // application context, which needs FLAG_ACTIVITY_NEW_TASK.
                    if (cacheItem.isSucceeded()){
                        Log.e(TAG,cacheItem.getJson());

                        // Replaces the shared static list, so any other screen that reads
                        // TravelConfig.commentVos sees the refreshed comments too.
                        TravelConfig.commentVos = new JsonListParser<JHCommentVo>().parseList(cacheItem.getJson(),JHCommentVo.class);
                        setMainView();
                    }else {
                        Log.e(TAG, cacheItem.getStatus().getCode() + "------" + cacheItem.getStatus().getMessage()+"-----"+cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,""+cacheItem.getStatus().getMessage());
                        if (cacheItem.getStatus().code == 401) {
                            Context applicationContext = LiuDaApplication.getInstance().getApplicationContext();
                            applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                        }
                    }
                break;
                case "LIKE_COMMENT":
                    if (cacheItem.isSucceeded()){
                        Log.e(TAG,cacheItem.getJson());
                        // A like changes counts inside the list, so the whole list is fetched
                        // again.
                        requestHttpData();
                    }else {
                        Log.e(TAG, cacheItem.getStatus().getCode() + "------" + cacheItem.getStatus().getMessage()+"-----"+cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,""+cacheItem.getStatus().getMessage());
                        if (cacheItem.getStatus().code == 401) {
                            Context applicationContext = LiuDaApplication.getInstance().getApplicationContext();
                            applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                        }
                    }
                    break;
                case "JH_TO_COMMENT":
                    if (cacheItem.isSucceeded()){
                        Log.e(TAG,cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,"评论成功");
                        edt_jh_comment_all_reply_content.setText("");
                        edt_jh_comment_all_reply_content.clearFocus();
                        KeyboardUtils.hideKeyboard(edt_jh_comment_all_reply_content);
                        // Resets the hint that toReplyComment changed to "回复<nickname>：".
                        edt_jh_comment_all_reply_content.setHint("说说你的看法");
                        // Set before the refetch so the rebuild keeps expansion state and scrolls
                        // back to the shared position.
                        isAfterReplyComment=true;
                        requestHttpData();
                    }else {
                        Log.e(TAG, cacheItem.getStatus().getCode() + "------" + cacheItem.getStatus().getMessage()+"-----"+cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,""+cacheItem.getStatus().getMessage());
                        if (cacheItem.getStatus().code == 401) {
                            Context applicationContext = LiuDaApplication.getInstance().getApplicationContext();
                            applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                        }
                    }
                    break;
                case "JH_TO_COMMENT_DETAILS":
                    if (cacheItem.isSucceeded()){
                        Log.e(TAG,cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,"评论成功");
                        edt_jh_comment_all_reply_content.setText("");
                        edt_jh_comment_all_reply_content.clearFocus();
                        KeyboardUtils.hideKeyboard(edt_jh_comment_all_reply_content);
                        // Unlike the reply branch, isAfterReplyComment stays false here, so the
                        // refetched list is built from scratch and starts at the top.
                        requestHttpData();
                    }else {
                        Log.e(TAG, cacheItem.getStatus().getCode() + "------" + cacheItem.getStatus().getMessage()+"-----"+cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,""+cacheItem.getStatus().getMessage());
                        if (cacheItem.getStatus().code == 401) {
                            Context applicationContext = LiuDaApplication.getInstance().getApplicationContext();
                            applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                        }
                    }
                    break;
                case "CANCEL_LIKE_COMMENT":
                    if (cacheItem.isSucceeded()){
                        Log.e(TAG,cacheItem.getJson());
                        // Same refresh as a like, so the count and state come from the server.
                        requestHttpData();
                    }else {
                        Log.e(TAG, cacheItem.getStatus().getCode() + "------" + cacheItem.getStatus().getMessage()+"-----"+cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,""+cacheItem.getStatus().getMessage());
                        if (cacheItem.getStatus().code == 401) {
                            Context applicationContext = LiuDaApplication.getInstance().getApplicationContext();
                            applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                        }
                    }
                    break;
                case "DELETE_COMMENT":
                    if (cacheItem.isSucceeded()){
                        Log.e(TAG,cacheItem.getJson());
                        // Keeps expansion state across the refresh as after a reply. The toast
                        // below shows once the refetch is started, before the new list arrives.
                        isAfterReplyComment=true;
                        requestHttpData();
                        ToastUtils.showOnce(JhCommentAllActivity.this,"删除成功");
                    }else {
                        Log.e(TAG, cacheItem.getStatus().getCode() + "------" + cacheItem.getStatus().getMessage()+"-----"+cacheItem.getJson());
                        ToastUtils.showOnce(JhCommentAllActivity.this,""+cacheItem.getStatus().getMessage());
                        if (cacheItem.getStatus().code == 401) {
                            Context applicationContext = LiuDaApplication.getInstance().getApplicationContext();
                            applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
                        }
                    }
                    break;
            }

        }
    };

}
