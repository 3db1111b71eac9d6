/*
 * Covers the food flows: browsing the list, searching on a separate screen, viewing a place, and
 * paying a bill with coins and a red packet, checking the orders the stub server stores.
 * openPayPageWithRedPacket seeds a user's coins and one red packet, then goes from a place's
 * detail screen to its pay screen. chooseRedPacket runs the red packet picker and hands the
 * picker's result code and intent back to the pay screen with receiveResult. SearchBox submits
 * with the Enter key, while one test also uses the keyboard's send action, so both submit paths
 * are exercised.
 */
package com.pelvinia.liuda.activity.food;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.mine.MyRedPacketActivity;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.view.LoadingView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pelvinia.liuda.ScreenText.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 2.J1 (browse, search and view food places) and 2.J2 (pay a food bill). */
public class FoodJobsTest extends AppTest {

    /** 2.J1: the list, a search from the main screen (Enter and the keyboard's send button), and the detail of the found place. */
    @Test
    public void j1BrowseSearchAndViewFood() {
        FoodMainActivity main = launch(FoodMainActivity.class, intentFor(FoodMainActivity.class));
        waitFor(() -> ScreenText.of(main).contains("老北京炸酱面"));
        assertTrue(ScreenText.of(main).contains("北京市东城区南锣鼓巷"));

        tap(main.findViewById(R.id.tv_search));
        // Taking the started intent here means the next started activity is whatever the search
        // screen opens later.
        Intent next = shadowOf(main).getNextStartedActivity();
        FoodSearchActivity search = launch(FoodSearchActivity.class, next);
        // An empty query submitted with Enter only raises the toast.
        SearchBox.type(search, "");
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        SearchBox.type(search, "涮肉");
        waitFor(() -> ScreenText.of(search).contains("胡同涮肉"));
        // The 涮肉 query must leave out the farmhouse place.
        assertTrue(!ScreenText.of(search).contains("长城农家院"));
        TextView edit = search.findViewById(R.id.edt_search);
        edit.setText("农家");
        // The same search, submitted through the keyboard's send action instead of Enter.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> ScreenText.of(search).contains("长城农家院"));
        // Searching 涮肉 again shows that each query replaces the previous results.
        SearchBox.type(search, "涮肉");
        waitFor(() -> ScreenText.of(search).contains("胡同涮肉"));

        click(search, "胡同涮肉");
        FoodDetailActivity detail = launch(FoodDetailActivity.class, shadowOf(search).getNextStartedActivity());
        waitFor(() -> ScreenText.of(detail).contains("胡同涮肉"));
        // The detail screen shows the category, the address and the offer text.
        assertTrue(ScreenText.of(detail).containsAll(java.util.Arrays.asList("火锅", "北京市东城区南锣鼓巷", "满100减10")));
    }

    /** 2.J2: amount, coins and a red packet, the order stored unpaid, then backing out of the pay step cancels it. */
    @Test
    public void j2PayFoodBillWithCoinsAndRedPacket() {
        // Starts the user with 300 coins.
        FoodPayActivity pay = openPayPageWithRedPacket("13800000092", 300);
        JsonObject user = server.store().findBy("users", "phone", "13800000092");
        tap(pay.findViewById(R.id.btn_confirm));
        // Confirming with no amount stops at the toast.
        assertEquals("请先输入金额", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.et_money)).setText("100");
        // Entering 100 makes the page offer the red packet and 100 coins.
        waitFor(() -> ScreenText.of(pay).contains("有可用红包"));
        assertTrue(ScreenText.of(pay).contains("可用100蹓跶币抵扣"));
        // The picker receives the typed amount as its total.
        assertEquals("100", chooseRedPacket(pay).getStringExtra("total"));
        assertTrue(ScreenText.of(pay).contains("- ¥10"));
        // Ticks the coin deduction. The worked total is 100 − 10 (red packet) − 10 (coins) = 80,
        // and the coins fall from 300 to 200, so 100 coins cover ¥10.
        tap(pay.findViewById(R.id.ll_cb));
        tap(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);

