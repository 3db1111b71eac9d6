/*
 * Shows a short, non-scrolling list of comments for one item, chosen by the source type and id
 * passed to newInstance. onCreate reads those arguments. onCreateView picks the endpoints in
 * initData, then binds the views and click listeners, and every onStart fetches the list again.
 * All network replies arrive in one shared callback, which tells them apart by cache key: a list
 * reply rebuilds the adapter and headers, while like, cancel-like and delete replies start another
 * list fetch. Taps on the header or on adapter items open JhCommentAllActivity, which gets the
 * current list through a static field on TravelConfig.
 */
package com.pelvinia.liuda.fragment.travelrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.travelrecord.JhCommentAllActivity;
import com.pelvinia.liuda.adapter.travelrecord.JHCommentAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.CommentDeleteDialog;
import com.pelvinia.liuda.dialog.CommentReplyDialog;
import com.pelvinia.liuda.dialog.DeleteCommentDialog;
import com.pelvinia.liuda.model.travelrecord.JHCommentVo;
import com.pelvinia.liuda.model.travelrecord.JhCommentDeleteParam;
import com.pelvinia.liuda.model.travelrecord.JhLikeCommentParam;
import com.pelvinia.liuda.model.travelrecord.TravelConfig;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.List;

/**
 * Implements View.OnClickListener so the three header views registered in initListener all route
 * to onClick below.
 */
