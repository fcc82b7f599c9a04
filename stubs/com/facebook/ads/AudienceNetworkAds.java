package com.facebook.ads;

import android.content.Context;

/* Stand-in for the ad service's SDK: an ad service is not rebuilt here. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
