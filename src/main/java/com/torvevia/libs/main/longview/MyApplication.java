/*
 * Application class that sets up the Facebook SDK and the AdManager ad shell when the process
 * starts. A static block sets the Facebook application ID at class load. onCreate stores the
 * context, activates AppEventsLogger and runs initSdks. initSdks initializes AdManager, registers
 * placement IDs per slot for two groups of ad units, sets selection weights and calls start last,
 * after all the registration and weights.
 */
package com.torvevia.libs.main.longview;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.unapp.Shell.Core.AdManager;

public class MyApplication extends MultiDexApplication
{
    /**
     * Set in onCreate; null until the application has been created.
     */
    public static Context appContext;

    static {
        // This runs once, when the class loads, which is before onCreate and before
        // AppEventsLogger.activateApp.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
    }

    public void initSdks() {
        AdManager.init(this, "YOUR_SHELL_APP_ID", "YOUR_SHELL_APP_VERSION");
        // Facebook placements
        try {
        	AdManager.registerAd(2, "1", "1", "YOUR_FB_PLACEMENT_ID_1");
        	AdManager.registerAd(3, "1", "1", "YOUR_FB_PLACEMENT_ID_1");
        	AdManager.registerAd(11, "1", "1", "YOUR_FB_PLACEMENT_ID_1");
        	AdManager.registerAd(12, "1", "1", "YOUR_FB_PLACEMENT_ID_2");
        	// Slots 13 to 15 use "3" as the third argument, where the other slots repeat the
        	// second argument.
        	AdManager.registerAd(13, "1", "3", "YOUR_FB_PLACEMENT_ID_3");
        	AdManager.registerAd(14, "1", "3", "YOUR_FB_PLACEMENT_ID_4");
        	AdManager.registerAd(15, "1", "3", "YOUR_FB_PLACEMENT_ID_5");

        	AdManager.registerViewAd(1, "1", "1", "YOUR_FB_PLACEMENT_ID_2");
        	AdManager.registerViewAd(2, "1", "1", "YOUR_FB_PLACEMENT_ID_2");
        	AdManager.registerViewAd(3, "1", "1", "YOUR_FB_PLACEMENT_ID_6");
        	AdManager.registerViewAd(4, "1", "1", "YOUR_FB_PLACEMENT_ID_6");
        	AdManager.registerViewAd(5, "1", "1", "YOUR_FB_PLACEMENT_ID_7");
        	AdManager.registerViewAd(6, "1", "1", "YOUR_FB_PLACEMENT_ID_7");
        	AdManager.registerViewAd(7, "1", "1", "YOUR_FB_PLACEMENT_ID_8");
        	AdManager.registerViewAd(8, "1", "1", "YOUR_FB_PLACEMENT_ID_8");
        	// AdMob units
        	AdManager.registerAd(2, "2", "2", "YOUR_ADMOB_UNIT_ID_1");
        	AdManager.registerAd(3, "2", "2", "YOUR_ADMOB_UNIT_ID_1");
        	AdManager.registerAd(11, "2", "2", "YOUR_ADMOB_UNIT_ID_1");
        	AdManager.registerAd(12, "2", "2", "YOUR_ADMOB_UNIT_ID_1");
        	AdManager.registerAd(13, "2", "3", "YOUR_ADMOB_UNIT_ID_2");
        	AdManager.registerAd(14, "2", "3", "YOUR_ADMOB_UNIT_ID_3");
        	AdManager.registerAd(15, "2", "3", "YOUR_ADMOB_UNIT_ID_4");

        	AdManager.registerViewAd(1, "2", "2", "YOUR_ADMOB_UNIT_ID_5");
        	AdManager.registerViewAd(2, "2", "2", "YOUR_ADMOB_UNIT_ID_5");
        	AdManager.registerViewAd(3, "2", "2", "YOUR_ADMOB_UNIT_ID_5");
        	AdManager.registerViewAd(4, "2", "2", "YOUR_ADMOB_UNIT_ID_5");
        	AdManager.registerViewAd(5, "2", "2", "YOUR_ADMOB_UNIT_ID_6");
        	AdManager.registerViewAd(6, "2", "2", "YOUR_ADMOB_UNIT_ID_6");
        	AdManager.registerViewAd(7, "2", "2", "YOUR_ADMOB_UNIT_ID_6");
        	AdManager.registerViewAd(8, "2", "2", "YOUR_ADMOB_UNIT_ID_6");
        } catch (Throwable e1) {}

        // Each of the three tiers gives weight 100 to id 1 and 0 to ids 2 and 3.
        AdManager.setPrimaryWeight(1, 100);
        AdManager.setPrimaryWeight(2, 0);
        AdManager.setPrimaryWeight(3, 0);

        AdManager.setSecondaryWeight(1, 100);
        AdManager.setSecondaryWeight(2, 0);
        AdManager.setSecondaryWeight(3, 0);

        AdManager.setTertiaryWeight(1, 100);
        AdManager.setTertiaryWeight(2, 0);
        AdManager.setTertiaryWeight(3, 0);

        AdManager.start();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = this;
        AppEventsLogger.activateApp(this);
        initSdks();
    }
}
