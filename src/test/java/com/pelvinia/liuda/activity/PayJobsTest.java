/*
 * Tests the shared pay step on a fresh unpaid order. openPayPage logs in, clones a stored order
 * for that user and opens PayActivity with a PayPageParam. The tests then drive the Alipay and
 * WeChat paths, using the status values set on PayTask and WechatHelper. They check the toast, the
 * started result intent and the order state on the server. After each test both statuses are
 * reset, so no answer set by one test leaks into the next.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.view.payview.PaymentChooserView;
import com.pelvinia.liuda.wxapi.WechatHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.25 and 2.J17: the shared pay step (Alipay, WeChat, the result page). */
public class PayJobsTest extends AppTest {

    @After
    public void standInsAnswerUnpaidAgain() {
        // Resets the value the paid test sets to "9000", so later tests again get the unpaid
        // Alipay answer.
        PayTask.setTestResultStatus("6001");
        WechatHelper.setTestErrCode(-2);
    }

    /** A new unpaid scenic order of the user, as OrderWriteActivity leaves it, and the pay page it opens. */
    private PayActivity openPayPage(String phone) {
        loginAs(phone);
        // Order 1902 is deep-copied, so editing the clone leaves the stored template order
        // unchanged.
        JsonObject order = server.store().find("orders", "1902").deepCopy();
        // The new id serves as id and orderId and forms orderNo, so the server can find the order
        // under any of them.
        String id = server.store().newId();
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "LD" + id);
        // Tying the order to the logged-in phone's user id makes it that user's order; each test
        // passes its own phone.
        order.addProperty("userId", server.store().findBy("users", "phone", phone).get("id").getAsString());
        server.store().insert("orders", order);
        PayPageParam param = new PayPageParam();
        param.setOrderId(id);
        param.setTitle("古北水镇");
        param.setPrice("120");
        param.setNumber(2);
        param.setUrl("https://app.example/api/Scenic/RestartOrderApply");
        param.setType("OrderWriteActivity");
        // The type "OrderWriteActivity" marks where the pay page was opened from; the param
        // travels as the "payParam" extra.
        return launch(PayActivity.class, intentFor(PayActivity.class).putExtra("payParam", param));
    }

    /** 1.25 / 2.J17: the stand-ins answer unpaid: Alipay's cancel is ignored, WeChat's shows the failure page. */
    @Test
    public void j17PayStandInsAnswerUnpaid() {
        PayActivity pay = openPayPage("13800000093");
        // ¥240 is the price of 120 times the number of 2 set in openPayPage.
        assertTrue(ScreenText.of(pay).containsAll(java.util.Arrays.asList("古北水镇", "¥240", "确认支付 ¥240")));
        String orderId = ((PayPageParam) pay.getIntent().getSerializableExtra("payParam")).getOrderId();
        // The detail block stays hidden until tv_detail is tapped.
        assertFalse(pay.findViewById(R.id.ll_pay_details).isShown());
        tap(pay.findViewById(R.id.tv_detail));
        assertTrue(pay.findViewById(R.id.ll_pay_details).isShown());

        tap(pay.findViewById(R.id.btn_confirm));
        // Waits until the server's copy of the order records payType 0 after the confirm tap,
        // which shows the pay request reached the server.
        waitFor(() -> server.store().find("orders", orderId).get("payType").getAsInt() == 0);
        // Gives posted callbacks half a second to run, so the null check below sees any activity
        // they would start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertNull("Alipay 6001 (left unpaid) is ignored", shadowOf(pay).getNextStartedActivity());

        // Switches the chooser to its second option before confirming again.
        chooseWechat(pay);
        tap(pay.findViewById(R.id.btn_confirm));
        // The shadow package manager has no WeChat package yet, so confirming only shows this
        // toast; installing com.tencent.mm lets the next tap go on.
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(pay.findViewById(R.id.btn_confirm));
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals("pay_fail", result.getStringExtra("pay"));
        PayResultActivity page = launch(PayResultActivity.class, result);
        assertTrue(ScreenText.of(page).containsAll(java.util.Arrays.asList("支付失败，请稍后再试", "古北水镇", "¥240")));
        // After the failed payment the order on the server is still waiting for payment.
        assertEquals("待付款", server.store().find("orders", orderId).get("orderStatusText").getAsString());
        tap(page.findViewById(R.id.tv_look_order));
        assertEquals(com.pelvinia.liuda.activity.mine.MyOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** 1.25 / 2.J17: paid through the Alipay stand-in's test hook, with the server told by markPaid. */
    @Test
    public void j17PaidThroughTestHook() {
        PayActivity pay = openPayPage("13800000094");
        String orderId = ((PayPageParam) pay.getIntent().getSerializableExtra("payParam")).getOrderId();
        // With "9000" set, the confirm tap takes the paid path and starts the result screen.
        PayTask.setTestResultStatus("9000");
        tap(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Payment is recorded on the server only by markPaid, and it must report true before the
        // result page reads the order as paid.
        assertTrue(server.markPaid(orderId));
        PayResultActivity page = launch(PayResultActivity.class, shadowOf(pay).getNextStartedActivity());
        assertTrue(ScreenText.of(page).containsAll(java.util.Arrays.asList("支付成功", "古北水镇", "¥240")));
        assertEquals("已付款", server.store().find("orders", orderId).get("orderStatusText").getAsString());
    }

    /**
     * Relies on the chooser's layout: its first child is the RadioGroup, and the button at index 1
     * is the WeChat option.
     */
    private static void chooseWechat(PayActivity pay) {
        PaymentChooserView chooser = pay.findViewById(R.id.chooserView);
        RadioGroup group = (RadioGroup) chooser.getChildAt(0);
        tap(((RadioButton) group.getChildAt(1)));
    }
}
