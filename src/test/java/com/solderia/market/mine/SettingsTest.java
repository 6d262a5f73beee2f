/*
 * Exercises the settings screen reached from the mine tab of a logged-in app: cache size and
 * clearing, the version check, the update download run by UpdateService, the support number,
 * logout, and the rows that open other screens. openSettings logs in, starts the app and follows
 * the settings button, keeping MainActivity in main so logout can be checked against its tabs.
 * confirm checks the latest alert dialog's message and presses one of its buttons, and most flows
 * here pass through it. The update tests rely on confirmUpdate, which publishes a newer version on
 * the test server before the check so the update dialog appears.
 */
package com.solderia.market.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solderia.market.constant.SPState;
import com.solderia.market.db.DBUtils;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.other.AboutUsActivity;
import com.solderia.market.ui.other.SetActivity;
import com.lanrifen.base.update.UpdateService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 2 (settings), job 3 (the update download) and job 10 (about). */
public class SettingsTest extends MineTestBase {

    /**
     * Set by openSettings; the logout test reads its fragments after the settings screen has
     * finished.
     */
    private MainActivity main;

    private SetActivity openSettings() {
        login(MOBILE);
        main = startApp();
        openMine(main).getHeadBinding().set.performClick();
        return follow(main, SetActivity.class);
    }

    /**
     * Fails if no dialog was shown, and the message must match exactly. The empty wait lets the
     * work queued by the button click run before the caller asserts.
     */
    private static AlertDialog confirm(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        waitUntil(() -> true);
        return dialog;
    }

