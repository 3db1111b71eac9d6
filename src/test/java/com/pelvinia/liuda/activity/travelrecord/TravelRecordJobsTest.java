/*
 * Robolectric tests that drive the travel-record screens as a logged-in user against a test server
 * whose store the tests seed and read directly. Each test launches a screen, taps views or shown
 * text, and follows the intent a screen started into the next one. It then checks toasts, shown
 * text or the stored records. A screen the form opened for a result is launched from the form's
 * started intent, and its result is fed back through answer. The draft-list test swaps the stored
 * session for an unknown token so that the server refuses requests, then logs back in.
 */
package com.pelvinia.liuda.activity.travelrecord;

import com.pelvinia.liuda.ScreenText;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.jianghu.JianghuAppTest;
import com.pelvinia.liuda.activity.mine.MyDraftActivity;
import com.pelvinia.liuda.activity.mine.MyTravelActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.SessionEntity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3.12 to 3.16 and 2.J30: travel records, their drafts, and my travel notes. */
public class TravelRecordJobsTest extends JianghuAppTest {

    /**
     * Runs before each test. The drafts seeded below and the notes screen opened below both use
     * user id "1".
     */
    @Before
    public void demoUser() {
        loginAs(DEMO);
    }

    /** Starts the screen the form opened for a result, lets the user act on it, and hands its result back. */
    private static void answer(Activity form, Activity picker, Intent asked) {
        // Waits until the picker has finished, so its result code and intent are final before they
        // are read. Reading them earlier could pass the form a result the picker had not set yet.
        waitFor(picker::isFinishing);
        // receiveResult looks up the request code the form used when it started the asked intent,
        // and calls the form's onActivityResult with that code and the picker's result.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 3.12: the travel record tabs list records; 推荐 holds the chosen ones; in the grid a cell opens its record. */
    @Test
    public void browseTravelRecords() {
        // Waits for a seeded record's text, so the list's first load has arrived before the layout
        // toggle is tapped.
        TravelRecordListActivity list = launch(TravelRecordListActivity.class, intentFor(TravelRecordListActivity.class).putExtra("index", 2));
        waitShown(list, "周末去了古北水镇，夜景太美了");
        // Tapping the type control switches the list's layout; the class comment names the grid as
        // the layout in which a cell opens its record.
        ScreenText.tap(list.findViewById(R.id.rl_travel_list_type));
        // The new cells have no positions until the decor view is laid out again, and tapping by
        // text needs them placed.
        ScreenText.layOut(list.getWindow().getDecorView());
        tap(list, "老蹓");
        Intent open = next(list);
        assertEquals(TravelRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The id extra of the started intent must name a stored record whose author is user "1",
        // the user whose name was tapped.
        assertEquals("1", server.store().find("travels", open.getStringExtra("id")).get("userId").getAsString());
        // Toggles the layout back. No assertion follows, so this only checks that switching back
        // does not fail.
        ScreenText.tap(list.findViewById(R.id.rl_travel_list_type));
    }

    /** 3.13: a record's detail shows its text, place and comments. */
    @Test
    public void readTravelRecord() {
        // Record "1401" is the seeded record whose text, place and comment are each awaited below.
        TravelRecordDetailsActivity detail = launch(TravelRecordDetailsActivity.class, intentFor(TravelRecordDetailsActivity.class).putExtra("id", "1401"));
        waitShown(detail, "周末去了古北水镇，夜景太美了");
        waitShown(detail, "古北水镇");
        waitShown(detail, "拍得真好！");
    }

    /** 3.14: write a record with a linked topic, a place, followers-only visibility and a photo. */
    @Test
    public void writeTravelRecord() throws Exception {
        // Location permission, an enabled GPS provider and a fixed AMap location near the single
        // POI let the place screen search around that fix and list the POI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(40.66);
        fix.setLongitude(117.25);
        AMapLocationClient.setTestLocation(fix);
        PoiSearch.setTestPois(Collections.singletonList(new PoiItem("司马台长城", new LatLonPoint(40.65, 117.28), "北京市", "密云区", "古北口")));

        TravelRecordAddActivity form = launch(TravelRecordAddActivity.class, intentFor(TravelRecordAddActivity.class));
        // Publishing before any media is attached must be refused with this toast; this is checked
        // before the form is filled.
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("请至少上传一张图片或者一段视频");

        ScreenText.tap(form.findViewById(R.id.ib_travel_add_link_topic));
        Intent asked = next(form);
        TravelLinkTopicListActivity topics = launch(TravelLinkTopicListActivity.class, asked);
        waitShown(topics, "长城脚下拍星空");
        tap(topics, "长城脚下拍星空");
        // The topic tapped here is stored as topicId "1302", which is checked at the end.
        answer(form, topics, asked);

        ScreenText.tap(form.findViewById(R.id.rl_travel_add_location));
        asked = next(form);
        TravelLocationActivity place = launch(TravelLocationActivity.class, asked);
        waitShown(place, "司马台长城");
        tap(place, "司马台长城");
        tap(place, "完成");
        answer(form, place, asked);

        ScreenText.tap(form.findViewById(R.id.rl_travel_add_permission));
        asked = next(form);
        TravelAddPermissionActivity who = launch(TravelAddPermissionActivity.class, asked);
        // This choice is stored as access 1, while the draft test finds 0 when the choice is left
        // alone.
        tap(who, "粉丝可见");
        tap(who, "完成");
        answer(form, who, asked);

        ((EditText) form.findViewById(R.id.et_travel_add_content)).append("星空下的长城");
        // Baseline count of stored uploads, taken just before the photo is picked; waitUploaded is
        // measured from it.
        int uploads = server.store().list("uploads").size();
        // Calls onActivityResult directly with request code 2, as if the photo picker had returned
        // pickedPhoto(), so no picker screen is run.
        form.onActivityResult(2, Activity.RESULT_OK, pickedPhoto());
        waitUploaded(uploads);
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("发布成功");
        JsonObject record = server.store().findBy("travels", "content", "星空下的长城");
        assertEquals("1302", record.get("topicId").getAsString());
        assertEquals(1, record.get("access").getAsInt());
        assertTrue(record.toString(), record.get("place").getAsString().contains("司马台长城"));
        assertTrue(record.toString(), record.getAsJsonArray("files").size() == 1);
    }

    /** 3.14: write a record with a recorded video; its first frame is uploaded as the cover. */
    @Test
    public void writeTravelRecordWithVideo() throws Exception {
        // The 64-byte file is only a path to point at; the frame registered for that path is what
        // a MediaMetadataRetriever on it returns.
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[64]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        TravelRecordAddActivity form = launch(TravelRecordAddActivity.class, intentFor(TravelRecordAddActivity.class));
        ((EditText) form.findViewById(R.id.et_travel_add_content)).append("长城的风");
        int uploads = server.store().list("uploads").size();
        // Request code 909 with a "path" extra plays the part of the video recorder's answer.
        form.onActivityResult(909, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));
        // The wait is one higher than for a single photo, matching two uploads: the video and its
        // cover frame.
        waitUploaded(uploads + 1);
        ScreenText.tap(form.findViewById(R.id.tv_title_right));
        waitToast("发布成功");
        JsonObject file = server.store().findBy("travels", "content", "长城的风").getAsJsonArray("files").get(0).getAsJsonObject();
        // Both the video and its cover must have been replaced by URLs from the server, so both
        // uploads must have finished before publishing.
        assertTrue(file.toString(), file.get("videoPath").getAsString().startsWith("http") && file.get("imagePath").getAsString().startsWith("http"));
    }

    /** 3.15: leaving a filled form saves a draft; the draft list reopens it and deletes it. */
    @Test
    public void travelDraftSaveReopenDelete() {
        TravelRecordAddActivity form = launch(TravelRecordAddActivity.class, intentFor(TravelRecordAddActivity.class));
        ((EditText) form.findViewById(R.id.et_travel_add_content)).setText("还没写完的游记");
        // Leaving through the left title button with text in the form asks whether to save, and 保存
        // answers that prompt.
        ScreenText.tap(form.findViewById(R.id.rl_left));
        tap(form, "保存");
        waitToast("保存草稿成功");
        JsonObject draft = server.store().findBy("travel_drafts", "content", "还没写完的游记");
        assertEquals(0, draft.get("access").getAsInt()); // 谁可以看 left at 公开

        MyDraftActivity drafts = launch(MyDraftActivity.class, intentFor(MyDraftActivity.class));
        waitShown(drafts, "还没写完的游记");
        tap(drafts, "还没写完的游记");
        // Reopens the form from the intent the draft list started when its row was tapped.
        TravelRecordAddActivity again = launch(TravelRecordAddActivity.class, next(drafts));
        waitFor(() -> ((EditText) again.findViewById(R.id.et_travel_add_content)).getText().toString().equals("还没写完的游记"));
        // Deletes from the draft list screen, which is still alive under the reopened form.
        tap(drafts, "删除");
        waitToast("删除成功");
        assertNull(server.store().find("travel_drafts", draft.get("id").getAsString()));
    }

    /** 3.15: the draft list shows whole pages from the first after a return, a delete and a reload after a failed page. */
    @Test
    public void draftListReloadsFromTheFirstPage() throws Exception {
        // Seeds 12 drafts, 草稿10 to 草稿21. With the counts awaited below, that is a full first page
        // of 10 plus a second page of 2.
        for (int i = 10; i < 22; i++) {
            draft(i);
        }
        ActivityController<MyDraftActivity> screen = Robolectric.buildActivity(MyDraftActivity.class, intentFor(MyDraftActivity.class)).setup().visible();
        MyDraftActivity drafts = screen.get();
        RecyclerView list = drafts.findViewById(R.id.rv_travel_list_fragment);
        PullToRefreshLayout pull = drafts.findViewById(R.id.ptrl_travel_fragment_list);
        // 草稿21, the draft with the latest update time, is awaited as proof that the first page has
        // loaded.
        waitShown(drafts, "草稿21");
        ScreenText.pullUp(pull);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A restart must reload from the first page, so the 12 loaded rows drop back to 10 and are
        // not kept or loaded again on top.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ScreenText.pullUp(pull);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Deleting one of 12 leaves 11 stored, but the list must reload from the first page and
        // show 10. The exact count after waitForReplies tells that reload apart from merely
        // removing a row.
        tap(drafts, "删除");
        waitToast("删除成功");
        waitForReplies();
        assertEquals(10, list.getAdapter().getItemCount());
        // Replaces the session with one whose token the server does not know, so the next page
        // request is refused and the list offers 重新加载.
        SessionEntity unknown = new Gson().fromJson("{\"token\":\"unknown\"}", SessionEntity.class);
        PreferenceStore.getInstance().setSession(unknown);
        ScreenText.pullUp(pull);
        waitShown(drafts, "重新加载");
        // 草稿22 becomes the newest draft, so seeing it after the reload proves the first page was
        // fetched again.
        draft(22);
        loginAs(DEMO);
        tap(drafts, "重新加载");
        waitShown(drafts, "草稿22");
        PreferenceStore.getInstance().setSession(unknown);
        screen.pause().stop().restart().start(); // leaves while the list is asked for, and refused
        // Destroys the screen while the refused list request may still be in flight;
        // waitForReplies lets that reply arrive after destruction, inside the test.
        screen.pause().stop().destroy();
        waitForReplies();
    }

    /**
     * Inserts one draft for user "1" with an empty file list. The day becomes both the content
     * suffix and the day of its update time, so later days sort as newer.
     */
    private static void draft(int day) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", "1");
        d.addProperty("content", "草稿" + day);
        d.addProperty("updateTime", "2026-11-" + day + " 08:00:00");
        d.add("files", new JsonArray());
        server.store().insert("travel_drafts", d);
    }

