/*
 * Fetches the recent entities of one type through the repository and turns the repository's plain
 * list into an EitherErrorOr result.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import obsaro.pc.bralelia.consultations.data.model.RecentEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.Result

class GetSpecificTypeConsultationsUseCase(
    private val consultationsRepository: ConsultationsRepository
) : EitherUserCaseFolded<List<RecentEntity>, GetSpecificTypeConsultationsUseCase.Params>() {
    override suspend fun run(params: Params): EitherErrorOr<List<RecentEntity>> {
        // getRecentFireBase returns a bare list, so a normal return is wrapped in Right, and any
        // Exception it throws is caught and returned as Left(Result.Exception) instead of leaving
        // run.
        return try {
            EitherErrorOr.Right(consultationsRepository.getRecentFireBase(params.type))
        } catch (e:Exception) {
            EitherErrorOr.Left(Result.Exception(e))
        }
    }

    data class Params(
        val type: String
    )
}
