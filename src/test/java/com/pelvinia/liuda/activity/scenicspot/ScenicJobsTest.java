/*
 * Drives the scenic-spot screens under Robolectric against the stub server: the list opens a
 * detail screen, the detail opens the order form, the order form opens the price calendar and then
 * the payment screen. Each screen is started with launch, using the Intent the previous one
 * recorded as its next started activity, so navigation is checked through those Intents rather
 * than through real transitions. The purchase test then reads the stub server's store to confirm
 * the order it kept. The private helpers pick a calendar day and search a view tree by type.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.WebActivity;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.view.calendar.CommonCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static com.pelvinia.liuda.ScreenText.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 2.J5 (browse scenic spots and view one) and 2.J6 (buy a ticket for a date). */
public class ScenicJobsTest extends AppTest {

    /** 2.J5: the list, a spot's details with its ticket kinds, and its purchase notes. */
    @Test
    public void j5BrowseAndViewScenicSpot() {
        ScenicspotActivity list = launch(ScenicspotActivity.class, intentFor(ScenicspotActivity.class));
        // The list loads asynchronously, so waiting for the first spot's name ensures the page has
        // arrived before the other names are checked.
        waitFor(() -> ScreenText.of(list).contains("古北水镇"));
        assertTrue(ScreenText.of(list).containsAll(Arrays.asList("慕田峪长城", "坝上草原")));

        click(list, "慕田峪长城");
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be read only once; its id extra is what the detail screen loads.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("302", open.getStringExtra("id"));
        ScenicspotDetailsActivity details = launch(ScenicspotDetailsActivity.class, open);
        waitFor(() -> ScreenText.of(details).contains("开放时间:  08:00-17:30"));
        assertTrue(ScreenText.of(details).containsAll(Arrays.asList("慕田峪长城", "北京市怀柔区渤海镇", "慕田峪长城门票", "60")));

        // The ticket kinds appear only after iv_onMore is tapped, so the kind names and the 30
        // price are checked after the tap.
        tap(details.findViewById(R.id.iv_onMore));
        assertTrue(ScreenText.of(details).containsAll(Arrays.asList("成人票", "儿童票", "30")));
        tap(details.findViewById(R.id.tv_notice));
        Intent notice = shadowOf(details).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://stub.example/Scenic/Notice/302", notice.getStringExtra("weburl"));
    }

    /** Pulling up past the last page says everything is loaded; a spot without tickets hides the ticket kinds, one priced with jiao shows them. */
    @Test
    public void scenicListEndsAndFreeSpotHidesTickets() {
        ScenicspotActivity list = launch(ScenicspotActivity.class, intentFor(ScenicspotActivity.class));
        waitFor(() -> ScreenText.of(list).contains("古北水镇"));
        // onLoadMore is called directly with the refresh layout instead of simulating a drag; when
        // there is no further page the screen answers with a toast and keeps the rows already
        // shown.
        list.onLoadMore(list.findViewById(R.id.refreshLayout));
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ScreenText.of(list).contains("坝上草原"));

        Intent open = intentFor(ScenicspotDetailsActivity.class).putExtra("id", "303");
        ScenicspotDetailsActivity details = launch(ScenicspotDetailsActivity.class, open);
        waitFor(() -> ScreenText.of(details).contains("坝上草原门票"));
        // Spot 303 has no ticket kinds, so the whole kind block is GONE rather than shown empty.
        assertEquals(View.GONE, details.findViewById(R.id.ll_kindInfo).getVisibility());

