package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name: no ad server is reached. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
