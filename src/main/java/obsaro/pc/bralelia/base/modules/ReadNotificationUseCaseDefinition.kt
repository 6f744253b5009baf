/*
 * Koin definition that builds a ReadNotificationUseCase, taking its NotificationsRepository from
 * the invoking scope with definition parameters unused.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.usecase.ReadNotificationUseCase

internal object ReadNotificationUseCaseDefinition
    : Function2<Scope, DefinitionParameters, ReadNotificationUseCase> {
    // Each invocation performs a fresh lookup and creates a new use case.
    override fun invoke(scope: Scope, it: DefinitionParameters): ReadNotificationUseCase =
        ReadNotificationUseCase(
            notificationsRepository = scope.get<NotificationsRepository>(),
        )
}
