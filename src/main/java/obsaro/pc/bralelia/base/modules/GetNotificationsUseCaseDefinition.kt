/*
 * Koin definition that constructs GetNotificationsUseCase, passing in the NotificationsRepository
 * resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.notification.domain.interfaces.NotificationsRepository
import obsaro.pc.bralelia.notification.domain.usecase.GetNotificationsUseCase

/**
 * get resolves NotificationsRepository by its interface type, not by an implementation.
 */
internal val GetNotificationsUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> GetNotificationsUseCase = {
    GetNotificationsUseCase(
        get<NotificationsRepository>()
    )
}
