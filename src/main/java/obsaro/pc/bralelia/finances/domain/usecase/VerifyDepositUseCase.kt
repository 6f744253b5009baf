/*
 * Triggers a deposit check on FinancesRepository through the UseCaseUnit run hook, takes None and
 * returns nothing from verifyDeposit.
 */
package obsaro.pc.bralelia.finances.domain.usecase

import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.UseCaseUnit

class VerifyDepositUseCase (
        private val financesRepository: FinancesRepository
) : UseCaseUnit<None>() {

    override suspend fun run(params: None) {
        financesRepository.verifyDeposit()
    }


}
