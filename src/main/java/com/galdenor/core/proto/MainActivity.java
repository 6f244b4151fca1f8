/*
 * Main screen that keeps its live instance in the static field current from creation until
 * destruction, so other screens can start work from it. The static isActive flag is shared state
 * that this class never writes itself.
 */
package com.galdenor.core.proto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * This is the main screen that the splash opens. DetailsActivity starts the image selector from
 * it.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity current = null;
    public static boolean isActive = false;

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
