/*
 * Suspends while collecting the repository's initialization flow for one chat key, passing each
 * emitted state to onInitializationChanged.
 */
package obsaro.pc.bralelia.messaging.presentation

import kotlinx.coroutines.flow.collect
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity

internal suspend fun collectInitializationChanges(
    repository: FirebaseChatRepository,
    chatKey: String,
    model: ChatFragmentViewModel,
    entity: CallUserDataEntity
) {
    // collect returns only when the flow completes or the coroutine is cancelled, so the caller
    // stays suspended here until then.
    repository.getInitializationAsFlow(chatKey).collect { state ->
        onInitializationChanged(model, entity, state)
    }
}
