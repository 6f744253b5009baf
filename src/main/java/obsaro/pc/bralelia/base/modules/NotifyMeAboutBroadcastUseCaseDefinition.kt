/*
 * Koin definition that constructs NotifyMeAboutBroadcastUseCase with the LiveRepository resolved
 * from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.NotifyMeAboutBroadcastUseCase

/**
 * Shares the LiveRepository dependency with the buy and fetch broadcast definitions.
 */
internal val NotifyMeAboutBroadcastUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> NotifyMeAboutBroadcastUseCase = {
    NotifyMeAboutBroadcastUseCase(
        get<LiveRepository>()
    )
}
