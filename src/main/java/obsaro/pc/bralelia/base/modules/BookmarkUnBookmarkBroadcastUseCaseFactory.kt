package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.repository.LiveRepository
import obsaro.pc.bralelia.live.domain.usecase.BookmarkUnBookmarkBroadcastUseCase

/**
 * Koin definition: takes the current scope and the definition parameters
 * and builds the use case from the scope's dependencies.
 */

internal object BookmarkUnBookmarkBroadcastUseCaseFactory : (Scope, DefinitionParameters) -> BookmarkUnBookmarkBroadcastUseCase {

    /**
     * Both bookmark directions share one LiveRepository from the scope; definition parameters are
     * ignored, so callers cannot pass per-request values here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BookmarkUnBookmarkBroadcastUseCase {

        return BookmarkUnBookmarkBroadcastUseCase(
            scope.get<LiveRepository>()
        )

    }

}
