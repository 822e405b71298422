package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK class of this name: no ad server is reached. */
public class InitializationStatus {
}
