/*
 * Prints, rather than asserts, what the app's start shows. It grants four permissions, builds
 * LoadingActivity, advances the main looper four seconds, prints the splash, taps progressView,
 * then builds HomeActivity from the Intent the splash started. It then settles that screen and
 * prints it.
 */
package com.pelvinia.liuda;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/**
 * The app's start (README): runs LoadingActivity against the stub server, follows the app to
 * HomeActivity and prints what each screen shows. Run with -Dtest=StartApp.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        System.out.println("stub server: " + server.baseUrl());
        // Built directly rather than through launch, so nothing the splash posted runs until
        // idleFor advances the clock 4 s and runs what is due in that window.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        show(splash);
        tap(splash.findViewById(R.id.progressView));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started Intent's extras are passed on, but the activity built is always
        // HomeActivity, whatever component the Intent names.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        settle(home);
        show(home);
    }

    /**
     * Thirty rounds of idle, layout at 1080×1920 and a 100 ms sleep, about 3 s in all, give
     * background answers time to arrive and lists time to lay out rows. It always runs every
     * round, whether or not anything has loaded.
     */
    private static void settle(Activity activity) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void show(Activity activity) {
        // A header with the screen's class name, then each text on its own line, indented by two
        // spaces.
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : ScreenText.of(activity)) {
            System.out.println("  " + text);
        }
    }
}
