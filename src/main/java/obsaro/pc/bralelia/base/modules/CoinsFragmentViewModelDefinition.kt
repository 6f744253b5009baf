/*
 * Koin definition that builds a CoinsFragmentViewModel from two caller parameters and two
 * dependencies resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.domain.usecase.GetCoinsOfferUseCase
import obsaro.pc.bralelia.finances.presentation.viewmodel.CoinsFragmentViewModel

/**
 * Parameters are read by position: the source String first, then the GetCoinsOfferParams.
 */
internal val CoinsFragmentViewModelDefinition: Scope.(DefinitionParameters) -> CoinsFragmentViewModel =
	{ (source: String, coinsOfferParams: GetCoinsOfferUseCase.GetCoinsOfferParams) ->
		CoinsFragmentViewModel(source, coinsOfferParams, get(), get())
	}
