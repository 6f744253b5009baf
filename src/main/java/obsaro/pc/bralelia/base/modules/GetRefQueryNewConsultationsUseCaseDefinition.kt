/*
 * Koin definition that builds a GetRefQueryNewConsultationsUseCase, resolving its
 * ConsultationsRepository from the invoking scope and ignoring definition parameters.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.GetRefQueryNewConsultationsUseCase

internal object GetRefQueryNewConsultationsUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetRefQueryNewConsultationsUseCase> {
    // The repository is fetched at construction time, so a ConsultationsRepository binding must
    // already be resolvable when this definition first runs.
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters,
    ): GetRefQueryNewConsultationsUseCase =
        GetRefQueryNewConsultationsUseCase(
            consultationsRepository = scope.get<ConsultationsRepository>(),
        )
}
