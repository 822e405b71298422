package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.play_billing.zzgr;

/** Stand-in for the Google measurement SDK's internal class of this name: only the member that app.util.ValueHelpers calls. */
public final class zzjj {
    /** How many bytes the value takes as a protobuf varint, as the billing library's zzgr.zzz counts them. */
    public static int zzA(int value) {
        return zzgr.zzz(value);
    }
}
