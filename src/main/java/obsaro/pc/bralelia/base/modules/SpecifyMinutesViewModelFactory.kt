package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.usecase.DepositByMinutesApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetMinutesBuyOptionsUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.SpecifyMinutesViewModel

/**
 * Takes three String parameters in order: providerName, expertID, actionType. All share one type,
 * so a swapped order still casts without error.
 */
val SpecifyMinutesViewModelFactory = { scope: Scope, (providerName: String, expertID: String, actionType: String): DefinitionParameters ->
    SpecifyMinutesViewModel(
            providerName = providerName,
            expertID = expertID,
            actionType = actionType,
            getMinutesBuyOptionsUseCase = scope.get<GetMinutesBuyOptionsUseCase>(),
            depositApiUseCase = scope.get<DepositByMinutesApiUseCase>()
    )
}
