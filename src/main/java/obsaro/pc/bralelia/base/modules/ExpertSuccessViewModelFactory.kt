package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.usecase.ServerStringsUseCase
import obsaro.pc.bralelia.common.domain.usecase.UpdateUserUseCase
import obsaro.pc.bralelia.finances.domain.usecase.BuyUnlockUseCase
import obsaro.pc.bralelia.main.viewmodel.ExpertSuccessViewModel

/**
 * The single String parameter, named chatId here, is handed to the view model as analyticsSource. The
 * three use cases come from scope.
 */
val ExpertSuccessViewModelFactory = {scope: Scope, (chatId: String): DefinitionParameters ->
    ExpertSuccessViewModel(
            analyticsSource = chatId,
            updateUserUseCase = scope.get<UpdateUserUseCase>(),
            buyUnlockUseCase = scope.get<BuyUnlockUseCase>(),
            serverStringsUseCase = scope.get<ServerStringsUseCase>()
    )
}
