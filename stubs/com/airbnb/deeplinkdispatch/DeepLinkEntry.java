// Stand-in for DeepLinkDispatch's DeepLinkEntry (not the real library): one URI template such as
// "bralelia://activity/chat/{EXTRA_USER_ID}" and the activity class it opens.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class DeepLinkEntry {
    public enum Type {
        CLASS
    }

    private final String uriTemplate;
    private final Type type;
    private final Class<?> activityClass;
    private final String method;

    public DeepLinkEntry(String uriTemplate, Type type, Class<?> activityClass, String method) {
        this.uriTemplate = uriTemplate;
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
    }

    Class<?> getActivityClass() {
        return activityClass;
    }

    /** Literal path segments of the template; a template with more of them wins a tie. */
    int literalSegments() {
        int count = 0;
        for (String segment : Uri.parse(uriTemplate).getPathSegments()) {
            if (!isPlaceholder(segment)) count++;
        }
        return count;
    }

    /**
     * Matches uri against the template (scheme, host, then path segment by segment; a "{name}"
     * segment takes any one segment) and puts each placeholder's segment in params under its
     * name. Returns false, leaving params unchanged, when uri does not match.
     */
    boolean match(Uri uri, Map<String, String> params) {
        Uri template = Uri.parse(uriTemplate);
        if (!equalsIgnoreCase(template.getScheme(), uri.getScheme())
                || !equalsIgnoreCase(template.getHost(), uri.getHost())) {
            return false;
        }
        List<String> expected = template.getPathSegments();
        List<String> actual = uri.getPathSegments();
        if (expected.size() != actual.size()) return false;
        for (int i = 0; i < expected.size(); i++) {
            if (!isPlaceholder(expected.get(i)) && !expected.get(i).equals(actual.get(i))) return false;
        }
        for (int i = 0; i < expected.size(); i++) {
            String segment = expected.get(i);
            if (isPlaceholder(segment)) params.put(segment.substring(1, segment.length() - 1), actual.get(i));
        }
        return true;
    }

    private static boolean isPlaceholder(String segment) {
        return segment.length() > 2 && segment.startsWith("{") && segment.endsWith("}");
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
