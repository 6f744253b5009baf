package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.DeleteBroadcastUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object DeleteBroadcastUseCaseFactory : (Scope, DefinitionParameters) -> DeleteBroadcastUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteBroadcastUseCase {

        // Each invocation returns a fresh DeleteBroadcastUseCase; the LiveRepository it wraps is
        // whatever this scope resolves, not created here.
        return DeleteBroadcastUseCase(
            scope.get<LiveRepository>()
        )

    }

}
