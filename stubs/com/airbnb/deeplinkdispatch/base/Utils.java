// Stand-in for DeepLinkDispatch's base.Utils (not the real library).
package com.airbnb.deeplinkdispatch.base;

import java.nio.charset.StandardCharsets;

public final class Utils {
    private Utils() {
    }

    /** Joins the generated index strings into the bytes they stand for (one char per byte). */
    public static byte[] readMatchIndexFromStrings(String[] strings) {
        StringBuilder joined = new StringBuilder();
        for (String s : strings) joined.append(s);
        return joined.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
