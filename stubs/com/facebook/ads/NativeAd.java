package com.facebook.ads;

import android.view.View;

import java.util.List;

/* Stand-in for the ad service's native ad; none is ever loaded here, so none is made. */
public abstract class NativeAd implements Ad {
    public abstract boolean isAdInvalidated();

    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getAdCallToAction();

    public abstract boolean hasCallToAction();

    public abstract void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews);
}
