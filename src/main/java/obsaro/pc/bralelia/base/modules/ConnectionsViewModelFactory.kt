/*
 * Koin definition lambda that builds a ConnectionsViewModel for one kind of user list.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.connections.presentation.ConnectionsViewModel
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase

/**
 * The single String parameter becomes typeOfUsers; SeeAllApiUseCase comes from the scope.
 */
val ConnectionsViewModelFactory = { scope: Scope, (typeOfUsers: String): DefinitionParameters ->
    ConnectionsViewModel(typeOfUsers, scope.get<SeeAllApiUseCase>())
}
