/*
 * Koin definition that constructs DonateUseCase with the CommunityRepository resolved from the
 * calling scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.profile.domain.repository.CommunityRepository
import obsaro.pc.bralelia.profile.domain.usecase.DonateUseCase

/**
 * A missing CommunityRepository binding makes get throw when this lambda runs.
 */
internal val DonateUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> DonateUseCase = {
    DonateUseCase(
        get<CommunityRepository>()
    )
}
