/*
 * Koin definition that builds a GetFreeConsultationsRequestsUseCase from the notification domain's
 * NotificationsRepository, looked up in the invoking scope, with definition parameters unused.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.freeconsultations.domain.usecase.GetFreeConsultationsRequestsUseCase
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository

internal object GetFreeConsultationsRequestsUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetFreeConsultationsRequestsUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetFreeConsultationsRequestsUseCase = GetFreeConsultationsRequestsUseCase(
        notificationsRepository = scope.get<NotificationsRepository>()
    )
}
