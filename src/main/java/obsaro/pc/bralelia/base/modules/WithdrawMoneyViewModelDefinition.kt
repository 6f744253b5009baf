/*
 * Koin definition that builds a WithdrawMoneyViewModel from a source String given by the caller
 * and one scope dependency.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.WithdrawMoneyViewModel

/**
 * get() resolves by the type of the constructor's second parameter.
 */
internal val WithdrawMoneyViewModelDefinition: Scope.(DefinitionParameters) -> WithdrawMoneyViewModel = { (source: String) -> WithdrawMoneyViewModel(source, get())
}
