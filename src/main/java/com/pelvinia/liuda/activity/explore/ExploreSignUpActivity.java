/*
 * Shows the sign-up screen for one explore event, where the user gathers applicants and submits an
 * order. init reads the event details from the intent as JSON, picks one of two bottom bars by
 * type and starts an empty applicant list. The applicant list is replaced whenever an
 * ApplicantListVo is posted on EventBus, and the total is then recomputed as applicant count times
 * the event price. Both submit buttons post the same order request under different cache keys.
 * responseListener routes each reply by that key: travel orders go to PayActivity and exam orders
 * go to ExploreExamSignupResultActivity.
 */
package com.pelvinia.liuda.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.adapter.ApplicantAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.model.ApplicantListVo;
import com.pelvinia.liuda.model.ApplyMemberOk;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.model.CommitOrderVo;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.DiscoryPayParam;
import com.pelvinia.liuda.model.request.ExploreDetailsParam;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.WebNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * mContext, TAG, setTitle and setOnClickListeners are inherited from BaseActivity, and taps reach
 * the switch in onClick.
 */
public class ExploreSignUpActivity extends BaseActivity {

    @BindView(R.id.img_icon_title)
    ImageView imgIconTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_add_apply_remember)
    LinearLayout addRemember;
    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_signup_travel_bottom)
    LinearLayout ll_signup_travel_bottom;
    @BindView(R.id.ll_signup_exam_bottom)
    LinearLayout ll_signup_exam_bottom;
    @BindView(R.id.tv_signup_exam)
    TextView tv_signup_exam;
    @BindView(R.id.chb_recommend)
    CheckBox chb_recommend;
    @BindView(R.id.tv_i_agree)
    TextView tv_i_agree;
    @BindView(R.id.view_rv_line)
    View view_rv_line;
    /**
     * Holds the view bindings made in onCreate, which are released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * id starts as the intent extra but is overwritten by the parsed details id; type "1" selects
     * the travel flow and any other value selects the exam flow.
     */
    private String id,type;
    /**
     * Parsed from the "details" extra and read for the price, title and photo; a successful
     * Explore_Apply_Details reply replaces it.
     */
    private DiscoverDetailVo  discoverDetailsVo;
    /**
     * Its items list is the current applicant selection, and the totals, request ids and pay lines
     * are all derived from it.
     */
    private ApplicantAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_explore_sign_up);
        setTitle("报名", "", "", R.drawable.icon_back, 0);
        // Registration lets onResultEvent receive applicant lists, and onDestroy removes it again.
        EventBus.getDefault().register(this);
        // Views must be bound before init, because init sets visibility and listeners on them.
        unbinder = ButterKnife.bind(this);
        init();
    }



    private void init() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The details JSON is required here, because its id field replaces the id extra on the
        // next line.
        discoverDetailsVo = new Gson().fromJson(getIntent().getStringExtra("details"), DiscoverDetailVo.class) ;
        id = discoverDetailsVo.id;
        // type must be non-null. "1" shows the travel bar with the pay button, and everything else
        // shows the exam bar with the sign-up button.
        if(type.equals("1")){
            ll_signup_travel_bottom.setVisibility(View.VISIBLE);
            ll_signup_exam_bottom.setVisibility(View.GONE);
        }else{
            //考察报名
            ll_signup_travel_bottom.setVisibility(View.GONE);
            ll_signup_exam_bottom.setVisibility(View.VISIBLE);
        }
