/*
 * Stateless static helpers. They build strings, maps and bundles, write log messages, and add
 * integers to the results of Play services helpers. They also turn network-type and work-state
 * codes into names. The methods do not call each other; isUnmeteredType accepts exactly the codes
 * that networkTypeName names as unmetered or not roaming.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdo;
import com.google.android.gms.internal.ads.zzgww;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.play_billing.zzgr;

import java.util.HashMap;

public abstract class ValueHelpers {

    /**
     * True only for 3, 4 and 6, which networkTypeName maps to UNMETERED, NOT_ROAMING and
     * TEMPORARILY_UNMETERED. METERED (5) and every other code give false.
     */
    public static final boolean isUnmeteredType(int networkType) {
        return networkType == 3 || networkType == 4 || networkType == 6;
    }
    /**
     * Adds b and c to what zzgww.zzD returns for a; int addition wraps around on overflow.
     */
    public static int hashSumWithMeta(int a, int b, int c) {
        return zzgww.zzD(a) + b + c;
    }

    public static int hashSumWithFlags(int a, int b, int c, int d) {
        return zzjj.zzA(a) + b + c + d;
    }

    /**
     * Reads a strong binder, wraps it as an IObjectWrapper, then recycles the parcel, so the
     * caller must not use the parcel afterwards.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Joins prefix, a, suffix and b in that order; for example, (2, 7, "k", "_") gives "k2_7".
     */
    public static String buildKeyWithNumbers(int a, int b, String prefix, String suffix) {
        return new StringBuilder(prefix).append(a).append(suffix).append(b).toString();
    }

    public static String prefixWithInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String formatKeyWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * append(Object) uses String.valueOf, so the fragment's toString appears, or "null" for a null
     * fragment.
     */
    public static String formatWithObject(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
     * contents, not only a and b.
     */
    public static String appendBoth(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static StringBuilder buildStringBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void logWithPrefix(int value, String prefix, String logTag) {
        zzdo.zzf(logTag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * value is boxed to Integer. If keyA equals keyB, the second put wins and the map holds
     * valueB.
     */
    public static void putTwoEntries(int value, HashMap map, String keyA, int valueB, String keyB) {
        map.put(keyA, value);
        map.put(keyB, valueB);
    }

    public static void putCurrentTime(Bundle bundle, String key) {
        bundle.putLong(key, zzv.zzC().currentTimeMillis());
    }

    /**
     * Throws ClassCastException for any non-null argument; null returns normally.
     */
    public static void assertNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The message is tag followed by prefix, the reverse of the argument order. A null prefix
     * becomes "null", while a null tag throws NullPointerException.
     */
    public static void logConcat(String prefix, String tag, String logTag) {
        zzdo.zzf(logTag, tag.concat(String.valueOf(prefix)));
    }

    public static int hashSumZjj(int a, int b, int c) {
        return zzjj.zzA(a) + b + c;
    }

    public static String concatStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static int hashSumGr(int a, int b, int c) {
        return zzgr.zzz(a) + b + c;
    }

    /**
     * Codes outside 1 to 6, including 0, return the four-letter string "null", not a null
     * reference.
     */
    public static String networkTypeName(int type) {
        switch (type) {
            case 3: return "UNMETERED";
            case 6: return "TEMPORARILY_UNMETERED";
            case 4: return "NOT_ROAMING";
            case 1: return "NOT_REQUIRED";
            case 5: return "METERED";
            case 2: return "CONNECTED";
            default: return "null";
        }
    }

    /**
     * Uses the same convention for work states: codes outside 1 to 6 give the string "null".
     */
    public static String workStateName(int state) {
        switch (state) {
            case 4: return "FAILED";
            case 5: return "BLOCKED";
            case 3: return "SUCCEEDED";
            case 1: return "ENQUEUED";
            case 6: return "CANCELLED";
            case 2: return "RUNNING";
            default: return "null";
        }
    }
}
