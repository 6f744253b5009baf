/*
 * Turns a string map into the texts and deep links of a call popup, with the same parsing as
 * CallErrorNotificationPopup. Absent text keys become empty strings, and each link is used as
 * given or, when empty, looked up from its target number.
 */
package obsaro.pc.bralelia.profile.presentation.model

import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.utils.config.Config

data class CallPopupNotificationPopup(val title: String,
                                      val message: String,
                                      val negativeButton: String,
                                      val positiveButton: String,
                                      val deeplink: String,
                                      val cancelDeepLink: String) {
    companion object {
        fun fromMap(map: Map<String, String>): CallPopupNotificationPopup {
            val title = map["title"] ?: ""
            val message = map["message"] ?: ""
            val negative = map["negative"] ?: ""
            val positive = map["positive"] ?: ""
            val target = map["target"].thisOr("-1").toInt()
            var deeplink = map["deeplink"].thisOr("").toString()
            val cancelTarget = map["cancelTarget"].thisOr("-1").toInt()
            var cancelDeepLink = map["cancelDeepLink"].thisOr("").toString()
            
            // An empty "deeplink" value is treated like a missing one, so it still falls back to
            // the target's link. A non-empty link is kept even when "target" is also set.
            if (deeplink == "") deeplink = Config.DeepLinks.getDeepLinkFromTarget(target)
            if (cancelDeepLink == "") cancelDeepLink = Config.DeepLinks.getDeepLinkFromTarget(cancelTarget)
            
            
            return CallPopupNotificationPopup(title, message, negative, positive, deeplink, cancelDeepLink)
        }
    }
}
