/*
 * Koin definition that builds a ShowIncomingCallNotificationUseCase with no dependencies, ignoring
 * the scope and any definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.consultations.domain.usecase.ShowIncomingCallNotificationUseCase

internal object ShowIncomingCallNotificationUseCaseDefinition
    : Function2<Scope, DefinitionParameters, ShowIncomingCallNotificationUseCase> {
    // Neither argument is read, so this never fails on a missing binding.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): ShowIncomingCallNotificationUseCase =
        ShowIncomingCallNotificationUseCase()
}
