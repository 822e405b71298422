package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.zzgr;

/** Stand-in for the Google ads SDK's internal class of this name: only the member that app.util.ValueHelpers calls. */
public final class zzgww {
    /** How many bytes the value takes as a protobuf varint, as the billing library's zzgr.zzz counts them. */
    public static int zzD(int value) {
        return zzgr.zzz(value);
    }
}
