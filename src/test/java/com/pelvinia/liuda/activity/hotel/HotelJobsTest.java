/*
 * Drives the hotel browsing and booking screens under Robolectric against the test server's store.
 * Views are found by their shown text through ScreenText and by id through the recursive views
 * helper. Details screens are built with ActivityController so a test can pause and resume them
 * (which delivers new dates) and destroy them at the end; other screens are launched from the
 * intents the previous screen started. Expected prices come from the "total" extra passed to the
 * room screen, so the checks follow whatever price the seeded room has.
 */
package com.pelvinia.liuda.activity.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.LoginActivity;
import com.pelvinia.liuda.activity.PayActivity;
import com.pelvinia.liuda.activity.mine.MyRedPacketActivity;
import com.pelvinia.liuda.model.album.AlbumDetailPageParam;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.utils.StringUtils2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static com.pelvinia.liuda.ScreenText.click;
import static com.pelvinia.liuda.activity.tourLine.TourLineJobsTest.dialogOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 2.J3 (browse and filter hotels, view one) and 2.J4 (book a room and pay). */
public class HotelJobsTest extends AppTest {

    /** 2.J3: after a later page fails, 重新加载 shows the list again from its first page. */
    @Test
    public void j3HotelListReloadsAfterAFailedPage() throws Exception {
        HotelListActivity list = launch(HotelListActivity.class, intentFor(HotelListActivity.class));
        waitFor(() -> ScreenText.of(list).contains("坝上草原蒙古包"));
        // Points the app at a server address the test expects to fail. The next-page request then
        // errors and the reload prompt appears. The real address is restored before reloading.
        AppFlags.serverAddress = "http://127.0.0.1:1";
        ScreenText.pullUp(list.findViewById(R.id.ptrl_hotel_list));
        waitFor(() -> ScreenText.of(list).contains("重新加载"));
        AppFlags.serverAddress = server.baseUrl();
        // deepCopy keeps the new hotel from sharing its JSON tree with hotel 401. Removing "id"
        // lets the store give the copy its own id.
        JsonObject added = server.store().find("hotels", "401").deepCopy();
        added.remove("id");
        added.addProperty("name", "新开的山居民宿");
        server.store().insert("hotels", added);
        click(list, "重新加载");
        // The new hotel can only appear if the reload fetched the list again from its first page.
        waitFor(() -> ScreenText.of(list).contains("新开的山居民宿"));
    }

