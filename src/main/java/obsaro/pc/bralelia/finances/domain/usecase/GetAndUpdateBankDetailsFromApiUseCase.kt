/*
 * Fetches bank details through the repository's getBankDetailsApi call, taking no input, and
 * returns either the BankDetailsEntity or an error.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class GetAndUpdateBankDetailsFromApiUseCase(private val financesRepository: FinancesRepository) :
    EitherUserCaseFolded<BankDetailsEntity, None>() {
    /**
     * None is only a placeholder parameter, and the repository result is returned as is.
     */
    override suspend fun run(params: None): EitherErrorOr<BankDetailsEntity> {
        return financesRepository.getBankDetailsApi()
    }
}
