/*
 * Builds a FinancesViewModel around the GetFinancesUseCase resolved from the invoking Koin scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.usecase.GetFinancesUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.FinancesViewModel

internal object FinancesViewModelDefinition : Function2<Scope, DefinitionParameters, FinancesViewModel> {
    /**
     * A null qualifier selects the unqualified GetFinancesUseCase definition, and nothing from
     * parameters is forwarded.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FinancesViewModel = FinancesViewModel(
        (scope.get(GetFinancesUseCase::class, null, null) as GetFinancesUseCase)
    )

}
