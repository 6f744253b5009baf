/*
 * Creates an AdReferrerFragmentViewModel for Koin from the GetAdReferrerUseCase resolved in the
 * calling scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.usecase.GetAdReferrerUseCase
import obsaro.pc.bralelia.live.presentation.viewmodel.AdReferrerFragmentViewModel

internal object AdReferrerFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, AdReferrerFragmentViewModel> {
    /**
     * The use case is looked up by class with no qualifier. The caller's parameters are ignored,
     * and a missing definition throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdReferrerFragmentViewModel = AdReferrerFragmentViewModel(
        (scope.get(GetAdReferrerUseCase::class, null, null) as GetAdReferrerUseCase)
    )

}
