/*
 * Checks what the app's Application does at start. It must be the manifest's application class and
 * store itself in the static appContext. It must turn on Facebook app-event logging with its app
 * id. It must leave AdManager started with registrations and weights, which sendEvent reveals
 * event by event.
 */
package com.galdenor.core.proto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torvevia.libs.main.longview.MyApplication;
import com.unapp.Shell.Core.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startLogsAppEventsAndStartsAdsWithTheirPlacements() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.appContext);
        // AppEventsLogger.activateApp writes the Facebook app id into its first log line under
        // this tag.
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg.contains("YOUR_FACEBOOK_APP_ID"));
        assertTrue(AdManager.isReady());
        // Event 15 is registered on both networks; only the Facebook one has primary weight.
        assertTrue(AdManager.sendEvent(app, new Intent().putExtra("id", "15")));
        // Event 16 is expected to have no ad registration on a network with primary weight above
        // 0.
        assertFalse(AdManager.sendEvent(app, new Intent().putExtra("id", "16")));
    }
}
