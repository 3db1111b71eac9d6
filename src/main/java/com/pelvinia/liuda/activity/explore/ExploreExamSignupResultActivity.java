/*
 * Shows the result of an exam sign-up: a failure panel with a message, or a success panel with a
 * status picture, the applicant list and a header filled from a details request. Everything starts
 * from intent extras read in initData: a result flag, the order as JSON, the applicant list as
 * JSON, the order id, type and item id. When an id is present, getHttpData sends a details request
 * whose answer arrives in responseListener and is drawn by setMainView. An EventBus subscription
 * replaces the applicant list when a new ApplicantListVo is posted; registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.ApplicantAdapter;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.ApplicantListVo;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.model.CommitOrderVo;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.request.ExploreDetailsParam;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.ImageLoader2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExploreExamSignupResultActivity extends BaseActivity {
    /**
     * Serves both as the log tag and as the request name given to the details request.
     */
    private static final String TAG = "DiscoverApplyingActivi";
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_appying_date)
    TextView tvAppyingDate;
    @BindView(R.id.recycler_info_list)
    RecyclerView recyclerInfoList;
    @BindView(R.id.activity_discover_applying)
    LinearLayout activityDiscoverApplying;
    private ApplicantAdapter mAdapter;

    @BindView(R.id.ll_signup_failed)
    LinearLayout ll_signup_failed;
    @BindView(R.id.ll_explore_sign_success)
    LinearLayout ll_explore_sign_success;
    @BindView(R.id.tv_explore_sign_error_msg)
    TextView tv_explore_sign_error_msg;
    @BindView(R.id.iv_signup_result_img)
    ImageView iv_signup_result_img;
    @BindView(R.id.tv_signup_text1)
    TextView tv_signup_text1;
    @BindView(R.id.tv_signup_text2)
    TextView tv_signup_text2;

    private String id;
    private DiscoverDetailVo detailVo;
    /**
     * The default is overwritten in initData by the "result" extra, which may be null.
     */
    private String result = "ok";
    /**
     * Parsed from the "data" extra; its travels list drives the success picture and supplies
     * per-row ids in the item click handler.
     */
    public CommitOrderVo commitOrderVo;
    private String orderId;
    private String type;

    Unbinder unbinder;

    /**
     * Calls the base handler first, then closes the screen for the back icon; other ids are left
     * to the base class.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view must be set before ButterKnife.bind, because binding looks the views up in
        // that content; initData runs last because it writes to the bound views.
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_explore_exam_signup_result);
        setTitle("报名申请", "", "", R.drawable.icon_back, 0);
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this);
        initData();
    }


    /**
     * Handles the details request sent by getHttpData and fills detailVo, which the item click
     * handler later serializes.
     */
    private RequestCallback responseListener = new RequestCallback() {

        @Override
        public void requestDone(DataRepeater repeater) {
            Log.e(TAG, "------------" + repeater.getCacheKey());
            // Only responses tagged with the cache key used in getHttpData are handled; any other
            // key is ignored.
            if (!"Explore_List".equals(repeater.getCacheKey())) {
                return;
            }
            // Only the branch where isSucceeded() is true parses the JSON and fills the header;
            // every other response only shows the status message as a toast.
            if (repeater.isSucceeded()) {
                Log.e(TAG, "-------" + repeater.getJson());
                Gson gson = new Gson();
                DiscoverDetailVo discoverDetailVo = gson.fromJson(repeater.getJson(),
                        DiscoverDetailVo.class);
                detailVo = discoverDetailVo;
                setMainView(detailVo);

            } else {
                Log.e(TAG, repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                ToastUtils.showOnce(ExploreExamSignupResultActivity.this, "" + repeater
                        .getStatus().getMessage());
            }
        }
    };

    /**
     * Chooses the failure or success panel from the "result" extra and, on success, builds the
     * applicant list and starts the details request.
     */
    private void initData() {

        result = getIntent().getStringExtra("result");

        Gson gson = new Gson();
        commitOrderVo = gson.fromJson(getIntent().getStringExtra("data"), CommitOrderVo.class);
        // A missing flag counts as failure, the same as "no"; the method returns before the
        // adapter exists, so nothing later in this branch touches the list.
        if (result == null || result.equals("no")) {
            ll_explore_sign_success.setVisibility(View.GONE);
            ll_signup_failed.setVisibility(View.VISIBLE);
            String msg = getIntent().getStringExtra("msg");
            // Falls back to a fixed busy message when no "msg" extra was passed.
            tv_explore_sign_error_msg.setText(msg == null ? "系统繁忙，请稍后再试" : msg);
            return;
        } else {
            ll_explore_sign_success.setVisibility(View.VISIBLE);
            ll_signup_failed.setVisibility(View.GONE);

            // Only the first travel's status is checked: status 4 or 8 shows the success picture
            // and hides the second text line, any other value shows the processing picture with
            // both lines.
            if (commitOrderVo.getTravels().get(0).getStatus() == 4 || commitOrderVo.getTravels().get(0).getStatus() == 8) {
                iv_signup_result_img.setImageResource(R.drawable.expression_pay_success);
                tv_signup_text1.setText("申请成功");
                tv_signup_text2.setVisibility(View.GONE);
            } else {
                iv_signup_result_img.setImageResource(R.drawable.expression_signup_processing);
                tv_signup_text1.setText("申请中结果将在24小时后公布，请耐心等待");
                tv_signup_text2.setVisibility(View.VISIBLE);
            }

            orderId = getIntent().getStringExtra("orderId");
            type = getIntent().getStringExtra("type");

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerInfoList.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter starts with no items; they are assigned two lines later from the "apply"
            // extra.
            mAdapter = new ApplicantAdapter(this, null, R.layout.item_apply_info, true, "2", new ArrayList<String>(), 2, commitOrderVo);
            recyclerInfoList.setAdapter(mAdapter);
            id = getIntent().getStringExtra("id");
            String apply = getIntent().getStringExtra("apply");
            Log.e(TAG, "--------接收到的数据" + apply);

            ApplicantListVo applicantListVo = gson.fromJson(apply, ApplicantListVo.class);
            // Items are replaced directly, so notifyDataSetChanged below is needed for the list to
            // redraw.
            mAdapter.items = applicantListVo.list;
            mAdapter.setOnItemClickListener(new ApplicantAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final ApplyMemberVo applyMemberVo, final int position) {
                    Intent intent = new Intent(mContext, ExploreMemberEditActivity.class);

                    intent.putExtra("flag", 0);
                    Log.e(TAG, "跳转的数据--" + applyMemberVo + "--");
                    intent.putExtra("iDcard", applyMemberVo.iDcard);
                    intent.putExtra("type", type);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("source", "SOURCELIST");
                    // detailVo stays null until the details response succeeds, so an early tap
                    // serializes null.
                    intent.putExtra("details", new Gson().toJson(detailVo));//详情数据
                    intent.putExtra("id", commitOrderVo.getTravels().get(position).getId());
                    intent.putExtra("status", applyMemberVo.getSuatus());
                    intent.putExtra("price", 0);
                    mContext.startActivity(intent);
                }
            });
            mAdapter.notifyDataSetChanged();
            // With no id, no request is sent and the header title, date and icon keep their layout
            // defaults.
            if (!TextUtils.isEmpty(id)) {
                Log.e("id:---------", id);
                getHttpData();
            } else {
                ToastUtils.showOnce(mContext, "ID详情为空");
            }
        }

    }


    /**
     * Requests the details for id; the reply goes to responseListener, which matches it by the
     * "Explore_List" cache key.
     */
    private void getHttpData() {
        ExploreDetailsParam detailsParam = new ExploreDetailsParam();
        detailsParam.setId("" + id);
        // Caching is disabled, so the expiry of 2 * 60 * 60 * 1000 = 7,200,000 ms (two hours) has
        // no stored copy to apply to.
        new DataDispatcher(this, responseListener).request(
                new DataRepeater.Builder<>()
                        .setUrl("http://api.travel.example/api/Explore/GetExploreDetailForId")
                        .setName(TAG)
                        .setCacheKey("Explore_List")
                        .setData(detailsParam)
                        .setRequestMethod(0)
                        .setCacheEnabled(false)
                        .setExpireTime(2 * 60 * 60 * 1000L)
                        .build());
    }

    /**
     * Title and icon come from the response, but the date shown is the device's current time when
     * the response is handled, formatted like 2024-01-05 14:30.
     */
    private void setMainView(DiscoverDetailVo vo) {
        tvTitle.setText(vo.title);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        tvAppyingDate.setText(simpleDateFormat.format(date));
        ImageLoader2.loadImage(mContext, vo.firstPhoto, imgIcon);
    }

    /**
     * Releases the bound views and the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    //接收到分发到事件
    @Subscribe
    public void onResultEvent(ApplicantListVo applicantListVo) {
        Log.e(TAG, "-----------------------Eventbus" + applicantListVo.list.toString());
        mAdapter.items = applicantListVo.list;
        mAdapter.notifyDataSetChanged();
    }
}
