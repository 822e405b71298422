package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name: no ad server is reached. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
