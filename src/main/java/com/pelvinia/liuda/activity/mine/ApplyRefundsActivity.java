/*
 * Lets the user apply for a refund, a race withdrawal or an exit from a sign-up on an order passed
 * in as the "obj" extra. Labels, reason lists, endpoints and instruction pages all depend on the
 * entity's source code 0 to 4 (scenic spot, hotel, leader, self-drive race, backpack). initData
 * fills the screen once from that entity. The reason comes from a dialog choice or from the
 * free-text field, and both write the shared reason field. Submit builds a RequestRefundEntity and
 * sends it through a DataDispatcher, whose callback requestDone shows a result panel and records
 * success for finish, which then posts an OrderRefreshEvent and closes screens through
 * ActivityStack.
 */
package com.pelvinia.liuda.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.ReasonsRefundDialog;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.RequestRefundEntity;
import com.pelvinia.liuda.utils.ActivityStack;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 申请退款
 */
public class ApplyRefundsActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_productCover)
    ImageView ivProductCover;
    @BindView(R.id.tv_productTitle)
    TextView tvProductTitle;
    @BindView(R.id.rl_cause)
    RelativeLayout rlCause;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rl_explain)
    RelativeLayout rlExplain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.iv_farmar)
    ImageView ivFarmar;

    /**
     * Reason text sent to the server. The reasons dialog sets it, and so does every edit of
     * edReason. Submit is refused while it is null or empty.
     */
    private String reason;
    /**
     * Outcome of the last refund request. requestDone writes it, and finish reads it once and then
     * resets it.
     */
    private boolean isSucced;
    /**
     * Order being refunded, read from the intent in initData. Every source-dependent switch in
     * this class reads getSource from it.
     */
    private ApplyRefundsEntity refundsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyrefunds);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    /**
     * All four click targets route to onClick below, which switches on the view id.
     */
    private void addListener() {
        ivBack.setOnClickListener(this);
        rlCause.setOnClickListener(this);
        rlExplain.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the text on every change, so once the last reason entry has been picked,
                // whatever is typed here is what gets submitted.
                reason = s.toString();
            }
        });

    }

    /**
     * 根据参数返回不同的退款原因列表
     */
    private List<String> getReasonsRefund(int source) {
        // A source outside 0..4 matches no case and returns this empty list, so the dialog has
        // nothing to pick.
        List<String> reasons = new ArrayList<>();
        // Every list ends with the "other reason" entry, and showReasonsDialog treats the last
        // position as the free-text choice, so a new entry must go before it. Example: source 2
        // has four entries, and picking position 3 opens edReason.
        switch (source) {
            case 0:
                reasons = Arrays.asList("行程有变无法前往", "其他地方更便宜", "其他原因");
                break;
            case 1:
                reasons = Arrays.asList("行程有变无法入住", "其他地方更便宜", "其他原因");
                break;
            case 2:
                reasons = Arrays.asList("订单信息填错", "无法在活动时间内参加", "不想参加了", "其他原因");
                break;
            case 3:
                reasons = Arrays.asList("车辆故障", "无法在比赛时间内参加", "其他原因");
                break;
            case 4:
                reasons = Arrays.asList("无法在活动时间内参加", "不想参加了", "其他原因");
                break;
        }

        return reasons;
    }

    private void initData() {
        // The caller must put an ApplyRefundsEntity under "obj", since the next line dereferences
        // it without a check.
        refundsEntity = (ApplyRefundsEntity) getIntent().getSerializableExtra("obj");
        // Exam entries hide the amount row. The amount text is still filled in at the end of this
        // method.
        if (refundsEntity.isExam()) {
            rlAmount.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(this, refundsEntity.getCover(), ivProductCover);
        tvProductTitle.setText(refundsEntity.getTitle());
        //0景点，1酒店，2领队，3自驾赛，4背包
        switch (refundsEntity.getSource()) {
            // Source 0 shows the entity's labels in the flow layout in place of the type line.
            case 0:
                tvTitle.setText("申请退款");
                tvTitle2.setText("退款原因");
                tvTitle3.setText("退款金额");
                tvTitle4.setText("退款说明");

                flowLayout.setVisibility(View.VISIBLE);
                flowLayout.setData(refundsEntity.getLabels());
                tvType.setVisibility(View.GONE);
                break;
            case 1:
                tvTitle.setText("申请退款");
                tvTitle2.setText("退款原因");
                tvTitle3.setText("退款金额");
                tvTitle4.setText("退款说明");

                // Hotel orders hide the whole top block as well as the type line.
                rlTop.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setText("申请退款");
                tvTitle2.setText("退款原因");
                tvTitle3.setText("退款金额");
                tvTitle4.setText("退款说明");

                // Sources 2 and 4 show ivFarmar, reserve two lines for the title, and show the
                // entity's type text unchanged.
                ivFarmar.setVisibility(View.VISIBLE);
                tvProductTitle.setMinLines(2);

                tvType.setText(refundsEntity.getType());
                break;
            case 3:
                tvTitle.setText("申请退赛");
                tvTitle2.setText("退赛原因");
                tvTitle3.setText("退赛金额");
                tvTitle4.setText("退赛说明");

                // For races, the type text is shown after a race-time prefix.
                String timeText = "比赛时间：" + refundsEntity.getType();
                tvType.setText(timeText);
                break;
            case 4:
                tvTitle.setText("退出报名");
                tvTitle2.setText("退出原因");
                tvTitle3.setText("退出金额");
                tvTitle4.setText("退出说明");

                ivFarmar.setVisibility(View.VISIBLE);
                tvProductTitle.setMinLines(2);

                tvType.setText(refundsEntity.getType());
                break;
        }
        // Turns the amount into text by string concatenation, passes it through
        // StringUtils2.stripTrailingZeros and prefixes the yen/yuan sign. This runs for every
        // source, even when the amount row is hidden.
        String stringMount = "\u00a5" + StringUtils2.stripTrailingZeros(refundsEntity.getAmount() + "");
        tvAmount.setText(stringMount);
    }

    /**
     * Maps the source code to its refund endpoint. An unknown source gives an empty string.
     */
    private String getRequestUrl(int source) {
        String url = "";
        switch (source) {

            case 0:  //景点
                url = "http://app-server.example/api/Scenic/OrderRefund";
                break;
            case 1: //酒店
                url = "http://app-server.example/api/Hotel/OrderRefund";
                break;
            case 2:  //领队
                url = "http://app-server.example/api/Hero/HeroRefund";
                break;
            case 3: // 自驾赛
                url = "http://app-server.example/api/Event/DriverRefund";
                break;
            case 4:  //背包客
                url = "http://app-server.example/api/Explore/OrderRefund";
                break;
        }
        return url;

    }

    /**
     * The body always carries the order id and the reason. The entity id goes in as travel id for
     * sources 2 and 4, or as driver id for source 3. Sources 0 and 1 send only the order id.
     */
    private RequestRefundEntity getReuqestParam(ApplyRefundsEntity refundsEntity, String reason) {
        RequestRefundEntity.Builder builder = new RequestRefundEntity.Builder();
        switch (refundsEntity.getSource()) {
            case 0: //景点
            case 1: //酒店
                break;
            case 2: //领队
            case 4: //背包客
                builder.setTravelId(refundsEntity.getId());
                break;
            case 3:
                builder.setDriverId(refundsEntity.getId());
                break;
        }

        return builder.setOrderId(refundsEntity.getOrderId()).setWhy(reason).build();
    }

    /**
     * super.onClick runs first, so the base class sees every click before this switch handles
     * back, the reason row, the explanation row and submit.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_cause: //弹出退款原因
                showReasonsDialog();
                break;
            case R.id.rl_explain:  //退款说明
                String webUrl = getWebviewUrl(refundsEntity);
                // The page title is tvTitle4's text, so the heading matches the refund, withdrawal
                // or exit wording set in initData.
                WebNavigator.openWebPage(this, tvTitle4.getText().toString(), webUrl);
                break;
            case R.id.btn_submit:

                if (StringUtils2.isNotEmpty(reason)) {
                    RequestRefundEntity entity = getReuqestParam(refundsEntity, reason);
                    // The loading view shown here is dismissed only in requestDone, once the
                    // dispatcher reports back.
                    LoadingView.showLoading(this);
                    requestRefund(entity);
                } else {
                    ToastUtils.showOnce(getBaseContext(), "请输入退款原因");
                }
                break;

        }
    }

    /**
     * Picks the instructions page per source. Source 4 chooses between two pages by isExam, and an
     * unknown source gives an empty string.
     */
    private String getWebviewUrl(ApplyRefundsEntity refundsEntity) {
        String url = "";
        switch (refundsEntity.getSource()) {
            case 0:  //景点
                url = "http://app-server.example/Details/TourLineDetail/ScenicRefundInstructions";
                break;
            case 1: //酒店
                url = "http://app-server.example/Details/TourLineDetail/HotelRefundInstructions";
                break;
            case 2:  //领队
                url = "http://app-server.example/Details/HeroDetail/HeroRefundInstructions";
                break;
            case 3: // 自驾赛
                url = "http://app-server.example/Details/EventDetail/EventRefundInstructions";
                break;
            case 4:  //背包客
                url = refundsEntity.isExam() ? "http://app-server.example/Details/ExploreDetail/AnabasisRefundInstructions" : "http://app-server.example/Details/ExploreDetail/ExpeditionRefundInstructions";
                break;
        }

        return url;
    }

    private void requestRefund(RequestRefundEntity entity) {
        String url = getRequestUrl(refundsEntity.getSource());
        // A new dispatcher is made for each submit, with this activity as callback, so every
        // request reports to requestDone. Caching is off, and the cache key and name are left
        // empty.
        DataDispatcher dataManager = new DataDispatcher(this, this);
        dataManager.request(new DataRepeater.Builder<>().setData(entity)
                .setUrl(url)
                .setCacheKey("")
                .setName("")
                .setRequestMethod(1)
                .setCacheEnabled(false).build());

    }

    private void showReasonsDialog() {
        final List<String> reasons = getReasonsRefund(refundsEntity.getSource());
        ReasonsRefundDialog refundDialog = new ReasonsRefundDialog(this);
        refundDialog.setReasons(reasons);
        refundDialog.show();
        refundDialog.setOnItemSelectListener(new ReasonsRefundDialog.ReasonsSelectListener() {
            @Override
            public void onItemSelectListener(int position) {
                // Picking the last entry shows the editor and clears reason, so submit stays
                // blocked until text is typed. Any other entry hides the editor and uses the
                // entry's own text.
                if (position == reasons.size() - 1) {
                    edReason.setVisibility(View.VISIBLE);
                    reason = "";
                } else {
                    reason = reasons.get(position);
                    edReason.setVisibility(View.GONE);
                }
                // The row shows the picked label in both branches, including for the free-text
                // option.
                tvReason.setText(reasons.get(position));
            }
        });
    }


    @Override
    public void requestDone(DataRepeater repeater) {

        LoadingView.dismissLoading();
        // Stored before the panel is shown, so a later back press or finish knows whether the
        // order changed.
        isSucced = repeater.isSucceeded();

        if (repeater.isSucceeded()) {
            showResultView(true);
        } else {

            showResultView(false);
        }
    }

    /**
     * Replaces the content through progressLayout.showEmpty with a success or a failure drawable
     * and messages. The failure case has an empty title.
     */
    private void showResultView(boolean isSuccess) {
        Drawable data;
        String title = "";
        String meassage = "";

        if (isSuccess) {
            data = getResources().getDrawable(R.drawable.expression_refunds_succed);
            title = "已申请成功，请耐心等待";
            meassage = "可在个人中心我的订单中查看退款结果";
        } else {
            data = getResources().getDrawable(R.drawable.expression_sign_failed);
            title = "";
            meassage = "由于系统繁忙，申请失败请稍后再试";
        }
        progressLayout.showEmpty(data, title, meassage);
    }
    /**
     * After a success, the first call posts OrderRefreshEvent with the source, clears the flag,
     * and hands closing to ActivityStack.finishTop: 2 for sources 0 and 1, 3 otherwise.
     * super.finish is not called in that branch. A later call, or any call after a failure, closes
     * only this activity.
     */
    @Override
    public void finish() {
        if (isSucced) {
            EventBus.getDefault().post(new OrderRefreshEvent(refundsEntity.getSource()));
            isSucced = !isSucced;
            if(refundsEntity.getSource()<2){
                ActivityStack.finishTop(2);
            }else{
                ActivityStack.finishTop(3);
            }
        } else {
            super.finish();
        }
    }
}
