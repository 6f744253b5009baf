/*
 * Posts bank details to FinancesRepository through the EitherUserCaseFolded run hook and returns
 * the repository's BaseResponse or error unchanged. Param wraps a single BankDetailsEntity, and as
 * a data class it compares and copies by value.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded

class SaveBankDetailsApiUseCase(
        private val financesRepository: FinancesRepository
) : EitherUserCaseFolded<BaseResponse, SaveBankDetailsApiUseCase.Param>() {

    override suspend fun run(params: Param): EitherErrorOr<BaseResponse> {
        return financesRepository.postBankDetailsApi(params.bankDetailsEntity)
    }


    data class Param(val bankDetailsEntity: BankDetailsEntity)


}
