/*
 * Builds a NotificationsFragmentViewModel whose only dependency, GetNotificationsUseCase, is
 * resolved from the scope Koin passes in.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.notification.domain.usecase.GetNotificationsUseCase
import obsaro.pc.bralelia.notification.presentation.NotificationsFragmentViewModel

internal object NotificationsFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, NotificationsFragmentViewModel> {
    /**
     * The lookup uses no qualifier and no parameters, so the view model receives the unqualified
     * use case definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): NotificationsFragmentViewModel = NotificationsFragmentViewModel(
        (scope.get(GetNotificationsUseCase::class, null, null) as GetNotificationsUseCase))

}
