package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.DepositActivityViewModel

/**
 * amountPln is taken as a String and passed on unparsed.
 */
internal val DepositActivityViewModelDefinition: Scope.(DefinitionParameters) -> DepositActivityViewModel =
	{ (amountPln: String) -> DepositActivityViewModel(amountPln)
	}