    @Test
    public void cacheSizeShownAndClearedAfterConfirm() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A 4096-byte file in a subfolder of the cache directory makes the reported size nonzero,
        // so the later 0B proves the clear emptied it.
        File cached = new File(app.getCacheDir(), "pages/page.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SetActivity set = openSettings();
        assertNotEquals("0B", set.binding.tvSize.getText().toString());
        assertEquals("V1.0", set.binding.tvVersion.getText().toString());

        set.binding.llClearMemory.performClick();
        // The negative button cancels, so the file must survive; only the positive button below
        // removes it.
        confirm("是否清理缓存?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());

        set.binding.llClearMemory.performClick();
        confirm("是否清理缓存?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("0B", set.binding.tvSize.getText().toString());
    }

    @Test
    public void versionCheckSaysNewestWhenServerHasThisVersion() {
        // Storage permission is granted first so the check is not held up by a permission request;
        // the server here reports the installed version.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        SetActivity set = openSettings();
        set.binding.llUpdate.performClick();
        waitUntil(() -> "当前已是最新版本".equals(toast()));
    }

    /** A newer version on the server, the update confirmed in settings: the start of UpdateService. */
    private Intent confirmUpdate(Application app) {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        SetActivity set = openSettings();
        // Published after settings opened but before the click, so the check compares 1.1 against
        // the installed V1.0.
        server.publishVersion("1.1");
        set.binding.llUpdate.performClick();
        // The update dialog uses a custom title view, so the wait identifies it by that title
        // rather than accepting any dialog that happens to be latest.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "版本更新".equals(((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView()).getText().toString()));
        confirm("1. 修复已知问题\n2. 优化下单流程", DialogInterface.BUTTON_POSITIVE);
        // Confirming must start UpdateService. The captured start intent is returned because
        // Robolectric only records started services, so the tests build and run the service from
        // it by hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        drain(set);
        return start;
    }

    @Test
    public void newerVersionDownloadsWithProgressAndCompletionNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // create then startCommand runs the service lifecycle manually; 0 is the flags and 1 the
        // start id passed to onStartCommand.
        Robolectric.buildService(UpdateService.class, confirmUpdate(app)).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 holds the download progress, and percentText reads its current text
        // until it reports completion.
        waitUntil(() -> "下载完成".equals(percentText(shadowOf(nm).getNotification(0))));
        // The service also broadcasts its progress, and a rate of 100 shows that it reported
        // completion.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.hpkj.yzfm.updating".equals(i.getAction()) && i.getIntExtra("rate", 0) == 100));
        // The downloaded file must sit in the update/flag external files directory with a length
        // of exactly 22 bytes.
        assertEquals(22, new File(app.getExternalFilesDir("update/flag"), "market-1.0.apk").length());
        // the receiver hands the file to the installer
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString().endsWith("market-1.0.apk"));

        // a tap on the finished notification hands it over again, as a URI the installer may read
        PendingIntent.getBroadcast(app, 200, new Intent("com.hpkj.yzfm.install").setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        waitUntil(() -> true);
        // The lookup above uses FLAG_NO_CREATE, so it only finds a PendingIntent the app already
        // registered with request code 200 and a matching intent; without one, send would fail on
        // null.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(install.getData(), again.getData());
        // Masking isolates the read grant, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, again.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void failedDownloadOffersARetryWithTheSameSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = confirmUpdate(app);
        // The server is stopped after the update was confirmed, so the download URL is already in
        // the start intent and only the download itself fails.
        server.stop();
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> "下载失败，点击重试".equals(percentText(shadowOf(nm).getNotification(0))));

        // a tap on the notification sends its retry broadcast, which starts the download again
        PendingIntent.getBroadcast(app, 200, new Intent("com.hpkj.yzfm.restart").setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        waitUntil(() -> true);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), again.getComponent().getClassName());
        // The restarted service intent must carry the same download URL and store directory as the
        // first start.
        assertEquals(start.getStringExtra("downloadUrl"), again.getStringExtra("downloadUrl"));
        assertEquals("update/flag", again.getStringExtra("storeDir"));
    }

    /**
     * Returns null while the notification is absent, so the waits keep polling instead of failing.
     */
    private static String percentText(Notification n) {
        if (n == null) {
            return null;
        }
        // The notification uses custom RemoteViews, so they are inflated into a throwaway
        // FrameLayout to read the text its percent view shows.
        View v = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) v.findViewById(com.lanrifen.base.R.id.update_percent)).getText().toString();
    }

    @Test
    public void supportNumberOpensTheDialer() {
        SetActivity set = openSettings();
        drain(set);
        set.binding.llContactServer.performClick();
        // The dialog's message is the support number itself, and confirming leads to a dial intent
        // rather than a direct call.
        confirm("12345678900", DialogInterface.BUTTON_POSITIVE);
        Intent dial = nextStarted(set);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
    }

    @Test
    public void logoutAfterConfirmClearsUserAndCartAndShowsHome() {
        SetActivity set = openSettings();
        // A cart row is added first so the logout can be seen to empty the local cart database.
        DBUtils.INSTANCE.addCarBuy(1);
        assertEquals("退出登录", set.binding.tvLogin.getText().toString());
        set.binding.tvLogin.performClick();
        confirm("是否退出登录?", DialogInterface.BUTTON_POSITIVE);
        assertNull(SPState.Companion.getInstance().getUser());
        assertEquals(0, DBUtils.INSTANCE.getAllCount());
        // After logout the settings screen closes, and MainActivity shows its first tab main0
        // while the mine tab main3 is hidden.
        assertTrue(set.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main0").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main3").isHidden());
    }

    @Test
    public void rowsOpenAboutWithServerTextProfileAndHelp() {
        SetActivity set = openSettings();
        drain(set);
        set.binding.llPerson.performClick();
        assertEquals("com.solderia.market.ui.account.PersonActivity", nextStarted(set).getComponent().getClassName());
        set.binding.llHelp.performClick();
        assertEquals("com.solderia.market.ui.other.HelpActivity", nextStarted(set).getComponent().getClassName());
        set.binding.llAbout.performClick();
        AboutUsActivity about = follow(set, AboutUsActivity.class);
        assertEquals("关于我们", about.binding.tvTitle.getText().toString());
        // The about text arrives from the server asynchronously, so the wait runs until the
        // WebView has received some data before its content is checked.
        waitUntil(() -> shadowOf(about.binding.web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(about.binding.web).getLastLoadDataWithBaseURL().data.contains("社区生鲜到家与自提服务"));
    }
}