    /** 3.16 and 2.J30: my travel notes list my record; its detail menu deletes it. */
    @Test
    public void deleteMyTravelRecord() {
        // Copies record 1401 without its id, so the store gives the insert a new id, which is read
        // back from insert's return.
        JsonObject mine = server.store().find("travels", "1401").deepCopy();
        mine.remove("id");
        mine.addProperty("content", "要删掉的游记");
        mine.addProperty("publishTime", "2026-12-31 08:00:00");
        String id = server.store().insert("travels", mine).get("id").getAsString();
        // Opens the notes of user "1", the owner of the copied record.
        MyTravelActivity notes = launch(MyTravelActivity.class, intentFor(MyTravelActivity.class).putExtra("id", "1").putExtra("name", "老蹓"));
        waitShown(notes, "要删掉的游记");
        tap(notes, "要删掉的游记");
        TravelRecordDetailsActivity detail = launch(TravelRecordDetailsActivity.class, next(notes));
        waitShown(detail, "要删掉的游记");
        // The detail screen's right title button opens the menu that holds 删除.
        ScreenText.tap(detail.findViewById(R.id.rl_travel_details_right));
        tap(detail, "删除");
        waitToast("删除成功");
        assertNull(server.store().find("travels", id));
    }

    /** 3.19: a travel record's share sheet fetches its share text; a completed share is told to the server. */
    @Test
    public void shareTravelRecord() {
        // Makes the share sheet's test answer report success. The finally block resets it to null
        // so other tests are not affected.
        OnekeyShare.setTestAnswer(true);
        try {
            TravelRecordDetailsActivity detail = launch(TravelRecordDetailsActivity.class, intentFor(TravelRecordDetailsActivity.class).putExtra("id", "1401"));
            waitShown(detail, "周末去了古北水镇，夜景太美了");
            ScreenText.tap(detail.findViewById(R.id.rl_travel_details_share));
            // Lets the share-text request answer before a platform is tapped.
            waitForReplies();
            tap(detail, "微博");
            waitToast("分享成功");
            // Exactly one share for target 1401 must be stored, so a completed share is reported
            // once.
            waitFor(() -> server.store().where("shares", "targetId", "1401").size() == 1);
        } finally {
            OnekeyShare.setTestAnswer(null);
        }
    }
}
