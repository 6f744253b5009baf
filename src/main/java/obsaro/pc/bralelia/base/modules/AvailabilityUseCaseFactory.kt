/*
 * Builds an AvailabilityUseCase for Koin by resolving its UserRepository from the scope Koin
 * passes in; the object has the shape of a Koin definition function.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.UserRepository
import obsaro.pc.bralelia.common.domain.usecase.AvailabilityUseCase

internal object AvailabilityUseCaseFactory :
    Function2<Scope, DefinitionParameters, AvailabilityUseCase> {
    /**
     * scope.get fails if no UserRepository definition is reachable from this scope, so it must be
     * registered first.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = AvailabilityUseCase(scope.get<UserRepository>())
}
