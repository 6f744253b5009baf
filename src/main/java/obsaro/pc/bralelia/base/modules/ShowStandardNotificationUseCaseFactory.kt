/*
 * Gives Koin a definition function for ShowStandardNotificationUseCase, which takes nothing from
 * the scope and is built without arguments.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.usecase.ShowStandardNotificationUseCase

internal object ShowStandardNotificationUseCaseFactory :
    Function2<Scope, DefinitionParameters, ShowStandardNotificationUseCase> {
    /**
     * Returns a new instance on every call.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ShowStandardNotificationUseCase()
}
