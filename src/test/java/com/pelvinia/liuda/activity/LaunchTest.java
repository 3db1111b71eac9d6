/*
 * Tests the app's launch path, from the splash screen to the home screen. Every test first grants
 * four runtime permissions. The first-launch test fetches the config, records the version and
 * plays the splash clip through a faked media player and surface. The home screen is then built
 * from the splash's own intent. The later-launch test presets the version and polls for the
 * delayed start of the home screen.
 */
package com.pelvinia.liuda.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.fragment.AWDFragment;
import com.pelvinia.liuda.fragment.JiangHuFragment;
import com.pelvinia.liuda.fragment.LiudaFragment;
import com.pelvinia.liuda.fragment.MineFragment;
import com.pelvinia.liuda.view.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Job 1.1: launch the app, splash to home. */
public class LaunchTest extends AppTest {

    /**
     * Runs before each test, so the activities under test find these permissions already granted.
     */
    @Before
    public void userGrantsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** First launch of a version: the config is fetched, the clip plays to its end and opens the home screen; so does the full skip ring. */
    @Test
    public void firstLaunchFetchesConfigAndSkipsToHome() {
        // setup() runs the splash through create, start and resume before the test inspects it.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Polls until the fetched config is stored; only after that can the version be checked.
        waitFor(() -> PreferenceStore.getInstance().getConfig() != null);
        assertEquals("1.0.0", PreferenceStore.getInstance().getVersion());

        // The ring is not full yet, so this tap must start nothing; the next line checks that.
        tap(splash.findViewById(R.id.progressView));
        assertNull("no skip before the ring is full", shadowOf(splash).getNextStartedActivity());
        // Every source now reports a 1000 ms clip with no preparation delay, so playback can
        // finish quickly in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FakeSurfaceHolder holder = shadowOf((SurfaceView) splash.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // The fake holder does not announce its surface by itself, so each registered callback is
        // told directly that the surface was created.
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        // Advancing the main looper 4 s runs well past the 1000 ms clip, so its completion fires
        // and the home screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals("the clip played to its end", HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Once the ring is full, a tap on it also starts the home screen; that is the full-ring
        // skip.
        tap(splash.findViewById(R.id.progressView));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Building home from the splash's intent carries its extras, such as the page index, into
        // the activity.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        NoScrollViewPager pager = activity.findViewById(R.id.vp);
        // Idles so that pending fragment and pager work has run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AWDFragment));
    }

    /** A later launch waits two seconds, then opens the home screen. */
    @Test
    public void laterLaunchOpensHomeAfterTwoSeconds() throws Exception {
        // Storing the current version first makes this launch count as a later one.
        PreferenceStore.getInstance().setVersion("1.0.0");
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The two-second delay is awaited on wall-clock time, polled every 50 ms for at most 5000
        // ms, not by idling the looper.
        long deadline = System.currentTimeMillis() + 5000;
        Intent home;
        while ((home = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertNotNull(home);
        // The default of 0 makes a missing extra fail; the page index must be 1.
        assertEquals(1, home.getIntExtra("index", 0));
    }
}
