package obsaro.pc.bralelia.localization

/**
 * Describes one language the app can be shown in
 */

data class AppLanguage(
    val languageName: String,
    val countryCode: String,
    val languageCode: String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var translatedLanguageName: String? = null

}
