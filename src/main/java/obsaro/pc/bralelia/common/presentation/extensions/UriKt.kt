/*
 * Query-parameter helpers on Uri: presence checks, plus a setter that either appends a new key or
 * rebuilds the query with that key's value replaced.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import android.net.Uri

fun Uri.containsParam(key: String) = getQueryParameter(key) != null

fun Uri.missParamOrEmpty(key: String): Boolean {
    val param = getQueryParameter(key)
    return param == null || param.isBlank()
}

/**
 * An absent key is appended at the end; otherwise the query is rebuilt with the names in their
 * original order, and a repeated key ends up once with its first value.
 */
fun Uri.putOrReplaceParam(key: String, value: String): Uri {
    return if (!containsParam(key)) {
        buildUpon().appendQueryParameter(key, value).build()
    } else {
        buildUpon()
                .clearQuery()
                .apply {
                    // Inside apply, queryParameterNames and getQueryParameter resolve to the
                    // original Uri, not the cleared builder, so the old values are still readable.
                    for (paramKey in queryParameterNames) {
                        val paramValue =
                                if (paramKey == key) value
                                else getQueryParameter(paramKey)
                        appendQueryParameter(paramKey, paramValue)
                    }
                }
                .build()
    }
}
