/*
 * Koin definition lambda that builds a TransactionsViewModel from an Int pager value and one scope
 * dependency.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.finances.presentation.viewmodel.TransactionsViewModel

/**
 * scope.get() infers the second argument's type from TransactionsViewModel's constructor.
 */
val TransactionsViewModelFactory = { scope: Scope, (pager: Int): DefinitionParameters ->
    TransactionsViewModel(pager, scope.get())
}
