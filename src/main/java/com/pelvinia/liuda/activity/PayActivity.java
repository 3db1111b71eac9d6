/*
 * Shows an order's cover, title and amount, lets the user pick Alipay or WeChat Pay, and carries
 * the payment through to PayResultActivity. onCreate reads a PayPageParam from the intent, fills
 * the views, creates the payment helpers and then registers listeners, in that order. Confirming
 * posts payRequest to the order's URL, and the shared responseListener sorts each reply by cache
 * key, either passing the server's pay message to AlipayHelper or building a WeChat request. Both
 * payment callbacks end in payNext, while leaving the page goes through a confirmation dialog
 * whose cancel path depends on the order type.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvinia.liuda.LiuDaApplication;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.adapter.PayDetailsAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.PayBackDialog;
import com.pelvinia.liuda.function.alipay.AlipayHelper;
import com.pelvinia.liuda.model.CreateAlipayVo;
import com.pelvinia.liuda.model.CreateWechatPayResVo;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.WechatPayRequest;
import com.pelvinia.liuda.model.food.FoodPayResultVo;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.PayRequest;
import com.pelvinia.liuda.utils.ActivityStack;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.view.payview.PaymentChooserView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;
import com.pelvinia.liuda.wxapi.WechatHelper;

import java.math.BigDecimal;

/**
 * 支付页
 */

