/*
 * Lets the user pay a typed amount for the FoodVo passed in the "FOOD" extra, after optional coin
 * and red packet deductions. onCreate requests the deduction rules, and the answer is stored in
 * info; until that reply arrives, the text watcher does nothing. Each edit of the amount then
 * recomputes the coin deduction and asks the server for usable red packets, and a red packet can
 * be picked in MyRedPacketActivity. Confirming posts the order. Every server reply comes back
 * through requestDone and is routed by its cache key, and on success PayActivity is opened with
 * the net price.
 */
package com.pelvinia.liuda.activity.food;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.mine.MyRedPacketActivity;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.food.FoodPayParam;
import com.pelvinia.liuda.model.food.FoodPayResultVo;
import com.pelvinia.liuda.model.food.FoodVo;
import com.pelvinia.liuda.model.hotel.HotelDIKouInfo;
import com.pelvinia.liuda.model.hotel.HotelDikouParam;
import com.pelvinia.liuda.model.mine.RedPacketParam;
import com.pelvinia.liuda.model.mine.RedPacketVo;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.utils.log.Logger2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.view.ClearEditText;
import com.pelvinia.liuda.view.LoadingView;

import java.util.List;

/**
 * describe: 美食支付
 */

public class FoodPayActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_money)
    ClearEditText et_money;
    @BindView(R.id.tv_lida_coin)
    TextView tv_lida_coin;
    @BindView(R.id.cb_liuda)
    CheckBox cb_liuda;  //点击切换
    @BindView(R.id.rl_redpacket)
    RelativeLayout rl_redpacket;
    @BindView(R.id.tv_redpacket)
    TextView tv_redpacket;
    @BindView(R.id.iv_redpacket_arrow)
    ImageView iv_redpacket_arrow;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.ll_cb)
    LinearLayout ll_cb;

    /**
     * Number of coins to deduct, not a cash value; set by getMoneyOfLiuda and read by toPay only
     * when the checkbox is ticked.
     */
    private double moneyliuda = 0;
    /**
     * Cash value of the chosen red packet; reset to 0 on every edit of the amount, so a choice
     * must be made again after editing.
     */
    private double moneyRedpacket = 0;
    /**
     * Amount as typed, parsed in toPay and sent as the pre-deduction total.
     */
    private double moneyExpect = 0;
    /**
     * Amount left after deductions; sent as totalSpending and later shown as the price on the
     * payment page.
     */
    private double moneyActual = 0;
    /**
     * Id of the chosen red packet, sent with the order; empty when none is chosen.
     */
    private String redpacketId = "";

    private DataDispatcher dataManager;
    /**
     * One builder shared by getDeductible and findRedPacket; each call sets url, name, cache key,
     * data, method, cache flag and expiry before build.
     */
    private DataRepeater.Builder builder;

    private FoodVo foodVo;

    /**
     * 处理抵扣标记
     */
    HotelDIKouInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_pay);
        ButterKnife.bind(this);
        dataManager = new DataDispatcher(this, this);

        builder = new DataRepeater.Builder();

        // initData reads foodVo and starts the deduction request; it must run before any edit,
        // because the watcher reads foodVo.
        initData();
        addListener();
    }

    private void addListener() {
        iv_back.setOnClickListener(this);
        ll_cb.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        rl_redpacket.setOnClickListener(this);
        // Returning "0." turns a leading "." into "0.", returning "" drops the typed characters,
        // and null keeps them. Example: with "12.34" in the field, substring(".") is ".34" of
        // length 3, so further typing is refused while deleting still works.
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }};
        et_money.setFilters(filters);

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, including after the filter rewrites "." to "0.".
                et_money.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // info is null until the LIUDA reply is parsed, so edits made before then change
                // nothing.
                if (null != info) {
                    String sb = et_money.getText().toString().trim();
                    // Any earlier red packet choice is dropped, because its validity depends on
                    // the amount.
                    moneyRedpacket = 0;
                    redpacketId = "";
                    // "0." is the text the filter produces from a lone "."; these three cases are
                    // treated as no amount.
                    if ("".equals(sb) || "0.".equals(sb) || "0".equals(sb)) {
                        switchRedpacketUI(0);
                        // With no amount, the label follows the food item's own flag rather than
                        // info, and the checkbox stays hidden either way.
                        if (foodVo.isCanCurrency == 0) {
                            tv_lida_coin.setText("不可用蹓跶币抵扣");
                            tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
                            cb_liuda.setVisibility(View.GONE);
                        } else {
                            tv_lida_coin.setText("可用蹓跶币抵扣");
                            cb_liuda.setVisibility(View.GONE);
                            tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
                        }
                    } else {
                        // When the server forbids coins, moneyliuda keeps whatever value it had;
                        // only the red packet query runs.
                        if (0 == info.getIsCanCurrency()) {
                            redpacketState();
                        } else {
                            // The coin amount is computed first, so the red packet query goes out
                            // after the label has been updated.
                            double temp = Double.parseDouble(sb);
                            getMoneyOfLiuda(temp, info);
                            redpacketState();
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        foodVo = (FoodVo) intent.getSerializableExtra("FOOD");
        // Sets the initial coin label from the food item; setDikouInfo may override it once the
        // server reply arrives.
        if (foodVo.isCanCurrency == 0) {
            tv_lida_coin.setText("不可用蹓跶币抵扣");
            tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
            cb_liuda.setVisibility(View.GONE);
        } else {
            tv_lida_coin.setText("可用蹓跶币抵扣");
            cb_liuda.setVisibility(View.GONE);
            cb_liuda.setVisibility(View.VISIBLE);
            tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
        }

        getDeductible();
        // Shows a numeric keypad that allows decimals; the filter above limits them to two places.
        et_money.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        switchRedpacketUI(0);
    }

    /**
     * 红包状态
     */
    private void redpacketState() {
        // Queries only when the server allows red packets, passing the trimmed text as the order
        // total.
        if (0 != info.getIsCanRedPacket()) {
            findRedPacket(et_money.getText().toString().trim());
        }
    }

    /**
     * 查询抵扣信息
     */
    private void getDeductible() {
        LoadingView.showLoading(this);
        HotelDikouParam param = new HotelDikouParam();
        // The food id with type "Food" selects which item's deduction rules come back; the reply
        // is handled under the "LIUDA" key.
        param.setId(foodVo.id);
        param.setType("Food");
        DataRepeater liuda = builder
                .setUrl("http://mobile.example/api/UserAction/GetMyCurrencyTotal")
                .setName(TAG)
                .setCacheKey("LIUDA")
                .setData(param)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(liuda);
    }

    /**
     * 查询可用红包
     *
     * @param total 支付订单的金额
     */
    private void findRedPacket(String total) {
        RedPacketParam param = new RedPacketParam();
        // Asks for the first page of up to 100 red packets usable for the typed total; requestDone
        // looks only at the first entry.
        param.pindex = String.valueOf(1);
        param.pcount = String.valueOf(100);
        param.total = total;
        DataRepeater liuda = builder
                .setUrl("http://mobile.example/api/RedPacket/GetSaleRedPacketList")
                .setName(TAG)
                .setCacheKey("MINE_REDPACKET_SALE")
                .setRequestMethod(0)
                .setData(param)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(liuda);
    }

    /**
     * 处理抵扣信息
     */
    private void setDikouInfo() {
        // Only disables options; when the server allows them, the views set by initData are left
        // as they are.
        if (0 == info.getIsCanRedPacket()) {
            tv_redpacket.setText("无可用红包");
            rl_redpacket.setOnClickListener(null);
            moneyRedpacket = 0;
        }
        if (0 == info.getIsCanCurrency()) {
            tv_lida_coin.setText("不可用蹓跶币抵扣");
            tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
            cb_liuda.setVisibility(View.GONE);
            moneyliuda = 0;
        }
    }

    /**
     * 计算蹓跶币抵扣的金额
     */
    private void getMoneyOfLiuda(double parseDouble, HotelDIKouInfo info) {
        if (null != info) {
            // userable is the cash that coins may cover for this amount, and total × cashRate is
            // the cash value of the user's coins. Example: amount 50, currencyRate 0.1 gives
            // userable 5; 100 coins at cashRate 0.1 are worth 10, so a deduction is allowed.
            double userable = parseDouble * info.getCurrencyRate();
            if (info.getCurrencyTotal() * info.getCurrencyCashRate() < userable) {
                moneyliuda = 0;
                tv_lida_coin.setText("暂无足够蹓跶币抵扣");
                tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
                cb_liuda.setVisibility(View.GONE);
            } else {
                // Continuing the example: floor(5) = 5, and 5 / 0.1 = 50, so 50 coins are offered.
                // The cast after ceil stores a whole coin count.
                moneyliuda = Math.floor(userable);
                moneyliuda = (int) Math.ceil(moneyliuda / info.getCurrencyCashRate());
                if (moneyliuda == 0) {
                    tv_lida_coin.setText("可用蹓跶币抵扣");
                    tv_lida_coin.setTextColor(Color.parseColor("#cccccc"));
                    cb_liuda.setVisibility(View.GONE);
                } else {
                    tv_lida_coin.setText("可用" + ((int) moneyliuda) + "蹓跶币抵扣");
                    tv_lida_coin.setTextColor(Color.parseColor("#000000"));
                    cb_liuda.setVisibility(View.VISIBLE);
                }
                // The checkbox is unticked after each recomputation, so the user has to opt in
                // again for the new amount.
                cb_liuda.setChecked(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 1111 is the request code used when opening MyRedPacketActivity from the red
                // packet row.
                case 1111:
                    String money = data.getStringExtra("redpacket");
                    redpacketId = data.getStringExtra("id");
                    // "0" from the picker means no red packet; any other value must parse as a
                    // number, and the row keeps the "- ¥" text and only takes style 2's colour.
                    if ("0".equals(money)) {
                        switchRedpacketUI(0);
                        moneyRedpacket = 0;
                    } else {
                        tv_redpacket.setText("- ¥" + money);
                        moneyRedpacket = Double.parseDouble(money);
                        switchRedpacketUI(2);
                    }
                    break;
            }
        }
    }

    /**
     * 0 means none, with the row not clickable; 1 means some are available and the row opens the
     * picker; 2 only recolours the row and keeps the text set by the caller.
     */
    private void switchRedpacketUI(int i) {
        switch (i) {
            case 0:
                tv_redpacket.setText("无可用红包");
                tv_redpacket.setTextColor(Color.parseColor("#cccccc"));
                iv_redpacket_arrow.setVisibility(View.GONE);
                rl_redpacket.setOnClickListener(null);
                break;
            case 1:
                tv_redpacket.setText("有可用红包");
                tv_redpacket.setTextColor(Color.parseColor("#faaa3c"));
                iv_redpacket_arrow.setVisibility(View.VISIBLE);
                rl_redpacket.setOnClickListener(this);
                break;
            case 2:
                tv_redpacket.setTextColor(Color.parseColor("#ff7b28"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_cb:
                // The whole row toggles the checkbox, so taps outside the box itself also count.
                cb_liuda.setChecked(!cb_liuda.isChecked());
                break;
            case R.id.rl_redpacket: //查看可用红包, 选择
                if ("".equals(et_money.getText().toString().trim())) {
                    ToastUtils.showOnce(this, "请先输入金额");
                } else {
                    // "0." and "0" parse to 0, so they get the toast instead of opening the
                    // picker.
                    if (Double.parseDouble(et_money.getText().toString().trim()) > 0) {
                        Intent toredpacket = new Intent(this, MyRedPacketActivity.class);
                        // The picker receives the same trimmed total that findRedPacket sent to
                        // the server.
                        toredpacket.putExtra("total", et_money.getText().toString().trim());
                        startActivityForResult(toredpacket, 1111);
                    } else {
                        ToastUtils.showOnce(this, "金额不能为0");
                    }
                }
                break;
            case R.id.btn_confirm:  //确认支付
                if (foodVo != null) {
                    if ("".equals(et_money.getText().toString().trim())) {
                        ToastUtils.showOnce(this, "请先输入金额");
                    } else {
                        // Only a zero amount is stopped here; the deductions in toPay are not
                        // checked against the amount.
                        if (Double.parseDouble(et_money.getText().toString().trim()) == 0) {
                            ToastUtils.showOnce(this, "金额不能为0");
                        } else {
                            toPay();
                        }
                    }
                }
                break;
        }
    }

    private void toPay() {
        LoadingView.showLoading(this);
        moneyExpect = Double.parseDouble(et_money.getText().toString().trim());
        // moneyliuda is a coin count: it is passed as liuDaDeduction unchanged and subtracted from
        // the typed amount at its cash value.
        double deduct = moneyliuda;
        if (cb_liuda.isChecked() && null != info) {
            deduct = moneyliuda;
            // Example: typed 50, 50 coins at cashRate 0.1 is 5, red packet 3, so moneyActual is 42
            // and liuDaDeduction is 50.
            moneyActual = moneyExpect - moneyliuda * info.getCurrencyCashRate() - moneyRedpacket;
        } else {
            deduct = 0;
            moneyActual = moneyExpect - moneyRedpacket;
        }
        FoodPayParam param = new FoodPayParam();
        param.id = foodVo.id;
        param.redPacketId = redpacketId;
        param.liuDaDeduction = deduct;
        param.redPacketDeduction = moneyRedpacket;
        param.totalSpending = moneyActual;
        param.preTotalSpending = moneyExpect;
        // A new dispatcher is created for the order, with this activity still as the callback, so
        // the reply arrives in requestDone.
        dataManager = new DataDispatcher(this, this);
        DataRepeater repeater = new DataRepeater.Builder()
                .setUrl("http://mobile.example/api/Food/OrderApply")
                .setName(TAG)
                .setCacheKey("FOOD_PAY")
                .setData(param)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .setExpireTime(7200000L)
                .build();
        dataManager.request(repeater);
    }

    @Override
    protected void onDestroy() {
        // Each request here is built with setName(TAG), so this cancels all of them when the
        // screen closes.
        RequestManager.getInstance().cancel(TAG);
        super.onDestroy();
    }

    @Override
    public void requestDone(DataRepeater response) {
        // Dismissed for every reply, including red packet replies, which never showed the loading
        // view.
        LoadingView.dismissLoading();
        switch (response.getCacheKey()) {
            case "FOOD_PAY":
                // In this dispatcher isSucceeded() is the branch taken on success; the other
                // branch shows the server's error message.
                if (response.isSucceeded()) {
                    Logger2.logMessage("美食下单结果-----" + response.getJson());
                    FoodPayResultVo resultVo = GsonUtils.fromJson(response.getJson(), new TypeToken<FoodPayResultVo>() {
                    }.getType());
                    if (null != resultVo) {
                        Intent intent_pay = new Intent(this, PayActivity.class);
                        PayPageParam param = new PayPageParam();
                        param.setOrderId(resultVo.orderId);  //订单Id
                        param.setTitle(foodVo.name);    //标题
                        param.setImg(foodVo.pictures);//图片
                        // The price shown on the payment page is the net amount after deductions,
                        // computed in toPay.
                        param.setPrice(String.valueOf(moneyActual));   //价格
                        param.setNumber(1);    //数量
                        param.setUrl("http://mobile.example/api/Food/RestartOrderApply"); //支付
                        param.setType("4");  //支付的类型：4 美食
                        intent_pay.putExtra("payParam", param);
                        startActivity(intent_pay);
                    }
                } else {
                    ToastUtils.showOnce(FoodPayActivity.this, response.getStatus().getMessage());
                }
                break;
            case "LIUDA":
                if (response.isSucceeded()) {
                    Gson gson = new Gson();
                    // Stores the rules that the text watcher, getMoneyOfLiuda and toPay all read.
                    info = gson.fromJson(response.getJson(), HotelDIKouInfo.class);
                    setDikouInfo();
                } else {
                    ToastUtils.showOnce(this, response.getStatus().getMessage() + "");
                }
                break;
            case "MINE_REDPACKET_SALE":
                JsonListParser<RedPacketVo> jsonPacketVoList = new JsonListParser<>();
                // An empty or unparsable list is treated as no red packets; otherwise only the
                // first entry's canUseStatus decides the row state.
                List<RedPacketVo> redpacketList = jsonPacketVoList.parseList(response.getJson(), RedPacketVo.class);
                if (null != redpacketList && redpacketList.size() != 0) {
                    RedPacketVo redPacketVo = redpacketList.get(0);
                    if (null != redPacketVo && 0 != redPacketVo.canUseStatus) {
                        switchRedpacketUI(1);//有可用红包
                    } else {
                        switchRedpacketUI(0);//无可用红包
                    }
                } else {
                    switchRedpacketUI(0);//无可用红包
                }
                break;
        }
    }
}
