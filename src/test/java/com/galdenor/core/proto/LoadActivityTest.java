/*
 * Tests the splash screen. Its progress bar advances on its own clock, ignores the back key and
 * stops while paused. It opens main after exactly five seconds of main-looper time. It waits five
 * seconds more when the ad manager has not been started. It skips the wait entirely when it is not
 * the task root or was brought to front.
 */
package com.galdenor.core.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.unapp.Shell.Core.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    /**
     * Opening main means both starting MainActivity and finishing the splash.
     */
    private static void assertOpensMain(LoadActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashMovesProgressIgnoresKeysAndOpensMainAfterFiveSeconds() throws Exception {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
        LoadActivity splash = controller.get();
        // A real sleep with no looper time, so progress is expected to advance off the main
        // looper.
        Thread.sleep(300);
        assertTrue(splash.progressBar.getProgress() > 0);
        // A full back press, down then up, is expected to be swallowed, so the splash keeps
        // running.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // Pausing is expected to stop the progress updates.
        controller.pause();
        Thread.sleep(100); // lets a tick that was already running end
        int paused = splash.progressBar.getProgress();
        Thread.sleep(200);
        assertEquals(paused, splash.progressBar.getProgress());
        // 4900 ms opens nothing and 100 ms more opens main, so the delay is exactly 5000 ms of
        // looper time from setup.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertOpensMain(splash);
    }

    @Test
    public void splashWaitsFiveSecondsMoreWhenAdsAreNotReady() {
        // init resets AdManager to not started, so isReady is false for this splash, and main
        // opens only after ten seconds in all.
        AdManager.init(RuntimeEnvironment.getApplication(), "YOUR_SHELL_APP_ID", "YOUR_SHELL_APP_VERSION");
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).create().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertOpensMain(splash);
    }

    @Test
    public void splashOpensMainAtOnceWhenNotTaskRootOrBroughtToFront() {
        ActivityController<LoadActivity> notRoot = Robolectric.buildActivity(LoadActivity.class);
        // Set before create, because the splash is expected to decide during create. It opens main
        // at once, with no looper time.
        shadowOf(notRoot.get()).setIsTaskRoot(false);
        assertOpensMain(notRoot.create().get());
        Intent toFront = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT it also opens main at once and never sets up its
        // progress bar, which stays null.
        LoadActivity broughtToFront = Robolectric.buildActivity(LoadActivity.class, toFront).create().get();
        assertOpensMain(broughtToFront);
        assertNull(broughtToFront.progressBar);
    }
}
