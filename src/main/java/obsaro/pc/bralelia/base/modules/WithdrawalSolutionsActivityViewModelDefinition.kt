/*
 * Koin definition that builds a WithdrawalSolutionsActivityViewModel from four caller parameters
 * alone, with no scope lookups.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawalSolutionsActivityViewModel

/**
 * Parameters are read by position: source, amountPln, amountToWaitFor, showBankDetails; swapping
 * the two Floats causes no compile error.
 */
internal val WithdrawalSolutionsActivityViewModelDefinition: Scope.(DefinitionParameters) -> WithdrawalSolutionsActivityViewModel =
	{ (source: String, amountPln: Float, amountToWaitFor: Float, showBankDetails: Boolean) ->
		WithdrawalSolutionsActivityViewModel(source, amountPln, amountToWaitFor, showBankDetails)
	}
