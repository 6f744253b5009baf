package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.repository.FirebaseRepository
import obsaro.pc.bralelia.common.domain.usecase.AdjustChatsCounterUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */
internal object AdjustChatsCounterUseCaseFactory : (Scope, DefinitionParameters) -> AdjustChatsCounterUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdjustChatsCounterUseCase {

        // Depends on FirebaseRepository from the common domain, not LiveRepository; if that type
        // is unregistered in this scope, scope.get throws.
        return AdjustChatsCounterUseCase(
            scope.get<FirebaseRepository>()
        )

    }

}
