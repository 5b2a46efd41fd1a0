/*
 * Checks the update offer shown when the home screen opens, with the test server publishing a
 * build of this package. The dialog's tips, buttons and status text are followed through download,
 * cancel, forced update, download failure and missing storage permission. A finished download is
 * compared byte for byte with the published payload, and the install request is read from the
 * app's started activities.
 */
package com.jx.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.update.Updater;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends WatchTestBase {

    /**
     * The published apk body; the downloaded file must match these bytes exactly.
     */
    static final byte[] BUILD = "a newer build of the wallet".getBytes();

    MainActivity home;

    /**
     * Publishes version 2, forced or not, opens the home page for watch 51 and waits for the offer
     * dialog, so each test starts with the dialog up and its tips checked.
     */
    AlertDialog offered(boolean forced) {
        server.publishBuild("com.jx.wallet", 2, forced, BUILD, "New plans");
        home = home(51, null);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New plans", ((TextView) dialog.findViewById(R.id.update_tips)).getText().toString());
        return dialog;
    }

    static String status(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void anOptionalUpdateIsDownloadedAndItsInstallAskedFor() throws Exception {
        AlertDialog dialog = offered(false);
        dialog.findViewById(R.id.btn_update).performClick();
        // The buttons row hides as soon as the download starts.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_buttons).getVisibility());
        idleUntil(() -> status(dialog).equals("Downloaded"));
        // The file lands at storage dir, package folder, then package-version.apk; no .tmp sibling
        // may remain once it is complete.
        File apk = new File(Updater.storageDir + "/com.jx.wallet/com.jx.wallet-2.apk");
        assertArrayEquals(BUILD, Files.readAllBytes(apk.toPath()));
        assertFalse(new File(apk.getPath() + ".tmp").exists());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_percent)).getText().toString());
        // The install request is an ACTION_VIEW on the apk's path with the package-archive MIME
        // type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void noNewerBuildOffersNothing() {
        server.publishBuild("com.jx.wallet", 1, false, BUILD, "Same");
        home = home(52, null);
        // A condition that never holds spends the full 5 seconds, giving a late dialog time to
        // appear before asserting none did.
        idleUntil(() -> false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }

    @Test
    public void cancelLetsTheHomeGoOn() {
        AlertDialog dialog = offered(false);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aForcedUpdateCanOnlyBeTakenOrLeftByClosingTheApp() {
        AlertDialog dialog = offered(true);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // With cancel hidden, the negative button is the way out: it closes the dialog and
        // finishes the home page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        AlertDialog dialog = offered(false);
        // Stopping the server after the offer arrives makes only the download fail.
        server.stop();
        dialog.findViewById(R.id.btn_update).performClick();
        idleUntil(() -> status(dialog).equals("Download failed"));
        assertEquals("Download failed", status(dialog));
    }

    @Test
    public void withoutStorageTheUpdateIsNotDownloaded() {
        AlertDialog dialog = offered(false);
        // Denied storage stops the download before it starts: a toast appears and the buttons stay
        // visible.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(app.getString(R.string.sdcard_not_available_start_app), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_buttons).getVisibility());
    }
}
