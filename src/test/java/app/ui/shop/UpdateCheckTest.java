/*
 * Drives app start with the update SDK stubbed to offer version 2.0 and the test server's minimum
 * version set by each test, then checks the dialog that appears and what its positive button does.
 * A forced upgrade shows a dialog that can't be cancelled. Once it is accepted, the offered apk is
 * downloaded into the cache under its md5 name and exactly one install starts. If the apk can't be
 * reached, a failure toast appears and the next start still forces the upgrade. Without a minimum
 * version, the SDK's own cancelable offer is shown.
 */
package app.ui.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkstub.SdkStubs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check at start; the server may ask for a forced upgrade. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() {
        // A new version is on offer; each start is a fresh process for the update SDK's settings.
        UpdateResponse update = new UpdateResponse();
        update.hasUpdate = true;
        update.version = "2.0";
        update.updateLog = "新版本";
        // The md5 names the downloaded file: 0123456789abcdef.apk in the cache directory, as the
        // tests expect.
        update.new_md5 = "0123456789abcdef";
        SdkStubs.offeredUpdate = update;
        // Set in both setUp and tearDown, so each test starts with auto popup on whatever an
        // earlier test changed.
        UmengUpdateAgent.setUpdateAutoPopup(true);
    }

    @After
    public void tearDown() {
        SdkStubs.reset();
        UmengUpdateAgent.setUpdateAutoPopup(true);
        // Minimum version 0 means no forced upgrade, which is the default the next test expects.
        TestServer.server().setMinimumVersion(0);
    }

    private static AlertDialog shownDialog() {
        Screens.waitUntil("an update dialog", () -> updateDialog() != null);
        return updateDialog();
    }

    /** The shown dialog that is not a screen's loading spinner. */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is excluded explicitly. Dismissed dialogs
            // stay in getShownDialogs, and the isShowing check skips them.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The offer's apk is a file the test wrote. */
    private static void offerApkFile() throws Exception {
        File apk = new File(Screens.app().getFilesDir(), "new.apk");
        Files.write(apk.toPath(), "新版本的apk".getBytes(StandardCharsets.UTF_8));
        // A file: URI, so the download reads a local file instead of going to the network.
        SdkStubs.offeredUpdate.path = apk.toURI().toString();
    }

    /** Waits for the next started activity, which must be the install of the file. */
    private static void assertInstallOf(File apk) {
        Screens.waitUntil("the install", () -> shadowOf(Screens.app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
    }

    @Test
    public void aForcedUpgradeDownloadsTheOfferedApkAndInstallsIt() throws Exception {
        offerApkFile();
        // A minimum version of 2 makes the upgrade forced, as the non-cancelable dialog checked
        // below shows.
        TestServer.server().setMinimumVersion(2);
        Screens.start();
        AlertDialog dialog = shownDialog();
        assertEquals("版本out了！请立即更新", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File downloaded = new File(Screens.app().getCacheDir(), "0123456789abcdef.apk");
        assertInstallOf(downloaded);
        assertEquals("新版本的apk", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // The install intent was consumed above, so a second started activity would mean the
        // install was launched twice.
        assertNull("one install only", shadowOf(Screens.app()).getNextStartedActivity());
    }

    @Test
    public void aForcedUpgradeWhoseApkCantBeReachedFails() {
        // Port 1 on loopback, where nothing is expected to listen, so the download fails.
        SdkStubs.offeredUpdate.path = "http://127.0.0.1:1/new.apk";
        TestServer.server().setMinimumVersion(2);
        Screens.start();
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the download's end", () -> ShadowToast.getLatestToast() != null);
        assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());

        // Until an upgrade is installed, the next start forces it without asking the server again.
        TestServer.server().setMinimumVersion(0);
        // Clears the first start's dialogs so that shownDialog finds the one from the second
        // start.
        ShadowDialog.reset();
        Screens.start();
        assertEquals("版本out了！请立即更新", shadowOf(shownDialog()).getMessage().toString());
    }

    @Test
    public void withoutAForcedUpgradeTheOfferIsOptional() throws Exception {
        offerApkFile();
        Screens.start();
        AlertDialog dialog = shownDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        // Taken from the dialog, the update installs once it is read into the cache.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertInstallOf(new File(Screens.app().getCacheDir(), "0123456789abcdef.apk"));
    }
}
