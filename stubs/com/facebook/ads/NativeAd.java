/*
 * Stand-in for Facebook's native ad; the ad service is not rebuilt. It only names its placement.
 */
package com.facebook.ads;

public class NativeAd {
    private final String placementId;

    /**
     * Unlike Facebook's NativeAd, this one takes no Context and never loads an ad.
     */
    public NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
