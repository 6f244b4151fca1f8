/*
 * Stand-in for AdMob's banner view; the ad service is not rebuilt. It shows its unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    /**
     * A TextView showing its unit id, unlike AdMob's AdView, a ViewGroup that loads and draws
     * served ads.
     */
    public AdView(Context context, String adUnitId) {
        super(context);
        setText(adUnitId);
    }
}
