package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/* Stand-in for the ad service's banner: there is no ad service here, so every load reports an error. */
public class AdView extends LinearLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("no ad service here"));
        }
    }
}
