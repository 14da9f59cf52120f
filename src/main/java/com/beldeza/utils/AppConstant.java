package com.beldeza.utils;

/**
 * Values shared by every screen.
 */
public class AppConstant {

    /**
     * Clicks counted across all screens; an interstitial ad is shown on every second one.
     */
    public static int adCount = 0;
}
