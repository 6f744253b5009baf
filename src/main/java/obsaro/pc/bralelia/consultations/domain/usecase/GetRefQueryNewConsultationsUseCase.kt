/*
 * Forwards a type string, taken directly as the parameter with no Params wrapper, to the
 * repository, and returns its EitherErrorOr of a Firebase Query unchanged.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import com.google.firebase.database.Query
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class GetRefQueryNewConsultationsUseCase(
    private val consultationsRepository: ConsultationsRepository
    ) : EitherUserCaseFolded<Query, String>() {
    override suspend fun run(params: String): EitherErrorOr<Query> {
        return consultationsRepository.getRecentRefQueryForNewData(params)
    }
}
