/*
 * Helpers for the Jianghu, travel-record and market test classes, built on the inherited waitFor,
 * launch and stub-server members. Each wait helper polls a condition. On timeout it rethrows an
 * AssertionError that lists the screen's visible texts and the latest toast, so a failed step
 * shows what was on screen. Tapping turns a text into a view: a depth-first search over visible
 * views tries an exact match before a substring match, then climbs to the nearest ancestor with a
 * click listener. It then drains the main looper so the tap's posted work has run before the
 * caller checks anything. The rest supply a photo-picker result, let real time pass for timer
 * threads, and wait out an upload round trip.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.ScreenText;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared waits of the Jianghu, travel-record and market job tests. */
public abstract class JianghuAppTest extends AppTest {

    /** Waits until a visible text of the screen contains the given text. */
    protected static void waitShown(Activity screen, String text) {
        try {
            // The lambda reads ScreenText again on every poll, so text that arrives late still
            // counts, and a substring match lets a longer label that holds the text pass.
            waitFor(() -> ScreenText.of(screen).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            // Only the timeout is caught, and it is rethrown with everything visible plus the
            // latest toast.
            throw new AssertionError("\"" + text + "\" not shown: " + ScreenText.of(screen) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the given toast is shown. */
    protected static void waitToast(String text) {
        try {
            // Only the latest toast is compared, and it must match exactly, so a second toast
            // shown before a poll hides the first.
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown, latest " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the view showing this text (or the nearest tappable view holding it) under the root. */
    protected static void tap(View root, String text) {
        // The exact pass comes first so that, for example, a 保存 button wins over a longer label
        // such as 保存草稿成功 that happens to come earlier in the tree.
        View hit = find(root, text, true);
        if (hit == null) hit = find(root, text, false);
        if (hit == null) throw new AssertionError("\"" + text + "\" not found");
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        ScreenText.tap(hit);
        // Runs the click handler's posted work before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a text on the screen or in the dialog shown last. */
    protected static void tap(Activity screen, String text) {
        // Draining the looper first lets a dialog opened by the previous step be showing and
        // registered before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest so the dialog on top wins. A dialog is chosen only if it is
        // still showing and holds the text as a substring; otherwise the activity's decor view is
        // used.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text, false) != null) {
                root = dialog.getWindow().getDecorView();
                break;
            }
        }
        tap(root, text);
    }

    /**
     * Pre-order depth-first search that returns the first match. A view that is GONE or INVISIBLE
     * is skipped along with its whole subtree, and TextView text is trimmed before comparing.
     */
    private static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) return null;
        String shown = view instanceof TextView ? ((TextView) view).getText().toString().trim() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The picture picker's answer: one photo file, as PictureSelector hands it back. */
    protected static Intent pickedPhoto() throws Exception {
        // Writes a real 40×30 PNG to a temp file and gives LocalMedia the same path for both
        // fields and the same size, so the reported dimensions match the file.
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return PictureSelector.putIntentResult(Collections.singletonList(
                new LocalMedia(photo.getPath(), photo.getPath(), 40, 30)));
    }

    /** Lets the given real time pass (for screens that wait on a timer thread), running what it posted. */
    protected static void pause(long millis) {
        try {
            // Sleeps in real time rather than advancing Robolectric's clock, because the timer
            // runs on its own thread; the idle afterwards runs what that thread posted to the main
            // looper.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stub server has stored one more upload than before, then lets its answer arrive. */
    protected static void waitUploaded(int before) {
        // Needs a strictly larger count than the caller's snapshot, so the snapshot must be taken
        // before the upload is triggered.
        waitFor(() -> server.store().list("uploads").size() > before);
        waitForReplies();
    }

    /** Waits for the next screen the given one starts. */
    protected static Intent next(Activity screen) {
        // A one-element array lets the lambda keep the intent from the same poll that found it.
        // getNextStartedActivity consumes each started intent, so repeated calls return successive
        // starts.
        Intent[] got = new Intent[1];
        try {
            waitFor(() -> (got[0] = shadowOf(screen).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started: " + ScreenText.of(screen) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
        return got[0];
    }
}
