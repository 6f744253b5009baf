/*
 * Koin definition that creates a ShowBigImageNotificationUseCase, which takes no dependencies.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.usecase.ShowBigImageNotificationUseCase

internal object ShowBigImageNotificationUseCaseFactory : Function2<Scope, DefinitionParameters, ShowBigImageNotificationUseCase> {
  /**
   * Scope and parameters are both unused because the constructor takes no arguments.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ShowBigImageNotificationUseCase =
      ShowBigImageNotificationUseCase()
}