public class JianghuCommentFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "-JianghuCommentFragme-";
    /**
     * Argument keys written by newInstance and read back in onCreate, so the two must use the same
     * constants.
     */
    private static final String SOURCE_TYPE = "sourceType";
    private static final String ID = "Id";
    private String sourceType = "2"; //2 微游记 1 话题 3 留言
    /**
     * Sent as the query value of the list request and as the first two fields of the like
     * parameters.
     */
    private String id = "";

    /**
     * The endpoint fields stay empty until initData runs, and stay empty for any source type that
     * initData does not match.
     */
    private String url = "";
    private String likeUrl = "";
    private String cancelLike = "";
    private String deleteUrl = "";
    /**
     * Replaced as a whole on each successful list reply; the same reference is also handed to the
     * full-list screen.
     */
    private List<JHCommentVo> commentList;
    private TextView tv_jh_comment_model_name;
    private TextView tv_jh_comment_total_count;
    private TextView tv_jh_comment_total_count_2;
    private RecyclerView rv_jh_comment_list;
    private RelativeLayout rl_jh_comment_to_all;
    private JHCommentAdapter jhCommentAdapter;
    private String sourceName = "微游记";
    private RelativeLayout rl_jh_comment_title;
    /**
     * Query parameter name placed before the id in the list URL; its default matches type "2".
     */
    private String keyName = "TravelId";
    private boolean isScrollDowun = false;
    private View view;
    private int location = 0;
    /**
     * Optional; when set, it is called at the end of every setManView rebuild.
     */
    private OnCommentOkListener onCommentOkListener;

    /**
     * Must run before any request, because every request method reads the URL and key fields set
     * here; onCreateView calls it, and onCreateView always runs before onStart. For type "3" both
     * like URLs stay empty.
     */
    private void initData() {
        switch (sourceType) {
            case "1": {
                url = "http://app.example/api/Topic/GetTopicComments";
                likeUrl = "http://app.example/api/Topic/ReplyPraise";
                cancelLike = "http://app.example/api/Topic/CancelTopicReplyPraise";
                keyName = "TopicId";
                sourceName = "话题";
                deleteUrl = "http://app.example/api/Topic/DeleteComments";
                break;
            }
            case "2": {
                url = "http://app.example/api/Travel/GetTravelComments";
                likeUrl = "http://app.example/api/Travel/ReplyPraise";
                cancelLike = "http://app.example/api/Travel/CancelTravelReplyPraise";
                keyName = "TravelId";
                sourceName = "微游记";
                deleteUrl = "http://app.example/api/Travel/DeleteComments";
                break;
            }
            case "3": {
                url = "http://app.example/api/MicroMarket/GetAllMicroMarketComments";
                likeUrl = "";
                cancelLike = "";
                keyName = "MicroMarketId";
                sourceName = "留言";
                deleteUrl = "http://app.example/api/MicroMarket/DeleteComments";
                break;
            }
        }
    }

    /**
     * All three targets lead to the same full-list call in onClick.
     */
    private void initListener() {
        rl_jh_comment_to_all.setOnClickListener(this);
        tv_jh_comment_total_count_2.setOnClickListener(this);
        tv_jh_comment_total_count.setOnClickListener(this);
    }

    /**
     * Needs view to be inflated already, so it is called only after the inflate in onCreateView.
     */
    private void initView() {
        tv_jh_comment_model_name = ((TextView) view.findViewById(R.id.tv_jh_comment_model_name));
        tv_jh_comment_total_count = ((TextView) view.findViewById(R.id.tv_jh_comment_total_count));
        tv_jh_comment_total_count_2 = ((TextView) view.findViewById(R.id.tv_jh_comment_total_count_2));
        rv_jh_comment_list = ((RecyclerView) view.findViewById(R.id.rv_jh_comment_list));
        rl_jh_comment_to_all = ((RelativeLayout) view.findViewById(R.id.rl_jh_comment_to_all));
        rl_jh_comment_title = ((RelativeLayout) view.findViewById(R.id.rl_jh_comment_title));
    }


    /**
     * Preferred way to create the fragment, so the source type and id survive fragment re-creation
     * through the arguments bundle.
     */
    public static JianghuCommentFragment newInstance(String sourceType, String id) {
        JianghuCommentFragment fragment = new JianghuCommentFragment();
        Bundle args = new Bundle();
        args.putString(SOURCE_TYPE, sourceType);
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the field defaults stay: type "2" and an empty id. A bundle without
        // the type key would give a null sourceType, which initData cannot switch on.
        if (getArguments() != null) {
            sourceType = getArguments().getString(SOURCE_TYPE);
            id = getArguments().getString(ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jianghu_comment, container, false);
        initData();
        initView();
        initListener();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        isScrollDowun = false;
        requestHttpData();
    }

    /**
     * Shared by all four request kinds. Each builder sets its own cache key, and that key alone
     * decides which case handles the reply, so a new request kind needs both a new key and a new
     * case.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------"+repeater.getCacheKey());
            switch (repeater.getCacheKey()) {
                case "JH_COMMENT_LIST": {
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        JsonListParser<JHCommentVo> parser = new JsonListParser<JHCommentVo>();
                        // The parsed list replaces the previous one outright; nothing is merged.
                        commentList = parser.parseList(repeater.getJson(), JHCommentVo.class);
                        setManView();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        // Only this branch checks for a missing activity before showing the toast.
                        if (getActivity() != null)
                            ToastUtils.showOnce(getActivity(), repeater.getStatus().getMessage() + "");
                        // A 401 status starts LoginActivity from the application context. The
                        // context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                        // launch from it.
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                }
                case "LIKE_COMMENT": {
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        // Instead of changing the like count locally, the whole list is fetched
                        // again so the counts come from the server.
                        requestHttpData();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(getActivity(), repeater.getStatus().getMessage() + "");
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                }
                case "CANCEL_LIKE_COMMENT": {
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        requestHttpData();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(getActivity(), repeater.getStatus().getMessage() + "");
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                }
                case "DELETE_COMMENT": {
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        // On success a fresh list fetch is issued, the toast is shown, then
                        // refreshComment issues another fetch through the same path.
                        requestHttpData();
                        ToastUtils.showOnce(getContext(), "删除成功");
                        refreshComment();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage() + "-----" + repeater.getJson());
                        ToastUtils.showOnce(getActivity(), repeater.getStatus().getMessage() + "");
                        if (repeater.getStatus().code == 401) {
                            Context context = LiuDaApplication.getInstance().getApplicationContext();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Builds the list URL by plain concatenation with no encoding. For example, type "1" with id
     * "42" gives url + "?TopicId=42". The reply comes back under the key "JH_COMMENT_LIST".
     */
    private void requestHttpData() {
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        dispatcher.request(new DataRepeater.Builder<>()
                .setUrl(url+"?"+keyName + "=" + id)
                .setName(TAG)
                .setCacheKey("JH_COMMENT_LIST")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build());

    }

    /**
     * Rebuilds the list area from commentList after each list reply. The "to all" row appears only
     * when there are more than three comments: a size of 3 hides it, and 4 shows it.
     */
    private void setManView() {
        if (commentList.size() <= 3) {
            rl_jh_comment_to_all.setVisibility(View.GONE);
        } else {
            rl_jh_comment_to_all.setVisibility(View.VISIBLE);
        }
        // Vertical scrolling is turned off so the RecyclerView takes its full content height and
        // does not scroll on its own.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The title row is hidden when the list is empty.
        if (commentList == null || commentList.size() == 0) {
            rl_jh_comment_title.setVisibility(View.GONE);
        } else {
            rl_jh_comment_title.setVisibility(View.VISIBLE);
        }
        rv_jh_comment_list.setLayoutManager(mLinearLayoutManager);
        // A new adapter is made on every rebuild, and the item listener must be attached before it
        // is set on the RecyclerView.
        jhCommentAdapter = new JHCommentAdapter(getContext(), commentList, R.layout.layout_jh_comment_list_item, sourceType, false);
        jhCommentAdapter.setListener(onItemClick);
        rv_jh_comment_list.setAdapter(jhCommentAdapter);
        // Type "3" shows sourceName alone; the other types add a suffix to it.
        if ("3".equals(sourceType)) {
            tv_jh_comment_model_name.setText(sourceName);
        } else {
            tv_jh_comment_model_name.setText(sourceName + "评论");
        }
        // Both counters use the size of the whole fetched list, not just the visible rows.
        tv_jh_comment_total_count.setText("共" + commentList.size() + "条");
        tv_jh_comment_total_count_2.setText("查看全部" + commentList.size() + "条" + (sourceType.equals("3") ? "留言" : "评论"));
        if (onCommentOkListener != null) {
            onCommentOkListener.onCommentOk();
        }
    }

    /**
     * Maps adapter item events to network requests or to the full-list screen. The pos values come
     * from the adapter.
     */
    private JHCommentAdapter.OnItemClickListener onItemClick = new JHCommentAdapter.OnItemClickListener() {

        @Override
        public void onLike(int pos, final JHCommentVo vo) {
            toLikeComment(vo);
        }

        @Override
        public void onCancelLike(int pos, JHCommentVo vo) {
            toCancelCommentLike(pos, vo);
        }

        @Override
        public void onDelete(final JHCommentVo jhCommentVo, int type) {
            // A delete-type event opens a bottom sheet. Confirming it calls deleteComment, which
            // shows a second confirm dialog before any request is sent.
            if (type == JHCommentAdapter.deleteType) {
                CommentDeleteDialog commentDeleteDialog = CommentDeleteDialog.newInstance(getContext());
                commentDeleteDialog.setOnOkDeleteListener(new CommentDeleteDialog.OnOkDeleteListener() {
                    @Override
                    public void onDelete() {
                        deleteComment(jhCommentVo);
                    }
                });
                commentDeleteDialog.setOutCancel(true);
                commentDeleteDialog.setShowBottom(true);
                commentDeleteDialog.show(getFragmentManager());
            } else {
                CommentReplyDialog cpd = CommentReplyDialog.newInstance(getContext());
                cpd.setOnOkDeleteListener(new CommentReplyDialog.OnOkDeleteListener() {
                    @Override
                    public void onDelete() {
                        // Changes the id of the list entry in place, so the commentList handed to
                        // the next screen carries the parent id for this item.
                        jhCommentVo.setId(jhCommentVo.getParentId());
                        // Opens the full-list screen expanded and in reply mode, at the position
                        // stored in the comment itself.
                        openAllComment(jhCommentVo.getPos(), 1, 1);
                    }
                });
                cpd.setOutCancel(true);
                cpd.setShowBottom(true);
                cpd.show(getFragmentManager());
            }
        }


        @Override
        public void onToAllReplyListener(int pos) {
            openAllComment(pos, 1, 0);

        }

        @Override
        public void onCloseItem(int pos) {

        }

        @Override
        public void OnReplyComment(int pos, JHCommentVo vo) {
            openAllComment(pos, 1, 1);
        }
    };

    /**
     * All extras are sent as strings. isOpen and isReply are 0/1 flags; the header clicks send 0,
     * 0 and the item actions send 1. The list itself is passed through the static TravelConfig
     * field rather than the intent, so that field is set before startActivity.
     */
    private void openAllComment(int pos, int isOpen, int isReply) {
        TravelConfig.commentVos = commentList;
        Intent intent = new Intent(getContext(), JhCommentAllActivity.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("pos", pos + "");
        intent.putExtra("sourceType", ""+sourceType);
        intent.putExtra("isOpen", isOpen + "");
        intent.putExtra("isReply", isReply + "");
        startActivity(intent);
        //查看全部
    }

    /**
     * Sends the item id twice, followed by the id of the liked comment. The reply is handled under
     * the "LIKE_COMMENT" key.
     */
    private void toLikeComment(final JHCommentVo vo) {
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        dispatcher.request(new DataRepeater.Builder<>()
                .setUrl(likeUrl)
                .setName(TAG)
                .setCacheKey("LIKE_COMMENT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(new JhLikeCommentParam(id, id, vo.getId()))
                .setExpireTime(7200000L)
                .build());
    }

    /**
     * Uses the same parameter shape as a like but sends it to the cancel endpoint. The pos
     * argument is not used in the request.
     */
    private void toCancelCommentLike(final int pos, final JHCommentVo vo) {
        DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
        dispatcher.request(new DataRepeater.Builder<>()
                .setUrl(cancelLike)
                .setName(TAG)
                .setCacheKey("CANCEL_LIKE_COMMENT")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setData(new JhLikeCommentParam(id, id, vo.getId()))
                .setExpireTime(7200000L)
                .build());
    }


    /**
     * Public, so it can also be called from outside this fragment. The dialog wording depends on
     * the comment: a null reply list gives the reply wording, otherwise type "3" gives the message
     * wording and other types the comment wording.
     */
    public void deleteComment(final JHCommentVo jhCommentVo) {
        String title = "";
        if (jhCommentVo.getReplys() == null) {
            title = "回复";
        } else {
            title = sourceType.equals("3") ? "留言" : "评论";
        }
        DeleteCommentDialog dialog = DeleteCommentDialog.newInstance(getActivity(), "确认删除此条" + title + "么~");
        // The dialog cannot be dismissed by tapping outside it, so the user must choose OK or
        // cancel.
        dialog.setOutCancel(false);
        dialog.setOnOkKeyClick(new DeleteCommentDialog.OnOkKeyClick() {
            @Override
            public void okClick() {
                // The delete request is sent only after OK, with the comment's id as the only
                // parameter; cancelling sends nothing.
                DataDispatcher dispatcher = new DataDispatcher(getActivity(), responseListener);
                dispatcher.request(new DataRepeater.Builder<>()
                        .setUrl(deleteUrl)
                        .setName(TAG)
                        .setCacheKey("DELETE_COMMENT")
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setData(new JhCommentDeleteParam(jhCommentVo.getId()))
                        .setExpireTime(7200000L)
                        .build());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * All three header targets open the full list at position 0, not expanded and not in reply
     * mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jh_comment_total_count: {
                openAllComment(0, 0, 0);
                break;
            }
            case R.id.rl_jh_comment_to_all: {
                openAllComment(0, 0, 0);
                break;
            }
            case R.id.tv_jh_comment_total_count_2: {
                openAllComment(0, 0, 0);
                break;
            }
        }
    }

    /**
     * Public entry point for the host screen to refetch the list through the same callback path.
     */
    public void refreshComment() {
        requestHttpData();
    }

    public void setOnCommentOkListener(OnCommentOkListener onCommentOkListener) {
        this.onCommentOkListener = onCommentOkListener;
    }

    /**
     * Implemented by the host screen, which is told each time the list has been rebuilt.
     */
    public interface OnCommentOkListener {
        void onCommentOk();
    }
}
