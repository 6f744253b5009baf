/*
 * Koin definition lambda that builds a TestFragmentViewModel around one TestUseCase resolved from
 * the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.test.domain.TestUseCase
import obsaro.pc.bralelia.test.presentation.fragment.TestFragmentViewModel

/**
 * Definition parameters are ignored by this factory.
 */
val TestFragmentViewModelFactory = { scope: Scope, _: DefinitionParameters ->
    TestFragmentViewModel(scope.get<TestUseCase>())
}
