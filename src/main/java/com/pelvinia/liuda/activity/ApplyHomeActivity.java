/*
 * Runs the sign-up page for an event, listing chosen applicants, keeping a running total and
 * turning a confirmed selection into an order. The event details arrive as JSON in the "details"
 * intent extra and are parsed into detailVo, which supplies the id, title, date, photo and unit
 * price. Applicants are picked in AddApplicantActivity and come back as an ApplicantListVo event,
 * which replaces the adapter's items. Paying needs the agreement box ticked, then posts the order.
 * On success it opens PayActivity with a PayPageParam built from detailVo and the applicant list.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.ApplicantAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.model.ApplicantListVo;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.model.CommitOrderVo;
import com.pelvinia.liuda.model.HeroMeetDetailVo;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.request.OnlyIdUp;
import com.pelvinia.liuda.model.request.HeroApplyPayParam;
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
 * Listens for clicks and checkbox changes itself, and subscribes to EventBus between onCreate and
 * onDestroy.
 */
public class ApplyHomeActivity extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener{

    private static final String TAG = "英雄会报名首页";
    @BindView(R.id.img_icon_title)
    ImageView imgIconTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_add_apply_remember)
    LinearLayout addRemember;
    @BindView(R.id.recycler_member)
    RecyclerView mRecycler;



    @BindView(R.id.chb_recommend)
    CheckBox chbRecommend;
    @BindView(R.id.tv_i_agree)
    TextView tv_i_agree;

    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    Unbinder bind;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private ApplicantAdapter mAdapter;
    @BindView(R.id.view_rv_line)
    View view_rv_line;
    private HeroMeetDetailVo detailVo;
    private String id;

    /**
     * Shared by both requests; the cache key set on each request is what tells the responses apart
     * in the switch below.
     */
    private RequestCallback responseListener = new RequestCallback() {
        @Override
        public void requestDone(DataRepeater repeater) {

            Log.e(TAG, "------------" + repeater.getCacheKey());
            // A cache key not listed here is ignored.
            switch (repeater.getCacheKey()){
                //英雄会详情
                case "GetHeroDetailForId":
                    // isSucceeded() is the success test here; the other branch is treated as
                    // failure.
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, "----------" + repeater.getJson());
                        detailVo = new Gson().fromJson(repeater.getJson(),HeroMeetDetailVo.class);

                    } else {
                        //请求失败
                        StatusInfo info = repeater.getStatus() ;
                        ToastUtils.showOnce(ApplyHomeActivity.this,info.getMessage());
                    }
                    break;
                    //参会报名
                case "ORDER_APPLY":
                    if (repeater.isSucceeded()) {
                        Log.e(TAG, "----------" + repeater.getJson());
                        // The applicant count for the pay page is taken from the adapter at
                        // response time, not from the request that was sent.
                        List<String> ids = getTravelIds(mAdapter.items);
                        CommitOrderVo vo = new Gson().fromJson(repeater.getJson(), CommitOrderVo.class);

                        // A successful response that parses to null stops here with a toast and
                        // opens no pay page.
                        if (vo == null) {
                            ToastUtils.showOnce(ApplyHomeActivity.this, "下单失败，请重新下单");
                            return;
                        }

                        Intent intent = new Intent(ApplyHomeActivity.this, PayActivity.class);
                        Log.e(TAG, "--" + detailVo + "--");
                        PayPageParam param = new PayPageParam();
                        param.setOrderId(vo.getOrderId());
                        // detailVo must already be set, either from the intent in initData or from
                        // a detail response.
                        param.setTitle(detailVo.getTitle());
                        param.setImg(detailVo.getFirstPhoto());
                        param.setNumber(ids.size());
                        param.setPrice(detailVo.getPrice() + "");
                        param.setUrl("http://app.herotrip.example/api/Hero/RestartOrderApply");
                        param.setDetailsTips("报名费");
                        param.setType("1");
                        param.setDetailsVo(detailVo.id);
                        List<PayDetailVo> list = new ArrayList<>();
                        // Adds one line per applicant, each priced at the unit price with a ¥
                        // prefix, so three applicants give three equal lines.
                        for (ApplyMemberVo vo1 : mAdapter.items) {
                            list.add(new PayDetailVo(vo1.name, "¥" + detailVo.price));
                        }
                        param.setList(list);
                        // Sends OrderRefreshEvent(2) to other subscribers before the pay page
                        // starts.
                        EventBus.getDefault().post(new OrderRefreshEvent(2));
                        Log.e(TAG, "支付传递的参数" + param);
                        intent.putExtra("payParam", param);
                        startActivity(intent);
                    } else {
                        //请求失败
                        StatusInfo info = repeater.getStatus();
                        ToastUtils.showOnce(ApplyHomeActivity.this, info.getMessage());
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_home);
        setTitle("报名", "", "", R.drawable.icon_back, 0);
        EventBus.getDefault().register(this);
        bind = ButterKnife.bind(this);

        init();
    }

    /**
     * Keeps the order of the list and any duplicates, and returns an empty list for an empty
     * input.
     */
    private List<String> getTravelIds(List<ApplyMemberVo> list ){
        List<String > ids = new ArrayList<>();
        for (ApplyMemberVo vo : list) {
            ids.add(vo.getId());
        }
        return ids;
    }

    /**
     * Sends the event id and applicant ids; the response is handled under the ORDER_APPLY key.
     */
    private void requestCrateOrder() {
        List<String> ids = getTravelIds(mAdapter.items);
        HeroApplyPayParam param = new HeroApplyPayParam();
        param.setHeroId(id);
        param.setTravelId(ids);
        // The check comes after the parameter is built, so an empty selection only shows a toast
        // and sends nothing.
        if(ids.size()==0){
            ToastUtils.showOnce(ApplyHomeActivity.this, "请先选择报名人");
            return;
        }
        // The expiry is 1000 × 60 × 60 × 2 = 7,200,000 ms, which is two hours, while caching for
        // this request is switched off.
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<>().setUrl("http://app.herotrip.example/api/Hero/OrderApply")
                        .setName(TAG).setCacheKey("ORDER_APPLY").setData(param)
                        .setRequestMethod(1)
                        .setCacheEnabled(false)
                        .setExpireTime(1000 * 60 * 60 * 2)
                        .build());
    }

    //英雄会详情
    public void getCompetitionInfo(){
        // Requests the event details by id; the result overwrites detailVo under the
        // GetHeroDetailForId key. The id must be set first, which initData does.
        OnlyIdUp param = new OnlyIdUp();
        param.setId(id);
        new DataDispatcher(this, responseListener)
                .request(new DataRepeater.Builder<>().setUrl("http://app.herotrip.example/api/Hero/GetHeroDetailForId")
                        .setName(TAG).setCacheKey("GetHeroDetailForId").setRequestMethod(0)
                        .setData(param)
                        .setCacheEnabled(false)
                        .build());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Sets up the list, its callbacks and the click listeners, then calls initData. The adapter
     * needs detailVo for its price math, and initData sets it.
     */
    public void init(){
        //初始化recyclerview
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter =new ApplicantAdapter(this,null, R.layout.item_add_apply_info, true,"2", new ArrayList<String>());

        mAdapter.setOnItemClickListener(new ApplicantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ApplyMemberVo borrow, int position) {
            }
        });
        mAdapter.setDelClickListener(new ApplicantAdapter.DelClickListener() {
            @Override
            public void onDelClickListener() {
                // Recomputes the total as item count times unit price after a delete. This path
                // appends the product as a string, unlike the two-decimal format used in
                // onResultEvent.
                String s = mAdapter.items.size() * detailVo.getPrice()+"";
                mTotalMoney.setText(s+"");

                // The divider under the list is shown only while at least one applicant remains.
                if(mAdapter.items.size()==0){
                    view_rv_line.setVisibility(View.GONE);
                }else{
                    view_rv_line.setVisibility(View.VISIBLE);
                }
            }
        });
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(mAdapter);


        setOnClickListeners(this,tvPay,addRemember,tvAgreement,tv_i_agree);
        chbRecommend.setOnCheckedChangeListener(this);

        // Runs last, so the views bound above exist when the title, date and image are filled in.
        initData();

    }

    public void initData() {
        // Needs the "details" extra to parse into a non-null object, because the next line reads
        // its id.
        detailVo = new Gson().fromJson(getIntent().getStringExtra("details"), HeroMeetDetailVo.class);
        id = detailVo.id;
        tvTitle.setText(detailVo.title);
        tvDate.setText(detailVo.getTravelTimeStart());
        ImageLoader2.loadRoundedImage(mContext, detailVo.firstPhoto, imgIconTitle, 5, R.drawable.icon_default_2_5);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_add_apply_remember://新增报名人
                // Passes the ids of the applicants that are already checked as "list", so the
                // picker can show the current selection.
                Intent intent = new Intent(this, AddApplicantActivity.class);
                ArrayList<String> has = new ArrayList<>();
                for (ApplyMemberVo vo : mAdapter.items) {
                    if (vo.isChecked()) {
                        has.add(vo.getId());
                    }
                }
                intent.putStringArrayListExtra("list", has);
                startActivity(intent);
                break;
            case R.id.tv_i_agree:
                chbRecommend.setChecked(!chbRecommend.isChecked());
                break;
            case R.id.tv_pay://去支付

                // Payment is blocked until the agreement box is ticked. Tapping the tv_i_agree
                // text toggles the same box.
                if (!chbRecommend.isChecked()) {
                    ToastUtils.showOnce(this, getString(R.string.place_agree_protocol));
                    return;
                }
                requestCrateOrder();
                break;
            case R.id.tv_agreement://英雄会协议
                WebNavigator.openWebPage(this, "协议", "http://app.herotrip.example/Details/HeroDetail/HeroProtocol");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the applicant list posted from the picker, which replaces the adapter's items.
     */
    @Subscribe
    public void onResultEvent(ApplicantListVo vo) {
        // Swaps in the new list reference, then notifyDataSetChanged redraws the whole list.
        mAdapter.items = vo.list;
        mAdapter.notifyDataSetChanged();
        if(mAdapter.items.size()>0){
            view_rv_line.setVisibility(View.VISIBLE);
        }else{
            view_rv_line.setVisibility(View.GONE);
        }
        // Formats the total with two decimals, so 3 applicants at 199 give "597.00", and 0
        // applicants give "0.00".
        DecimalFormat fnum  =   new  DecimalFormat("0.00");
        String s = fnum.format(mAdapter.items.size() * detailVo.getPrice());
        mTotalMoney.setText(s+"");
    }
}
