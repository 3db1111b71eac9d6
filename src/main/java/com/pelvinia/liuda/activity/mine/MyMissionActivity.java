/*
 * Loads the user's task list from the server each time the activity resumes and shows it through a
 * ProgressLayout in a loading, content, empty or error state. requestMissions hands a DataRepeater
 * to a DataDispatcher with this activity as callback, and requestDone parses the returned JSON
 * into MissionEntity items for MyMissionAdapter. When an item's complete action fires, the screen
 * chosen by IntentRouter from the entity key is started for result; coming back with RESULT_OK
 * posts a message to the handler, which shows the LoadingView and requests the list again. The
 * rules label opens a web page titled with its own text.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.MyMissionAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.MissionEntity;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.utils.IntentRouter;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.List;

public class MyMissionActivity extends BaseActivity implements View.OnClickListener, MyMissionAdapter.AdapterListener, RequestCallback {
    private static final String TAG = "MyMissionActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ruleRv)
    RecyclerView ruleRv;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    /**
     * Set only when a parsed list is non-null; toComplete indexes it by adapter position, so it
     * must be the list the adapter was built with.
     */
    private List<MissionEntity> mMissionEntitys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymission);
        ButterKnife.bind(this);
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate refreshes the list whenever the user comes
        // back to this screen.
        initData();
    }

    private void initData() {
        progressLayout.showLoading();
        requestMissions();
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvRule.setOnClickListener(this);
    }

    private void requestMissions() {
        // A new dispatcher is made for each request, with this activity passed for both
        // constructor arguments; requestDone is the callback that receives the result.
        DataDispatcher dataManager = new DataDispatcher(this, this);
        // Caching is off, so each call goes to the server; the cache key also labels the request.
        DataRepeater repeater = new DataRepeater.Builder<>()
                .setUrl("http://app.example/api/PersonalSystem/GetPersonalTaskSituation")
                .setName(TAG)
                .setCacheKey("MISSIONS")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(repeater);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                WebNavigator.openWebPage(this, tvRule.getText().toString(), "http://app.example/Details/PersonalSystemDetail/TaskRules");
                break;
            default:
                break;
        }
    }

    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.expression_no_mission);
        progressLayout.showEmpty(drawable, "暂无任务～", "");
    }

    /**
     * Code -3 selects the network-error picture and any other code the load-failure picture; both
     * offer the same retry, which shows loading and sends the request again.
     */
    private void showErrorView(int errorCode) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressLayout.showLoading();
                requestMissions();
            }
        };

        if (errorCode == -3) {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(drawable, "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    private void showMainView() {
        progressLayout.showContent();
        // Each call builds a new layout manager and adapter over the current mMissionEntitys and
        // registers this activity for the adapter's item callbacks.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ruleRv.setLayoutManager(layoutManager);
        MyMissionAdapter adapter = new MyMissionAdapter(this, mMissionEntitys);
        ruleRv.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void requestDone(DataRepeater request) {
        // Closes the LoadingView shown by the handler path on every result; the ProgressLayout
        // states are changed separately below.
        LoadingView.dismissLoading();
        // isSucceeded is the success branch here: every other result goes to the error view with
        // the status code.
        if (request.isSucceeded()) {
            List<MissionEntity> list = GsonUtils.fromJson(request.getJson(), new TypeToken<List<MissionEntity>>() {
            }.getType());
            // A null parse result goes to the empty view; a non-null list, even an empty one, goes
            // to the content view.
            if (null != list) {
                mMissionEntitys = list;
                showMainView();
            } else {
                showEmptyView();
            }
        } else {
            showErrorView(request.getStatus().getCode());
        }
    }

    @Override
    public void toComplete(int positsion) {
        MissionEntity entity = mMissionEntitys.get(positsion);
        // Request code 1 is the one onActivityResult matches to trigger a reload.
        startActivityForResult(IntentRouter.getInstance().buildIntentForKey(this, entity.getKey()), 1);
    }

    /**
     * 完成任务返回后重新加载任务列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so its messages
     * are handled on the main thread's looper; only what == 0 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LoadingView.showLoading(MyMissionActivity.this);
                    requestMissions();
                    break;
            }
        }
    };
}
