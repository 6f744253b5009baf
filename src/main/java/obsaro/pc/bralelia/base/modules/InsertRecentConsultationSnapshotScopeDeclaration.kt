/*
 * Registers the consultation snapshot use case inside a Koin scope block. It delegates
 * construction to InsertRecentConsultationSnapshotUseCaseDefinition.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.dsl.ScopeDSL
import obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConsultationSnapshotUseCase

object InsertRecentConsultationSnapshotScopeDeclaration : (ScopeDSL) -> Unit {
  override fun invoke(scope: ScopeDSL) {
    scope.apply {
		// As a scoped binding, Koin keeps one instance per scope instance and reuses it until that
		// scope closes.
		scoped<InsertRecentConsultationSnapshotUseCase>(qualifier = null, definition = InsertRecentConsultationSnapshotUseCaseDefinition)
    }

  }

}
