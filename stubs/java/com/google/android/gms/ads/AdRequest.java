/*
 * Stand-in for Google's Mobile Ads SDK: an ad request; the stand-in sends it nowhere.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static final class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            // Extras are dropped here, unlike the SDK, which attaches them.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
