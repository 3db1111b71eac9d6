/*
 * Shows users the current user does not yet follow, in groups of five, and lets them follow or
 * unfollow each one, open a profile, load another group, or finish and move on to the home screen.
 * Every request goes through the one DataDispatcher made in addListener, and each reply comes back
 * to requestDone, which picks its branch by the request's cache key. The user list and
 * currentPostion are shared between the tap handlers and requestDone, so a follow tap records its
 * position and the FOLLOW reply flips that same entry. addListener must run before initData,
 * because the first request needs the dispatcher.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.adapter.InterestedAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.request.OnlyUserId;
import com.pelvinia.liuda.model.request.PagingRequestParam;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

public class ChooseInterestedActivity extends BaseActivity implements View.OnClickListener, InterestedAdapter.InterestedAdapterListener, RequestCallback {
    private static final String TAG = "ChooseInterestedActivity";
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.interestedRv)
    RecyclerView interestedRv;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;

    /**
     * Made once in addListener and reused by all three request methods; the activity itself
     * implements RequestCallback, and its replies are handled in requestDone.
     */
    private DataDispatcher dataManager;

    /**
     * Replaced on every INTERESTED reply; adapter positions passed to onItemChecked and
     * onItemPortraitClick index into this list.
     */
    private List<UserinfoEntity> mUserEntitys;                // 用户数组
    private InterestedAdapter interestedAdapter;        // 感兴趣的人适配器
    /**
     * Starts at 1 and only grows, one step per "change" tap; the shown code never resets it or
     * caps it.
     */
    private int index = 1;                              // 当前第几组感兴趣的人
    /**
     * Holds a single position, so the FOLLOW reply always toggles whichever item was tapped most
     * recently.
     */
    private int currentPostion;                         // 当前条目

    private void addListener() {
        ivGoback.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        llChange.setOnClickListener(this);

        // Must exist before initData runs, so onCreate calls addListener first.
        dataManager = new DataDispatcher(this, this);
    }

    private void initData() {
        // The loading state stays until requestDone calls showContent, on either a successful
        // INTERESTED reply or any failure.
        progressLayout.showLoading();

        requestInteresteds();
    }

    /**
     * 点击关注按钮
     */
    private void requestFollow(boolean isSelect, String uid) {
        // An item already marked selected is unfollowed, otherwise it is followed; for example,
        // isSelect true picks RemoveAttention.
        String url = isSelect ? "http://app.example/api/UserAction/RemoveAttention" : "http://app.example/api/UserAction/AttentionUser";
        OnlyUserId param = new OnlyUserId(uid);

        // The cache key FOLLOW is how requestDone recognizes this reply, and caching is turned off
        // so each tap reaches the server.
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(param)
                .setUrl(url)
                .setName(TAG)
                .setCacheKey("FOLLOW")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(dataRepeater);
    }

    /**
     * 获取需要你感兴趣的用户数据
     */
    private void requestInteresteds() {
        // The first argument is the current group number and the second is the group size, so
        // index 3 asks for the third group of five.
        PagingRequestParam param = new PagingRequestParam(index, 5);

        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setData(param)
                .setUrl("http://app.example/api/Lake/GetNoAttentionUser")
                .setName(TAG)
                .setCacheKey("INTERESTED")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(dataRepeater);
    }

    /**
     * 点击完成按钮
     */
    private void requestIntoLake() {
        // Carries no data payload; the server works out the user from the request itself, and the
        // INTOLAKE key routes the reply.
        DataRepeater dataRepeater = new DataRepeater.Builder<>()
                .setUrl("http://app.example/api/Lake/IntoLake")
                .setName(TAG)
                .setCacheKey("INTOLAKE")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(dataRepeater);
    }

    /**
     * 进入主界面
     */
    private void showMainView(List<UserinfoEntity> mUserEntitys) {
        // Every new group builds a fresh adapter and layout manager instead of updating the old
        // adapter.
        this.mUserEntitys = mUserEntitys;
        progressLayout.showContent();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter gets the same list instance, so the in-place setSelect in the FOLLOW branch
        // shows up after notifyItemChanged.
        interestedAdapter = new InterestedAdapter(this, this.mUserEntitys);

        interestedRv.setLayoutManager(layoutManager);
        interestedRv.setAdapter(interestedAdapter);
        interestedAdapter.setListener(this);
    }

    /**
     * 跳转江湖的首页
     */
    private void toJhHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Both extras are read by HomeActivity; this screen only supplies the value 2 for each.
        intent.putExtra("index", 2);
        intent.putExtra("showViewType", 2);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_goback:                // 返回
                finish();
                break;
            case R.id.tv_complete:              // 完成
                // The overlay is dismissed in requestDone, in the INTOLAKE branch on success or in
                // the failure branch.
                LoadingView.showLoading(this);
                requestIntoLake();
                break;
            case R.id.ll_change:                // 换一换
                // The page moves forward before the request is sent, so a failed request still
                // leaves index advanced.
                index++;
                requestInteresteds();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interested);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    @Override
    public void onItemChecked(int postion) {
        // Saved here because the result arrives later in requestDone, which needs to know which
        // row to update.
        this.currentPostion = postion;
        UserinfoEntity entity = mUserEntitys.get(postion);
        LoadingView.showLoading(this);
        // Passes the current state, which picks the URL; the flag itself flips only once the
        // server reports success.
        requestFollow(entity.isSelect(), entity.getUserId());
    }

    @Override
    public void onItemPortraitClick(int postion) {
        UserinfoEntity entity = mUserEntitys.get(postion);
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("id", entity.getUserId());
        startActivity(intent);
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // isSucceeded marks a successful reply here; any other result only dismisses loading and
        // toasts the status message.
        if (dataRepeater.isSucceeded()) {
            // A key not listed here falls through and does nothing.
            switch (dataRepeater.getCacheKey()) {
                case "INTERESTED":          // 需要你感兴趣的人数据请求完成
                    List<UserinfoEntity> mUserEntitys = GsonUtils.fromJson(dataRepeater.getJson(),
                            new TypeToken<List<UserinfoEntity>>() {
                            }.getType());
                    showMainView(mUserEntitys);
                    break;
                case "INTOLAKE":            // 点击完成按钮请求完成。

                    LoadingView.dismissLoading();
                    // Marks the first-launch flow as done in preferences before leaving this
                    // screen.
                    PreferenceStore.getInstance().setFirstLaunch(false);
                    toJhHomeActivity();
                    break;
                case "FOLLOW":          //关注
                    LoadingView.dismissLoading();
                    UserinfoEntity entity = this.mUserEntitys.get(currentPostion);
                    // For example, a user shown as followed (true) becomes false after a
                    // successful RemoveAttention.
                    entity.setSelect(entity.isSelect() ? false : true);
                    interestedAdapter.notifyItemChanged(currentPostion);
                    break;
            }
        } else {
            LoadingView.dismissLoading();
            // Also hides the initial loading state, so a failed first load does not leave the
            // spinner on screen.
            progressLayout.showContent();
            ToastUtils.showOnce(this, dataRepeater.getStatus().getMessage());
        }
    }
}
