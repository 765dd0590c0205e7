package com.talbevio.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;

import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.talbevio.news.TestSupport.show;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's launcher activity, the switch check, the privacy
 * notice, the splash and the home screen, printing and picturing each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), cls.getName())).setup().get();
    }

    static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    @Test
    public void launcherAgreesToPrivacyThenSplashThenHome() throws Exception {
        Activity launcher = launch();
        show(launcher);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        show(notice.getWindow().getDecorView(), "PrivacyNotice");
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity splash = next(launcher);
        assertEquals(SplashActivity.class, splash.getClass());
        show(splash);
        Activity home = next(splash);
        assertEquals(HomeActivity.class, home.getClass());
        waitFor(() -> TestSupport.texts(home.getWindow().getDecorView()).contains("要闻"));
        List<String> texts = show(home);
        assertTrue(texts.toString(), texts.contains("关注"));
    }
}
