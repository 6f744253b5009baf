/*
 * Koin definition that constructs GetBroadcastApiUseCase with the LiveRepository resolved from the
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.GetBroadcastApiUseCase

/**
 * The scope must already provide a LiveRepository, or get throws.
 */
internal val GetBroadcastApiUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> GetBroadcastApiUseCase = {
    GetBroadcastApiUseCase(
        get<LiveRepository>()
    )
}
