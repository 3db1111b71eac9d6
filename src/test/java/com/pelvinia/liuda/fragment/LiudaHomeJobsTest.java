/*
 * Robolectric tests for the Liuda tab of the home screen. They seed banners and tour lines in the
 * test server's store, open the tab, and check the intents its taps start and the text it shows.
 * openLiudaTab opens the tab for both tests. Paging and refresh are driven by calling the tab
 * fragment's onLoadMore and onRefresh directly, not by gestures.
 */
package com.pelvinia.liuda.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.HomeSearchActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineMapActivity;
import com.pelvinia.liuda.view.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Job 1.6: browse the Liuda home tab. */
public class LiudaHomeJobsTest extends AppTest {

    /**
     * Launches the home screen with extra index 1 and taps the Liuda tab. It returns once liudaRcv
     * has an adapter, which the tests take as the tab's content being in place.
     */
    private HomeActivity openLiudaTab() {
        Intent intent = intentFor(HomeActivity.class).putExtra("index", 1);
        HomeActivity home = launch(HomeActivity.class, intent);
        tap(home.findViewById(R.id.ll_tab_liuda));
        RecyclerView rcv = home.findViewById(R.id.liudaRcv);
        waitFor(() -> rcv.getAdapter() != null);
        return home;
    }

    /** 1.6: on a home screen made again after the last one closed, a banner that came since opens its line. */
    @Test
    public void homeMadeAgainOpensANewBanner() {
        // A first home screen is set up, shown and destroyed before the banner is added, so the
        // screen made afterwards must fetch banners again to show it.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, intentFor(HomeActivity.class).putExtra("index", 1)).setup().visible();
        tap(first.get().findViewById(R.id.ll_tab_liuda));
        waitFor(() -> ((RecyclerView) first.get().findViewById(R.id.liudaRcv)).getAdapter() != null);
        first.pause().stop().destroy();
        // Copies banner b1 without its id and with advertisingContent "202", the id the tapped
        // banner must pass to the screen it starts.
        JsonObject banner = server.store().find("banners", "b1").deepCopy();
        banner.remove("id");
        banner.addProperty("advertisingContent", "202");
        server.store().insert("banners", banner);
        HomeActivity home = openLiudaTab();
        ViewPager pages = ((Banner) home.findViewById(R.id.liudaBanner)).viewPager;
        pages.setCurrentItem(3, false);
        // Lays out the pager so its pages have left edges to compare with the pager's scroll.
        ScreenText.layOut(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Only the page whose left edge equals the scroll position is the one on screen, so
            // only that page is tapped.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                tap(pages.getChildAt(i));
            }
        }
        assertEquals("202", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
    }

    /** 1.6: banners, category grid, map entry and hot tour lines show; taps open their screens; more pages show; pull reloads. */
    @Test
    public void browseHomeTab() {
        for (int i = 1; i <= 10; i++) {
            JsonObject line = server.store().find("tourlines", "201").deepCopy();
            line.addProperty("id", "90" + i);
            line.addProperty("title", "游线" + i);
            server.store().insert("tourlines", line);
        }
        HomeActivity home = openLiudaTab();
        List<String> texts = ScreenText.of(home);
        assertTrue(texts.toString(), texts.contains("京郊长城自驾两日游"));
        assertTrue(texts.toString(), texts.contains("坝上草原穿越"));

        tap(home.findViewById(R.id.tv_scenicspot));
        assertEquals(ScenicspotActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.ll_drawnMap));
        assertEquals(GamelineMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.tv_search));
        assertEquals(HomeSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RecyclerView hot = home.findViewById(R.id.recommendRcv);
        tap(hot.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GamelineDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));

        PullToRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        LiudaFragment tab = (LiudaFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiudaFragment).findFirst().get();
        tab.onLoadMore(refresh); // the second page of hot lines shows under the first
        // New rows only get views after a layout, so the hot list is laid out again on each poll
        // before its text is read.
        waitFor(() -> { ScreenText.layOut(hot); return ScreenText.of(home).contains("游线10"); });
        // Keeps the current adapter so that a refresh is detected by liudaRcv getting a different
        // adapter object.
        RecyclerView.Adapter before = ((RecyclerView) home.findViewById(R.id.liudaRcv)).getAdapter();
        tab.onRefresh(refresh);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.liudaRcv)).getAdapter() != before);
        assertTrue(ScreenText.of(home).contains("京郊长城自驾两日游"));
    }
}
