/*
 * Passes a Firebase DataSnapshot and its type string to the consultations repository's
 * insertNewDataSnapshot, giving no result back to the caller.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import com.google.firebase.database.DataSnapshot
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.UseCaseUnit

class InsertRecentConsultationSnapshotUseCase(private val consultationsRepository: ConsultationsRepository) :
        UseCaseUnit<InsertRecentConsultationSnapshotUseCase.Params>() {

    /**
     * Snapshot and type are forwarded in that order, with no checks or changes made here.
     */
    override suspend fun run(params: Params) {
        consultationsRepository.insertNewDataSnapshot(
                params.dataSnapshot,
                params.type
        )
    }


    class Params(
            val dataSnapshot: DataSnapshot,
            val type: String
    )
}
