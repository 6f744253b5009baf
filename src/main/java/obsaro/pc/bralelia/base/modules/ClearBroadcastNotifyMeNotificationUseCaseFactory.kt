package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.ClearBroadcastNotifyMeNotificationUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object ClearBroadcastNotifyMeNotificationUseCaseFactory : (Scope, DefinitionParameters) -> ClearBroadcastNotifyMeNotificationUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClearBroadcastNotifyMeNotificationUseCase {

        // Uses LiveRepository rather than a notification-specific dependency; the parameters
        // argument is never read, so nothing passed at injection reaches it.
        return ClearBroadcastNotifyMeNotificationUseCase(
            scope.get<LiveRepository>()
        )

    }

}
