/*
 * Drives the order, refund and red-packet screens against the in-test server's store. The login
 * helper remembers the user's server id, and order() uses it to insert a complete order record for
 * that user. After each screen action the tests read fields back from the returned record, so the
 * assertions check both the screen and what the server stored. The row and dialog helpers at the
 * end act as a user would: they find a view by its text, tap it and then let the main looper run.
 */
package com.pelvinia.liuda.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.ApplyRefundActivity;
import com.pelvinia.liuda.activity.ApplyRefundResultActivity;
import com.pelvinia.liuda.activity.NewlyIncreasedApplicantActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.dialog.ChooseRefundReasonDialog;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.model.request.PayPageParam;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.find;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 2.J15 (my orders), 2.J16 (order details), 2.J18 (refunds) and 2.J26 (red packets). */
public class OrderJobsTest extends AppTest {

    /**
     * The server id of the user logged in through login(). order() reads it, so login must be
     * called before any order is created.
     */
    private String uid;

    private void login(String phone) {
        loginAs(phone);
        uid = server.store().findBy("users", "phone", phone).get("id").getAsString();
    }

    /** An order of the logged-in user in the given state, as the booking screens and the server leave it. */
    private JsonObject order(String kind, int status, String text, String target, String name) {
        String id = server.store().newId();
        // Maps the kind to a business type; any kind not listed falls through to "2020". For
        // example, "scenic" gives "2010", so businessType is stored as 2010, and "hotel" gives
        // "2020".
        String type = kind.equals("event") ? "1010" : kind.equals("hero") ? "1020" : kind.equals("explore") ? "103010" : kind.equals("scenic") ? "2010" : "2020";
        // The single item (price 120.0, count 2) adds up to the 240.0 amount, which is why the
        // screens show ¥240 for the order and ¥120 for one traveller. id.substring(3) throws if an
        // id is shorter than three characters.
        JsonObject o = JsonParser.parseString("{amount:240.0,realPay:240.0,createTime:'2026-03-10 12:00:" + id.substring(3) + "',payType:0,"
                + "items:[{id:'" + id + "1',name:'张三',price:120.0,count:2,status:1,statusName:'已付款'}],"
                + "activeType:'远征',room:{name:'山景大床房',isCanReturn:1,days:1},taker:{name:'张三',phone:'13900000001',iDcard:'110101199001011234'}}").getAsJsonObject();
        o.addProperty("id", id);
        o.addProperty("orderId", id);
        o.addProperty("orderNo", "LD2026" + id);
        o.addProperty("userId", uid);
        o.addProperty("kind", kind);
        o.addProperty("businessType", Integer.parseInt(type));
        o.addProperty("targetId", target);
        o.addProperty("name", name);
        o.addProperty("orderStatus", status);
        o.addProperty("orderStatusText", text);
        // Returns the record as inserted. Later assertions read status and reason fields from this
        // same object after server actions, so they hold only if the server updates this record in
        // place.
        return server.store().insert("orders", o);
    }

    private static String text(JsonObject o, String field) {
        // Throws a NullPointerException if the field is absent, because get returns null for a
        // missing member.
        return o.get(field).getAsString();
    }

    /** 2.J15: the tabs list the orders; pay, cancel and open a row; the title picks a single list. */
    @Test
    @Config(qualifiers = "+h1200dp")
    public void j15ListMyOrdersPayCancelAndOpen() {
        // The taller screen qualifier lets the list lay out all three seeded rows, since row() can
        // only find views that already exist.
        login("13800000095");
        JsonObject a = order("scenic", 402010, "待付款", "301", "古北水镇");
        JsonObject b = order("scenic", 402010, "待付款", "302", "慕田峪长城");
        order("hotel", 501010, "已付款", "401", "长城脚下山居酒店");
        MyOrderActivity list = launch(MyOrderActivity.class, intentFor(MyOrderActivity.class));
        waitFor(() -> ScreenText.of(list).containsAll(Arrays.asList("古北水镇", "慕田峪长城", "长城脚下山居酒店")));
        assertTrue(ScreenText.of(list).contains("订单编号: " + text(a, "orderNo")));

        tap(row(list, "古北水镇").findViewById(R.id.tv_orderPay));
        // The pay button may start the payment screen only after a request, so the test waits
        // until an intent has been recorded before taking it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayPageParam param = (PayPageParam) pay.getSerializableExtra("payParam");
        assertEquals(text(a, "id"), param.getOrderId());
        // The order must be paid again through the scenic restart endpoint, and the parameter must
        // be flagged as an existing order.
        assertTrue(param.getUrl().endsWith("/api/Scenic/RestartOrderApply") && param.isOrder());
        assertTrue(ScreenText.of(launch(PayActivity.class, pay)).contains("确认支付 ¥240"));

        tap(row(list, "慕田峪长城").findViewById(R.id.tv_orderCancel));
        dialogClick("确定");
        // After the confirm dialog, the cancelled order leaves the list and its server record
        // reads as cancelled.
        waitFor(() -> !ScreenText.of(list).contains("慕田峪长城"));
        assertEquals("已取消", text(b, "orderStatusText"));

        tap(row(list, "古北水镇").findViewById(R.id.rl_itemView));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ScenicOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen gets the order number under the "id" extra, not the record id.
        assertEquals(text(a, "orderNo"), detail.getStringExtra("id"));

        tap(list.findViewById(R.id.ll_orderType));
        // Runs the queued main-thread work so the type-filter popup is shown before its content
        // view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View unpaid = find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "待付款");
        tap(unpaid);
        // Choosing the unpaid filter must keep the unpaid scenic order and hide the paid hotel
        // order.
        waitFor(() -> ScreenText.of(list).contains("古北水镇") && !ScreenText.of(list).contains("长城脚下山居酒店"));
    }