    /** 2.J3: the list, the star and price filters, a hotel's details, a feature chip, its album and services. */
    @Test
    public void j3BrowseFilterAndViewHotel() {
        HotelListActivity list = launch(HotelListActivity.class, intentFor(HotelListActivity.class));
        // The test also waits for the star-filter chips to exist, because the taps below need
        // them.
        waitFor(() -> ScreenText.of(list).containsAll(Arrays.asList("长城脚下山居酒店", "坝上草原蒙古包"))
                && ((ViewGroup) list.findViewById(R.id.hfv_hotel_filter_stars)).getChildCount() > 0);

        tap(list.findViewById(R.id.rl_hotel_list_filter_stars));
        // The three-star filter must drop the mountain hotel and keep the yurt. The four-star
        // filter below does the reverse.
        click(list, "三星/舒适");
        tap(list.findViewById(R.id.btn_hotel_list_filter_ok_stras));
        waitFor(() -> !ScreenText.of(list).contains("长城脚下山居酒店"));
        assertTrue(ScreenText.of(list).contains("坝上草原蒙古包"));
        tap(list.findViewById(R.id.rl_hotel_list_filter_stars));
        click(list, "四星/高档");
        tap(list.findViewById(R.id.btn_hotel_list_filter_ok_stras));
        waitFor(() -> !ScreenText.of(list).contains("坝上草原蒙古包"));
        click(list, "长城脚下山居酒店");
        // Only the intent is kept here; the details screen is built from it after the filter
        // checks.
        Intent open = shadowOf(list).getNextStartedActivity();
        tap(list.findViewById(R.id.rl_hotel_list_filter_price));
        click(list, "300元以下");
        tap(list.findViewById(R.id.btn_hotel_list_filter_ok_price));
        // The price filter must leave no hotel, which shows up as the empty-result message.
        waitFor(() -> ScreenText.of(list).contains("没有找到您想要的信息"));

        // setup().visible() attaches and shows the views so clicks and text checks work. The
        // controller is kept so the screen can be destroyed at the end.
        ActivityController<HotelDetailsActivity> opened = Robolectric.buildActivity(HotelDetailsActivity.class, open).setup().visible();
        HotelDetailsActivity details = opened.get();
        waitFor(() -> ScreenText.of(details).contains("2016年开业"));
        assertTrue(ScreenText.of(details).containsAll(Arrays.asList("北京市怀柔区慕田峪村", "共1晚", "含早", "山景大床房", "山景双床房", "标准大床房(无早)")));
        // The twin-bed feature chip filters the room list down to rooms that match it.
        click(details, "双床");
        waitFor(() -> !ScreenText.of(details).contains("山景大床房"));
        assertTrue(ScreenText.of(details).contains("山景双床房"));

        tap(details.findViewById(R.id.ll_hotel_details_album));
        Intent album = shadowOf(details).getNextStartedActivity();
        assertEquals("401", album.getStringExtra("id"));
        JsonObject hotel = server.store().find("hotels", "401");
        JsonArray kinds = hotel.getAsJsonArray("albums");
        // Puts an album kind with no pictures in front of the hotel's real kinds, launches the
        // album screen, and then restores the original list in the store.
        JsonArray withEmptyKind = new JsonArray();
        withEmptyKind.add(new JsonParser().parse("{\"id\":\"0\",\"name\":\"大堂\",\"pics\":[]}"));
        withEmptyKind.addAll(kinds);
        hotel.add("albums", withEmptyKind);
        HotelAlbumActivity albums = launch(HotelAlbumActivity.class, album);
        waitFor(() -> ScreenText.of(albums).containsAll(Arrays.asList("外观", "客房")));
        hotel.add("albums", kinds);
        // On the "all" page, a picture after an empty kind opens at its place among all pictures.
        ViewPager pages = albums.findViewById(R.id.vp_hotel_details_album);
        for (int i = 0; i < pages.getChildCount(); i++) {
            ViewGroup all = pages.getChildAt(i).findViewById(R.id.ll_hotel_album_all);
            // Only a page whose all-pictures container has four children is handled here, and its
            // child 3 is used as the room pictures.
            if (all.getChildCount() == 4) {
                View roomPictures = all.getChildAt(3);
                // Measuring and laying out the group first gives its child real bounds for the
                // tap.
                roomPictures.measure(0, 0);
                roomPictures.layout(0, 0, 1000, 1000);
                View picture = ((ViewGroup) roomPictures).getChildAt(0);
                // the picture as loaded (no image server here)
                ((ImageView) picture.findViewById(R.id.iv_album_list_item)).setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
                tap(picture.findViewById(R.id.rl_album_list_item));
            }
        }
        // The opened picture must sit at index 2 among all pictures. The empty "大堂" kind must add
        // nothing in front of it.
        assertEquals(2, new Gson().fromJson(shadowOf(albums).getNextStartedActivity().getStringExtra("albumPage"), AlbumDetailPageParam.class).getPos());
        tap(details.findViewById(R.id.ll_hotel_details_services));
        Intent services = shadowOf(details).getNextStartedActivity();
        // The services page URL ends with the hotel id 401.
        assertEquals("http://stub.example/Hotel/Services/401", services.getStringExtra("url"));
        assertTrue(ScreenText.of(launch(HotelServicesActivity.class, services)).contains("酒店介绍"));
        tap(details.findViewById(R.id.rv_hotel_details_back));
        // Destroying the controller ends the screen's lifecycle so it does not outlive the test.
        opened.pause().stop().destroy();
    }

