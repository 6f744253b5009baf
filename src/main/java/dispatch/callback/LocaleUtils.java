/*
 * Two static helpers: an equals test of a LocaleList against any object, and a map lookup
 * defaulting to Boolean.FALSE.
 */
package dispatch.callback;

import android.os.LocaleList;

import java.util.Map;

public abstract class LocaleUtils {
    public static boolean matchesLocale(Object delegate, LocaleList localeList) {
        return localeList.equals(delegate);
    }

    public static Object getOrFalse(Map map, String key) {
        return map.getOrDefault(key, Boolean.FALSE);
    }
}