    /** 2.J16: each type's detail screen shows its order and pays it again; scenic cancels, and buys again. */
    @Test
    public void j16OrderDetailsOfEveryType() {
        login("13800000096");
        // Each row holds the kind, order status, target id, name, detail screen class and the API
        // segment that its payment URL must contain.
        Object[][] kinds = {{"scenic", 402010, "301", "古北水镇", ScenicOrderDetailsActivity.class, "Scenic"},
                {"hotel", 502010, "401", "长城脚下山居酒店", HotelOrderDetailsActivity.class, "Hotel"},
                {"hero", 202010, "902", "2026草原英雄会", HeroClubOrderDetailsActivity.class, "Hero"},
                {"event", 102010, "701", "2026阿拉善越野拉力赛", CompetitionOrderDetailsActivity.class, "Event"},
                {"explore", 302010, "1001", "穿越塔克拉玛干远征", ExploreOrderDetailsActivity.class, "Explore"}};
        for (Object[] k : kinds) {
            JsonObject o = order((String) k[0], (Integer) k[1], "待付款", (String) k[2], (String) k[3]);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) k[4];
            // Each detail screen is opened by order number, and the wait on the status text makes
            // sure the order has loaded before the pay button is tapped.
            Activity screen = launch(type, intentFor(type).putExtra("id", text(o, "orderNo")));
            waitFor(() -> ScreenText.of(screen).contains("待付款"));
            assertTrue(k[0] + " shows its name", ScreenText.of(screen).contains(k[3]));
            tap(screen.findViewById(R.id.tv_orderPay));
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            PayPageParam param = (PayPageParam) shadowOf(screen).getNextStartedActivity().getSerializableExtra("payParam");
            assertEquals(text(o, "id"), param.getOrderId());
            assertTrue(param.getUrl(), param.getUrl().endsWith("/api/" + k[5] + "/RestartOrderApply"));
            // The total amount is passed as the text "240", with no decimal part, from the 240.0
            // in the record.
            assertEquals("240", param.getTotalAmount());
        }

        JsonObject o = order("scenic", 402010, "待付款", "301", "古北水镇");
        ScenicOrderDetailsActivity scenic = launch(ScenicOrderDetailsActivity.class, intentFor(ScenicOrderDetailsActivity.class).putExtra("id", text(o, "orderNo")));
        waitFor(() -> ScreenText.of(scenic).contains("待付款"));
        // The details must show the taker's name, phone and the identity number in its masked
        // form.
        assertTrue(ScreenText.of(scenic).containsAll(Arrays.asList("张三", "13900000001", "110******234")));
        tap(scenic.findViewById(R.id.tv_orderCancel));
        dialogClick("确定");
        // Confirming the cancel must close the detail screen; the server record then reads as
        // cancelled.
        waitFor(scenic::isFinishing);
        assertEquals("已取消", text(o, "orderStatusText"));

        JsonObject closed = order("scenic", 402020, "已关闭", "301", "古北水镇");
        ScenicOrderDetailsActivity again = launch(ScenicOrderDetailsActivity.class, intentFor(ScenicOrderDetailsActivity.class).putExtra("id", text(closed, "orderNo")));
        waitFor(() -> ScreenText.of(again).contains("已关闭"));
        // For a closed order, buying again must open the scenic spot page with the order's target
        // id, here "301".
        tap(again.findViewById(R.id.tv_againBuy));
        Intent buy = shadowOf(again).getNextStartedActivity();
        assertEquals(ScenicspotDetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("301", buy.getStringExtra("id"));
    }

