/*
 * Replacement for the image-edit library's sticker shop store, which no registry serves: it keeps
 * which sticker packs are unlocked in the app's SharedPreferences.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StirckerShopUtil {
    private static final StirckerShopUtil instance = new StirckerShopUtil();
    private SharedPreferences preferences;

    public static StirckerShopUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("sticker_shop", Context.MODE_PRIVATE);
    }

    public boolean isUnlocked(int index) {
        return preferences.getBoolean("unlocked_" + index, false);
    }

    public void unlock(int index) {
        preferences.edit().putBoolean("unlocked_" + index, true).commit();
    }
}
