/*
 * Builds a scenic ticket order from the detail entity passed as "obj". The user sets a count for
 * each ticket kind, picks a travel date in CalendarActivity, fills in the buyer's fields, and may
 * add a red packet and a coin deduction. Every price on screen comes from refreshPrice, which
 * first recomputes the coin deduction from the ticket total minus the red packet and then shows
 * the real total. Any change to counts, date, red packet or checkbox ends in that method. The coin
 * data arrives later from requestDikou, and until it does, the checkbox has no effect on totals.
 * Submitting validates the form, posts the order, and on success opens PayActivity with lines
 * rebuilt from the current state.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.mine.MyRedPacketActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.dialog.CostDetailDialog;
import com.pelvinia.liuda.model.CalendarPriceEntity;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.model.ScenicspotDetailsEntity;
import com.pelvinia.liuda.model.TicketKindItemEntity;
import com.pelvinia.liuda.model.handler.OrderRefreshEvent;
import com.pelvinia.liuda.model.hotel.HotelDIKouInfo;
import com.pelvinia.liuda.model.hotel.HotelDikouParam;
import com.pelvinia.liuda.model.request.BuyTicketEntity;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.ScenicCreateOrderEntity;
import com.pelvinia.liuda.utils.CommonUtils;
import com.pelvinia.liuda.utils.CurrencyDeduction;
import com.pelvinia.liuda.utils.FormValidator;
import com.pelvinia.liuda.utils.ImageLoader2;
import com.pelvinia.liuda.utils.StringUtils2;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.LoadingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单（景点门票）：出行日期、票种数量、取票人、红包和蹓跶币抵扣，提交后去支付
 */
