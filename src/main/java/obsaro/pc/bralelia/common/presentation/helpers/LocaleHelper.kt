/*
 * Applies the app's chosen language to a Context and holds the list of languages the app offers.
 * onAttach reads the stored or fallback language code from SharedPrefsHelper. On API 24 and later
 * it builds a new configuration context, and on earlier versions it updates the existing resources
 * in place. Both paths also change the JVM default Locale.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import com.bralelia.preferences.PrefsHelper
import java.util.Locale
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.localization.AppLanguage
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class LocaleHelper(private val preferences: PrefsHelper) {

    companion object {
        const val appDefaultLanguage = "en"
        @JvmField
        val appLanguages: List<AppLanguage> = App.getInstance().run {
            listOf(
                AppLanguage(getString(R.string.arabic),"AR","ar"),
                AppLanguage(getString(R.string.english),"US","en"),
                AppLanguage(getString(R.string.french),"FR","fr")
            )
        }

        /**
         * For each entry, looks up a string resource named after its language code, for example
         * "ar". It mutates the shared list entries. Any lookup failure, such as a missing
         * resource, leaves that entry's name empty.
         */
        fun setTranslatedLanguageNames() {
            App.getInstance().apply {
                appLanguages.forEach { item ->
                    item.translatedLanguageName = try {
                        getString(resources.getIdentifier(item.languageCode, "string", packageName))
                    } catch (e: Exception) {
                        String.empty()
                    }
                }
            }
        }
        @JvmStatic
        fun isLanguageSupported(languageCode: String): Boolean = appLanguages.any {it.languageCode == languageCode }
    }

    /**
     * Only "fr" maps to the Locale.FRENCH constant. Any other code gives a language-only Locale,
     * so "ar" yields Locale("ar").
     */
    private fun getLocale(language : String): Locale= if (language == "fr") Locale.FRENCH else Locale(language)

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language : String): Context {
        val locale = getLocale(language)
        // Changing the default Locale affects all later locale-dependent formatting in the
        // process, not only this context.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Taking the layout direction from the locale makes Arabic lay out right-to-left.
        configuration.setLayoutDirection(locale)
        // Returns a new Context, and the locale takes effect only where the caller uses that
        // context.
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = getLocale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        configuration.setLayoutDirection(locale)

        // updateConfiguration changes the given context's resources in place, which is why the
        // same context is returned.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun onAttach(context: Context): Context {
        val selectedLangCode: String = SharedPrefsHelper.getInstance()
            .selectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            updateResources(context, selectedLangCode)
        else
            updateResourcesLegacy(context, selectedLangCode)

    }
}
