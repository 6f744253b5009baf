package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.usecase.DepositByMinutesApiUseCase
import obsaro.pc.bralelia.finances.domain.usecase.GetMinutesBuyOptionsUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.SpecifyMinutesViewModel

/**
 * Takes three String parameters in order: expertId, price, expertPhone. All share one type, so a
 * swapped order still casts without error.
 */
val SpecifyMinutesViewModelFactory = { scope: Scope, (expertId: String, price: String, expertPhone: String): DefinitionParameters ->
    SpecifyMinutesViewModel(
            expertId = expertId,
            price = price,
            expertPhone = expertPhone,
            getMinutesBuyOptionsUseCase = scope.get<GetMinutesBuyOptionsUseCase>(),
            depositByMinutesApiUseCase = scope.get<DepositByMinutesApiUseCase>()
    )
}
