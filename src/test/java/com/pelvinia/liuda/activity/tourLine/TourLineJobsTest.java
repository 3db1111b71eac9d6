/*
 * Robolectric tests for the tour-line screens and the actions on detail pages: lists and drawn
 * maps of lines, a line's page with collect and remind, map cards unlocked by location, the point
 * map, the album, share, navigation and calling. Each test launches activities, acts on views
 * found by id or by visible text, and checks the next started intent, the latest toast or dialog,
 * or the stub server's store. The helpers at the end search the view tree for visible views and
 * clickable ancestors, and run the main looper with idle or idleFor so posted work and delayed
 * frames happen. The test location and share answer that a test sets are reset to null after each
 * test so they cannot reach the next one.
 */
package com.pelvinia.liuda.activity.tourLine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.AddressActivity;
import com.pelvinia.liuda.activity.album.AlbumListActivity;
import com.pelvinia.liuda.activity.album.AlbumMediaDetailsActivity;
import com.pelvinia.liuda.activity.food.FoodDetailActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.view.imgdots.ImageLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Tour lines, their maps, and the detail pages' album, share, navigate and call. */
public class TourLineJobsTest extends AppTest {

    /**
     * Runs before every test, so the camera, call and storage permission checks in these screens
     * pass.
     */
    @Before
    public void userGrantsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Both are set only by some tests, and resetting them here keeps a fix or a share answer from
     * reaching a later test.
     */
    @After
    public void noFix() {
        AMapLocationClient.setTestLocation(null);
        OnekeyShare.setTestAnswer(null);
    }

    /** 2.J8: hot destinations list the first city's lines; another city reloads; a line opens its page. */
    @Test
    public void browseTourLinesAsLists() {
        GamelinesActivity a = launch(GamelinesActivity.class, intentFor(GamelinesActivity.class));
        waitFor(() -> ScreenText.of(a).contains("京郊长城自驾两日游"));
        waitFor(() -> ScreenText.of(a).contains("北京胡同美食之旅"));
        // Only a shown grid is used, so a hidden copy with the same id cannot be tapped.
        GridView cities = (GridView) visible(a, R.id.cityGv);
        // Item 1 is the second city; its lines replace the first city's after the reload.
        ScreenText.tapItem(cities, 1);
        waitFor(() -> ScreenText.of(a).contains("坝上草原穿越"));
        click(a, "坝上草原穿越");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GamelineDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the line's id, 202 for this line.
        assertEquals("202", next.getStringExtra("id"));
    }

