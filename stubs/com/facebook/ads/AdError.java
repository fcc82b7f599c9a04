package com.facebook.ads;

/* Stand-in for the ad service's SDK: an ad service is not rebuilt here. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
