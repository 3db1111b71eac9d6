/*
 * Checks where IntentRouter sends banner and push targets. The banner test taps the banner page on
 * screen, then feeds every stored banner to openBanner and compares the started screen and its
 * extra against a table of link types. The push test follows a delivered message from the push
 * service through the splash to home, which starts the target screen.
 */
package com.pelvinia.liuda.utils;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.LoadingActivity;
import com.pelvinia.liuda.activity.WebActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.PushMessageEntity;
import com.pelvinia.liuda.view.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Job 1.26 (banners and news targets through IntentRouter) and a push message tapped. */
public class IntentRouterJobsTest extends AppTest {

    /** 1.26: a tapped home banner opens its tour line; every link type the server's banners carry opens its screen with the id. */
    @Test
    public void bannerOpensItsScreenWithTheId() {
        HomeActivity home = launch(HomeActivity.class, intentFor(HomeActivity.class).putExtra("index", 1));
        tap(home.findViewById(R.id.ll_tab_liuda));
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.liudaRcv)).getAdapter() != null);
        // The view pager keeps neighbouring pages as children too; only the page whose left edge
        // equals the scroll offset is on screen, so only that page is tapped.
        ViewPager pages = ((Banner) home.findViewById(R.id.liudaBanner)).viewPager;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                tap(page);
            }
        }
        Intent line = shadowOf(home).getNextStartedActivity();
        assertEquals(GamelineDetailsActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("201", line.getStringExtra("id"));

        // Expected screen per linkType; every stored banner's type must be a key here, or
        // screens.get returns null and the loop fails.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("1005", GamelineDetailsActivity.class);
        screens.put("1007", ScenicspotDetailsActivity.class);
        screens.put("100910", CompetitionDetailActivity.class);
        screens.put("10093020", HeroMeetDetailActivity.class);
        screens.put("10093030", HeroMeetDetailActivity.class);
        screens.put("10092010", ExploreDetailsActivity.class);
        screens.put("1001", WebActivity.class);
        for (JsonObject b : server.store().list("banners")) {
            BannerItemEntity banner = new Gson().fromJson(b, BannerItemEntity.class);
            IntentRouter.getInstance().openBanner(home, banner);
            Intent opened = shadowOf(home).getNextStartedActivity();
            // The link type is the failure message, so a failure names the banner that went wrong.
            assertEquals(banner.getLinkType(), screens.get(banner.getLinkType()).getName(), opened.getComponent().getClassName());
            // Link type 1001 opens a web page, so its advertising content travels as the weburl
            // extra; every other type carries it as id.
            String id = banner.getLinkType().equals("1001") ? opened.getStringExtra("weburl") : opened.getStringExtra("id");
            assertEquals(banner.getAdvertisingContent(), id);
        }

        // Two edge cases: linkType 1004 starts no screen, and 4242 shows the unsupported-feature
        // toast.
        BannerItemEntity inert = new Gson().fromJson("{\"linkType\":\"1004\"}", BannerItemEntity.class);
        IntentRouter.getInstance().openBanner(home, inert);
        assertNull(shadowOf(home).getNextStartedActivity());
        BannerItemEntity unknown = new Gson().fromJson("{\"linkType\":\"4242\"}", BannerItemEntity.class);
        IntentRouter.getInstance().openBanner(home, unknown);
        assertEquals("暂不支持此功能", ShadowToast.getTextOfLatestToast());
    }

    /** A push message delivered by the push service opens the splash, which hands it to home, which opens its target. */
    @Test
    public void pushMessageOpensItsTarget() {
        // Permissions the app asks for and a stored version are in place before the splash is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceStore.getInstance().setVersion("1.0.0");
        PushMessageEntity message = new Gson().fromJson("{\"title\":\"古北水镇开园\",\"jumpType\":1007,\"jumpData\":\"301\"}",
                PushMessageEntity.class);
        // The delivered message starts LoadingActivity from the application context, not from an
        // activity.
        PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), message);
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());

        // setup takes the splash through create, start, resume and first layout; it then starts
        // home, which the wait picks up.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(4, homeIntent.getIntExtra("showViewType", 0));

        HomeActivity home = launch(HomeActivity.class, homeIntent);
        // Home starts the push target first and a HomeActivity second, and getNextStartedActivity
        // hands them out in that order.
        Intent target = shadowOf(home).getNextStartedActivity();
        Intent under = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), under.getComponent().getClassName());
        assertEquals(ScenicspotDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("301", target.getStringExtra("id"));
    }
}