    /** 2.J4: pick two nights, two rooms, an arrival time (the picker reopening at the chosen one), a red packet, pass the input checks, and go on to pay. */
    @Test
    public void j4BookRoomAndPay() {
        ActivityController<HotelDetailsActivity> opened = Robolectric.buildActivity(HotelDetailsActivity.class,
                intentFor(HotelDetailsActivity.class).putExtra("id", "401")).setup().visible();
        HotelDetailsActivity details = opened.get();
        waitFor(() -> ScreenText.of(details).contains("山景大床房"));
        tap(details.findViewById(R.id.ll_hotel_details_inout_time));
        HotelDateSelectActivity dates = launch(HotelDateSelectActivity.class, shadowOf(details).getNextStartedActivity());
        // The first and third enabled days give a stay of two nights. The list is read again after
        // the first tap because that tap changes which days are enabled.
        tap(enabledDays(dates).get(0));
        tap(enabledDays(dates).get(2));
        assertTrue(dates.isFinishing());
        // Pausing and resuming hands the new stay back to the details screen, which then shows
        // "共2晚". waitForReplies lets the reloaded room prices arrive.
        opened.pause().resume();
        waitFor(() -> ScreenText.of(details).contains("共2晚"));
        waitForReplies();

        click(details, "山景大床房");
        Intent roomIntent = shadowOf(details).getNextStartedActivity();
        // The room's price for the whole stay arrives as an extra, and every later price check
        // below is computed from it.
        double total = roomIntent.getDoubleExtra("total", 0);
        assertTrue(total >= 960);
        HotelRoomDetailsActivity room = launch(HotelRoomDetailsActivity.class, roomIntent);
        waitFor(() -> ScreenText.of(room).contains("入住时间14:00以后，离店12:00以前"));
        tap(room.findViewById(R.id.tv_room_details_submit_order));
        // With no one logged in, ordering first opens the login screen. The test logs in and
        // returns RESULT_OK so the room screen goes on to the order screen.
        Intent login = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        loginAs(DEMO);
        shadowOf(room).receiveResult(login, Activity.RESULT_OK, null);

        HotelCreateOrderActivity order = launch(HotelCreateOrderActivity.class, shadowOf(room).getNextStartedActivity());
        TextView coins = order.findViewById(R.id.et_hotel_order_liudabi);
        // Waiting for this coin text ensures the order screen has loaded the user, who does not
        // have enough coins here.
        waitFor(() -> coins.getText().toString().equals("暂无足够蹓跶币抵扣"));
        tap(order.findViewById(R.id.tv_hotel_order_room_num_up));
        // Two rooms double the price. For example, a total of 960 gives 1920.0, which money turns
        // into "1920".
        assertEquals(money(total * 2), text(order, R.id.tv_hotel_order_price));
        pickArrivalTime(order, true);
        // After one row up the time ends in 19:00. Confirming without dragging keeps it, and one
        // more row up gives 20:00, which shows the picker reopens at the time chosen last.
        assertTrue(text(order, R.id.et_hotel_order_go_time).endsWith(" 19:00"));
        pickArrivalTime(order, false);
        pickArrivalTime(order, true);
        assertTrue(text(order, R.id.et_hotel_order_go_time).endsWith(" 20:00"));
        // The checks fire in this order: guest names, phone present, phone format, then agreement.
        // Each tap below fixes one check and reveals the next.
        tap(order.findViewById(R.id.tv_hotel_order_to_pay));
        assertEquals("请输入入住人姓名", ShadowToast.getTextOfLatestToast());
        // With two rooms, the screen shows two guest-name rows.
        waitFor(() -> views(order.findViewById(R.id.rv_hotel_order_in_members), R.id.et_hotel_order_member_name).size() == 2);
        List<View> names = views(order.findViewById(R.id.rv_hotel_order_in_members), R.id.et_hotel_order_member_name);
        ((TextView) names.get(0)).setText("张三");
        ((TextView) names.get(1)).setText("李四");
        tap(order.findViewById(R.id.tv_hotel_order_to_pay));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.et_hotel_order_phone)).setText("1380000");
        tap(order.findViewById(R.id.tv_hotel_order_to_pay));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.et_hotel_order_phone)).setText(DEMO);
        tap(order.findViewById(R.id.tv_hotel_order_to_pay));
        assertEquals("请阅读并且同意协议", ShadowToast.getTextOfLatestToast());
        tap(order.findViewById(R.id.tv_hotel_order_id_read));

        tap(order.findViewById(R.id.ll_hotel_order_hongbao));
        Intent pick = shadowOf(order).getNextStartedActivity();
        // Both sides are stripped of trailing zeros because the app and Java format the same
        // amount differently, for example "960.0" versus "960".
        assertEquals(StringUtils2.stripTrailingZeros("" + total), StringUtils2.stripTrailingZeros(pick.getStringExtra("total")));
        MyRedPacketActivity packets = launch(MyRedPacketActivity.class, pick);
        waitFor(() -> ScreenText.of(packets).contains("酒店红包"));
        click(packets, "酒店红包");
        // There is no real activity stack here, so the packet screen's result is handed back to
        // the order screen by hand.
        shadowOf(order).receiveResult(pick, shadowOf(packets).getResultCode(), shadowOf(packets).getResultIntent());
        // The hotel red packet takes 50 off: 1920 − 50 = 1870.
        assertEquals(money(total * 2 - 50), text(order, R.id.tv_hotel_order_price));

        tap(order.findViewById(R.id.tv_hotel_order_to_pay));
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda store the intent it found.
        waitFor(() -> (pay[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        PayPageParam param = (PayPageParam) pay[0].getSerializableExtra("payParam");
        // Hotel payments use type "5". The stored order must hold the room count, the discounted
        // amount, both guest names and the awaiting-payment status.
        assertEquals("5", param.getType());
        assertEquals(money(total * 2 - 50), param.getTotalAmount());
        assertEquals("2晚总价", param.getDetailsTips());
        JsonObject stored = server.store().find("orders", param.getOrderId());
        assertEquals("hotel", stored.get("kind").getAsString());
        assertEquals(2, stored.get("roomCount").getAsInt());
        assertEquals(total * 2 - 50, stored.get("realPay").getAsDouble(), 0.001);
        assertEquals("[\"张三\",\"李四\"]", stored.get("travelNames").toString());
        assertEquals("待付款", stored.get("orderStatusText").getAsString());
        opened.pause().stop().destroy();
    }

    /** The last free room cannot be doubled; a user with enough coins gets floor(10%) off when ticking them. */
    @Test
    public void hotelRoomLimitAndCoinDeduction() {
        loginAs("13800000077");
        // Gives this user 10000 coins so that the coin deduction becomes available.
        server.store().findBy("users", "phone", "13800000077").addProperty("currency", 10000);
        ActivityController<HotelDetailsActivity> opened = Robolectric.buildActivity(HotelDetailsActivity.class,
                intentFor(HotelDetailsActivity.class).putExtra("id", "401")).setup().visible();
        HotelDetailsActivity details = opened.get();
        waitFor(() -> ScreenText.of(details).contains("标准大床房(无早)"));
        click(details, "标准大床房(无早)");
        Intent roomIntent = shadowOf(details).getNextStartedActivity();
        double total = roomIntent.getDoubleExtra("total", 0);
        HotelRoomDetailsActivity room = launch(HotelRoomDetailsActivity.class, roomIntent);
        waitFor(() -> ScreenText.of(room).contains("标准大床房(无早)"));
        tap(room.findViewById(R.id.tv_room_details_submit_order));
        HotelCreateOrderActivity order = launch(HotelCreateOrderActivity.class, shadowOf(room).getNextStartedActivity());

        tap(order.findViewById(R.id.tv_hotel_order_room_num_up));
        // The no-breakfast room is expected to have only one room left, so raising the count is
        // refused and it stays at "1".
        assertEquals("房间数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(order, R.id.tv_hotel_order_room_num));
        TextView coins = order.findViewById(R.id.et_hotel_order_liudabi);
        // Worked example: a total of 300 gives off = floor(30) = 30 yuan, shown as "可用300蹓跶币抵扣"
        // (off × 10 coins). Ticking the box then gives a price of 270.
        int off = (int) Math.floor(total * 0.1);
        waitFor(() -> coins.getText().toString().equals("可用" + off * 10 + "蹓跶币抵扣"));
        tap(order.findViewById(R.id.cb_hotel_order_liudabi));
        assertEquals(money(total - off), text(order, R.id.tv_hotel_order_price));
        opened.pause().stop().destroy();
    }

    /** Opens the arrival-time picker, drags its wheel up by one row when asked, and confirms. */
    private static void pickArrivalTime(HotelCreateOrderActivity order, boolean upOneRow) {
        tap(order.findViewById(R.id.et_hotel_order_go_time));
        // Running the looper shows the dialog so that dialogOf can find it.
        shadowOf(order.getMainLooper()).idle();
        Dialog picker = dialogOf(order).getDialog();
        View wheel = picker.findViewById(R.id.dpv_hotel_time_select);
        // Laying the wheel out gives it a real height. Without this, the drag distance computed
        // from the height would be zero.
        ScreenText.layOut(wheel);
        if (upOneRow) {
            float from = wheel.getHeight() / 2f, to = from - wheel.getHeight() / 5f; // up by one of the wheel's five rows
            // The down, move and up events carry times 0, 1 and 2 ms, so they form one ordered
            // drag.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 100, to, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 100, to, 0));
        }
        tap(picker.findViewById(R.id.tv_dpv_ok));
    }

    private static String money(double amount) {
        // Formats an amount the way the screens show it. For example, 1870.0 becomes "1870" once
        // the trailing zeros are stripped.
        return StringUtils2.stripTrailingZeros("" + amount);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The calendar's day cells a user can tap, in screen order, as the screen now shows them. */
    private static List<View> enabledDays(Activity a) {
        // Lays out the whole window first so the visibility checks reflect the calendar as it is
        // now drawn. Callers read this again after each tap.
        ScreenText.layOut(a.getWindow().getDecorView());
        List<View> days = new ArrayList<>();
        // A day cell is kept only if it is both enabled and shown, so disabled or hidden cells are
        // skipped.
        for (View v : views(a.getWindow().getDecorView(), R.id.select_ly_day)) if (v.isEnabled() && v.isShown()) days.add(v);
        return days;
    }

    private static List<View> views(View v, int id) {
        // A depth-first walk that checks a view before its children, so matches come back in tree
        // order, and the starting view itself is included if its id matches.
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
