/*
 * Robolectric tests for the micro-market: browsing by kind, an item's detail and the call to its
 * seller, posting an item through each required-field check, drafts, and editing and deleting the
 * user's own item. Every test logs in the demo user and is granted location and phone-call
 * permissions in the @Before step. The posting test keeps its form in an ActivityController so it
 * can drive the lifecycle and feed back the results of the screens the form starts; the other
 * screens are launched plainly and chained through next. Outcomes are checked in the stub store's
 * markets, market_drafts and uploads lists as well as in toasts and screen text.
 */
package com.pelvinia.liuda.activity.micromarket;

import com.pelvinia.liuda.ScreenText;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.jianghu.JianghuAppTest;
import com.pelvinia.liuda.activity.mine.MyMicroMarketActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3.20 to 3.24 and 2.J31: the micro-market, its drafts, and my items. */
public class MarketJobsTest extends JianghuAppTest {

    @Before
    public void demoUser() {
        loginAs(DEMO);
        // Granting these up front keeps the location and call flows from stopping at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * Sets the text directly, without key events; listeners that react to setText still run.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** 3.20: the market opens on 新品; a kind tab lists that kind; the banner opens its page. */
    @Test
    public void browseMarket() {
        MicroMarketListActivity market = launch(MicroMarketListActivity.class, intentFor(MicroMarketListActivity.class));
        waitShown(market, "九成新帐篷");
        tap(market, "土特产");
        waitShown(market, "正宗坝上莜面，5斤装");
        ScreenText.tap(market.findViewById(R.id.banner_market_list));
        // The banner's target page is handed to the next screen in the weburl extra.
        assertEquals("http://stub.example/market/spring", next(market).getStringExtra("weburl"));
    }

    /** 3.21: an item's detail, and calling its seller. */
    @Test
    public void viewItemAndCallSeller() {
        MicroMarketDetailsActivity detail = launch(MicroMarketDetailsActivity.class, intentFor(MicroMarketDetailsActivity.class).putExtra("id", "1501"));
        waitShown(detail, "双人帐篷，只用过两次");
        waitShown(detail, "户外装备");
        ScreenText.tap(detail.findViewById(R.id.iv_market_details_phone));
        // tap(Activity, …) looks in the newest showing dialog first, so this confirms the call
        // dialog.
        tap(detail, "确定");
        Intent call = next(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the seller's number from the stub item 1501.
        assertEquals("tel:13800000002", call.getData().toString());
    }

    /** 3.22: post an item: the checks in order, place from the current location, kind, photo. */
    @Test
    public void postItem() throws Exception {
        // GPS must be enabled and a test fix set before the form is built. The place screen joins
        // province and city, so 河北省 + 承德市 shows as 河北省承德市, which is also the place stored later.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("河北省");
        fix.setCity("承德市");
        AMapLocationClient.setTestLocation(fix);

        // The controller is kept so the form can later be cycled through stop and restart as if
        // another screen had covered it.
        ActivityController<MicroMarketAddActivity> c = Robolectric.buildActivity(MicroMarketAddActivity.class, intentFor(MicroMarketAddActivity.class)).setup().visible();
        MicroMarketAddActivity form = c.get();
        // Submitting checks fields in order: title, then location, then kind, then phone. Each
        // empty submit below fills just enough to reach the next message.
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("请填写宝贝标题！");
        type(form, R.id.et_market_add_title, "二手登山杖");
        type(form, R.id.et_travel_add_content, "碳素的，很轻");
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("请选择位置！");

        ScreenText.tap(form.findViewById(R.id.rl_travel_add_location));
        MarketAddLocationPActivity where = launch(MarketAddLocationPActivity.class, next(form));
        waitShown(where, "河北省承德市");
        tap(where, "河北省承德市");
        assertTrue(where.isFinishing());
        // Once the place screen finishes, the form is brought back through restart and resume, as
        // on returning to it; unlike the kind below, no result is handed back.
        c.pause().stop().restart().start().resume();

        type(form, R.id.tv_travel_add_price, "80");
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("请选择分类！");
        ScreenText.tap(form.findViewById(R.id.rl_travel_add_kinds));
        Intent asked = next(form);
        MarketKindsActivity kinds = launch(MarketKindsActivity.class, asked);
        waitShown(kinds, "户外装备");
        tap(kinds, "户外装备");
        // Passes the kinds screen's result code and intent to the form, as onActivityResult would
        // receive them.
        shadowOf(form).receiveResult(asked, shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("请输入联系方式！");
        type(form, R.id.tv_travel_add_phone, DEMO);
        // The count is taken before the photo is handed over, because waitUploaded waits for one
        // more than this.
        int uploads = server.store().list("uploads").size();
        // Delivers the picked photo under request code 2 with RESULT_OK; the form uploads it, and
        // the test waits for that upload before submitting.
        form.onActivityResult(2, Activity.RESULT_OK, pickedPhoto());
        waitUploaded(uploads);
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("发布成功");
        JsonObject item = server.store().findBy("markets", "title", "二手登山杖");
        assertEquals("河北省承德市", item.get("place").getAsString());
        // The 户外装备 kind chosen above is stored as M01 in the stub data.
        assertEquals("M01", item.get("kindCode").getAsString());
        // One photo was picked, so one file must be attached.
        assertEquals(1, item.getAsJsonArray("files").size());
    }

    /** 3.23: leaving a filled form saves a draft; the draft list reopens it and deletes it. */
    @Test
    public void marketDraftSaveReopenDelete() {
        MicroMarketAddActivity form = launch(MicroMarketAddActivity.class, intentFor(MicroMarketAddActivity.class));
        type(form, R.id.et_market_add_title, "没想好价钱的帐篷");
        // Leaving a filled form brings up a dialog whose 保存 stores a draft.
        ScreenText.tap(form.findViewById(R.id.rl_left));
        tap(form, "保存");
        waitToast("保存草稿成功");
        JsonObject draft = server.store().findBy("market_drafts", "title", "没想好价钱的帐篷");
        // No photo was picked, so the draft's files array is empty.
        assertEquals(0, draft.getAsJsonArray("files").size());

        MicroMarketDraftActivity drafts = launch(MicroMarketDraftActivity.class, intentFor(MicroMarketDraftActivity.class));
        waitShown(drafts, "没想好价钱的帐篷");
        tap(drafts, "没想好价钱的帐篷");
        MicroMarketAddActivity again = launch(MicroMarketAddActivity.class, next(drafts));
        assertEquals("没想好价钱的帐篷", ((EditText) again.findViewById(R.id.et_market_add_title)).getText().toString());
        // Back on the draft list, 删除 is looked for in the newest showing dialog first, then in the
        // list's own views.
        tap(drafts, "删除");
        waitToast("删除成功");
        assertNull(server.store().find("market_drafts", draft.get("id").getAsString()));
    }

    /** 3.24 and 2.J31: my items list; my item's menu edits it, then deletes it. */
    @Test
    public void editAndDeleteMyItem() {
        // Copies the stub item 1501 without its id, so the insert assigns a new one. userId "1"
        // makes it the logged-in user's item, which gives the detail screen its rl_right menu.
        JsonObject mine = server.store().find("markets", "1501").deepCopy();
        mine.remove("id");
        mine.addProperty("userId", "1");
        mine.addProperty("title", "我的旧睡袋");
        String id = server.store().insert("markets", mine).get("id").getAsString();
        MyMicroMarketActivity my = launch(MyMicroMarketActivity.class, intentFor(MyMicroMarketActivity.class).putExtra("id", "1"));
        waitShown(my, "我的旧睡袋");
        tap(my, "我的旧睡袋");
        MicroMarketDetailsActivity detail = launch(MicroMarketDetailsActivity.class, next(my));
        waitShown(detail, "我的旧睡袋");
        ScreenText.tap(detail.findViewById(R.id.rl_right));
        tap(detail, "编辑");
        MicroMarketAddActivity form = launch(MicroMarketAddActivity.class, next(detail));
        type(form, R.id.et_market_add_title, "我的旧睡袋（降价）");
        // Publishing from the edit form must update the same record, which is checked by reading
        // it back under the same id.
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("发布成功");
        assertEquals("我的旧睡袋（降价）", server.store().find("markets", id).get("title").getAsString());

        // A fresh detail screen for that id confirms the new title before the delete.
        MicroMarketDetailsActivity again = launch(MicroMarketDetailsActivity.class, intentFor(MicroMarketDetailsActivity.class).putExtra("id", id));
        waitShown(again, "我的旧睡袋（降价）");
        ScreenText.tap(again.findViewById(R.id.rl_right));
        tap(again, "删除");
        waitToast("删除成功");
        assertNull(server.store().find("markets", id));
    }
}