        // The stored price of 302 is changed before a new detail screen is launched, so the next
        // load returns a price with a fractional part.
        server.store().find("scenics", "302").addProperty("price", "59.5");
        ScenicspotDetailsActivity priced = launch(ScenicspotDetailsActivity.class, intentFor(ScenicspotDetailsActivity.class).putExtra("id", "302"));
        waitFor(() -> ScreenText.of(priced).contains("慕田峪长城门票"));
        assertEquals(View.VISIBLE, priced.findViewById(R.id.ll_kindInfo).getVisibility());
    }

    /** 2.J6: two adult tickets for the coming Saturday at its calendar price, less coins, then pay; the server holds the unpaid order. */
    @Test
    public void j6BuyTicketForDate() {
        ScenicspotDetailsActivity details = launch(ScenicspotDetailsActivity.class,
                intentFor(ScenicspotDetailsActivity.class).putExtra("id", "301"));
        waitFor(() -> ScreenText.of(details).contains("古北水镇门票"));
        tap(details.findViewById(R.id.btn_buy));
        // Buying needs a signed-in user: the first tap only starts the login screen, and after
        // loginAs the same button opens the order form.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        loginAs(DEMO);
        tap(details.findViewById(R.id.btn_buy));
        Intent write = shadowOf(details).getNextStartedActivity();
        OrderWriteActivity order = launch(OrderWriteActivity.class, write);
        assertTrue(ScreenText.of(order).containsAll(Arrays.asList("古北水镇", "成人票", "儿童票")));

        tap(order.findViewById(R.id.btn_submit));
        // The date is the first thing submit checks: with nothing filled in, its toast is the one
        // shown.
        assertEquals("请选择出行日期", ShadowToast.getTextOfLatestToast());
        // nextOrSame gives today when today is a Saturday and otherwise the following one, so the
        // day is at most six days ahead and at most one month later.
        LocalDate saturday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
        pickDay(order, saturday);
        assertEquals(saturday.toString(), ((TextView) order.findViewById(R.id.tv_date)).getText().toString());

        // The first child of ll_tickets is the adult row; two taps on its plus give two adults at
        // the Saturday price of 130, so the total reads 2 × 130 = ¥260.
        ViewGroup adult = (ViewGroup) ((ViewGroup) order.findViewById(R.id.ll_tickets)).getChildAt(0);
        tap(adult.findViewById(R.id.tv_plus));
        tap(adult.findViewById(R.id.tv_plus));
        assertEquals("¥260", ((TextView) order.findViewById(R.id.tv_total)).getText().toString());
        // The coin line is updated asynchronously, so it is polled; here it offers 260 coins
        // against the 260 total.
        waitFor(() -> "可用260蹓跶币抵扣".equals(((TextView) order.findViewById(R.id.tv_currency)).getText().toString()));
        tap(order.findViewById(R.id.cb_currency));
        // Ticking the coin box takes 260 coins off as ¥26, so the total drops from 260 to 234; the
        // cost dialog below must show the same split.
        assertEquals("¥234", ((TextView) order.findViewById(R.id.tv_total)).getText().toString());
        tap(order.findViewById(R.id.tv_detail));
        Dialog cost = ShadowDialog.getLatestDialog();
        assertEquals("-¥26", ((TextView) cost.findViewById(R.id.tv_liudaCoinage)).getText().toString());
        assertEquals("¥234", ((TextView) cost.findViewById(R.id.tv_total)).getText().toString());
        // The dialog's root area is tapped to leave the breakdown before the form is submitted
        // again.
        tap(cost.findViewById(R.id.rl_dialogmain));
        tap(order.findViewById(R.id.btn_submit));
        assertEquals("取票人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.et_name)).setText("张三");
        ((TextView) order.findViewById(R.id.et_idCard)).setText("110105199001011234");
        ((TextView) order.findViewById(R.id.et_phone)).setText("1380000");
        tap(order.findViewById(R.id.btn_submit));
        // With a name and an ID number present, the seven-digit phone is the next field rejected.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.et_phone)).setText(DEMO);
        tap(order.findViewById(R.id.btn_submit));

        Intent[] pay = new Intent[1];
        // The order is created over the network, so the next started screen is polled; the
        // one-element array keeps the Intent because getNextStartedActivity consumes it and the
        // lambda cannot assign a local variable.
        waitFor(() -> (pay[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        PayPageParam param = (PayPageParam) pay[0].getSerializableExtra("payParam");
        assertEquals("OrderWriteActivity", param.getType());
        assertEquals("234", param.getTotalAmount());
        // The pay screen receives the after-coin total as a string and a URL on the scenic order
        // API.
        assertTrue(param.getUrl().endsWith("/api/Scenic/RestartOrderApply"));
        // The order the server kept must match the form: 260 before coins, 234 actually paid, and
        // still unpaid.
        JsonObject stored = server.store().find("orders", param.getOrderId());
        assertEquals("scenic", stored.get("kind").getAsString());
        assertEquals(234, stored.get("realPay").getAsDouble(), 0);
        assertEquals(260, stored.get("amount").getAsDouble(), 0);
        assertEquals("待付款", stored.get("orderStatusText").getAsString());
    }

    /** Opens the price calendar from the order screen, taps the day's cell (weekend price), and hands the result back. */
    private static void pickDay(OrderWriteActivity order, LocalDate day) {
        // Tapping the date row starts the calendar for spot 301, the same spot the order form was
        // opened for.
        tap(order.findViewById(R.id.rl_date));
        Intent open = shadowOf(order).getNextStartedActivity();
        assertEquals("301", open.getStringExtra("id"));
        CalendarActivity calendar = launch(CalendarActivity.class, open);
        CommonCalendarView view = calendar.findViewById(R.id.calendarView);
        // The calendar builds its month grids after loading, so the first GridView appearing in
        // its tree shows that the months are present.
        waitFor(() -> find(view, GridView.class) != null);
        // A Saturday in the next month requires paging forward once with the > control.
        if (day.getMonth() != LocalDate.now().getMonth()) ScreenText.click(calendar, ">");
        ViewPager pager = find(view, ViewPager.class);
        // Laying out the pager makes its pages create their cells, because an unmeasured GridView
        // has no child views to inspect.
        ScreenText.layOut(pager);
        YearMonth month = YearMonth.from(day);
        // Cells are Sunday-first: getValue runs from 1 for Monday to 7 for Sunday, so % 7 gives
        // the blank cells before day 1. For a month starting on a Wednesday, leading is 3 and day
        // 14 sits at position 3 + 14 - 1 = 16.
        int leading = month.atDay(1).getDayOfWeek().getValue() % 7, position = leading + day.getDayOfMonth() - 1;
        GridView grid = null; // the month's page: its blank cells and days
        // The pager also keeps neighbouring months as children; the right page is the one whose
        // cell count equals blanks plus days and whose first real cell holds 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView g = (GridView) pager.getChildAt(i);
            if (g.getCount() == leading + month.lengthOfMonth() && g.getItemAtPosition(leading).equals(1)) grid = g;
        }
        // A GridView's children are only the cells on screen, so the cell's child index is its
        // adapter position minus the first visible position.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // The holder stored as the cell's tag exposes its price view; 130 is the weekend price
        // that the order total is built on.
        assertEquals("¥ 130起", ((CommonCalendarView.GridViewHolder) cell.getTag()).mPriceTv.getText().toString());
        ScreenText.tapItem(grid, position);
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        // Robolectric does not pass a result between separately launched activities, so the
        // calendar's result Intent is handed to the order form by hand, keyed by the Intent that
        // started the calendar.
        shadowOf(order).receiveResult(open, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
    }

    /**
     * Searches depth-first, parents before children, starting with the root, and returns the first
     * view of that type or null when the tree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