    /** 2.J9: the drawn map shows a card per line; a tap on a card opens the line. */
    @Test
    public void browseTourLinesOnTheDrawnMap() {
        GamelineMapActivity a = launch(GamelineMapActivity.class, intentFor(GamelineMapActivity.class));
        waitFor(() -> ScreenText.of(a).contains("京郊长城自驾两日游"));
        click(a, "京郊长城自驾两日游");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GamelineDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));
    }

    /** 2.J10: a line's page, its schedule and reminder, and collecting it. */
    @Test
    public void viewACollectATourLine() {
        loginAs(DEMO);
        GamelineDetailsActivity a = openLine("201");
        // waitShown keeps frames going while the page loads, until the schedule's 第一天 appears.
        waitShown(() -> ScreenText.of(a).contains("第一天"));
        assertTrue(ScreenText.of(a).contains("京郊长城自驾两日游"));
        tapMenu(a, R.id.action_collect);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().where("collections", "tourLineId", "201").size());

        tap(visible(a, R.id.tv_remind));
        Intent remind = shadowOf(a).getNextStartedActivity();
        // The reminder is opened with id 2011, not the line's own id 201.
        assertEquals("2011", remind.getStringExtra("id"));
        TravelRemindActivity r = launch(TravelRemindActivity.class, remind);
        // anyMatch with contains accepts 长城 inside a longer text.
        waitFor(() -> ScreenText.of(r).stream().anyMatch(t -> t.contains("长城")));
    }

    /** 2.J11: near a card's place it unlocks; a photo lights it; its gift is received; with the line's cards lit its prize opens. */
    @Test
    public void collectMapCardsAlongALine() throws Exception {
        loginAs(DEMO);
        // A progress row for map 1602 is seeded before the page loads.
        server.store().insert("map_progress", JsonParser.parseString("{userId:'1',mapId:'1602',status:1}").getAsJsonObject());
        // The fix is at latitude 40.43, longitude 116.56, the place the card is unlocked near.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(40.43);
        fix.setLongitude(116.56);
        AMapLocationClient.setTestLocation(fix);
        GamelineDetailsActivity a = openLine("201");
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitShown(() -> visible(a, R.id.ll_notReached) != null);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the next location fix
        waitShown(() -> visible(a, R.id.iv_lighten) != null);
        tap(visible(a, R.id.iv_lighten));
        Intent light = shadowOf(a).getNextStartedActivity();
        MapNameActivity m = launch(MapNameActivity.class, light);
        assertTrue(ScreenText.of(m).contains("慕田峪烽火台"));
        // Choosing a photo opens a dialog, whose gallery entry is found by its string resource.
        tap(m.findViewById(R.id.iv_choosePhoto));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), m.getString(R.string.string_Gallery));
        // A three-byte temporary file is enough for the card screen to receive a picked photo.
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(photo.getPath(), photo.getPath(), 100, 100);
        // The photo goes back in the form PictureSelector.putIntentResult builds, under
        // PictureConfig.CHOOSE_REQUEST.
        shadowOf(m).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        // The card screen must finish on its own with RESULT_OK once it has the photo.
        waitFor(m::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());

        // The page gets the card screen's result by hand, with no data, for the intent that opened
        // it.
        shadowOf(a).receiveResult(light, Activity.RESULT_OK, null);
        waitShown(() -> visible(a, R.id.iv_gift) != null);
        // The balance is read before the gift so the gain can be checked as exactly 50.
        int coins = server.store().find("users", "1").get("currency").getAsInt();
        tap(visible(a, R.id.iv_gift));
        // The gift dialog may show after the tap is handled, so the wait also checks it has its
        // pickup button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickup) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickup));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins + 50, server.store().find("users", "1").get("currency").getAsInt());

        waitShown(() -> visible(a, R.id.iv_prizeOpen) != null);
        // The gift dialog is kept so the next wait holds out for a different dialog, the prize's.
        Dialog gift = ShadowDialog.getLatestDialog();
        tap(visible(a, R.id.iv_prizeOpen));
        waitFor(() -> ShadowDialog.getLatestDialog() != gift && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickup) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickup));
        // Receiving the prize must store a red packet named 长城大奖红包.
        waitFor(() -> !server.store().where("redpackets", "name", "长城大奖红包").isEmpty());
    }

    /** 2.J12: the line's point map from its page; a point shows its card, the card opens the place, the map closes it; a food card shows only its own labels. */
    @Test
    public void tourLinePointMap() {
        // The line's first child is its picture, so waiting for more than one point leaves child 1
        // as the first point.
        TourLineActivity a = openPointMap("201", 1);
        ImageLayout map = (ImageLayout) visible(a, R.id.imgLayout);
        tap(map.getChildAt(1));
        shadowOf(a.getMainLooper()).idle();
        assertTrue(ScreenText.of(a).contains("古北水镇"));
        tap(visible(a, R.id.rl_bottomCard));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScenicspotDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
        // Tapping the picture itself, child 0, must hide the card, so no visible card remains.
        tap(map.getChildAt(0));
        assertTrue(visible(a, R.id.rl_bottomCard) == null);

        TourLineActivity f = openPointMap("203", 2);
        ImageLayout foodMap = (ImageLayout) visible(f, R.id.imgLayout);
        tap(foodMap.getChildAt(1));
        shadowOf(f.getMainLooper()).idle();
        assertTrue(ScreenText.of(f).contains("羊肉"));
        tap(foodMap.getChildAt(2));
        shadowOf(f.getMainLooper()).idle();
        assertTrue(ScreenText.of(f).contains("小吃"));
        assertTrue(!ScreenText.of(f).contains("羊肉"));
    }

    /** 1.27: the line's album lists its photos; a photo opens the pager. */
    @Test
    public void viewAlbumPhotos() {
        GamelineDetailsActivity d = openLine("201");
        tap(d.findViewById(R.id.tv_album));
        AlbumListActivity a = launch(AlbumListActivity.class, shadowOf(d).getNextStartedActivity());
        waitFor(() -> visible(a, R.id.rl_album_list_item) != null);
        tap(visible(a, R.id.rl_album_list_item));
        Intent pager = shadowOf(a).getNextStartedActivity();
        assertEquals(AlbumMediaDetailsActivity.class.getName(), pager.getComponent().getClassName());
        AlbumMediaDetailsActivity p = launch(AlbumMediaDetailsActivity.class, pager);
        // The pager's count of all photos reads 1 for this album.
        assertEquals("1", ((TextView) p.findViewById(R.id.tv_album_details_all_num)).getText().toString());
    }

    /** 1.28, 2.J13: the share sheet of a line's page fetches the share text; a completed share is told to the server. */
    @Test
    public void shareADetailPage() {
        loginAs(DEMO);
        // The share is answered true here, so the sheet's share ends as completed.
        OnekeyShare.setTestAnswer(true);
        GamelineDetailsActivity d = openLine("201");
        tapMenu(d, R.id.action_more);
        shadowOf(d.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share text is fetched when the sheet opens, so replies are awaited before a channel
        // is tapped.
        waitForReplies();
        tap(sheet.findViewById(R.id.tv_weibo));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> server.store().where("shares", "targetId", "201").size() == 1);
        assertEquals(1, server.store().where("task_done", "key", "FirstShare").size());
    }

    /** 1.29: with no map app the address screen offers the map apps' market pages; with Amap installed it navigates there. */
    @Test
    public void navigateToAPlace() {
        FoodDetailActivity f = launch(FoodDetailActivity.class, intentFor(FoodDetailActivity.class).putExtra("id", "601"));
        // More than three texts on screen is the sign the place has loaded.
        waitFor(() -> ScreenText.of(f).size() > 3);
        tap(f.findViewById(R.id.ll_location));
        shadowOf(f.getMainLooper()).idle();
        Intent address = shadowOf(f).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        AddressActivity a = launch(AddressActivity.class, address);
        tap(a.findViewById(R.id.tv_download));
        shadowOf(a.getMainLooper()).idle();
        DialogFragment dialog = dialogOf(a);
        tap(dialog.getDialog().findViewById(R.id.tv_gaode));
        Intent market = shadowOf(a).getNextStartedActivity();
        // With no map app installed, the Amap entry opens its market page for the package
        // com.autonavi.minimap.
        assertEquals("market://details?id=com.autonavi.minimap", market.getDataString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering that package with the shadow package manager makes the same tap start an
        // intent aimed at it.
        shadowOf(f.getPackageManager()).installPackage(amap);
        tap(f.findViewById(R.id.ll_location));
        shadowOf(f.getMainLooper()).idle();
        assertEquals("com.autonavi.minimap", shadowOf(f).getNextStartedActivity().getPackage());
    }

    /** 1.30: the call dialog shows the organiser's number and dials it. */
    @Test
    public void callTheOrganiser() {
        FoodDetailActivity f = launch(FoodDetailActivity.class, intentFor(FoodDetailActivity.class).putExtra("id", "601"));
        waitFor(() -> ScreenText.of(f).size() > 3);
        // The number is read from the store, so the dialog is checked against the data it was
        // built from.
        String phone = server.store().find("foods", "601").get("phone").getAsString();
        tap(f.findViewById(R.id.ll_phone));
        shadowOf(f.getMainLooper()).idle();
        DialogFragment dialog = dialogOf(f);
        assertEquals(phone, ((TextView) dialog.getDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        tap(dialog.getDialog().findViewById(R.id.btn_dialog_ok));
        Intent call = shadowOf(f).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials at once, which the CALL_PHONE permission granted before each test
        // allows.
        assertEquals("tel:" + phone, call.getDataString());
    }

    // ---- helpers

    /** Opens a line's point map from its page and waits until it shows at least that many points (its first child is the picture). */
    private static TourLineActivity openPointMap(String lineId, int points) {
        GamelineDetailsActivity d = openLine(lineId);
        tap(d.findViewById(R.id.tv_drawnMap));
        TourLineActivity a = launch(TourLineActivity.class, shadowOf(d).getNextStartedActivity());
        waitForReplies();
        // With points = 1 the image layout needs at least two children: the picture and one point.
        waitFor(() -> visible(a, R.id.imgLayout) != null && ((ViewGroup) visible(a, R.id.imgLayout)).getChildCount() > points);
        return a;
    }

    /**
     * Opens a line's page as on a phone, where the first frame (with the toolbar menu) is drawn
     * before the server answers: the stub server is held until then.
     */
    private static GamelineDetailsActivity openLine(String id) {
        GamelineDetailsActivity a;
        synchronized (server.store()) {
            a = Robolectric.buildActivity(GamelineDetailsActivity.class, intentFor(GamelineDetailsActivity.class).putExtra("id", id))
                    .setup().visible().get();
            // Idling 100 ms while the store is held lets the first frame and its toolbar menu be
            // drawn before any reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A text starting with "浏览 " is the sign the page's data has arrived.
        waitFor(() -> ScreenText.of(a).stream().anyMatch(t -> t.startsWith("浏览 ")));
        return a;
    }

    /** Like waitFor, while the screen goes on drawing frames (the clock moves on by a frame each turn). */
    public static void waitShown(BooleanSupplier shown) {
        waitFor(() -> {
            // Each turn moves the clock by 16 ms, one frame at 60 frames a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return shown.getAsBoolean();
        });
    }

    /** Taps an item of the page's toolbar menu. */
    private static void tapMenu(GamelineDetailsActivity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // Idling runs what the menu action posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first DialogFragment among the activity's support fragments and fails the test
     * with "no dialog" when there is none.
     */
    public static DialogFragment dialogOf(AppCompatActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        throw new AssertionError("no dialog");
    }

    /** Taps the nearest clickable view around the visible text. */
    public static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View v = ScreenText.find(root, text);
        assertTrue("no " + text, v != null);
        // Climbs parents until a view with a click listener; when none has one, the topmost parent
        // reached is tapped.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
        // Idling the main looper runs what the tap posted before the test looks again.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    /** The first shown view with this id. */
    public static View visible(Activity a, int id) {
        return visible(a.getWindow().getDecorView(), id);
    }

    private static View visible(View v, int id) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there and a view
        // inside a hidden parent is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            // Children are searched depth first in their order, so the first match in that order
            // wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }
}
