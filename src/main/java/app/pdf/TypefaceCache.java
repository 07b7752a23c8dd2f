/*
 * Loads font files from the app's assets and keeps each one in memory, keyed by its asset path.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Provides an in-memory cache for typefaces loaded from assets.
 */
public class TypefaceCache {

    /**
     * Hashtable synchronizes each get and put, but a lookup and the insert that follows it are
     * separate steps.
     */
    public static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeface(Context context, String fontPath) {
        Typeface typeface = typefaceCache.get(fontPath);
        // A failed load returns null and is not cached, so the next call tries again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaceCache.put(fontPath, typeface);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }
}