    /** 2.J18: a paid scenic order's refund: reason check, a reason picked, the refund stored. */
    @Test
    public void j18ApplyForRefund() {
        login("13800000097");
        JsonObject o = order("scenic", 401010, "已付款", "301", "古北水镇");
        ScenicOrderDetailsActivity detail = launch(ScenicOrderDetailsActivity.class, intentFor(ScenicOrderDetailsActivity.class).putExtra("id", text(o, "orderNo")));
        waitFor(() -> ScreenText.of(detail).contains("已付款"));
        tap(detail.findViewById(R.id.tv_refunds));
        ApplyRefundsActivity refund = launch(ApplyRefundsActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(ScreenText.of(refund).containsAll(Arrays.asList("申请退款", "古北水镇", "¥240")));
        tap(refund.findViewById(R.id.btn_submit));
        // Submitting with no reason picked must be refused with a toast, before any request is
        // sent.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());

        tap(refund.findViewById(R.id.rl_cause));
        dialogClick("行程有变无法前往");
        assertTrue(ScreenText.of(refund).contains("行程有变无法前往"));
        tap(refund.findViewById(R.id.btn_submit));
        waitFor(() -> ScreenText.of(refund).contains("已申请成功，请耐心等待"));
        assertEquals("退款中", text(o, "orderStatusText"));
        // A successful refund must set the status text and store the picked reason under "why" on
        // the server record.
        assertEquals("行程有变无法前往", text(o, "why"));
    }

    /** 2.J16: a paid hero-meet order's traveller row opens the traveller's page, whose 申请退款 opens the refund form. */
    @Test
    public void j16HeroTravellerApplyForRefund() {
        login("13800000097");
        JsonObject o = order("hero", 201010, "已付款", "902", "2026草原英雄会");
        HeroClubOrderDetailsActivity detail = launch(HeroClubOrderDetailsActivity.class, intentFor(HeroClubOrderDetailsActivity.class).putExtra("id", text(o, "orderNo")));
        waitFor(() -> ScreenText.of(detail).contains("张三"));
        // The taller row lookup climbs from the traveller's name to its list row, so tapping it
        // taps the whole row.
        tap(row(detail, "张三"));
        NewlyIncreasedApplicantActivity traveller = launch(NewlyIncreasedApplicantActivity.class, shadowOf(detail).getNextStartedActivity());
        tap(find(traveller.getWindow().getDecorView(), "申请退款"));
        ApplyRefundsActivity refund = launch(ApplyRefundsActivity.class, shadowOf(traveller).getNextStartedActivity());
        // The refund opened from one traveller must show that traveller's item price of ¥120, not
        // the order total.
        assertTrue(ScreenText.of(refund).containsAll(Arrays.asList("2026草原英雄会", "¥120")));
    }

    /** 1.36: the refund form without an endpoint (nothing opens it): a reason from the dialog, and its result page. */
    @Test
    public void refundFormAndResultPage() {
        ApplyRefundActivity form = launch(ApplyRefundActivity.class, intentFor(ApplyRefundActivity.class));
        tap(form.findViewById(R.id.ll_refund_reason));
        // Lets the fragment transaction run so that the reason dialog is present as the first
        // fragment of the manager.
        shadowOf(Looper.getMainLooper()).idle();
        ChooseRefundReasonDialog dialog = (ChooseRefundReasonDialog) form.getSupportFragmentManager().getFragments().get(0);
        tap(find(dialog.getDialog().getWindow().getDecorView(), "车子坏掉了"));
        assertEquals("车子坏掉了", ((TextView) form.findViewById(R.id.tv_reason)).getText().toString());

        // The result page is opened directly with result 1 and must show the hint about where to
        // see the refund's outcome.
        ApplyRefundResultActivity result = launch(ApplyRefundResultActivity.class, intentFor(ApplyRefundResultActivity.class).putExtra("result", 1));
        assertTrue(ScreenText.of(result).contains("可在个人中心我的订单中查看退款结果"));
    }

    /** 2.J26: browsing red packets by tab (usable, used, expired). */
    @Test
    public void j26BrowseRedPackets() {
        login("13800000098");
        // Each pair gives a name and a status, 0, 1 or 2, matching the usable, used and expired
        // tabs in that order.
        String[][] packets = {{"新人红包", "0"}, {"已用红包", "1"}, {"过期红包", "2"}};
        for (String[] p : packets) {
            server.store().insert("redpackets", JsonParser.parseString("{pC_REDPACKETBASIC_ID:'" + server.store().newId() + "',userId:'" + uid
                    + "',name:'" + p[0] + "',amount:'10',minTotal:0,status:" + p[1] + ",rangeTime:'2026-01-01至2026-12-31'}").getAsJsonObject());
        }
        MyRedPacketActivity page = launch(MyRedPacketActivity.class, intentFor(MyRedPacketActivity.class));
        waitFor(() -> ScreenText.of(page).containsAll(Arrays.asList("可使用", "已使用", "已失效", "新人红包", "已用红包")));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The expired packet only has to appear after the pager is switched to its third page.
        waitFor(() -> ScreenText.of(page).contains("过期红包"));
    }

    // ---- a user's taps on rows and dialogs

    private static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // A text outside every RecyclerView would make the climb below reach a non-View parent and
        // fail, so the text must be inside a list row. The result is the row's item view.
        assertTrue("no row shows " + text, v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void dialogClick(String text) {
        // Idles before, so the dialog opened by the previous tap exists, and again after the tap,
        // so the click's effects have run when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        assertTrue("the dialog shows no " + text, v != null);
        tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
