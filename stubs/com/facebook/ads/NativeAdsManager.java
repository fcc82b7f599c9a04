package com.facebook.ads;

import android.app.Activity;

/* Stand-in for the ad service's native ad manager: there is no ad service here, so it never loads. */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Activity activity, String placementId, int count) {
    }

    public void loadAds() {
    }

    /**
     * Drops the listener, so no callback ever fires. The SDK reports the end of each load.
     */
    public void setListener(Listener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
