/*
 * Serves as the Koin definition for ConvertBraleliaCoinsViewModel. As a Function2 of Scope and
 * DefinitionParameters, the object can stand where Koin expects a definition lambda.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.usecase.ConvertBraleliaCoinsUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.ConvertBraleliaCoinsViewModel

/**
 * Builds ConvertBraleliaCoinsViewModel from ConvertBraleliaCoinsUseCase. Parameters are ignored, and a
 * missing use case definition throws.
 */
internal object ConvertBraleliaCoinsViewModelDefinition : Function2<Scope, DefinitionParameters, ConvertBraleliaCoinsViewModel> {
    /**
     * The use case is resolved against whichever scope Koin invokes this with, taking the
     * unqualified definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ConvertBraleliaCoinsViewModel = ConvertBraleliaCoinsViewModel(
        (scope.get(ConvertBraleliaCoinsUseCase::class, null, null) as ConvertBraleliaCoinsUseCase)
    )

}
