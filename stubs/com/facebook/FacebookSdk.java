/*
 * Stand-in for the Facebook SDK's setup class: it keeps the app id.
 */
package com.facebook;

public class FacebookSdk {
    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
