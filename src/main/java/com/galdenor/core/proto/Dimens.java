/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel; at
 * density 2.75, 220 dp gives 605 px.
 */
package com.galdenor.core.proto;

import android.content.res.Resources;

public class Dimens {
    /**
     * Converts density-independent pixels to pixels with the display's density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
