/*
 * Stand-in for Google's Mobile Ads SDK: the callbacks of an ad that this app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
