/*
 * Koin definition that builds a TestUseCase. Its TestRepository comes from the test data package
 * and is resolved via the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.test.data.TestRepository
import obsaro.pc.bralelia.test.domain.TestUseCase

object TestUseCaseDefinition : (Scope, DefinitionParameters) -> TestUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): TestUseCase {
    // The repository is resolved by type only, without a qualifier.
    return TestUseCase(scope.get<TestRepository>())
  }

}
