/*
 * Stand-in for the Facebook SDK's setup class, under the name that the app calls: it keeps the app id.
 */
package com.facebook;

public class d {
    private static String applicationId;

    public static void a(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
