/*
 * Forwards a prepared in-app deposit request to the repository and returns its InAppDomainEntity
 * or an error, with no checking or mapping here.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.data.request.InAppDepositRequest
import obsaro.pc.bralelia.finances.domain.model.InAppDomainEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class DepositInAppApiUseCase(private val financesRepository: FinancesRepository) :
    EitherUserCaseFolded<InAppDomainEntity, DepositInAppApiUseCase.Param>() {
    override suspend fun run(params: Param): EitherErrorOr<InAppDomainEntity> {
        return financesRepository.depositInApp(params.inAppDepositData)
    }

    /**
     * The request is wrapped in Param only to fit the single parameter type the base class takes.
     */
    data class Param(
        val inAppDepositData: InAppDepositRequest
    )
}
