/*
 * Stand-in for the ad mediation SDK's view binder: it puts a plain placeholder of the ad, its unit
 * id as text, into the container.
 */
package com.unapp.Shell.Core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public class AdViews {
    public static void bindNativeAd(NativeAd ad, int style, ViewGroup container, Context context) {
        bindAd(ad.getPlacementId(), style, container, context);
    }

    public static void bindAd(Object ad, int style, ViewGroup container, Context context) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(ad));
        view.setTextColor(Color.BLACK);
        container.addView(view);
    }
}
