/*
 * Singleton that reports a count for one of five badge categories to the server. On each call it
 * resolves UpdateBadgeOnServerUseCase from Koin and invokes it with GlobalScope, so the work is
 * not tied to any screen lifecycle.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import kotlinx.coroutines.GlobalScope
import org.koin.core.KoinComponent
import org.koin.core.get
import obsaro.pc.bralelia.notification.domain.usecase.UpdateBadgeOnServerUseCase

object BadgesManager : KoinComponent {

    /**
     * Each category is identified by its type string; the sealed hierarchy limits the choice to
     * these five objects.
     */
    sealed class BadgeType(val type: String) {
        object Consultations : BadgeType("consultations")
        object Tips : BadgeType("tips")
        object Chats : BadgeType("chats")
        object Video : BadgeType("video")
        object Voice : BadgeType("voice")
    }

    /**
     * JvmStatic lets Java call BadgesManager.updateBadgeOnServer directly; the value defaults to
     * 0.
     */
    @JvmStatic
    fun updateBadgeOnServer(badgeType: BadgeType, value: Int = 0) {
        get<UpdateBadgeOnServerUseCase>()(
                UpdateBadgeOnServerUseCase.Params(
                        badgeType = badgeType,
                        value = value
                ),
                GlobalScope
        )
    }
}
