/*
 * Reads bank details through the repository's getBankDetailsDb call, with no input, and returns
 * the same BankDetailsEntity type as the API use case, or an error.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None

class GetBankDetailsDbUseCase(private val financesRepository: FinancesRepository) :
    EitherUserCaseFolded<BankDetailsEntity, None>() {
    /**
     * The params value is never read.
     */
    override suspend fun run(params: None): EitherErrorOr<BankDetailsEntity> {
        return financesRepository.getBankDetailsDb()
    }
}
