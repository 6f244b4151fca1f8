/*
 * Store screen that keeps its live instance in the static field current from onCreate until
 * onDestroy, so other screens can finish it.
 */
package com.galdenor.core.proto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * This is the sticker store screen. DetailsActivity finishes it once a pack is applied.
 */
public class StoreActivity extends AppCompatActivity {
    public static StoreActivity current = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        current = null;
    }
}
