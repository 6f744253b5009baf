/*
 * Creates a WithdrawalSolutionsViewModel for Koin, injecting the GetWithdrawalSolutionsApiUseCase
 * resolved from the invoking scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.usecase.GetWithdrawalSolutionsApiUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawalSolutionsViewModel

internal object WithdrawalSolutionsViewModelDefinition : Function2<Scope, DefinitionParameters, WithdrawalSolutionsViewModel> {
    /**
     * Neither a qualifier nor parameters reach the lookup, so the unqualified use case definition
     * is used and the caller's parameters are discarded.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): WithdrawalSolutionsViewModel = WithdrawalSolutionsViewModel(
        (scope.get(GetWithdrawalSolutionsApiUseCase::class, null, null) as GetWithdrawalSolutionsApiUseCase)
    )

}
