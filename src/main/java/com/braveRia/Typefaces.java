/*
 * Maps asset paths to Typefaces loaded from the app's assets, loading each path on its first
 * request and returning the stored object afterwards.
 */
package com.braveRia;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Typefaces {
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context c, String assetPath) {
        Hashtable<String, Typeface> hashtable = cache;
        Typeface typeface;
        // Check, load and read share one lock, so two threads asking for a new path cannot both
        // create it.
        synchronized (hashtable) {
            if (!hashtable.containsKey(assetPath)) {
                hashtable.put(assetPath, Typeface.createFromAsset(c.getAssets(), assetPath));
            }
            typeface = hashtable.get(assetPath);
        }
        return typeface;
    }
}
