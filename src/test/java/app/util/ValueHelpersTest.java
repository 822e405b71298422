/*
 * Checks ValueHelpers, a set of small static helpers, under Robolectric so that Parcel, Bundle and
 * Log work. The name lookups return the string "null" for codes they lack. The hash sums add the
 * varint length of their first argument to the other terms. Logging goes out at WARN level, and
 * the string builders join their arguments in order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ValueHelpersTest {
    @Test
    public void namesForKnownAndUnknownCodes() {
        // Code 6 has a name, but 7 gives the four-letter string "null" rather than a null
        // reference; state 0 does the same.
        assertEquals("TEMPORARILY_UNMETERED", ValueHelpers.networkTypeName(6));
        assertEquals("null", ValueHelpers.networkTypeName(7));
        assertEquals("BLOCKED", ValueHelpers.workStateName(5));
        assertEquals("null", ValueHelpers.workStateName(0));
        assertTrue(ValueHelpers.isUnmeteredType(4));
        assertFalse(ValueHelpers.isUnmeteredType(5));
    }

    @Test
    public void hashSumsAddTheVarintSize() {
        // The added term is the varint length: 127 fits in 1 byte, 128 needs 2, and 1 << 14
        // (16384) needs 3, so the sums are 31, 32 and 9.
        assertEquals(1 + 10 + 20, ValueHelpers.hashSumGr(127, 10, 20));
        assertEquals(2 + 10 + 20, ValueHelpers.hashSumWithMeta(128, 10, 20));
        assertEquals(3 + 1 + 2 + 3, ValueHelpers.hashSumWithFlags(1 << 14, 1, 2, 3));
        // For -1, hashSumZjj must give the same result as hashSumGr.
        assertEquals(ValueHelpers.hashSumGr(-1, 0, 0), ValueHelpers.hashSumZjj(-1, 0, 0));
    }

    @Test
    public void readBinderWrapperRecyclesTheParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(new Binder());
        parcel.setDataPosition(0);
        assertNotNull(ValueHelpers.readBinderWrapper(parcel));
        // Robolectric's Parcel pool hands out the same object again only if readBinderWrapper
        // recycled it.
        assertSame(parcel, Parcel.obtain());
    }

    @Test
    public void putCurrentTimePutsTheClockTime() {
        Bundle bundle = new Bundle();
        long before = System.currentTimeMillis();
        ValueHelpers.putCurrentTime(bundle, "now");
        long now = bundle.getLong("now");
        // The stored value must fall between clock readings taken before and after the call.
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }

    @Test
    public void assertNullPassesOnlyNull() {
        ValueHelpers.assertNull(null);
        // Any non-null argument throws ClassCastException.
        assertThrows(ClassCastException.class, () -> ValueHelpers.assertNull("verse"));
    }

    @Test
    public void logsAreWarnings() {
        // The number comes after the prefix ("verse 7"), and a null first argument to logConcat is
        // written as "null".
        ValueHelpers.logWithPrefix(7, "verse ", "Elnovo");
        ValueHelpers.logConcat(null, "tag:", "Elnovo");
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("Elnovo").get(0).type);
        assertEquals("verse 7", ShadowLog.getLogsForTag("Elnovo").get(0).msg);
        assertEquals("tag:null", ShadowLog.getLogsForTag("Elnovo").get(1).msg);
        // A null second argument makes logConcat throw NullPointerException.
        assertThrows(NullPointerException.class, () -> ValueHelpers.logConcat("a", null, "Elnovo"));
    }

    @Test
    public void stringBuilders() {
        // The numbers are joined as prefix, first number, separator, second number, giving "v1:2".
        assertEquals("v1:2", ValueHelpers.buildKeyWithNumbers(1, 2, "v", ":"));
        assertEquals("v3", ValueHelpers.prefixWithInt(3, "v"));
        assertEquals("v3.", ValueHelpers.formatKeyWithInt(3, "v", "."));
        assertEquals("[null]", ValueHelpers.formatWithObject("[", null, "]"));
        assertEquals("ab", ValueHelpers.concatPair("a", "b"));
        assertEquals("abc", ValueHelpers.concatTriple("a", "b", "c"));
        // The two strings are appended to the existing builder content, so "x" stays in front.
        assertEquals("xab", ValueHelpers.appendBoth(new StringBuilder("x"), "a", "b"));
        assertEquals("abcde", ValueHelpers.buildStringBuilder("a", "b", "c", "d", "e").toString());
        assertEquals("ab", ValueHelpers.concatStrings("a", "b"));
        assertEquals("abc", ValueHelpers.concatThreeStrings("a", "b", "c"));
    }
}
