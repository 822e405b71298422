package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name: no ad server is reached. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
