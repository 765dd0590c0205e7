/*
 * Checks under Robolectric that the app object sets itself up at start and tracks the saved user
 * across refreshUser and logout.
 */
package com.talbevio.news;

import android.app.Application;

import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.tablemanager.Connector;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void onCreateSetsUpTheAppAndReadsTheSavedUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class declared in the manifest, so this fails if
        // MyApp is not the one declared.
        assertTrue(app instanceof MyApp);
        assertSame(app, MyApp.getContext());
        // LitePal's database must already be open once onCreate has run.
        assertTrue(Connector.getDatabase().isOpen());
        MyApp myApp = (MyApp) app;
        assertFalse(myApp.isLoggedIn());

        // Saved after onCreate ran, so refreshUser is what makes the app pick it up.
        SpUtils.putValue(app, "user_id", "7");
        myApp.refreshUser();
        assertTrue(myApp.isLoggedIn());
        assertEquals("7", ApiEndpoints.userId);

        // logout must both drop the login and empty ApiEndpoints.userId.
        myApp.logout();
        assertFalse(myApp.isLoggedIn());
        assertEquals("", ApiEndpoints.userId);
    }
}
