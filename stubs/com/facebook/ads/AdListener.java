package com.facebook.ads;

/* Stand-in for the ad service's SDK: an ad service is not rebuilt here. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
