/*
 * Exposes a static entry point for Java callers that recomputes the chats counter and then pushes
 * that count to the server badge of type Chats. Both use cases are fetched from Koin when the
 * object is first initialized.
 */
package obsaro.pc.bralelia.common.domain.repository

import kotlinx.coroutines.GlobalScope
import org.koin.core.KoinComponent
import org.koin.core.get
import obsaro.pc.bralelia.common.domain.usecase.AdjustChatsCounterUseCase
import obsaro.pc.bralelia.common.presentation.helpers.BadgesManager
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.notification.domain.usecase.UpdateBadgeOnServerUseCase

/**
 * Functions for Java consumption
 */
object FirebaseKtHelper : KoinComponent {

    /**
     * get() runs during object initialization, so Koin must already be started before any Java
     * code touches this object.
     */
    private val adjustChatsCounterUseCase: AdjustChatsCounterUseCase = get()
    private val updateBadgeOnServerUseCase: UpdateBadgeOnServerUseCase = get()

    @JvmStatic
    fun adjustChatsCounter() {
        // Pushes the recomputed chats counter to the server badge
        adjustChatsCounterUseCase.invoke(None, scope = GlobalScope, onSuccess = { count: Int ->
            updateBadgeOnServerUseCase.invoke(UpdateBadgeOnServerUseCase.Params(BadgesManager.BadgeType.Chats, count), GlobalScope)
        })
    }
}
