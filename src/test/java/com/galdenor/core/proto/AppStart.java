/*
 * Starts the app as the launcher would and opens each screen it reaches. The launcher activity is
 * assumed to be the splash, LoadActivity. The main looper is advanced until the splash finishes
 * itself. Then the activity that the splash started is opened. open() turns an intent into a
 * running activity by loading the class named in the intent's component.
 */
package com.galdenor.core.proto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start, under Robolectric as its host: no test. Robolectric creates the application
 * from the manifest; this sends the launcher intent that the manifest declares, runs the main
 * looper through the splash and prints each screen that opens. Run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // getLaunchIntentForPackage resolves the launcher activity that the manifest declares;
        // without one, the intent is null and open throws.
        ActivityController<? extends Activity> splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each round waits 500 ms of real time and then runs the main-looper tasks due in the next
        // 500 ms. The loop has no bound, so a splash that never finishes keeps the run going.
        while (!splash.get().isFinishing()) {
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // The cast holds only while the launcher activity is LoadActivity; another class
            // throws ClassCastException here.
            System.out.println("Splash progress: " + ((LoadActivity) splash.get()).progressBar.getProgress());
        }
        // The splash is taken through pause, stop and destroy before the next screen opens.
        splash.pause().stop().destroy();
        // Reads the next intent recorded as started in the app. It is null if the splash started
        // nothing, and open then throws.
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, with the intent
        // as its getIntent().
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        System.out.println("Screen open: " + screen.getSimpleName());
        return controller;
    }
}
