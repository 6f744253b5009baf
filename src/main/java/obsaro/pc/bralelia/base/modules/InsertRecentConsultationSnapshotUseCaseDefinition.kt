/*
 * Koin definition used by InsertRecentConsultationSnapshotScopeDeclaration to build the snapshot
 * use case. It resolves the ConsultationsRepository through the scope that is creating the use
 * case.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConsultationSnapshotUseCase

object InsertRecentConsultationSnapshotUseCaseDefinition : (Scope, DefinitionParameters) -> InsertRecentConsultationSnapshotUseCase {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InsertRecentConsultationSnapshotUseCase {
    // Because registration is scoped, this runs at most once per scope instance, and later lookups
    // reuse the result.
    return InsertRecentConsultationSnapshotUseCase(scope.get<ConsultationsRepository>())
  }

}
