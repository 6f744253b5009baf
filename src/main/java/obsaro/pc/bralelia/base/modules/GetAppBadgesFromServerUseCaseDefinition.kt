/*
 * Koin definition that builds GetAppBadgesFromServerUseCase; its only dependency, a
 * UserRepository, is resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.profile.domain.usecase.GetAppBadgesFromServerUseCase

/**
 * UpdateBadgeOnServerUseCase resolves the same UserRepository type.
 */
internal val GetAppBadgesFromServerUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> GetAppBadgesFromServerUseCase = {
    GetAppBadgesFromServerUseCase(
        get<UserRepository>()
    )
}
