/*
 * Koin definition that builds a BankDetailsViewModel from one caller flag and four dependencies
 * resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.BankDetailsViewModel

/**
 * Each get() resolves by the type of its constructor parameter.
 */
internal val BankDetailsViewModelDefinition: Scope.(DefinitionParameters) -> BankDetailsViewModel =
	{ (saveOnlySharedPreferences: Boolean) ->
		BankDetailsViewModel(saveOnlySharedPreferences, get(), get(), get(), get())
	}
