package obsaro.pc.bralelia.common.presentation.helpers

import android.net.UrlQuerySanitizer

/**
 * Overrides [UrlQuerySanitizer] to return an empty string if a parameter
 * doesn't have a value instead of `null`
 */
class QueryParser(query: String) : UrlQuerySanitizer() {

    init {
        // Without this, parameters not registered beforehand are dropped and every lookup would be
        // empty.
        setAllowUnregisteredParamaters(true)
        parseQuery(query)
    }

    override fun getValue(parameter: String): String = super.getValue(parameter) ?: ""
}
