/*
 * Builds call-error popup content from a flat string map: fromMap reads the four texts, and each
 * of the two deep links is taken from the map or, when empty, resolved from a numeric target
 * through Config.DeepLinks.
 */
package obsaro.pc.bralelia.profile.presentation.model

import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.utils.config.Config

data class CallErrorNotificationPopup(
    val title: String,
    val message: String,
    val negativeButton: String,
    val positiveButton: String,
    val deeplink: String,
    val cancelDeepLink: String,
) {
    companion object {
        fun fromMap(map: Map<String, String>): CallErrorNotificationPopup {
            val title = map["title"] ?: ""
            val message = map["message"] ?: ""
            val negative = map["negative"] ?: ""
            val positive = map["positive"] ?: ""
            // target and cancelTarget are parsed with toInt, so a non-integer value in the map
            // makes fromMap throw rather than fall back to a link.
            val target = map["target"].thisOr("-1").toInt()
            var deeplink = map["deeplink"].thisOr("").toString()
            val cancelTarget = map["cancelTarget"].thisOr("-1").toInt()
            var cancelDeepLink = map["cancelDeepLink"].thisOr("").toString()

            if (deeplink == "") deeplink = Config.DeepLinks.getDeepLinkFromTarget(target)
            if (cancelDeepLink == "") cancelDeepLink = Config.DeepLinks.getDeepLinkFromTarget(cancelTarget)


            return CallErrorNotificationPopup(title, message, negative, positive, deeplink, cancelDeepLink)
        }
    }
}
