/*
 * Screen listing saved applicants for selection. Each time it resumes with the flag
 * AppFlags.needFinishAddMemberPage false, it fetches the list into ApplicantAdapter and then sets
 * the flag to true. A later resume that finds the flag still true closes the screen, and onDestroy
 * sets the flag back to false. Tapping a row or the add row opens NewlyIncreasedApplicantActivity,
 * and the title's right button posts the checked entries as an ApplicantListVo on EventBus and
 * closes. The ids already chosen arrive in the "list" extra and go to the adapter as checks.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ApplicantAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.ApplicantListVo;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddApplicantActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_add_applicant)
    LinearLayout llAddApplicant;

    @BindView(R.id.recycler_info_list)
    RecyclerView mRecycler;

    private ApplicantAdapter mAdapter;
    private Unbinder bind;
    List<ApplyMemberVo> data = new ArrayList<>();
    /**
     * Replaced in onCreate by the "list" intent extra before init passes it to the adapter;
     * getStringArrayListExtra returns null when that extra is missing.
     */
    public List<String> checks = new ArrayList<>();

    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            switch (repeater.getCacheKey()) {
                case "GetTravelUser":
                    // Each success replaces the adapter's whole list, so every reload shows the
                    // server's current list.
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, repeater.getJson());
                        JsonListParser parser = new JsonListParser<ApplyMemberVo>();
                        List<ApplyMemberVo> list = parser.parseList(repeater.getJson(), ApplyMemberVo.class);

                        mAdapter.items = list;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                        // A failure keeps the adapter's current items and shows the server's
                        // message.
                        ToastUtils.showOnce(AddApplicantActivity.this, repeater.getStatus().getMessage());
                    }
                    break;
            }
        }
    };

    //获取报名人列表
    public void getHttpData() {
        // No data is attached to this request; the reply is matched by the GetTravelUser cache
        // key.
        DataDispatcher dispatcher = new DataDispatcher(this, responseListener);
        DataRepeater.Builder builder;
        builder = new DataRepeater.Builder<List<ApplyMemberVo>>()
                .setUrl("http://app.example/api/Hero/GetTravelUser")
                .setName(this.TAG)//设置TAG
                .setCacheKey("GetTravelUser")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L);
        dispatcher.request(builder.build());
    }

    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created without items; getHttpData fills them in on the first resume.
        mAdapter = new ApplicantAdapter(this, null, R.layout.item_add_apply_info,false,"1",checks);
        mAdapter.setOnItemClickListener(new ApplicantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ApplyMemberVo data, int pos) {
                // Opens the editor with flag 0 and the row's iDcard and id; the add row sends flag
                // 1 and no id, so the flag tells that screen which entry point was used.
                Intent intent = new Intent(mContext,NewlyIncreasedApplicantActivity.class);
                intent.putExtra("flag",0);
                intent.putExtra("iDcard",data.iDcard);
                intent.putExtra("id",data.id);
                mContext.startActivity(intent);
            }
        });

        mRecycler.setAdapter(mAdapter);
        setOnClickListeners(this, llAddApplicant,tv_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_add_applicant:
                Intent intent = new Intent(mContext, NewlyIncreasedApplicantActivity.class);
                intent.putExtra("flag", 1);
                mContext.startActivity(intent);
                break;
            case R.id.tv_title_right:
                // Collects the rows whose isChecked is set; if none are checked, a toast asks for
                // a choice and the screen stays open; otherwise the selection is posted and the
                // screen closes.
                List<ApplyMemberVo> list = new ArrayList<>();
                for (int i = 0; i < mAdapter.items.size(); i++) {
                    if (mAdapter.items.get(i).isChecked){
                        list.add(mAdapter.items.get(i));
                    }
                }

                if (list.size()==0){
                    ToastUtils.showOnce(this,"请先选择报名人");
                }else {
                    EventBus.getDefault().post(new ApplicantListVo(list));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_applicant);
        setTitle("添加报名人", "", "完成", R.drawable.icon_back, 0);

        bind = ButterKnife.bind(this);

        // Must run before init, which hands checks to the adapter.
        checks = getIntent().getStringArrayListExtra("list");
        init();
    }

    @Override
    protected void onDestroy() {
        // Reset so that the next time this screen opens it fetches on its first resume instead of
        // closing.
        AppFlags.needFinishAddMemberPage = false;
        bind.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "--NEED_FINISH_ADD_MEMBER_PAPE--" + AppFlags.needFinishAddMemberPage);
        // The first resume fetches and sets the flag; coming back with the flag still set finishes
        // the screen, so a return reloads the list only if something has set the flag back to
        // false.
        if (!AppFlags.needFinishAddMemberPage) {
            getHttpData();
            AppFlags.needFinishAddMemberPage = true;
        } else {
            finish();
        }

    }
}
