/*
 * Koin definition that builds GetFreeConsultationUseCase from the VoipRepository resolved in the
 * scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.common.domain.usecase.GetFreeConsultationUseCase
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

/**
 * Its sole dependency is the VoipRepository, resolved by type.
 */
internal val GetFreeConsultationUseCaseDefinition: Scope.(parametersHolder: DefinitionParameters) -> GetFreeConsultationUseCase = {
    GetFreeConsultationUseCase(
        get<VoipRepository>()
    )
}
