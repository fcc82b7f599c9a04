package com.facebook.ads;

import android.content.Context;
import android.view.View;

/* Stand-in for the ad service's ad choices view: a plain view. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout adLayout) {
        super(context);
    }
}
