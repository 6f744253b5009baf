/*
 * Clears pending credits through FinancesRepository, taking no input (None) and returning the
 * repository's BaseResponse. Launching and result handling come from EitherUserCaseFolded.
 */
package obsaro.pc.bralelia.splash.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class ClearPendingCreditsUseCase(
        private val financesRepository: FinancesRepository
) : EitherUserCaseFolded<BaseResponse, None>() {
    override suspend fun run(params: None) = financesRepository.clearPendingCredits()
}