public class OrderWriteActivity extends BaseActivity implements RequestCallback, CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes that onActivityResult uses to tell the two pickers apart, so they must differ.
     */
    private static final int REQUEST_DATE = 1;
    private static final int REQUEST_REDPACKET = 1111;

    private TextView tvDate;
    private LinearLayout llTickets;
    private EditText etName;
    private EditText etIdCard;
    private EditText etPhone;
    private TextView tvRedPacket;
    private CheckBox cbCurrency;
    private TextView tvCurrency;
    private TextView tvTotal;

    private ScenicspotDetailsEntity mDetailsEntity;
    /**
     * tickets, countViews and priceViews line up by position: row i in the layout shows
     * tickets.get(i).
     */
    private List<TicketKindItemEntity> tickets = new ArrayList<>();
    private List<TextView> countViews = new ArrayList<>();
    private List<TextView> priceViews = new ArrayList<>();
    /**
     * The price that ticket amounts were last shifted from. It starts as the detail's price and
     * then follows the last calendar price applied.
     */
    private double dayPrice;
    /**
     * Null until a date is chosen, and toPay requires it.
     */
    private String date;
    private HotelDIKouInfo dikouInfo;
    /**
     * The last computed coin deduction; it stays null until the coin info has loaded.
     */
    private CurrencyDeduction.Result deduction;
    /**
     * Red packet amount and id. Both are cleared whenever the ticket total changes, so a packet
     * chosen for an old total is never kept.
     */
    private double redPacket;
    private String redPacketId;
    private DataDispatcher dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_write);
        mDetailsEntity = (ScenicspotDetailsEntity) getIntent().getSerializableExtra("obj");
        dataManager = new DataDispatcher(this, this);
        initView();
        requestDikou();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivCover = (ImageView) findViewById(R.id.iv_cover);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_date);
        llTickets = (LinearLayout) findViewById(R.id.ll_tickets);
        etName = (EditText) findViewById(R.id.et_name);
        etIdCard = (EditText) findViewById(R.id.et_idCard);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvRedPacket = (TextView) findViewById(R.id.tv_redPacket);
        cbCurrency = (CheckBox) findViewById(R.id.cb_currency);
        tvCurrency = (TextView) findViewById(R.id.tv_currency);
        tvTotal = (TextView) findViewById(R.id.tv_total);

        tvTitle.setText("填写订单");
        tvName.setText(mDetailsEntity.getName());
        ImageLoader2.loadImage(this, mDetailsEntity.getTicketPictures(), ivCover);
        setOnClickListeners(this, ivBack, findViewById(R.id.rl_date), findViewById(R.id.rl_redPacket),
                findViewById(R.id.tv_detail), findViewById(R.id.btn_submit));
        cbCurrency.setOnCheckedChangeListener(this);

        // parseDouble throws if the detail's price is not numeric, so this screen needs a numeric
        // price in "obj".
        dayPrice = Double.parseDouble(mDetailsEntity.getPrice());
        if (mDetailsEntity.getAmTickets() != null) {
            tickets.addAll(mDetailsEntity.getAmTickets());
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tickets.size(); i++) {
            // A final copy of the loop index, used by this row's click listeners.
            final int position = i;
            TicketKindItemEntity ticket = tickets.get(i);
            // Counts start at zero every time the screen is built, because the ticket entities
            // come from the passed detail object.
            ticket.setBuyCount(0);
            View row = inflater.inflate(R.layout.layout_order_ticket_item, llTickets, false);
            ((TextView) row.findViewById(R.id.tv_ticketKind)).setText(ticket.getTypeName());
            TextView tvPrice = (TextView) row.findViewById(R.id.tv_ticketPrice);
            tvPrice.setText("¥" + StringUtils2.stripTrailingZeros("" + ticket.getAmount()));
            priceViews.add(tvPrice);
            TextView tvCount = (TextView) row.findViewById(R.id.tv_count);
            tvCount.setText("0");
            countViews.add(tvCount);
            row.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCount(position, -1);
                }
            });
            row.findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCount(position, 1);
                }
            });
            llTickets.addView(row);
        }
        // Runs before the coin info has arrived, so at first only the total is shown.
        refreshPrice();
    }

    /**
     * 票数变化后重新选择红包
     */
    private void changeCount(int position, int change) {
        TicketKindItemEntity ticket = tickets.get(position);
        // For example, pressing minus at a count of 0 gives -1, and the method returns without
        // changing anything. There is no upper bound.
        int count = ticket.getBuyCount() + change;
        if (count < 0) {
            return;
        }
        ticket.setBuyCount(count);
        countViews.get(position).setText("" + count);
        // Any count change clears the chosen packet, because whether it applied depended on the
        // old total.
        redPacket = 0;
        redPacketId = null;
        tvRedPacket.setText("");
        refreshPrice();
    }

    /**
     * 票价按所选日期计：价格日历的当日价与原价之差加到每个票种上
     */
    private void setDayPrice(String price) {
        // For example, with a base of 100 and a calendar price of 120 the change is 20, so kinds
        // at 80 and 50 become 100 and 70. dayPrice becomes 120, so picking 110 later applies -10.
        double change = Double.parseDouble(price) - dayPrice;
        dayPrice += change;
        for (int i = 0; i < tickets.size(); i++) {
            TicketKindItemEntity ticket = tickets.get(i);
            ticket.setAmount(ticket.getAmount() + change);
            priceViews.get(i).setText("¥" + StringUtils2.stripTrailingZeros("" + ticket.getAmount()));
        }
        // Picking a date whose price is unchanged keeps the red packet.
        if (change != 0) {
            redPacket = 0;
            redPacketId = null;
            tvRedPacket.setText("");
        }
        refreshPrice();
    }

    private double getTotal() {
        double total = 0;
        for (TicketKindItemEntity ticket : tickets) {
            total += ticket.getAmount() * ticket.getBuyCount();
        }
        return total;
    }

    private int getTicketCount() {
        int count = 0;
        for (TicketKindItemEntity ticket : tickets) {
            count += ticket.getBuyCount();
        }
        return count;
    }

    /**
     * 实付 = 门票总价 - 红包 - 蹓跶币抵扣（勾选时）
     */
    private double getRealTotal() {
        // For example, 2 tickets × 50 = 100, minus a red packet of 10, minus a checked deduction
        // of 5, gives 85.
        double real = getTotal() - redPacket;
        if (cbCurrency.isChecked() && deduction != null) {
            real -= deduction.getAmount();
        }
        return real;
    }

    private void refreshPrice() {
        if (dikouInfo != null) {
            // The deduction is computed on the total after the red packet (90 in the example
            // above), so the packet is applied first.
            deduction = CurrencyDeduction.calculateDeduction(dikouInfo, "" + (getTotal() - redPacket));
            tvCurrency.setText(deduction.getMessage());
            // When nothing can be deducted, the box is disabled and unchecked. Unchecking a
            // checked box fires onCheckedChanged, which runs refreshPrice one more time.
            cbCurrency.setEnabled(deduction.getCount() > 0);
            if (deduction.getCount() == 0) {
                cbCurrency.setChecked(false);
            }
        }
        tvTotal.setText("¥" + StringUtils2.stripTrailingZeros("" + getRealTotal()));
    }

    private void requestDikou() {
        HotelDikouParam param = new HotelDikouParam();
        param.setId(mDetailsEntity.getId());
        // Asks for the coin totals with type "Scenic" and this spot's id. The reply is parsed as
        // HotelDIKouInfo.
        param.setType("Scenic");
        dataManager.request(new DataRepeater.Builder<>()
                .setUrl("https://app.example/api/UserAction/GetMyCurrencyTotal")
                .setName(TAG)
                .setCacheKey("SCENIC_DIKOU")
                .setData(param)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .build());
    }

    private void toPay() {
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The checks run in on-screen order and stop at the first failure, showing its message:
        // date, count, name, id card present and well formed, then phone.
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showOnce(this, "请选择出行日期");
            return;
        }
        if (getTicketCount() == 0) {
            ToastUtils.showOnce(this, "请选择门票数量");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showOnce(this, "取票人姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showOnce(this, "身份证号码不能为空");
            return;
        }
        if (!CommonUtils.isIdCardNumber(idCard)) {
            ToastUtils.showOnce(this, "身份证格式不正确");
            return;
        }
        String phoneError = FormValidator.getInstance().getPhoneError(phone);
        if (phoneError != null) {
            ToastUtils.showOnce(this, phoneError);
            return;
        }
        List<BuyTicketEntity> buyTickets = new ArrayList<>();
        for (TicketKindItemEntity ticket : tickets) {
            if (ticket.getBuyCount() > 0) {
                BuyTicketEntity buyTicket = new BuyTicketEntity();
                buyTicket.setTicketId(ticket.getType());
                buyTicket.setTypeText(ticket.getTypeName());
                // Each ticket line sends its subtotal (unit amount times count), not the unit
                // price.
                buyTicket.setAmount(ticket.getAmount() * ticket.getBuyCount());
                buyTicket.setCount(ticket.getBuyCount());
                buyTicket.setDate(date);
                buyTickets.add(buyTicket);
            }
        }
        ScenicCreateOrderEntity entity = new ScenicCreateOrderEntity.Builder()
                .setAmId(mDetailsEntity.getId())
                .setDate(date)
                .setTotalAmt(StringUtils2.stripTrailingZeros("" + getTotal()))
                .setRealTotalAmt(StringUtils2.stripTrailingZeros("" + getRealTotal()))
                .setGetTkName(name)
                .setGetTkCardId(idCard)
                .setGetTkPhone(phone)
                .setRedPacketId(redPacketId)
                .setCurrencyCount(cbCurrency.isChecked() && deduction != null ? deduction.getCount() : 0)
                .setTickets(buyTickets)
                .build();
        LoadingView.showLoading(this);
        dataManager.request(new DataRepeater.Builder<>()
                .setUrl("https://app.example/api/Scenic/OrderApply")
                .setName(TAG)
                .setCacheKey("SCENIC_CREATE_ORDER")
                .setData(entity)
                .setRequestMethod(1)
                .setCacheEnabled(false)
                .build());
    }

    private void openPayPage(String orderId) {
        PayPageParam param = new PayPageParam();
        param.setOrderId(orderId);
        param.setTitle(mDetailsEntity.getName());
        param.setImg(mDetailsEntity.getTicketPictures());
        param.setNumber(1);
        String real = StringUtils2.stripTrailingZeros("" + getRealTotal());
        param.setPrice(real);
        param.setTotalAmount(real);
        // The same URL as the scenic entry of OrderHelper's restart list.
        param.setUrl("https://app.example/api/Scenic/RestartOrderApply");
        param.setType("OrderWriteActivity");
        List<PayDetailVo> list = new ArrayList<>();
        for (TicketKindItemEntity ticket : tickets) {
            if (ticket.getBuyCount() > 0) {
                list.add(new PayDetailVo(ticket.getTypeName(), "¥" + ticket.getAmount(), ticket.getBuyCount()));
            }
        }
        if (cbCurrency.isChecked() && deduction != null && deduction.getAmount() != 0) {
            // Here both deduction amounts have trailing zeros stripped, and the coin line comes
            // before the red packet line.
            list.add(new PayDetailVo("蹓跶币", "- ¥" + StringUtils2.stripTrailingZeros("" + deduction.getAmount())));
        }
        if (redPacket != 0) {
            list.add(new PayDetailVo("红包", "- ¥" + StringUtils2.stripTrailingZeros("" + redPacket)));
        }
        param.setList(list);
        // Posts a refresh event for category index 0, which is scenic, before the pay page opens.
        EventBus.getDefault().post(new OrderRefreshEvent(0));
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payParam", param);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_date:
                Intent dateIntent = new Intent(this, CalendarActivity.class);
                dateIntent.putExtra("id", mDetailsEntity.getId());
                startActivityForResult(dateIntent, REQUEST_DATE);
                break;
            case R.id.rl_redPacket:
                // A red packet is chosen against the ticket total before deductions, so at least
                // one ticket is needed.
                if (getTicketCount() == 0) {
                    ToastUtils.showOnce(this, "请选择门票数量");
                    return;
                }
                Intent packetIntent = new Intent(this, MyRedPacketActivity.class);
                packetIntent.putExtra("total", StringUtils2.stripTrailingZeros("" + getTotal()));
                startActivityForResult(packetIntent, REQUEST_REDPACKET);
                break;
            case R.id.tv_detail:
                CostDetailDialog dialog = new CostDetailDialog(this);
                // The dialog gets the deduction only when the box is checked, and even then it may
                // be null if the coin info has not loaded.
                dialog.setData(tickets, cbCurrency.isChecked() ? deduction : null, redPacket);
                dialog.show();
                break;
            case R.id.btn_submit:
                toPay();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        refreshPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing result data leaves the state unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_DATE:
                CalendarPriceEntity priceEntity = (CalendarPriceEntity) data.getSerializableExtra("seleectTime");
                if (priceEntity != null && priceEntity.getDate() != null) {
                    // Keeps only the first ten characters, the date part, for both the display and
                    // the request.
                    date = priceEntity.getDate().length() > 10 ? priceEntity.getDate().substring(0, 10) : priceEntity.getDate();
                    tvDate.setText(date);
                    // 价格日历里只有文字（无价）的日子不改票价
                    if (!FormValidator.getInstance().isChineseOnly(priceEntity.getPrice())) {
                        setDayPrice(priceEntity.getPrice());
                    }
                }
                break;
            case REQUEST_REDPACKET:
                String packet = data.getStringExtra("redpacket");
                // The id is stored even when the amount is empty or "0", which is the no-packet
                // case.
                redPacketId = data.getStringExtra("id");
                if (TextUtils.isEmpty(packet) || "0".equals(packet)) {
                    redPacket = 0;
                    tvRedPacket.setText("无可用");
                } else {
                    redPacket = Double.parseDouble(packet);
                    tvRedPacket.setText("-¥" + StringUtils2.stripTrailingZeros(packet));
                }
                refreshPrice();
                break;
        }
    }

    @Override
    public void requestDone(DataRepeater dataRepeater) {
        // Dismissed after both requests, although only the order request showed the loading view.
        LoadingView.dismissLoading();
        switch (dataRepeater.getCacheKey()) {
            case "SCENIC_DIKOU":
                if (dataRepeater.isSucceeded()) {
                    // If the coin request fails, dikouInfo stays null and the checkbox never
                    // affects totals.
                    dikouInfo = new Gson().fromJson(dataRepeater.getJson(), HotelDIKouInfo.class);
                    refreshPrice();
                }
                break;
            case "SCENIC_CREATE_ORDER":
                if (dataRepeater.isSucceeded()) {
                    // Reads orderId from the top-level JSON object; if that field is missing, get
                    // returns null and this line throws.
                    String orderId = new JsonParser().parse(dataRepeater.getJson()).getAsJsonObject().get("orderId").getAsString();
                    openPayPage(orderId);
                } else {
                    ToastUtils.showOnce(this, "" + dataRepeater.getStatus().getMessage());
                }
                break;
        }
    }
}
