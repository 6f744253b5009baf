/*
 * Koin definition function that builds an AnalyticsEventUseCase from the AnalyticsRepository found
 * in the requesting scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.analytics.domain.AnalyticsEventUseCase
import obsaro.pc.bralelia.analytics.domain.AnalyticsRepository

object AnalyticsEventUseCaseDefinition : (Scope, DefinitionParameters) -> AnalyticsEventUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsEventUseCase {
    // If no AnalyticsRepository can be resolved from this scope, Koin throws here, and the use
    // case is not created.
    return AnalyticsEventUseCase(scope.get<AnalyticsRepository>())
  }

}
