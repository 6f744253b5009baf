/*
 * Koin definition lambda that builds a FollowUsersViewModel, wired the same way as
 * ConnectionsViewModelFactory.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.connections.presentation.FollowUsersViewModel
import obsaro.pc.bralelia.live.domain.usecase.SeeAllApiUseCase

/**
 * The first parameter must be the typeOfUsers String; SeeAllApiUseCase is resolved from scope.
 */
val FollowUsersViewModelFactory = { scope: Scope, (typeOfUsers: String): DefinitionParameters ->
    FollowUsersViewModel(typeOfUsers, scope.get<SeeAllApiUseCase>())
}
