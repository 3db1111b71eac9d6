/*
 * Checks the update flow on the home screen. A newer version in the server's config brings up
 * AutoInstallerDailog with its message, and the update button starts DownloadService and a
 * progress dialog. The service writes the file to external storage and starts the package
 * installer. The version in use shows no dialog, and a forced update hides the next button.
 */
package com.pelvinia.liuda.function.autoinstall;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.function.autoinstall.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Job 1.2: check for an app update and download it. */
public class UpdateJobsTest extends AppTest {

    /**
     * Holds a deep copy of the stored version entry, taken before each test and written back after
     * it, because releaseUpdate changes the store that all tests share.
     */
    private JsonElement current;

    @Before
    public void keepCurrentVersion() {
        current = server.store().config().get("version").deepCopy();
    }

    @After
    public void restoreCurrentVersion() {
        server.store().config().add("version", current);
    }

    private static HomeActivity openHome() {
        return launch(HomeActivity.class, intentFor(HomeActivity.class).putExtra("index", 1));
    }

    /** 1.2: a newer version shows the dialog; "update" downloads the file into storage with progress and hands it to the installer. */
    @Test
    public void checkUpdateAndDownloadIt() {
        // Mounted external storage and the storage permissions are needed for the download to be
        // written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The last argument is 0 here and 1 in the forced test below, where tv_next ends up
        // hidden.
        server.releaseUpdate("1.1.0", "新版本：修复了若干问题", 0);
        HomeActivity home = openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AutoInstallerDailog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本：修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_updateMsg)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_next).getVisibility());

        tap(dialog.findViewById(R.id.tv_onUpdate));
        // Robolectric records a started service without running it, so the test builds
        // DownloadService from the same intent and runs its command itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The install activity is started once the download is written, so its arrival marks the
        // download as finished.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "UpdateApp/1.1.0.apk");
        assertEquals(5000, apk.length());
        waitFor(() -> !progress.isShowing());
        assertEquals(5, progress.getMax());
    }

    /** The version in use offers no dialog; a forced update hides "next". */
    @Test
    public void currentVersionShowsNothingAndForcedUpdateHidesNext() {
        HomeActivity home = openHome();
        waitFor(() -> true);
        // Checking the dialog's type rather than null lets any other dialog the home shows pass.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AutoInstallerDailog);
        home.finish();

        server.releaseUpdate("2.0.0", "必须更新", 1);
        openHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AutoInstallerDailog);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).getVisibility());
    }
}
