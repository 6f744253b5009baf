/*
 * Koin definition that builds a GetWithdrawalSolutionsApiUseCase, resolving its FinancesRepository
 * from the invoking scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.finances.domain.usecase.GetWithdrawalSolutionsApiUseCase

internal object GetWithdrawalSolutionsApiUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetWithdrawalSolutionsApiUseCase> {
    // The lookup is typed on the FinancesRepository interface, so whichever implementation is
    // bound to it in this scope is the one injected.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): GetWithdrawalSolutionsApiUseCase =
        GetWithdrawalSolutionsApiUseCase(
            financesRepository = scope.get<FinancesRepository>(),
        )
}
