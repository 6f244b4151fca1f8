/*
 * Stand-in for the ad mediation SDK's manager; the ad service itself is not rebuilt. It keeps the
 * placements and network weights that the app sets and answers from them with placeholder ads.
 */
package com.unapp.Shell.Core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    private static final String TAG = "AdManager";
    private static Context context;
    // Each registration as {kind, placement, network, type, unit id}.
    private static final List<String[]> ads = new ArrayList<>();
    // Weights by "tier:network".
    private static final Map<String, Integer> weights = new HashMap<>();
    private static boolean started;

    public static void init(Context c, String appId, String version) {
        context = c;
        ads.clear();
        weights.clear();
        started = false;
    }

    public static void registerAd(int id, String network, String type, String unitId) {
        ads.add(new String[]{"ad", String.valueOf(id), network, type, unitId});
    }

    public static void registerViewAd(int id, String network, String type, String unitId) {
        ads.add(new String[]{"view", String.valueOf(id), network, type, unitId});
    }

    public static void setPrimaryWeight(int network, int weight) {
        weights.put("1:" + network, weight);
    }

    public static void setSecondaryWeight(int network, int weight) {
        weights.put("2:" + network, weight);
    }

    public static void setTertiaryWeight(int network, int weight) {
        weights.put("3:" + network, weight);
    }

    public static void start() {
        started = true;
    }

    public static boolean isReady() {
        return started;
    }

    public static void prepareEvent(Intent intent) {
        Log.i(TAG, "prepared event " + intent.getStringExtra("id"));
    }

    /** Answers whether an ad is registered for the event's id on a network with a primary weight above 0. */
    public static boolean sendEvent(Context c, Intent intent) {
        return find("ad", intent.getStringExtra("id"), 0) != null;
    }

    /** Answers on the main looper with a placeholder of the view ad that the highest primary weight picks. */
    public static void loadAd(int id, int showType, AdSize size, Handler.Callback callback) {
        String[] ad = find("view", String.valueOf(id), -1);
        if (ad == null) return;
        int type = Integer.parseInt(ad[3]);
        Object obj = type == 1 ? new NativeAd(ad[4]) : type == 2 ? new AdView(context, ad[4]) : ad[4];
        new Handler(Looper.getMainLooper(), callback).obtainMessage(1, type, showType, obj).sendToTarget();
    }

    private static String[] find(String kind, String id, int minWeight) {
        String[] best = null;
        int bestWeight = minWeight;
        for (String[] ad : ads) {
            Integer weight = weights.get("1:" + ad[2]);
            if (ad[0].equals(kind) && ad[1].equals(id) && weight != null && weight > bestWeight) {
                best = ad;
                bestWeight = weight;
            }
        }
        return best;
    }
}
