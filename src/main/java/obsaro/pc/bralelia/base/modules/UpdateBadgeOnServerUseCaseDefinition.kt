/*
 * Koin definition that constructs UpdateBadgeOnServerUseCase with the UserRepository resolved from
 * the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.notification.domain.usecase.UpdateBadgeOnServerUseCase

/**
 * get throws if the scope has no UserRepository definition.
 */
internal val UpdateBadgeOnServerUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> UpdateBadgeOnServerUseCase = {
    UpdateBadgeOnServerUseCase(
        get<UserRepository>()
    )
}