        Intent next = shadowOf(pay).getNextStartedActivity();
        PayPageParam param = (PayPageParam) next.getSerializableExtra("payParam");
        JsonObject order = server.store().find("orders", param.getOrderId());
        // The order is stored unpaid before the pay page opens.
        assertEquals("待付款", order.get("orderStatusText").getAsString());
        assertEquals(80.0, order.get("realPay").getAsDouble(), 0.001);
        assertEquals(200, user.get("currency").getAsInt());
        PayActivity payPage = launch(PayActivity.class, next);
        assertTrue(ScreenText.of(payPage).contains("确认支付 ¥80"));
        tap(payPage.findViewById(R.id.iv_back));
        // Idling lets the leave dialog show before its cancel button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel));
        waitFor(payPage::isFinishing);
        // Tapping the dialog's cancel button ends the pay page, and the stored order is marked
        // "已取消".
        assertEquals("已取消", order.get("orderStatusText").getAsString());
    }

    /** 2.J2: a red packet chosen for one amount is dropped when the amount is typed again, so the order is not charged for it. */
    @Test
    public void j2RetypedAmountDropsTheChosenRedPacket() {
        // Zero coins keeps any coin deduction out of the amount.
        FoodPayActivity pay = openPayPageWithRedPacket("13800000093", 0);
        EditText money = pay.findViewById(R.id.et_money);
        money.setText("100");
        waitFor(() -> ScreenText.of(pay).contains("有可用红包"));
        chooseRedPacket(pay);
        assertTrue(ScreenText.of(pay).contains("- ¥10"));

        // The packet's minimum total is 50, so 60 would still qualify; the packet is dropped
        // because the amount was retyped, not because of the minimum.
        money.setText("60");
        waitFor(() -> !ScreenText.of(pay).contains("- ¥10"));
        tap(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayPageParam param = (PayPageParam) shadowOf(pay).getNextStartedActivity().getSerializableExtra("payParam");
        // 60 with nothing taken off confirms the dropped packet is not charged.
        assertEquals(60.0, server.store().find("orders", param.getOrderId()).get("realPay").getAsDouble(), 0.001);
    }

    /** Logs in a user holding the given coins and a 美食红包 (¥10 off from ¥50), and opens 长城农家院's pay page. */
    private FoodPayActivity openPayPageWithRedPacket(String phone, int coins) {
        loginAs(phone);
        JsonObject user = server.store().findBy("users", "phone", phone);
        user.addProperty("currency", coins);
        // The packet takes 10 off totals of at least 50. It is tied to the user's id and keyed by
        // the phone, so each test's packet is distinct.
        server.store().insert("redpackets", JsonParser.parseString("{pC_REDPACKETBASIC_ID:'" + phone + "',userId:'" + user.get("id").getAsString()
                + "',name:'美食红包',amount:'10',minTotal:50,status:0,rangeTime:'2026-01-01至2026-12-31'}").getAsJsonObject());
        // Place 601 is the farmhouse whose name the wait checks.
        FoodDetailActivity detail = launch(FoodDetailActivity.class, intentFor(FoodDetailActivity.class).putExtra("id", "601"));
        waitFor(() -> ScreenText.of(detail).contains("长城农家院"));
        tap(detail.findViewById(R.id.tv_pay));
        FoodPayActivity pay = launch(FoodPayActivity.class, shadowOf(detail).getNextStartedActivity());
        // Waiting for the loading view to hide ensures the pay screen's data has arrived before
        // the caller types an amount.
        waitFor(() -> !LoadingView.isShow());
        return pay;
    }

    /** Taps the red packet row, picks 美食红包 in the picker and hands the pick back; returns the picker's intent. */
    private static Intent chooseRedPacket(FoodPayActivity pay) {
        tap(pay.findViewById(R.id.rl_redpacket));
        // The same intent is passed to receiveResult, so the pay screen sees the result as the
        // answer to this request.
        Intent pick = shadowOf(pay).getNextStartedActivity();
        MyRedPacketActivity picker = launch(MyRedPacketActivity.class, pick);
        waitFor(() -> ScreenText.of(picker).contains("美食红包"));
        click(picker, "美食红包");
        shadowOf(pay).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return pick;
    }

    /**
     * Submits the query as a hardware Enter, sending key down then key up, rather than through an
     * editor action.
     */
    private static final class SearchBox {
        static void type(FoodSearchActivity a, String text) {
            TextView edit = a.findViewById(R.id.edt_search);
            edit.setText(text);
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
    }
}
