/*
 * Caches Typeface objects loaded from app assets, keyed by file name, so later calls for the same
 * name reuse the first loaded Typeface. A failed load returns null and caches nothing, so the next
 * call tries again.
 */
package app.elnovo;

import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class FontCache {
    public static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface loadTypeface(String filename, ElnovoActivity context) {
        Typeface tf = cache.get(filename);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), filename);
            } catch (Exception e) {
                return null;
            }
            cache.put(filename, tf);
        }
        return tf;
    }
}
