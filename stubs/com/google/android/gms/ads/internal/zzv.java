package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Stand-in for the Google ads SDK's internal registry: only the clock that app.util.ValueHelpers takes from it. */
public final class zzv {
    public static Clock zzC() {
        return DefaultClock.getInstance();
    }
}
