package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.ValidatePostBroadcastUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case, which needs no dependencies.
 */
internal object ValidatePostBroadcastUseCaseFactory : (Scope, DefinitionParameters) -> ValidatePostBroadcastUseCase {

    /**
     * Neither scope nor parameters are read, so this definition resolves without any other Koin
     * definitions registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidatePostBroadcastUseCase {

        return ValidatePostBroadcastUseCase()

    }

}
