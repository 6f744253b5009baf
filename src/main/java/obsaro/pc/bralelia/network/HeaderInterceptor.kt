/*
 * Rewrites each outgoing OkHttp request to carry an authorization header when a user is logged in,
 * plus language, user agent and timezone headers, then passes it on down the chain.
 */
package obsaro.pc.bralelia.network

import android.os.Build
import com.bralelia.preferences.PrefsHelper
import kotlin.text.Regex
import okhttp3.Interceptor
import okhttp3.Response
import obsaro.pc.bralelia.utils.helpers.DateHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/** An OkHttp interceptor that adds the authorization, language, user agent
 * and timezone headers to every request.
 * */
class HeaderInterceptor(private val preferences: PrefsHelper) : Interceptor {

    /**
     * Built once per interceptor from the device's OS release, model and manufacturer, then reused
     * for every request.
     */
    private val userAgent = run {
        val androidOsVersion = Build.VERSION.RELEASE
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val userAgent = "BraleliaApp/1.7.7 (Android $androidOsVersion; Model/$model; Manufacturer/ $manufacturer)"


        // Strips every character other than word characters, whitespace, dots, parentheses,
        // slashes and semicolons, so a model such as SM-G991B becomes SMG991B.
        userAgent.replace(Regex("[^\\w\\s.()/;]"), "")
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // means user is authenticated
        if (preferences.isUserLoggedIn()) {
            // header replaces any Authorization value the request already had rather than adding a
            // second one.
            requestBuilder.header("Authorization", preferences.authToken())
        }


        val selectedLangCode = SharedPrefsHelper.getInstance()
                .getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported()

        requestBuilder.header("Accept-Language", selectedLangCode)
        requestBuilder.header("User-Agent", userAgent)
        requestBuilder.header("Timezone", DateHelper.getTimeZoneOffset())
        requestBuilder.method(original.method, original.body)

        return chain.proceed(requestBuilder.build())
    }


}
