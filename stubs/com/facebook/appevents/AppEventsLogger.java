/*
 * Stand-in for Facebook's app-events logger; the analytics service is not rebuilt. Turning it on
 * writes a log line with the app id.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    /**
     * Only writes a log line here; Facebook's activateApp reports an app activation to its
     * service.
     */
    public static void activateApp(Context context) {
        Log.i("AppEventsLogger", "app events logging on for app " + FacebookSdk.getApplicationId());
    }
}