//        编辑的list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMember.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list until an ApplicantListVo event supplies
        // applicants.
        mAdapter = new ApplicantAdapter(this, null, R.layout.item_apply_info,true,"2",new ArrayList<>());
        recyclerMember.setAdapter(mAdapter);
        // After a delete, the total is recomputed from the remaining item count without
        // DecimalFormat, so 2 items at price "50" show "100.0". A null price counts as 0.
        mAdapter.setDelClickListener(new ApplicantAdapter.DelClickListener() {
            @Override
            public void onDelClickListener() {
                String price = discoverDetailsVo.getPrice()==null?"0.0":discoverDetailsVo.getPrice();
                String money = mAdapter.items.size()*Double.parseDouble(price)+"";
                tvTotalMoney.setText(money);
                // The divider under the list is shown only while at least one applicant remains.
                if(mAdapter.items.size() == 0){
                    view_rv_line.setVisibility(View.GONE);
                }else {
                    view_rv_line.setVisibility(View.VISIBLE);
                }
            }
        });

        // Routes taps on these five views to onClick below.
        setOnClickListeners(this, tvPay, addRemember, tvAgreement,tv_signup_exam,tv_i_agree);

        setView(discoverDetailsVo);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Only checked applicants' ids are passed, so the add screen receives the current
            // selection; ApplyMemberOk is posted before that screen starts.
            case R.id.ll_add_apply_remember:
                Intent intent = new Intent(this, ExploreAddMemberActivity.class);
                intent.putExtra("type",type);
                ArrayList<String> list = new ArrayList<>();
                for(ApplyMemberVo vo:mAdapter.items){
                    if(vo.isChecked()){
                        list.add(vo.getId());
                    }
                }
                EventBus.getDefault().post(new ApplyMemberOk());
                intent.putStringArrayListExtra("list",list);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                // The agreement page differs between the travel and exam flows.
                if(type.equals("1")){
                    WebNavigator.openWebPage(this, "协议", "https://app.signup.example/Details/ExploreDetail/AnabasisProtocol");
                }else{
                    WebNavigator.openWebPage(this, "协议", "https://app.signup.example/Details/ExploreDetail/ExpeditionProtocol");
                }
                break;
            case R.id.tv_pay:
                requestCrateOrder();
                break;
            case R.id.tv_i_agree:
                chb_recommend.setChecked(!chb_recommend.isChecked());
                break;
            case R.id.tv_signup_exam:
                apply();
                break;
        }
    }


    //    提交报名的id
    private List<String> travelIds;

    private void requestCrateOrder() {
        // Every adapter item's id is sent, whether or not it is checked, unlike the add-member
        // tap.
        travelIds = getTravelIds(mAdapter.items);
        DiscoryPayParam discoryPayParam = new DiscoryPayParam();
        discoryPayParam.setExploreId(id);
        discoryPayParam.setTravelexpedId(travelIds);
        // Checks run in order: an empty selection comes first, then the agreement checkbox, and
        // the request is sent only when both pass.
        if(travelIds.size() == 0){
            ToastUtils.showOnce(ExploreSignUpActivity.this,getString(R.string.please_select_person));
        }else if(!chb_recommend.isChecked()){
            ToastUtils.showOnce(ExploreSignUpActivity.this,getResources().getString(R.string.place_agree_protocol));
        }else{
            // Caching is off, so the reply comes from the network; success is reported through
            // isSucceeded().
            new DataDispatcher(this, responseListener).request(new DataRepeater.Builder<>()
                    .setUrl("https://app.signup.example/api/Explore/OrderApply")
                    .setName(TAG)
                    .setCacheKey("Dis_Travel_ORDER_APPLY")
                    .setData(discoryPayParam)
                    .setRequestMethod(1)
                    .setCacheEnabled(false)
                    .setExpireTime(7200000L)
                    .build());
        }
    }

    //    考察报名
    private void apply() {
        // Works like requestCrateOrder, but the Dis_Exam_ORDER_APPLY key sends the reply to the
        // result screen instead of the pay screen.
        List<String> travelIds = getTravelIds(mAdapter.items);
        DiscoryPayParam discoryPayParam = new DiscoryPayParam();
        discoryPayParam.setExploreId(id);
        discoryPayParam.setTravelexpedId(travelIds);
        if(travelIds.size() == 0){
            ToastUtils.showOnce(ExploreSignUpActivity.this,getString(R.string.please_select_person));
        }else if(!chb_recommend.isChecked()){
            ToastUtils.showOnce(ExploreSignUpActivity.this,getResources().getString(R.string.place_agree_protocol));
        }else {
            new DataDispatcher(this, responseListener).request(new DataRepeater.Builder<>()
                    .setUrl("https://app.signup.example/api/Explore/OrderApply")
                    .setName(TAG)
                    .setCacheKey("Dis_Exam_ORDER_APPLY")
                    .setData(discoryPayParam)
                    .setRequestMethod(1)
                    .setCacheEnabled(false)
                    .setExpireTime(7200000L)
                    .build());
        }
    }



    /**
     * Assigns the posted list itself to the adapter, so later reads see exactly that list. The
     * total uses two decimals: 3 applicants at "20" show "60.00", and a null price shows "0.00".
     */
    @Subscribe
    public void onResultEvent(ApplicantListVo applicantListVo) {
//        修改页面的数据显示
        mAdapter.items = applicantListVo.list;
        if(mAdapter.items.size()>0){
            view_rv_line.setVisibility(View.VISIBLE);
        }else {
            view_rv_line.setVisibility(View.GONE);
        }
        // Must follow the list swap, or the RecyclerView keeps drawing the old rows.
        mAdapter.notifyDataSetChanged();
        //        修改底部的金钱
        DecimalFormat df = new DecimalFormat("0.00");
        String price = discoverDetailsVo.getPrice()==null?"0.0":discoverDetailsVo.getPrice();
        String money = df.format(mAdapter.items.size()*Double.parseDouble(price));
        tvTotalMoney.setText(money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbind stops a late event from reaching views whose fields unbind
        // sets to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    //    详情界面的数据
    private void setView(DiscoverDetailVo detailsVo) {
        // Falls back to the default drawable while the photo loads or when it is missing.
        ImageLoader2.loadRoundedImage(mContext, detailsVo.firstPhoto, imgIconTitle, 5, R.drawable.icon_default_2_5);
        tvTitle.setText(detailsVo.title);
        // The concatenation turns whatever the getter returns into a String for setText.
        tvDate.setText(detailsVo.getExploreContestTimeRange() + "");
    }

    /**
     * Dispatches replies by cache key. isSucceeded() true is treated as success, anything else
     * shows the status message.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater myRepeater) {
            String key = myRepeater.getCacheKey();
            Log.e(TAG,"------------" + myRepeater.getCacheKey() );
            switch (key) {
                // Only replaces the cached details used for later price and title reads; the
                // header views are not refreshed here.
                case "Explore_Apply_Details":
                    if (myRepeater.isSucceeded()) {
                        Log.e(TAG, myRepeater.getJson() );
                        DiscoverDetailVo detailsVo = new Gson().fromJson(myRepeater.getJson(), DiscoverDetailVo.class);
                        discoverDetailsVo = detailsVo;
                    } else {
                        Log.e(TAG,myRepeater.getStatus().getCode()+"------"+myRepeater.getStatus().getMessage()   );
                        ToastUtils.showOnce(ExploreSignUpActivity.this,"" + myRepeater.getStatus().getMessage());
                    }
                    break;
                // Gson returns null for an empty body, which is handled as a failed order.
                // Otherwise the result screen gets the id, the applicants as JSON, the order id,
                // the order JSON and the type.
                case "Dis_Exam_ORDER_APPLY":
                    if (myRepeater.isSucceeded()) {
                        Intent intent = new Intent(mContext, ExploreExamSignupResultActivity.class);
                        CommitOrderVo commitOrderVo = new Gson().fromJson(myRepeater.getJson(), CommitOrderVo.class);
                        if(null == commitOrderVo){
                            ToastUtils.showOnce(ExploreSignUpActivity.this, "下单失败，请重新下单");
                        }else {
                            intent.putExtra("id",id+"");
                            Log.e(TAG,"------eventBus发送的数据"+new ApplicantListVo ( mAdapter.items));
                            intent.putExtra("apply",new Gson().toJson(new ApplicantListVo ( mAdapter.items)));
                            intent.putExtra("orderId", commitOrderVo.getOrderId());
                            intent.putExtra("data", new Gson().toJson(commitOrderVo));
                            intent.putExtra("result", "ok");
                            // This activity is itself subscribed, so the post also re-runs
                            // onResultEvent with the same items and recomputes the total.
                            EventBus.getDefault().post(new ApplicantListVo ( mAdapter.items));
                            intent.putExtra("type",type);
                            mContext.startActivity(intent);

                        }
                    } else {
                        // The failure branch posts the same list, which refreshes the list and
                        // total before the error message shows.
                        EventBus.getDefault().post(new ApplicantListVo ( mAdapter.items));
                        StatusInfo error = myRepeater.getStatus();
                        ToastUtils.showOnce(ExploreSignUpActivity.this, error.getMessage());
                    }
                    break;
                // On success, builds the pay page parameters from the order and the cached
                // details, including one pay line per applicant.
                case "Dis_Travel_ORDER_APPLY":
                    if (myRepeater.isSucceeded()) {
                        Log.e(TAG, "----------" + myRepeater.getJson() );
                        // Recomputed from the adapter at reply time, so applicants removed after
                        // submitting are not counted.
                        List<String> ids = getTravelIds(mAdapter.items);
                        CommitOrderVo commitOrderVo = new Gson().fromJson(myRepeater.getJson(), CommitOrderVo.class);
                        if(null == commitOrderVo){
                            ToastUtils.showOnce(ExploreSignUpActivity.this, "下单失败，请重新下单");
                        }else {
                            Intent intent1 = new Intent(ExploreSignUpActivity.this, PayActivity.class);
                            Log.e(TAG, "--"+discoverDetailsVo+"--" );
                            PayPageParam param = new PayPageParam();
                            param.setOrderId(commitOrderVo.getOrderId());
                            param.setTitle(discoverDetailsVo.getTitle());
                            param.setImg(discoverDetailsVo.getFirstPhoto());
                            // The number of applicants drives the pay page count, for example 3
                            // applicants give 3.
                            param.setNumber(ids.size());
                            param.setDetailsTips("报名费");
                            param.setPrice(discoverDetailsVo.getPrice());
                            param.setUrl("https://app.signup.example/api/Explore/RestartOrderApply");
                            param.setType("2");
                            param.setDetailsVo(new Gson().toJson(discoverDetailsVo));
                            List<PayDetailVo> list = new ArrayList<>();
                            for (ApplyMemberVo applicantItemVo : mAdapter.items) {
                                // Each pay line shows the applicant name with the raw price field
                                // behind a currency sign.
                                PayDetailVo payDetailVo = new PayDetailVo(applicantItemVo.name, "¥" + discoverDetailsVo.price);
                                list.add(payDetailVo);
                            }
                            param.setList(list);
                            EventBus.getDefault().post(new OrderRefreshEvent(4));
                            Log.e(TAG,"支付传递的参数"+param );
                            intent1.putExtra("payParam", param);
                            startActivity(intent1);

                        }
                    } else {
                        StatusInfo error = myRepeater.getStatus();
                        ToastUtils.showOnce(ExploreSignUpActivity.this, error.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Maps every item to its id in list order without filtering; an empty list gives an empty
     * result.
     */
    private List<String> getTravelIds(List<ApplyMemberVo> lists) {
        List<String> strings = new ArrayList<>();
        for(ApplyMemberVo vo :lists){
            strings.add(vo.getId());
        }
        return strings;
    }

    //    获取详情
    private void getExploreDetails() {
        ExploreDetailsParam exploreDetailsParam = new ExploreDetailsParam();
        exploreDetailsParam.setId("" + id);
        new DataDispatcher(this, responseListener).request(new DataRepeater.Builder<>()
                .setUrl("https://app.signup.example/api/Explore/GetExploreDetailForId")
                .setName(TAG)
                .setCacheKey("Explore_Apply_Details")
                .setRequestMethod(0)
                .setData(exploreDetailsParam)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build());
    }
}
