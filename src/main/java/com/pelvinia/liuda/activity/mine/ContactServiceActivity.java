/*
 * Runs a customer-service screen that lists past questions, lets the user send a new one and
 * offers a phone call. onCreate binds the views, then addListener creates the DataDispatcher
 * before requestIssues uses it, so that order must hold. Both the list fetch and the question post
 * come back through requestDone, which tells them apart by cache key. All paths share the
 * mQuestions list that the adapter displays. Calling goes through a permission dialog whose finish
 * callback dials the configured number.
 */
package com.pelvinia.liuda.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.IssueAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.ConfigEntity;
import com.pelvinia.liuda.model.QuestionEntity;
import com.pelvinia.liuda.model.request.RequestQuestionEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 联系客服
 */
public class ContactServiceActivity extends BaseActivity implements View.OnClickListener, RequestCallback {


    /**
     * Name given to every request in this class, so finish can cancel them all by it.
     */
    private static final String TAG = "ContactServiceActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_callPhone)
    ImageView ivCallPhone;
    @BindView(R.id.msgRv)
    RecyclerView msgRv;
    @BindView(R.id.ed_question)
    EditText edQuestion;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private DataDispatcher dataManager;
    /**
     * Shared with IssueAdapter once showMainView builds it. Items are only ever appended, so a
     * fresh load adds to what is already held.
     */
    private List<QuestionEntity> mQuestions = new ArrayList<>();
    /**
     * Holds the last submitted text. requestDone reads it when the post succeeds to build the new
     * list row, since the reply itself is not parsed.
     */
    private String question = "";
    private IssueAdapter issueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactservice);
        ButterKnife.bind(this);
        addListener();
        requestIssues();
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // Created here, so addListener must run before any request method.
        dataManager = new DataDispatcher(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        // Every request in this class is named TAG, so this cancels both the list fetch and any
        // pending question post.
        RequestManager.getInstance().cancel(TAG);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_callPhone:
                checkPermiss();
                break;
            case R.id.tv_send:
                question = edQuestion.getText().toString();
                // Blank means empty or whitespace only, so "   " is rejected with a toast and the
                // field keeps its text.
                if (org.apache.commons.lang3.StringUtils.isBlank(question)) {
                    ToastUtils.showOnce(this, "提问内容不允许为空");
                } else {
                    // The field is cleared before the post, while question keeps the text for the
                    // success handler.
                    edQuestion.setText("");
                    requestQuestion(question);
                }
                break;
        }
    }

    private void callPhone() {
        // The number comes from the stored config; the fixed fallback is used only when no config
        // is stored.
        ConfigEntity configEntity = PreferenceStore.getInstance().getConfig();
        String phone;
        if (configEntity != null) {
            phone = configEntity.getCustomerServicePhone();
        } else {
            phone = "000-00000000";
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        // Placing the call needs CALL_PHONE. Without the grant the intent is built but nothing
        // starts, and the user gets no message.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }

    }

    /**
     * 检测权限
     */
    private void checkPermiss() {
        final List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.drawable.permission_ic_phone));

        // callPhone runs from onFinish and makes its own permission check, so it is the check
        // there that decides whether the call starts.
        HiPermission.create(this)
                .title("权限申请")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .msg(getString(R.string.permission_apply_msg))
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        callPhone();
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }

                });
    }


    /**
     * 获取问题集锦
     */
    private void requestIssues() {
        // Fetches the question history with caching off; the reply arrives in requestDone under
        // the key ISSUES.
        DataRepeater apiarmyRepeater = new DataRepeater.Builder<>()
                .setUrl("http://server.example/api/PersonalSystem/GetCustomerQuestions")
                .setName(TAG).setCacheKey("ISSUES")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build();
        dataManager.request(apiarmyRepeater);
    }


    /**
     * 提交用户问题
     */
    private void requestQuestion(String content) {
        // The loading view shown here is dismissed at the top of requestDone, whichever request
        // finishes.
        LoadingView.showLoading(this);
        RequestQuestionEntity entity = new RequestQuestionEntity(content);
        DataRepeater apiarmyRepeater = new DataRepeater.Builder<>()
                .setData(entity)
                .setUrl("http://server.example/api/PersonalSystem/CustomerQuestions")
                .setName(TAG).setCacheKey("QUESTION")
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build();
        dataManager.request(apiarmyRepeater);
    }

    @Override
    public void requestDone(DataRepeater repeater) {
        // Dismissed for every reply, including the list fetch, which never showed it.
        LoadingView.dismissLoading();
        if (repeater.isSucceeded()) {
            switch (repeater.getCacheKey()) {
                case "ISSUES":
                    // A null parse result leaves the list as it was, yet showMainView still runs,
                    // so the list area is set up even when it is empty.
                    List<QuestionEntity> questionEntities = GsonUtils.fromJson(repeater
                            .getJson(), new TypeToken<List<QuestionEntity>>() {
                    }.getType());
                    if (questionEntities != null) {
                        mQuestions.addAll(questionEntities);
                    }
                    //信息内容
                    showMainView();
                    break;
                case "QUESTION":
                    // The row is built locally from the submitted text and the label "刚刚" rather
                    // than from the server reply.
                    QuestionEntity entity = new QuestionEntity();
                    entity.setQuestions(question);
                    entity.setQuestionTime("刚刚");
                    mQuestions.add(entity);
                    // If the history load has not yet built the adapter, showMainView builds it
                    // over the list that now holds the new row.
                    if (issueAdapter == null) {
                        showMainView();
                        break;
                    }
                    issueAdapter.notifyDataSetChanged();
                    // Scrolls to the newest row: with 3 rows before the post the count becomes 4
                    // and position 3 is shown.
                    if (issueAdapter.getItemCount() > 0) {
                        msgRv.scrollToPosition(issueAdapter.getItemCount() - 1);
                    }
                    break;
            }
        } else {
            // A failure of either request only shows the server's status message; the list is left
            // unchanged.
            ToastUtils.showOnce(this, repeater.getStatus().getMessage());
        }
    }

    /**
     * 展示主页内容
     */

    private void showMainView() {
        // Each call makes a new layout manager and adapter over the same mQuestions list, then
        // jumps to its last item if there is one.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        msgRv.setLayoutManager(llm);
        issueAdapter = new IssueAdapter(this, mQuestions);
        msgRv.setAdapter(issueAdapter);
        if (issueAdapter.getItemCount() > 0) {
            msgRv.scrollToPosition(issueAdapter.getItemCount() - 1);
        }
    }


}
