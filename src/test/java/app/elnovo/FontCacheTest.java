/*
 * Checks that FontCache.loadTypeface stores a font it finds in FontCache.cache under the file name
 * and returns the same object on a second call, while a missing file gives null and leaves no
 * cache entry.
 */
package app.elnovo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;

public class FontCacheTest extends ScreenTestBase {
    @Test
    public void foundFontsAreCachedAndMissingOnesAreNot() {
        Typeface telugu = FontCache.loadTypeface("lohittelugu.ttf", activity);
        assertNotNull(telugu);
        assertSame(telugu, FontCache.cache.get("lohittelugu.ttf"));
        assertSame(telugu, FontCache.loadTypeface("lohittelugu.ttf", activity));

        assertNull(FontCache.loadTypeface("missing.ttf", activity));
        assertFalse(FontCache.cache.containsKey("missing.ttf"));
    }
}
