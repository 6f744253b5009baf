/*
 * Wraps one repository call that posts a minutes-based deposit, so callers can run it through the
 * EitherUserCaseFolded base and get either an error or the deposit response.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class DepositByMinutesApiUseCase(private val financesRepository: FinancesRepository) :
    EitherUserCaseFolded<DepositResponse, DepositByMinutesApiUseCase.Param>() {
    override suspend fun run(params: Param): EitherErrorOr<DepositResponse> {
        // Arguments go in the repository's order: minutes, deposit id, action, expert id.
        return financesRepository.postDepositByMinuteApi(params.minutes, params.depositId, params.action, params.expertId)
    }

    data class Param(val minutes: Int, val depositId: String, val action: String, val expertId: String)
}
