/*
 * Collects user updates for one chat key, forwarding each successful result to onUserChanged
 * together with the model and call entity.
 */
package obsaro.pc.bralelia.messaging.presentation

import kotlinx.coroutines.flow.collect
import obsaro.pc.bralelia.messaging.domain.repository.FirebaseChatRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity

internal suspend fun collectUserChanges(
    repository: FirebaseChatRepository,
    chatKey: String,
    model: ChatFragmentViewModel,
    entity: CallUserDataEntity
) {
    // A Left result is evaluated and dropped, so an error neither ends the collection nor reaches
    // the model.
    repository.getUserAsFlow(chatKey).collect { result ->
        when (result) {
            is EitherErrorOr.Left -> result.a
            is EitherErrorOr.Right -> onUserChanged(model, entity, result.b)
        }
    }
}
