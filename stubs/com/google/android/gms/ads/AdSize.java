/*
 * Stand-in for AdMob's ad size: it keeps a width and a height.
 */
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