public class PayActivity extends BaseActivity implements View.OnClickListener, AlipayHelper.PayCallback, WechatHelper.WechatResultListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.iv_productCover)
    ImageView ivProductCover;
    @BindView(R.id.tv_productTitle)
    TextView tvProductTitle;
    @BindView(R.id.tv_productPrice)
    TextView tvProductPrice;
    @BindView(R.id.chooserView)
    PaymentChooserView chooserView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_pay_details)
    RelativeLayout rl_pay_details;
    @BindView(R.id.ll_pay_details)
    LinearLayout ll_pay_details;
    @BindView(R.id.rv_pay_details)
    RecyclerView rv_pay_details;
    @BindView(R.id.tv_pay_activity_total)
    TextView tv_pay_activity_total;
    @BindView(R.id.tv_pay_details_tips)
    TextView tv_pay_details_tips;
    @BindView(R.id.tv_pay_activity_total_symbol)
     TextView tv_pay_activity_total_symbol;
    /**
     * Amount shown on the page, set once in initView from either price times number or
     * totalAmount; it is only displayed, and payRequest carries just the order id and pay type.
     */
    private double total = 0;
    private WechatHelper wechatHelper;
    private AlipayHelper alipayHelper;
    /**
     * Body for both payment requests: the order id is set in onCreate and the pay type on each
     * confirm click, so repeated clicks reuse and overwrite the same object.
     */
    private PayRequest payRequest;
    private PayPageParam payPageParam;
    /**
     * 数据分发者
     */
    DataDispatcher dataManager;

    /**
     * Builder模式
     */
    DataRepeater.Builder builder;


    /**
     * 回调统一接口
     */

    private RequestCallback responseListener = new RequestCallback() {
        // Runs for every request sent through a DataDispatcher built with this listener; the cache
        // key set on the request selects the branch below.
        @Override
        public void requestDone(final DataRepeater myData) {
            Log.e(TAG, "------------" + myData.getCacheKey());
            //得到CacheKey 使用Switch分别处理
            switch (myData.getCacheKey()) {
                // Must match the key set in requestAliPay. The reply's JSON must parse into
                // CreateAlipayVo, whose pay message goes to AlipayHelper, and the outcome arrives
                // later in onAlipayResult.
                case "AliPay":
                    // The payment branches take only the isSucceeded() case as a usable response.
                    // Any other response shows the server status message and starts no payment.
                    if (myData.isSucceeded()) {
                        Log.e(TAG, "支付接口调用返回结果：" + myData.getJson());
                        CreateAlipayVo data = new Gson().fromJson(myData.getJson(), CreateAlipayVo.class);
                        alipayHelper.pay(data.getPayMessage());
                    } else {
                        Log.e(TAG, myData.getStatus().getMessage());
                        ToastUtils.showOnce(PayActivity.this, myData.getStatus().getMessage());
                    }
                    break;
                // Copies the server's pay message field by field into the object WechatHelper
                // sends; the receiver is registered before sending so the WeChat result can reach
                // onWechatResult.
                case "WechatPay":
                    //创建微信支付订单
                    if (myData.isSucceeded()) {
                        Log.e(TAG, "支付接口调用返回结果：" + myData.getJson());
                        WechatPayRequest data = new Gson().fromJson(myData.getJson(), WechatPayRequest.class);
                        CreateWechatPayResVo mCreateWechatPayResVo = new CreateWechatPayResVo();
                        mCreateWechatPayResVo.setAppid(data.getPayMessage().getAppid());
                        mCreateWechatPayResVo.setNoncestr(data.getPayMessage().getNoncestr());
                        mCreateWechatPayResVo.setOrderId(data.getOrderId());
                        mCreateWechatPayResVo.setPackageValue(data.getPayMessage().getPackageX());
                        mCreateWechatPayResVo.setPartnerid(data.getPayMessage().getPartnerid());
                        mCreateWechatPayResVo.setPrepayid(data.getPayMessage().getPrepayid());
                        mCreateWechatPayResVo.setSign(data.getPayMessage().getSign());
                        mCreateWechatPayResVo.setTimestamp(data.getPayMessage().getTimestamp());
                        wechatHelper.registerPayResultReceiver(PayActivity.this);
                        wechatHelper.sendPayRequest(mCreateWechatPayResVo);


                    } else {
                        Log.e(TAG, myData.getStatus().getMessage());
                        ToastUtils.showOnce(PayActivity.this, myData.getStatus().getMessage());
                    }
                    break;
                // The food-order cancel reply closes the page whether or not the server reported
                // success.
                case "CANCEL_ORDER":
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        LiuDaApplication.getInstance().addActivity(this);

        // Views are bound after setContentView and before initView, which reads them; any
        // @BindView field used earlier would still be null.
        ButterKnife.bind(this);
        dataManager = new DataDispatcher(this, responseListener);
        builder = new DataRepeater.Builder();
        // The launching intent must carry a PayPageParam under "payParam", because the next lines
        // and initView read it directly.
        payPageParam = (PayPageParam) getIntent().getSerializableExtra("payParam");
        Log.e(TAG, "支付接收的的参数" + payPageParam);
        payRequest = new PayRequest();
        payRequest.setOrderId(payPageParam.getOrderId());
        // Order matters: initView fills views from payPageParam, initData creates the helpers, and
        // addListener hands this activity to those helpers, so addListener must come after
        // initData.
        initView();
        initData();
        addListener();
        //更新详情UI显示
        switchDetailUI(payPageParam.getType());
    }

    /**
     * 根据订单的类型来决定是否要显示详情按钮
     */
    private void switchDetailUI(String type) {
        // Switching on a null String throws NullPointerException, so the type must be set; only
        // "4" changes anything here, by hiding the detail link.
        switch (type) {
            //餐饮订单
            case "4":
                tvDetail.setVisibility(View.GONE);
                break;
            // Type "5" and every unlisted type keep the detail link as laid out.
            case "5":

                break;
        }
    }


    /**
     * 数据初始化
     */
    private void initData() {

        //微信支付
        wechatHelper = WechatHelper.getInstance();
        //支付宝支付
        alipayHelper = AlipayHelper.getInstance(this);

    }

    /**
     * 初始化完善数据
     */

    private void initView() {

        //设置商品图片
        ImageLoader2.loadImage(this,payPageParam.getImg(),ivProductCover);
        //设置商品标题
        tvProductTitle.setText(payPageParam.getTitle());
        Logger2.logMessage("robin test pay>>>" + payPageParam.getPrice());
        //设置商品金额
        if (payPageParam.getTotalAmount() == null || "".equals(payPageParam.getTotalAmount())) {
            // Without a totalAmount, the amount is price times number computed in BigDecimal, e.g.
            // price "12.5" and number 3 give 37.5. A price string that is not a number throws
            // NumberFormatException.
            total = BigDecimal.valueOf(Double.parseDouble(payPageParam.getPrice())).multiply(BigDecimal.valueOf(payPageParam.getNumber())).doubleValue();
        } else {
            // A non-empty totalAmount replaces the computed amount entirely, e.g. "40.00" becomes
            // 40.0.
            total = (Double.parseDouble(payPageParam.getTotalAmount()));
        }
        // The double's default string form, e.g. 37.5 gives "37.5" and 40.0 gives "40.0", is
        // tidied once and then reused for the price, the confirm button and the total, so all
        // three always show the same text.
        String strTwo = "" + total;// 将此double转化为String类
        String restlt = StringUtils2.stripTrailingZeros(strTwo);
        tv_pay_details_tips.setText(payPageParam.getDetailsTips());
        tvProductPrice.setText("¥" + restlt);
        btnConfirm.setText("确认支付" + " ¥" + restlt);
        tv_pay_activity_total.setText(restlt + "");
        progressLayout.showContent();
        //支付详情
        Log.e(TAG, "支付页面接收到的List" + payPageParam.getList());
        // The price rows come straight from payPageParam's list, with the order type and the row
        // layout passed alongside.
        PayDetailsAdapter payDetailsAdapter = new PayDetailsAdapter(this, payPageParam.getList(), payPageParam.getType(), R.layout.layout_pay_price_details_item);
        rv_pay_details.setAdapter(payDetailsAdapter);
        //布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pay_details.setLayoutManager(linearLayoutManager);
        // Tapping the list, like tapping its container, hides the detail panel again (see
        // onClick).
        rv_pay_details.setOnClickListener(this);
        switchPriceColor();
    }

    /**
     * 根据订单的类型来决定是否要显示文字颜色
     */
    private void switchPriceColor() {
        // Types "4", "5" and "OrderWriteActivity" use the price color, "1" to "3" use white, and
        // any other type keeps the layout's colors; a null type throws here as well.
        switch (payPageParam.getType()) {
            case "4":
            case "5":
            case "OrderWriteActivity":
                tv_pay_activity_total_symbol.setTextColor(this.getResources().getColor(R.color.scenic_list_item_price));
                tv_pay_activity_total.setTextColor(this.getResources().getColor(R.color.scenic_list_item_price));
                break;
            case "3":
            case "1":
            case "2":
                tv_pay_activity_total_symbol.setTextColor(this.getResources().getColor(R.color.white));
                tv_pay_activity_total.setTextColor(this.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * 添加监听
     */
    private void addListener() {
        // Every click lands in onClick, which tells the views apart by id.
        ivBack.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ll_pay_details.setOnClickListener(this);
        // Registers this activity for the payment results; both helpers must already exist, which
        // initData ensures.
        wechatHelper.setListener(this);
        alipayHelper.setPayCallback(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back:
                finishThis();
                break;
            case R.id.btn_confirm:

                // 0 means Alipay. Any other value takes the WeChat path, and only 1 is checked for
                // an installed WeChat client.
                int peymentType = chooserView.getPeymentType();
                //微信没有安装
                if (peymentType == 1 && !wechatHelper.isWechatAvailable()) {
                    ToastUtils.showOnce(this, "您未安装微信客户端");
                    return;
                }
                // The pay type is sent as its decimal string, e.g. "0" or "1".
                String type = "" + peymentType;
                payRequest.setPayType(type);
                if (peymentType == 0) {//支付宝
                    requestAliPay();
                } else {//微信支付
                    requestWechatPay();
                }
                break;
            // Tapping the panel or its list hides it, and tv_detail shows it again.
            case R.id.ll_pay_details:
                ll_pay_details.setVisibility(View.GONE);
                break;
            case R.id.rv_pay_details:
                ll_pay_details.setVisibility(View.GONE);
                break;
            // Opens the detail page that matches the order type; types other than "1", "2" and "3"
            // do nothing.
            case R.id.rl_pay_details:
                String type1 = payPageParam.getType();
                switch (type1) {
                    case "2":
                        intent = new Intent(this, ExploreDetailsActivity.class);
                        // For type "2", detailsVo holds the JSON of a DiscoverDetailVo. The type
                        // extra is passed only when it is "1" or "2"; otherwise the detail page
                        // gets just the id.
                        DiscoverDetailVo discoverDetailVo = new Gson().fromJson(payPageParam.getDetailsVo(), DiscoverDetailVo.class);
                        intent.putExtra("id", discoverDetailVo.id);
                        if (discoverDetailVo.type.equals("1")) {
                            intent.putExtra("type", "1");
                        } else if (discoverDetailVo.type.equals("2")) {
                            intent.putExtra("type", "2");
                        }
                        startActivity(intent);
                        break;
                    case "1":
                        intent = new Intent();
                        intent.setClass(this, HeroMeetDetailActivity.class);
                        // For type "1", detailsVo itself is passed as the id string.
                        intent.putExtra("id", payPageParam.getDetailsVo());
                        startActivity(intent);
                        break;
                    case "3":
                        Intent intent1 = new Intent(this, CompetitionDetailActivity.class);
                        intent1.putExtra("id", payPageParam.getCompetitionItemVo().id);
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_detail:
                ll_pay_details.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void finishThis() {
        // Confirming keeps the user on this page; only the dialog's cancel action abandons the
        // payment.
        PayBackDialog.newInstance(this, "你的支付尚未完成,是否取消\n支付？").setOnOkKeyClick(new PayBackDialog.OnOkKeyClick() {
            @Override
            public void okClick() {
            }

            @Override
            public void onCancel() {
                cancelThis();
            }
        }).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * 取消本次操作 返回目标页面
     */
    private void cancelThis() {
        // Pages opened for an existing order just close. Otherwise the exit depends on the type,
        // and unlisted types leave the page open.
        if (payPageParam.isOrder()) {
            finish();
        } else {
            switch (payPageParam.getType()) {
                case "1":
                case "OrderWriteActivity":
                case "2":
                case "3":
                    // Types "1", "2", "3" and "OrderWriteActivity" pass 2 to
                    // ActivityStack.finishTop, while type "5" below passes 3.
                    ActivityStack.finishTop(2);
                    break;
                case "4":
                    // Food orders are cancelled on the server first, and the page closes only when
                    // the CANCEL_ORDER reply reaches responseListener.
                    cancelPayByFood();
                    break;
                case "5":
                    /**
                     * 取消支付
                     */
                    ActivityStack.finishTop(3);
                    break;
            }

        }

    }

    /**
     * 取消餐饮支付
     */
    private void cancelPayByFood() {

        // Only the order id is sent, and the reply is routed by the CANCEL_ORDER key.
        FoodPayResultVo cancel = new FoodPayResultVo();
        cancel.orderId = payPageParam.getOrderId();
        // Reuses the shared builder that requestAliPay also configures, with caching turned off.
        DataRepeater myData = builder
                .setUrl("http://backend.example/api/Food/CancelOrder")
                .setName(TAG)
                .setCacheKey("CANCEL_ORDER")
                .setRequestMethod(1)
                .setData(cancel)
                .setCacheEnabled(false)
                .build();
        dataManager.request(myData);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, by opening the confirmation dialog. super.onKeyDown is
        // never called, so this override alone decides the return value.
        if (keyCode == event.KEYCODE_BACK) {
            finishThis();
        }
        return false;
    }

    /**
     * 支付宝支付
     */
    private void requestAliPay() {

        // Posts payRequest to the order's own URL under the "AliPay" key, so the reply lands in
        // the matching branch of responseListener.
        DataRepeater myData = builder.setUrl(payPageParam.getUrl())
                .setName(TAG)
                .setCacheKey("AliPay")
                .setRequestMethod(1)
                .setData(payRequest)
                .setCacheEnabled(false)
                .setExpireTime(7200000)
                .build();
        dataManager.request(myData);

    }

    @Override
    public void onAlipayResult(boolean success) {
        // Both payment callbacks funnel into payNext, so success and failure are handled the same
        // way for either method.
        payNext(success);
    }

    private void payNext(boolean success) {
        if (success) {
            // The result page gets the same status string under "payParam" and "pay", plus the
            // whole PayPageParam as JSON under "result"; this page is not finished here.
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payParam", "pay_success");
            intent.putExtra("pay", "pay_success");
            intent.putExtra("result", new Gson().toJson(payPageParam));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payParam", "pay_fail");
            intent.putExtra("pay", "pay_fail");
            intent.putExtra("result", new Gson().toJson(payPageParam));
            startActivity(intent);
        }
    }

    /**
     * 微信支付
     */
    private void requestWechatPay() {

        // Unlike requestAliPay, this uses a fresh dispatcher and builder but the same
        // responseListener, so the reply still arrives by the "WechatPay" key.
        DataDispatcher dataManager = new DataDispatcher(this, responseListener);
        // The expire time 1000 × 60 × 120 equals the 7200000 used for Alipay.
        DataRepeater myData = new DataRepeater.Builder<>()
                .setUrl(payPageParam.getUrl())
                .setName(TAG)
                .setCacheKey("WechatPay")
                .setRequestMethod(1)
                .setData(payRequest)
                .setCacheEnabled(false)
                .setExpireTime(1000 * 60 * 120)
                .build();
        dataManager.request(myData);
    }

    @Override
    public void onWechatResult(boolean success) {
        payNext(success);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in the WechatPay branch is released here and also in onStop, so
        // the helper can receive more than one unregister call per page.
        wechatHelper.unregisterPayResultReceiver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        wechatHelper.unregisterPayResultReceiver(this);
    }
}
