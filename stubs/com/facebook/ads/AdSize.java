package com.facebook.ads;

/* Stand-in for the ad service's SDK: an ad service is not rebuilt here. */
public enum AdSize {
    BANNER_HEIGHT_50
}
