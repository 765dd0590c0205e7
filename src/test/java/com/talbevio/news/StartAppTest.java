/*
 * Drives the app's start-up flows end to end under Robolectric against the test NewsServer. Native
 * graphics and a fixed 360x640 dp xxhdpi screen make each screen render the same every run. launch
 * builds whatever activity the manifest lists for the launcher intent, and next builds whatever
 * activity the previous one started, so the tests follow real navigation instead of naming
 * screens. Tests that change the server's switch or version data do so under the server's lock and
 * restore the old value in finally, so later tests see the original answers.
 */
package com.talbevio.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.SplashActivity;
import com.talbevio.news.view.ui.UpdateDialog;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import velsara.pingtai.build.WebViewActivity;

import java.util.List;

import static com.talbevio.news.TestSupport.show;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's launcher activity, the switch check, the privacy
 * notice, the splash and the home screen, printing and picturing each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartAppTest {

    /**
     * Runs before every test, ahead of any activity being built.
     */
    @Before
    public void setUp() {
        TestSupport.server();
    }

    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asks the package manager, as a home screen would, for activities in this package that
        // handle MAIN with the LAUNCHER category; the first match is taken.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit; setup takes the activity through create, start
        // and resume.
        return Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), cls.getName())).setup().get();
    }

    static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // Polls until the activity has asked to start another; the one-slot array lets the lambda
        // hand back the intent it saw.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Reusing the recorded intent carries its extras, such as a url, into the new activity.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    @Test
    public void launcherAgreesToPrivacyThenSplashThenHome() throws Exception {
        Activity launcher = launch();
        show(launcher);
        // The notice is waited for instead of being assumed present right after setup.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        show(notice.getWindow().getDecorView(), "PrivacyNotice");
        // Agreeing is what lets the launcher move on to the splash.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity splash = next(launcher);
        assertEquals(SplashActivity.class, splash.getClass());
        show(splash);
        // next waits through the splash's delay until it starts HomeActivity.
        Activity home = next(splash);
        assertEquals(HomeActivity.class, home.getClass());
        // Home is pictured only once its news tab text has loaded.
        waitFor(() -> TestSupport.texts(home.getWindow().getDecorView()).contains("要闻"));
        List<String> texts = show(home);
        assertTrue(texts.toString(), texts.contains("关注"));
    }

    @Test
    public void launcherFollowsTheSwitchAndTheNoticeAnswer() throws Exception {
        NewsServer server = TestSupport.server();
        // Kept so it can be restored in finally.
        JsonObject off = server.data.getAsJsonObject("switch");
        JsonObject on = new JsonObject();
        on.addProperty("status", "on");
        on.addProperty("url", "http://127.0.0.1/h5.html");
        synchronized (server) {
            // With status on and a url, the launcher should go straight to the web screen.
            server.data.add("switch", on);
        }
        try {
            Activity launcher = launch();
            Activity web = next(launcher);
            assertEquals(WebViewActivity.class, web.getClass());
            // That activity's only content is the WebView it creates, so the WebView is the first
            // child of the content frame.
            WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("http://127.0.0.1/h5.html", shadowOf(page).getLastLoadedUrl());
            // The launcher must close itself after handing over.
            assertTrue(launcher.isFinishing());
        } finally {
            synchronized (server) {
                // Restored even when an assertion above fails.
                server.data.add("switch", off);
            }
        }

        // Second launch, with the switch off again: declining the notice must close the launcher.
        Activity launcher = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(launcher::isFinishing);
    }

    @Test
    public void homeOffersAnUpdateOnlyForANewerVersionAndExitsOnTwoBacks() throws Exception {
        NewsServer server = TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> TestSupport.texts(home.getWindow().getDecorView()).contains("要闻"));
        // With the server's version_code at 1, no UpdateDialog may appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        JsonObject version = server.data.getAsJsonObject("version");
        synchronized (server) {
            // Raising the server's version_code to 2 should make a newly built HomeActivity offer
            // the update.
            version.addProperty("version_code", 2);
        }
        try {
            HomeActivity newer = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            show(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "UpdateDialog");

            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first back press does not finish the activity; a second one straight after does.
            newer.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(newer.isFinishing());
            newer.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(newer.isFinishing());
        } finally {
            synchronized (server) {
                version.addProperty("version_code", 1);
            }
        }
    }

    @Test
    public void updateDownloadsTheApkThenHandsTheInstallerAContentUri() throws Exception {
        NewsServer server = TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        JsonObject version = server.data.getAsJsonObject("version");
        synchronized (server) {
            version.addProperty("version_code", 2);
        }
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            // The device's storage is mounted, its public folders under the storage root as on a phone.
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
            // Tapping update-now should enqueue the download and show a toast saying it has
            // started.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_now_update).performClick();
            assertEquals("正在下载…", ShadowToast.getTextOfLatestToast());

            ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(DownloadManager.class));
            // Exactly one request, looked up by the id HomeActivity saved under
            // download_version_id.
            assertEquals(1, downloads.getRequestCount());
            DownloadManager.Request request = downloads.getRequest((Long) SpUtils.getValue(home, "download_version_id", 0L));
            // The apk is fetched from the test server's own host.
            assertEquals(server.host() + "/download/news.apk", shadowOf(request).getUri().toString());

            // Marks the download as finished, then sends the completion broadcast as the system
            // would.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The installer must get a FileProvider content URI for Download/news.apk, not a file
            // path, with read permission granted on it.
            assertEquals("content://com.talbevio.news.fileprovider/download/Download/news.apk", install.getData().toString());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            synchronized (server) {
                version.addProperty("version_code", 1);
            }
        }
    }
}
