/*
 * Koin definition that builds a CropUseCase with no dependencies, ignoring both the scope and any
 * definition parameters it receives.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.common.domain.usecase.CropUseCase

internal object CropUseCaseDefinition
    : Function2<Scope, DefinitionParameters, CropUseCase> {
    override fun invoke(scope: Scope, it: DefinitionParameters): CropUseCase =
        CropUseCase()
}
