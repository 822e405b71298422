package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the Google ads SDK's internal logger: only the member that app.util.ValueHelpers calls. */
public final class zzdo {
    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
